/*
 * Shows the comment list for an item handed over in the intent under "pinglun" and pages more
 * comments in on pull-to-refresh. onCreate sends one POST with only the item id, and the screen is
 * wired in initUI only when that reply's code is "1". Each pull then POSTs the same id plus a page
 * number "p" that starts at 2 and advances by one per pull, and hands any non-empty comment list
 * to the adapter's refresh.
 */
package garneren.com.GongJiang.ZXActivity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.YuLePingLunAdapter;
import garneren.com.GongJiang.Gson.YuLePingLunGson;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

public class YuLePingLunActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Item whose id is sent with every request and whose title is shown in the header; it must be
     * present in the intent, since initOkHttp dereferences it right away.
     */
    private ZiXunGson.DataBean fawu;
    /**
     * Parameters for the refresh request, kept across pulls; each pull overwrites the same two
     * keys, so it never grows.
     */
    private Map<String, String> map;
    private TextView tv_bendi_title;
    /**
     * Next page to ask for on pull-to-refresh; it starts at 2 because the first load sends no "p".
     */
    private int i = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_yu_le_ping_lun);
        fawu = (ZiXunGson.DataBean) getIntent().getSerializableExtra("pinglun");
        map = new HashMap<>();
        initOkHttp();
    }

    private void initOkHttp() {
        Map<String, String> params = new HashMap<>();
        params.put("id", fawu.getId() + "");
        // On any reply other than code "1" nothing more happens, so the back button and title stay
        // unwired.
        OkGo.<String>post(Contacts.YuLepinglunurl)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        YuLePingLunGson yuLePingLunGson = new Gson().fromJson(s, YuLePingLunGson.class);
                        if (yuLePingLunGson.getCode().equals("1")) {
                            initUI(yuLePingLunGson);
                        }
                    }
                });
    }

    /**
     * The adapter is built from the whole first-page response; the refresh listener keeps the
     * final reference to it so later pages go into the same adapter.
     */
    private void initUI(YuLePingLunGson body) {
        findViewById(R.id.rl_zixun_bendi_fanhui).setOnClickListener(this);
        tv_bendi_title = (TextView) findViewById(R.id.tv_bendi_title);
        tv_bendi_title.setText(fawu.getTitle());
        RecyclerView rcv_pinglun_yule = (RecyclerView) findViewById(R.id.rcv_pinglun_yule);
        final YuLePingLunAdapter icommentRVAdapter = new YuLePingLunAdapter(body);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        rcv_pinglun_yule.setLayoutManager(layoutManager2);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rcv_pinglun_yule.setAdapter(icommentRVAdapter);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));//指定为经典Footer
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                map.put("id", fawu.getId() + "");
                // The counter advances when the request is built, whatever the outcome: pulls send
                // p=2, then 3, then 4.
                map.put("p", i++ + "");
                OkGo.<String>post(Contacts.YuLepinglunurl)
                        .tag(this)
                        .isMultipart(true)//强制使用multipart/form-data表单上传
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                YuLePingLunGson yuLePingLunGson = new Gson().fromJson(s, YuLePingLunGson.class);
                                if (yuLePingLunGson.getCode().equals("1")) {
                                    // An empty page still ends the refresh as a success, only
                                    // without changing the list; a code other than "1" or a
                                    // network error ends it as a failure.
                                    if (yuLePingLunGson.getData().getComments().size() > 0) {
                                        //OkGo的listener回调是在主线程中的，直接调用设置控件属性
                                        refreshlayout.resetNoMoreData();
                                        icommentRVAdapter.refresh(yuLePingLunGson.getData().getComments());
                                        refreshlayout.finishRefresh(true);//传入false表示刷新失败
                                    } else {
                                        refreshlayout.finishRefresh(true);
                                    }
                                } else {
                                    refreshlayout.finishRefresh(false);
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                refreshlayout.finishRefresh(false);
                            }
                        });
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the back control is wired to this listener, so any other view id is ignored.
        switch (view.getId()) {
            case R.id.rl_zixun_bendi_fanhui:
                this.finish();
                break;
        }
    }
}
