/*
 * Lists the craftsmen invited to the current user's requests. onCreate reads a token from the
 * "token" preferences, binds the views, then initv posts the token to Contacts.invite_artisan. The
 * response's "data" object holds one entry per request, and each entry has an "artisan" object of
 * craftsmen; these are turned into InvitedCraftsmen beans with nested ArtisanBean lists. The beans
 * go to a vertical RecyclerView through a fresh InvitedCraftsmenAdapter. An empty "data" shows the
 * rl_logo placeholder instead, and tapping a row opens MyRegistrationDetailActivity for that row's
 * id.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.InvitedCraftsmenAdapter;
import garneren.com.GongJiang.Gson.InvitedCraftsmen;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已邀请的工匠
 */
public class InvitedCraftsmenActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Read once in onCreate; sent as the "token" form field and also handed to the adapter.
     */
    private String token;
    /**
     * Placeholder container, made visible only when the server returns an empty "data" object.
     */
    private RelativeLayout rl_logo;
    private TextView content_text;
    /**
     * Loading indicator, shown in onBefore and hidden in both onSuccess and onError.
     */
    private View gif1;
    private RecyclerView parent_recyclerview;
    private RelativeLayout back;
    /**
     * Replaced by a new adapter on every successful non-empty response rather than updated in
     * place.
     */
    private InvitedCraftsmenAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invited_craftsmen);
        //获取token
        SharedPreferences token_sp = getSharedPreferences("token", MODE_PRIVATE);
        // Falls back to "" when no token is stored, and the request is still sent with that empty
        // value.
        token = token_sp.getString("name", "");
        // Views must be bound before initv, because the request callbacks change gif1, rl_logo and
        // parent_recyclerview.
        initView();
        //网络请求数据
        initv();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        rl_logo = (RelativeLayout) findViewById(R.id.rl_logo);
        gif1 = findViewById(R.id.gif1);
        parent_recyclerview = (RecyclerView) findViewById(R.id.parent_recyclerview);
        content_text = (TextView) findViewById(R.id.content_text);
        // Fixed message for the empty state, set here once rather than per response.
        content_text.setText("\u60a8\u8fd8\u6ca1\u6709\u53d1\u5e03\u9700\u6c42\u6216\u6682\u65e0\u9080\u8bf7\u7684\u5de5\u5320");
    }

    private void initv() {
        // A new list on each call, so a repeated request never appends to earlier rows; it is
        // final so the click listener can look ids up by position.
        final List<InvitedCraftsmen>list=new ArrayList<>();
        Map<String,String>map=new HashMap<>();
        map.put("token",token);
        OkGo.<String>post(Contacts.invite_artisan).params(map).execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                // The loading view is shown before the request and hidden again in onSuccess or onError.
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
                gif1.setVisibility(View.GONE);
                try {
                    JSONObject js = new JSONObject(s);
                    // The code is compared as a string: "1" is parsed, "-1" shows the server's
                    // "msg" in a toast, and any other code changes nothing on screen.
                    String code = js.getString("code");
                    JSONObject dataObj = null;
                    if (code.equals("1")){
                        dataObj = js.getJSONObject("data");
                        // length() counts the keys of "data", so an object with zero keys goes to
                        // the placeholder branch.
                        if (dataObj.length()>0){
                            parent_recyclerview.setVisibility(View.VISIBLE);
                            rl_logo.setVisibility(View.GONE);
                            //json对象集合
                            JSONObject jsonObject = new JSONObject(js.getString("data"));
                            // "data" is a keyed object, not an array, so rows appear in the order
                            // its keys are iterated; the key names themselves are only logged.
                            Iterator it = jsonObject.keys();
                            while (it.hasNext()) {
                                String key = (String) it.next();
                                // optString returns the nested entry as JSON text, which is parsed
                                // into an object on the next line.
                                String value = jsonObject.optString(key);
                                Log.e("zmm",key+"--------->"+value);
                                JSONObject object = new JSONObject(value);
                                InvitedCraftsmen craftsmen=new InvitedCraftsmen();
                                // Each getString/getInt throws JSONException on a missing key,
                                // which ends parsing in the catch below before any adapter is set.
                                craftsmen.setTitle(object.getString("title"));
                                craftsmen.setNote(object.getString("note"));
                                craftsmen.setPrice(object.getString("price"));
                                craftsmen.setScheduled_time(object.getInt("scheduled_time"));
                                craftsmen.setCover(object.getString("cover"));
                                craftsmen.setId(object.getInt("id"));
                                //工匠列表
                                List<InvitedCraftsmen.ArtisanBean> list_artisan = new ArrayList<>();
                                // Craftsmen are also a keyed object; for example
                                // "artisan":{"a":{...},"b":{...}} gives this row a list of two
                                // ArtisanBeans.
                                JSONObject artisan = new JSONObject(object.getString("artisan"));
                                Iterator itt = artisan.keys();
                                while (itt.hasNext()) {
                                    String ll = (String) itt.next();
                                    String ARTISAN = artisan.optString(ll);
                                    JSONObject ARTISAN_obj = new JSONObject(ARTISAN);
                                    InvitedCraftsmen.ArtisanBean artisanBean = new InvitedCraftsmen.ArtisanBean();
                                    artisanBean.setLevel(ARTISAN_obj.getInt("level"));
                                    artisanBean.setRealname(ARTISAN_obj.getString("realname"));
                                    artisanBean.setCname(ARTISAN_obj.getString("cname"));
                                    artisanBean.setCreate_time(ARTISAN_obj.getString("create_time"));
                                    artisanBean.setAvatar_url(ARTISAN_obj.getString("avatar_url"));
                                    artisanBean.setScore(ARTISAN_obj.getString("score"));
                                    artisanBean.setId(ARTISAN_obj.getInt("id"));
                                    artisanBean.setUid(ARTISAN_obj.getInt("uid"));
                                    list_artisan.add(artisanBean);

                                }
                                craftsmen.setList_artisan(list_artisan);
                                list.add(craftsmen);
                            }
                            Log.e("list----->",list.toString());
                            //适配器
                            adapter = new InvitedCraftsmenAdapter(token,list, InvitedCraftsmenActivity.this);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(InvitedCraftsmenActivity.this);
                            parent_recyclerview.setLayoutManager(linearLayoutManager);
                            // Orientation is set after the manager is attached; VERTICAL is
                            // already LinearLayoutManager's default.
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            parent_recyclerview.setAdapter(adapter);
                            adapter.setOnItemClickListener(new InvitedCraftsmenAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(int position) {
                                    // Opens the detail page with the clicked entry's id, passed as
                                    // a String extra named "id".
                                    Intent intent=new Intent(InvitedCraftsmenActivity.this,MyRegistrationDetailActivity.class);
                                    // The int id is converted to a String, so the detail screen
                                    // reads the "id" extra as a String.
                                    int id = list.get(position).getId();
                                    String member_need_id = String.valueOf(id);
                                    intent.putExtra("id",member_need_id);
                                    startActivity(intent);
                                }
                                @Override
                                public void onLongClick(int position) {
                                }
                            });

                        }else {
                            // An empty "data" hides the list and shows the placeholder.
                            parent_recyclerview.setVisibility(View.GONE);
                            rl_logo.setVisibility(View.VISIBLE);
                        }
                    }else if (code.equals("-1")){
                        // A "-1" response leaves the views as they were and only shows the
                        // server's message.
                        String msg = js.getString("msg");
                        ToastUtils.showShortToast(InvitedCraftsmenActivity.this,msg);
                    }

                } catch (JSONException e) {
                    // A parse failure is only printed; gif1 has already been hidden at the top of
                    // onSuccess.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener.
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
        }
    }

    /**
     * 刷新数据
     */
    private void ReshDatas (){
        //模拟延时
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The Handler is bound to the thread that created it, so this sleep blocks
                    // that thread for 100 ms before the request is sent again.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                //网络请求数据
                initv();
            }
        });
    }
}
