/*
 * Lists the user's red packets and lets each one be shared. onCreate reads a stored token, wires
 * the back button and the empty-list text, then requests the first page. A response with code "1"
 * is parsed with Gson and handed to initMyRedPacket, which builds the list and its share handler.
 * Any other code shows the server's message instead.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.MyRedPacketAdapter;
import garneren.com.GongJiang.Gson.MyRedPacket;
import garneren.com.GouMaiFuWu.Gson.ShareRewardBean;
import garneren.com.GouMaiFuWu.OrderHelper;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRedPacketActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recylerView;
    private MyRedPacketAdapter adapter;
    private RelativeLayout back;
    private int i = 2;
    private SmartRefreshLayout refreshLayout;
    private String token;
    private Map<String, String> map;
    private TextView content_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_packet);
        SharedPreferences tokens = getSharedPreferences("token", MODE_PRIVATE);
        // The token is stored under the key "name" in the "token" preferences file.
        token = tokens.getString("name", "");
        map = new HashMap<>();
        initView();
        OkSendDatas();
    }

    /**
     * 加载数据
     */
    private void OkSendDatas() {
        // Only page 1 is requested, and the token and page form the whole parameter map.
        map.put("token", token);
        map.put("page", "1");
        OkGo.post(Contacts.my_redpacket).params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A response that lacks "code" or "msg", or is not valid JSON, throws
                        // JSONException, which is only printed, so the screen shows no list and no
                        // message.
                        try {
                            JSONObject ob = new JSONObject(s);
                            String code = ob.getString("code");
                            if (code.equals("1")) {
                                MyRedPacket myRedPacket = new Gson().fromJson(s, MyRedPacket.class);
                                initMyRedPacket(myRedPacket.getData());
                            } else {
                                ToastUtils.showShortToast(MyRedPacketActivity.this, ob.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Called once per successful response; it looks up the RecyclerView and replaces its adapter
     * with one holding this page.
     */
    private void initMyRedPacket(final List<MyRedPacket.DataBean> dataBeans) {
        recylerView = (RecyclerView) findViewById(R.id.recylerView);
        // The adapter also receives the current time in milliseconds as a string.
        adapter = new MyRedPacketAdapter(dataBeans, String.valueOf(System.currentTimeMillis()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyRedPacketActivity.this);
        recylerView.setLayoutManager(linearLayoutManager);
        recylerView.setAdapter(adapter);
        adapter.setOnShareClickListener(new MyRedPacketAdapter.OnShareClickListener() {
            @Override
            public void OnShareClick(int i) {
                ShareRewardBean.DataBean dataBean = new ShareRewardBean.DataBean();
                // The share link is Contacts.share_redpacket followed by the packet id, so an id
                // of 57 appends "57".
                dataBean.setShare_url(Contacts.share_redpacket + String.valueOf(dataBeans.get(i).getId()));
                dataBean.setTitle("江湖工匠");
                dataBean.setContent("快帮我开开红包吧");
                OrderHelper.showShareDialog(MyRedPacketActivity.this, dataBean);
            }
        });
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        content_text = (TextView) findViewById(R.id.content_text);
        // Sets the empty-record message text up front, before any data arrives.
        content_text.setText("您的红包记录是空的哟");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            default:
                break;
        }
    }
}
