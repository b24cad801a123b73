/*
 * Lists the signed-in user's own questions. onCreate reads the token and member id from the
 * "token" preferences, initOKHttp fetches the list with cid 3, and initUI either fills the list or
 * shows the empty-state view. Tapping an item opens ZiXunDetailActivity with that item, the token,
 * the member id and the current timestamp. Without a token no request is sent, and the screen
 * stays as the layout inflated it.
 */
package garneren.com.GongJiang.ZXActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.ZiXunAdapter;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.R;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

/*
我的提问
 */
public class MyWoDeTiWenActivity extends AppCompatActivity {
    private String token;
    private RecyclerView recyclerview_mytiwen;
    private ZiXunAdapter zxfwAdapter;
    /**
     * Empty-state view, hidden when the list has items and shown when it is empty.
     */
    private View rl_zanwuneirong;
    /**
     * The signed-in member's id, passed on so the detail screen can offer to delete own comments.
     */
    private String member_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wo_de_ti_wen);
        Intent intent = getIntent();
        SharedPreferences preferences = getSharedPreferences("token", Context.MODE_PRIVATE);
        rl_zanwuneirong = findViewById(R.id.rl_zanwuneirong);
        token = preferences.getString("name", "");
        member_id = preferences.getString("member_id", "");
        initOKHttp();



        //返回按钮
        findViewById(R.id.bt_mytiwen_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 初始化OKHTTP
     */
    private void initOKHttp() {
        Map<String, String> map = new HashMap<>();
        // The request is sent only when a non-empty token was stored.
        if (token!=null&&token.length()>0){
            map.put("token", token);
            map.put("cid", "3");
            GetRequest stringGetRequest = OkGo.get(Contacts.MyUrl).params(map);
            stringGetRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ZiXunGson gson = new Gson().fromJson(s, ZiXunGson.class);
                    // Only code 1 updates the screen; any other code leaves the layout as it is.
                    if (gson.getCode()==1){
                        initUI(gson);
                    }
                }

            });
        }

    }

    /**
     * The parameter is final so the item click listener can read the list when a row is tapped.
     */
    private void initUI(final ZiXunGson mytiwen) {
        if (mytiwen.getData().size()>0){
            rl_zanwuneirong.setVisibility(View.GONE);
            recyclerview_mytiwen = (RecyclerView) findViewById(R.id.recyclerview_mytiwen);
            zxfwAdapter = new ZiXunAdapter(R.layout.include_zixun, mytiwen.getData());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerview_mytiwen.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerview_mytiwen.setLayoutManager(linearLayoutManager);
            recyclerview_mytiwen.setAdapter(zxfwAdapter);
            zxfwAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            //item点击事件
            zxfwAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    // The item is cast to Serializable to go into the intent; the extras use the
                    // plain keys "提问" and "时间戳", which the reader must match exactly.
                    intent.putExtra("提问",  (Serializable)mytiwen.getData().get(position));
                    intent.putExtra("token", token);
                    intent.putExtra("member_id", member_id);
                    // The timestamp is worked out when the row is tapped, not when the list is
                    // loaded.
                    intent.putExtra("时间戳", utils.dateToStamp(utils.getNowTime()));
                    intent.setClass(MyWoDeTiWenActivity.this, ZiXunDetailActivity.class);
                    startActivity(intent);
                }
            });

        }else {
            // An empty data list shows the empty-state view in place of the list.
            rl_zanwuneirong.setVisibility(View.VISIBLE);
        }



    }


}
