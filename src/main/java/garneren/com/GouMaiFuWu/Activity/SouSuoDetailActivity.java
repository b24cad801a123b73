/*
 * Shows search results for a keyword passed in by the intent and lets the user refine it in place.
 * Every search ends in initData, whether it starts from the initial keyword, a text edit, the
 * Enter key or the search button. initData posts the keyword, city_code and page 1 to the search
 * endpoint. The reply either shows the empty-result layout or is parsed into a goods list that
 * gets a fresh adapter on the RecyclerView. Tapping an item opens FuWuDetailActivity with that
 * item's id.
 */
package garneren.com.GouMaiFuWu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import garneren.com.GouMaiFuWu.Adapter.SouSuoLieBiao;
import garneren.com.GouMaiFuWu.Gson.SouSuoDetail;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.R;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SouSuoDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout back;
    private RelativeLayout gif1;
    private TextView tv_search;
    private String city_code;
    private Intent intent;
    /**
     * Initial keyword from the intent extra 搜索; it also prefills the search box.
     */
    private String Search_content;

    private SmartRefreshLayout refreshLayout;
    private SouSuoLieBiao adapter;
    private RecyclerView recyclerView;
    private Map<String, String> map;
    private SouSuoDetail detail;
    private int page = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_sou_suo_detail);
        intent = getIntent();
        Search_content = intent.getStringExtra("搜索");
        city_code = intent.getStringExtra("city_code");

        // initView has to run first, because initData's callback uses the views it looks up.
        initView();

        initData(Search_content);
    }

    private void initView() {
        edt_sousuo = (EditText) findViewById(R.id.edt_sousuo);
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        gif1 = (RelativeLayout)findViewById(R.id.gif1);

        tv_search = (TextView) findViewById(R.id.tv_search);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_emptyorderlb = (LinearLayout) findViewById(R.id.ll_emptyorderlb);
        rl_clear = (RelativeLayout) findViewById(R.id.rl_clear);
        rl_clear.setOnClickListener(this);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        // The box is prefilled before the TextWatcher is attached, so this setText does not start
        // a second request on top of the one from onCreate.
        edt_sousuo.setText(Search_content);
        edt_sousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied box, as after rl_clear, only hides the keyboard. No request is sent,
                // and the last results stay on screen.
                if (editable.length() == 0) {
                    utils.hideSoftKeyboard(SouSuoDetailActivity.this);
                } else {
                    // Every edit starts a new request with no cancelling. Replies may arrive out
                    // of order; a reply for text that is no longer in the box is ignored.
                    ReshDatas(edt_sousuo.getText().toString());
                }
            }
        });
        edt_sousuo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 监听用户是否点击了回车键
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    ReshDatas(edt_sousuo.getText().toString());
                }
                return false;
            }
        });
    }

    /**
     * Each call builds a fresh map and a new request, and nothing is cancelled, so several
     * requests can be in flight at once.
     */
    private void initData(final String sousuo) {
        map = new HashMap<>();
        map.put("keywords", sousuo);
        map.put("city_code", city_code);
        map.put("page", "1");
        OkGo.<String>post(Contacts.SouSuoURL)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        Log.e("搜素详情", json);
                        // The loading view is hidden before the staleness check, so even a
                        // discarded reply ends the loading indicator.
                        gif1.setVisibility(View.GONE);
                        // A null keyword, which happens when the intent lacked the extra, skips
                        // this check, so its reply is always applied.
                        if (sousuo != null && !sousuo.equals(edt_sousuo.getText().toString())) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Code 1 with the server's no-match message shows the empty layout,
                            // and code 1 with any other message is parsed as results. Code -1
                            // shows msg as a toast, and any other code changes nothing.
                            if (jsonObject.get("code").equals("1")) {
                                String msg = jsonObject.getString("msg");
                                if (msg.equals("没找到相关服务")){
                                    ll_emptyorderlb.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                }else {
                                    ll_emptyorderlb.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    // The same reply text is parsed again with Gson and handed to
                                    // initRcvSouSuo, whose click handler reads item ids from it.
                                    detail = new Gson().fromJson(json, SouSuoDetail.class);
                                    initRcvSouSuo(detail);
                                }
                            }else if (jsonObject.get("code").equals("-1")) {
                                ToastUtils.showShortToast(SouSuoDetailActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The loading view is shown for every request, including those whose reply
                        // will later be discarded.
                        gif1.setVisibility(View.VISIBLE);
                    }
                });
    }

    private RelativeLayout rl_clear;
    private EditText edt_sousuo;
    private LinearLayout ll_emptyorderlb;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_clear:
                //清除内容
                edt_sousuo.setText("");
                break;
            case R.id.tv_search:
                // Only the exact empty string is rejected; text made of spaces is still searched.
                if (edt_sousuo.getText().toString().equals("")) {
                    ToastUtils.showShortToast(SouSuoDetailActivity.this, "请输入您要查询的商品、商家的名字");
                } else {
                    utils.hideSoftKeyboard(SouSuoDetailActivity.this);
                    ReshDatas(edt_sousuo.getText().toString());
                }

                break;
        }
    }

    /**
     * Runs for each accepted reply and installs a new layout manager and adapter each time rather
     * than updating the old ones, so the list starts again from the top.
     */
    private void initRcvSouSuo(final SouSuoDetail detail) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new SouSuoLieBiao(this, detail.getData().getGoods_list());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SouSuoLieBiao.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                // The click position indexes the same goods list the adapter was built from, so
                // the row tapped and the id sent always match.
                intent.putExtra("详情", detail.getData().getGoods_list().get(position).getId());
                intent.setClass(SouSuoDetailActivity.this, FuWuDetailActivity.class);
                startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {

            }
        });
    }

    /**
     * The Handler uses the calling thread's looper, so the runnable runs after the current event
     * finishes. It then waits 100 ms and calls initData with the text captured at the time of the
     * call.
     */
    private void ReshDatas(final String contents) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                initData(contents);
            }
        });
    }
}
