/*
 * Shows the account detail list for the token passed in the launching Intent. onCreate binds the
 * views, then posts the token with page 1 to Contacts.reward through OkGo. The StringCallback
 * shows the loading view gif1 before the request and hides it on success or error. A successful
 * response is parsed with Gson into SilverSubsidiary: code 1 with entries fills the RecyclerView
 * through SilverSubsidiaryAdapter, code 1 with no entries swaps the list for the empty layout, and
 * any other code toasts the server message. The back view closes the activity.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.SilverSubsidiaryAdapter;
import garneren.com.GongJiang.Gson.SilverSubsidiary;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 银币账户明细
 */
public class SilverSubsidiaryActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Session token read from the "token" Intent extra and sent as a request parameter beside the
     * page number.
     */
    private String token;
    private RelativeLayout back,gif1;
    private RecyclerView recyclerView;
    private SilverSubsidiaryAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int i = 2;
    /**
     * Holds the last parsed response and is replaced on each successful reply.
     */
    private SilverSubsidiary silverSubsidiary;
    private LinearLayout ll_emptyorderlb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silver_subsidiary);
        Intent intent = getIntent();
        // Must run before the request, because onBefore and onSuccess use gif1 and
        // ll_emptyorderlb, which are looked up here.
        initView();
        // Read before the request is built, since the parameter map takes the token's value at
        // that moment.
        token=intent.getStringExtra("token");
        initOkhttpSilverSubsidiary();
        refreshLayout =(SmartRefreshLayout) this.findViewById(R.id.refreshLayouts);  //调用控件
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        // Pull-down refresh is turned off, so this screen offers no gesture to fetch the list
        // again.
        refreshLayout.setEnableRefresh(false); //关闭SmartRefreshLayout的下拉刷新功能
    }

    /**
     * 银币账户明细
     */
    private void initOkhttpSilverSubsidiary() {
        Map <String, String> map = new HashMap<String, String>();
        map.put("token",token);
        // Only the first page is requested, and no other page value is sent from this class.
        map.put("page","1");
        OkGo.post(Contacts.reward)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        gif1.setVisibility(View.GONE);
                        silverSubsidiary = new Gson().fromJson(s, SilverSubsidiary.class);
                        // Code 1 is the success case, and the list and empty layouts are switched
                        // only inside it; on any other code both keep their current visibility and
                        // only a toast appears.
                        if (silverSubsidiary.getCode() == 1) {
                            if (silverSubsidiary.getData().size() > 0) {
                                refreshLayout.setVisibility(View.VISIBLE);
                                ll_emptyorderlb.setVisibility(View.GONE);
                                initSilverSubsidiary(silverSubsidiary.getData());
                            } else {
                                ll_emptyorderlb.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showShortToast(SilverSubsidiaryActivity.this,silverSubsidiary.getMsg());
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // The loading view shows from the moment the request starts until
                        // onSuccess or onError hides it.
                        gif1.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        gif1.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Builds a new adapter and layout manager on every call, replacing whatever the RecyclerView
     * showed before.
     */
    private void initSilverSubsidiary(List<SilverSubsidiary.DataBean> datas) {
        adapter = new SilverSubsidiaryAdapter(datas);
        recyclerView = (RecyclerView) findViewById(R.id.recylerView);
        //  设置线性布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        //设置为垂直布局，这也是默认的
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        gif1 = (RelativeLayout) findViewById(R.id.gif1);
        ll_emptyorderlb = (LinearLayout) findViewById(R.id.ll_emptyorderlb);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Closes only this activity, which returns the user to the screen that started it.
            case R.id.back://返回
                finish();
                break;
        }
    }
}
