/*
 * Shows the first page of comments for one article, identified by the article_id intent extra, in
 * a vertical RecyclerView. initView creates the request map and reads the saved token, article_id
 * and views. initData depends on all of that, so it must run after initView. The loader gif1 is
 * shown when the request starts and hidden on both success and error. A code "1" reply with
 * comments builds a fresh adapter through initSendData. An empty list shows the zanwuneirong view
 * instead, and any other code shows the server's msg.
 */
package garneren.com.GongJiang.ZXActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.WenZhangPingLunGson;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.ZXAdapter.ZXIcommentRVAdapter;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WenZhangPingLunActivity extends BaseUtilsActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rcv_pinglun_wenzheng;
    private int i = 2;
    private View zanwuneirong,gif1;
    private SharedPreferences preferences;
    private String token;
    /**
     * Created in initView and reused as the query for initData.
     */
    private Map<String, String> map;
    /**
     * Defaults to 0 when the launching intent has no article_id extra, and 0 is then sent as the
     * article id.
     */
    private int article_id;
    private RelativeLayout rl_title_bar;
    private ZXIcommentRVAdapter icommentRVAdapter;
    /**
     * Holds the last parsed reply; initSendData builds its adapter from this data.
     */
    private WenZhangPingLunGson pinglun;

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wen_zhang_ping_lun;
    }

    @Override
    protected void initData() {
        // Needs map, token and article_id from initView; if initData ran first, map would be null
        // here.
        map.put("token", token);
        map.put("article_id", article_id + "");
        // Only page 1 is requested here.
        map.put("page", "1");
        OkGo.<String>get(Contacts.WenZhangPingLunlurl)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        // Runs before the request goes out, so the loader is visible for the whole
                        // wait.
                        gif1.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        gif1.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("评论json", s);
                        // The loader is hidden here and in onError.
                        gif1.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The code is compared as a string, so the check reads it with
                            // getString rather than as an int.
                            if (jsonObject.getString("code").equals("1")) {
                                Gson gson = new Gson();
                                pinglun = gson.fromJson(s, WenZhangPingLunGson.class);
                                // Decides between the list and the zanwuneirong view; for example,
                                // a data array of size 0 shows zanwuneirong and hides
                                // refreshLayout.
                                if (pinglun.getData().size() > 0) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    zanwuneirong.setVisibility(View.GONE);
                                    initSendData(pinglun);
                                } else {
                                    zanwuneirong.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                }
                            } else {
                                // A code other than "1" shows the server's msg. A reply that is
                                // not valid JSON is only logged, and the loader is already hidden
                                // by then.
                                ToastUtils.showShortToast(WenZhangPingLunActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initSendData(WenZhangPingLunGson pinglun) {
        // A new adapter and layout manager are built on every successful load rather than updating
        // an existing adapter.
        icommentRVAdapter = new ZXIcommentRVAdapter(pinglun.getData(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcv_pinglun_wenzheng.setLayoutManager(layoutManager);
        // Setting the orientation after attaching the layout manager still applies, and vertical
        // is LinearLayoutManager's default anyway.
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rcv_pinglun_wenzheng.setAdapter(icommentRVAdapter);

    }


    @Override
    protected void initView() {
        setHeaderTitle("评论列表");
        map = new HashMap<>();
        // DialogSettings.type is static, so this setting applies to dialogs across the whole app,
        // not only on this screen.
        DialogSettings.type = 2;
        preferences = getSharedPreferences("token", MODE_PRIVATE);
        token = preferences.getString("name", "");
        Intent intent = getIntent();
        article_id = intent.getIntExtra("article_id", 0);
        zanwuneirong = findViewById(R.id.zanwuneirong);
        rcv_pinglun_wenzheng = (RecyclerView) findViewById(R.id.rcv_pinglun_wenzheng);
        gif1 = findViewById(R.id.gif1);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rl_title_bar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        //获取状态栏高度
        int statusBarHeight1 = ImmersionBar.getStatusBarHeight(this);
        //修改标题栏距离顶部高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                rl_title_bar.getLayoutParams();
        params.topMargin = statusBarHeight1;
        rl_title_bar.setLayoutParams(params);

    }
}
