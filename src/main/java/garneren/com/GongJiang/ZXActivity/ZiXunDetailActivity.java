/*
 * Shows one question from the intent with its comment thread, and lets a logged-in user post
 * comments, reply to others and delete their own. initOKHttp fetches the thread and hands it to
 * initRev, which builds a fresh adapter and its tap handler; tapping one's own comment leads to
 * initRemove, and tapping someone else's sets pid so the next initPingLun posts a reply. A
 * successful post or delete reloads the thread and the header. The shared fields token, pid, id
 * and map carry state between these steps, and any action without a token opens the login prompt
 * from Dialog.
 */
package garneren.com.GongJiang.ZXActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.ZiXunDetailAdapter;
import garneren.com.GongJiang.Gson.RemovePingLunGson;
import garneren.com.GongJiang.Gson.ZiXunDetailGson;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.GouMaiFuWu.GouwucheActivity.UtilTool;
import garneren.com.R;
import garneren.com.util.CircleTransform;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

public class ZiXunDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Question whose id is the target of every list and post request and whose author, title, time
     * and avatar fill the header.
     */
    private ZiXunGson.DataBean tiwen;
    private Map<String, String> map;
    private EditText edt_zixun_pinglun;
    /**
     * Login token from the intent; when it is null or empty, loading, posting and deleting all
     * fall back to the login prompt.
     */
    private String token;
    private String member_id;
    private ZiXunDetailAdapter zixun;
    private int Reply_uid;
    /**
     * Starts as the question id but is overwritten with a comment's id just before a delete; only
     * initRemove reads it.
     */
    private int id;
    /**
     * Sent as "form_token" with each new comment; it comes from the intent and is renewed after
     * each successful post.
     */
    private String shijianchuo;
    /**
     * Id of the comment being replied to, 0 when none; it is set by tapping another user's comment
     * and reset to 0 after a successful post.
     */
    private int pid;
    private int i = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_zi_xun_detail);

        // A static library setting, so it applies to every SelectDialog shown afterwards, not only
        // on this screen.
        DialogSettings.type = 2;//主题类型
        Intent intent = getIntent();
        tiwen = (ZiXunGson.DataBean) intent.getSerializableExtra("提问");
        token = intent.getStringExtra("token");
        member_id = intent.getStringExtra("member_id");
        shijianchuo = intent.getStringExtra("时间戳");
        id = tiwen.getId();
        map = new HashMap<>();
        // The list request is asynchronous, so initUI fills the header before any comments arrive.
        initOKHttp();
        initUI();

    }

    /**
     * Called again after every successful reload, so each call replaces the adapter and its click
     * listener with ones bound to the new list.
     */
    private void initRev(final List<ZiXunDetailGson.DataBean> data) {
        edt_zixun_pinglun = (EditText) findViewById(R.id.edt_zixun_pinglun);
        RecyclerView rev_zixun = (RecyclerView) findViewById(R.id.rev_zixun);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        rev_zixun.setLayoutManager(manager2);
        zixun = new ZiXunDetailAdapter(R.layout.include_zixun2, data);
        rev_zixun.setAdapter(zixun);
        zixun.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The uid is turned into a string and compared with the member_id extra, so a null
                // member_id always leads to the reply branch.
                if (String.valueOf(data.get(position).getUid()).equals(member_id)) {
                    SelectDialog.show(ZiXunDetailActivity.this, "江湖工匠提示", "你确定删除此条评论么？", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The comment is removed from the adapter at once, before the server
                            // answers the delete.
                            id = data.get(position).getId();
                            initRemove();
                            zixun.remove(position);
                            dialog.dismiss();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    }).setCanCancel(true);
                } else {
                    //回复
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // This toggles the soft keyboard rather than only showing it, so if it is
                    // already open it may close.
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    edt_zixun_pinglun.requestFocus();//EditText获取到焦点
                    // Only the reply target is remembered here; nothing is sent until the send
                    // button is pressed.
                    pid = data.get(position).getId();

                }
            }
        });

    }


    /**
     * Uses a local map, so the delete request never picks up keys left in the posting map.
     */
    private void initRemove() {
        Map<String, String> map = new HashMap<>();
        if (token != null && token.length() > 0) {
            map.put("token", token);
            map.put("id", id + "");
            OkGo.<String>get(Contacts.DElPingLunurl)
                    .params(map)
                    .execute(new StringCallback() {
                                 @Override
                                 public void onSuccess(String s, Call call, Response response) {
                                     RemovePingLunGson removePingLunUrl = new Gson().fromJson(s, RemovePingLunGson.class);
                                     if (removePingLunUrl.getCode().equals("1")) {
                                         Toast.makeText(ZiXunDetailActivity.this, removePingLunUrl.getMsg(), Toast.LENGTH_SHORT).show();
                                         // Reloads the whole thread from the server after the
                                         // local removal, so the list ends up matching the server.
                                         initOKHttp();
                                         initUI();
                                         zixun.notifyDataSetChanged();
                                     }
                                 }
                             }
                    );
        }
    }

    private void initOKHttp() {
        Map<String, String> map = new HashMap<>();
        // Example: when pid is 12 after tapping a comment, the list request sends target_id,
        // type=1, pid=12 and token.
        if (token != null && token.length() > 0) {
            map.put("target_id", tiwen.getId() + "");
            map.put("type", "1");
            if (pid != 0) {
                map.put("pid", pid + "");
            }
            map.put("token", token);
            OkGo.<String>get(Contacts.WenZhangPingLunlurl)
                    .params(map)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            ZiXunDetailGson ziXunDetailGson = new Gson().fromJson(s, ZiXunDetailGson.class);
                            if (ziXunDetailGson.getCode() == 1) {
                                initRev(ziXunDetailGson.getData());
                            }
                        }
                    });
        } else {
            Dialog();
        }


    }

    /**
     * Also called after each post or delete; it looks up the views again and resets their
     * listeners.
     */
    private void initUI() {
        edt_zixun_pinglun = (EditText) findViewById(R.id.edt_zixun_pinglun);
        findViewById(R.id.zixun_detail_fanhui).setOnClickListener(this);
        findViewById(R.id.bt_fasong).setOnClickListener(this);

        TextView tv_zixun_title = (TextView) findViewById(R.id.tv_zixun_title);
        TextView tv_zixun_wenti = (TextView) findViewById(R.id.tv_zixun_wenti);
        TextView tv_pinglunshuliang = (TextView) findViewById(R.id.tv_pinglunshuliang);

        TextView tv_zixun_time = (TextView) findViewById(R.id.tv_zixun_time);

        ImageView img_zixun_touxiang = (ImageView) findViewById(R.id.img_zixun_touxiang);
        // The avatar is loaded only for a non-empty URL and is cropped to a circle; otherwise the
        // image view keeps what the layout gives it.
        if (tiwen.getAvatar_url() != null && tiwen.getAvatar_url().length() > 0) {
            Picasso.get().load(tiwen.getAvatar_url()).transform(new CircleTransform()).into(img_zixun_touxiang);
        }
        // The comment count row is always hidden on this screen.
        findViewById(R.id.rl_shuliang).setVisibility(View.GONE);
        tv_zixun_title.setText(tiwen.getAuthor());
        tv_zixun_wenti.setText(tiwen.getTitle());
        tv_zixun_time.setText(tiwen.getCreate_time());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zixun_detail_fanhui:
                this.finish();
                break;
            case R.id.bt_fasong:
                initPingLun();

                break;
        }
    }

    private void initPingLun() {
        if (token != null && token.length() > 0) {
            // Only non-empty text is sent; an empty box shows a toast instead.
            if (edt_zixun_pinglun.getText().toString() != null && edt_zixun_pinglun.getText().toString().length() > 0) {
                map.put("target_id", tiwen.getId() + "");
                map.put("type", "1");
                map.put("content", edt_zixun_pinglun.getText().toString());
                // The field holds the last value sent, so one post's form_token is never sent
                // again after that post succeeds.
                map.put("form_token", shijianchuo);
                map.put("token", token);
                // With a reply target set, the post carries pid and so goes in as a reply to that
                // comment.
                if (pid != 0) {
                    map.put("pid", pid + "");
                }

                OkGo.<String>post(Contacts.TianJiaPingLunlurl)
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                RemovePingLunGson removePingLunGson = new Gson().fromJson(s, RemovePingLunGson.class);
                                if (removePingLunGson.getCode().equals("1")) {
                                    // The shared map is cleared only on success; after a failed
                                    // post its keys stay and are overwritten by the next attempt.
                                    map.clear();
                                    pid = 0;
                                    // The next post sends a new "form_token".
                                    shijianchuo = utils.dateToStamp(utils.getNowTime());
                                    UtilTool.gethideKeyboard(ZiXunDetailActivity.this);
                                    Toast.makeText(ZiXunDetailActivity.this, removePingLunGson.getMsg(), Toast.LENGTH_SHORT).show();
                                    edt_zixun_pinglun.setText("");
                                    initOKHttp();
                                    initUI();
                                }
                            }
                        });
            } else {
                Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            Dialog();
        }


    }

    /**
     * The login choice opens the login screen and cancel just closes the dialog; nothing that was
     * asked for is retried afterwards.
     */
    private void Dialog() {
        SelectDialog.show(this, "江湖工匠提示", "尚未登录，是否登录？", "登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIHelper.showLoginActivity(ZiXunDetailActivity.this);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCanCancel(true);
    }
}
