/*
 * Shows one article: a WebView renders the page body, a detail request fills in the author, the
 * like and comment counts and the collect and like icons, and a second request lists the first
 * page of comments. The article id, cover image URL and author avatar URL arrive in the launching
 * intent. The login token comes from the "token" preferences file and is read again in onResume.
 * Click handlers are attached only in initUI, which runs after the detail reply is parsed, so the
 * collect, like, share and send paths run only after wenzhangdetail has been assigned. Collect and
 * like read the stored status and send the opposite one; a reply whose code is not "1" opens the
 * login screen and closes this one.
 */
package garneren.com.GongJiang.ZXActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.squareup.picasso.Picasso;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.github.rockerhieu.emojiconize.Emojiconize;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.WenZhangDetailGson;
import garneren.com.GongJiang.Gson.WenZhangPingLunGson;
import garneren.com.GongJiang.myactivitys.AuthorCenterDataActivity;
import garneren.com.GouMaiFuWu.Gson.ShareRewardBean;
import garneren.com.GouMaiFuWu.OrderHelper;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.ZXAdapter.ZXIcommentRVAdapter;
import garneren.com.util.CircleTransform;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import static garneren.com.Config.Contacts.TianJiaPingLunlurl;
import static garneren.com.Config.Contacts.WenZhangDianZanlurl;
import static garneren.com.Config.Contacts.WenZhangPingLunlurl;
import static garneren.com.Config.Contacts.WenZhangShouCanglurl;
import static garneren.com.util.UIHelper.showLoginActivity;

/**
 * Acts as the click listener for its own buttons, and receives emoji picks and backspaces from the
 * emoji fragment, writing both into the comment box.
 */
public class FaWuActivity extends AppCompatActivity implements View.OnClickListener
        , EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {

    /**
     * Kept as a field so onResume can read the token again without reopening the file.
     */
    private SharedPreferences preferences;
    /**
     * token is an empty string when the user is not logged in; every server action checks for a
     * non-empty value before sending.
     */
    private String token, image_url;
    private String avatar_url;
    private ImageView img_wenzhang_dianzan, iv_avatar, iv_collect;
    private View rl_video_pinglun;
    /**
     * Article id from the intent, 0 when the extra is absent; used in the web page URL, the detail
     * and comment requests, and the collect, like and comment calls.
     */
    private int id;
    /**
     * Shared request parameters reused by initData, initCollect and initDianZan, so keys build up
     * across calls: after initData puts "id", a later collect request carries id, token,
     * article_id and status together.
     */
    private Map<String, String> map;
    /**
     * Last parsed article detail; the collect and like status fields are updated here after each
     * successful toggle, so the next tap sends the opposite status.
     */
    private WenZhangDetailGson wenzhangdetail;
    /**
     * Author id as text, filled in initUI and passed to the author centre screen.
     */
    private String uid;
    private RecyclerView rcv_comments;
    private EmojiconEditText edt_zixun_pinglun;
    private TextView tv_wenzhang_pinglunliang, tv_wenzhang_dianzanliang, tv_author;
    private LinearLayout ll_comment;
    /**
     * True while the emoji panel is shown; flipped by the emoji button and reset by the back key.
     */
    private boolean hasClick;
    private RelativeLayout rl_title_bar;
    private NestedScrollView scrollview;
    /**
     * Loading indicator shown while the comment list request runs.
     */
    private View gif1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //初始化表情的工具
        Emojiconize.activity(this).go();
        super.onCreate(savedInstanceState);
        //强制指定该Activity所在的窗口方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_fa_wu);
        /*
        设置状态栏的颜色为透明
         */
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //状态栏字体是深色，不写默认为亮色
                .init();

        // The token is stored under the key "name" in the "token" file; the empty default marks a
        // logged-out user.
        preferences = getSharedPreferences("token", Context.MODE_PRIVATE);
        token = preferences.getString("name", "");

        avatar_url = getIntent().getStringExtra("avatar_url");
        // id must be read before initWebView and initData below, because both build their requests
        // from it.
        id = getIntent().getIntExtra("id", 0);
        image_url = getIntent().getStringExtra("image_url");
        map = new HashMap<>();
        gif1 = findViewById(R.id.gif1);
        scrollview = findViewById(R.id.scrollview);

        //初始化头像
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);

        rl_title_bar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        //标题栏顶部留出状态栏的高度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_title_bar.getLayoutParams();
        params.topMargin = statusBarHeight;



        // The avatar is loaded only when a URL was passed; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(avatar_url)) {
            Picasso.get()
                    .load(avatar_url)
                    .transform(new CircleTransform())//圆形头像
                    .into(iv_avatar);
        }

        initWebView();
        initData();

        //设置初始化表情弹出的默认fragment
        setEmojiconFragment(false);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the token again here means that a login made in the login screen opened from
        // this activity takes effect on return, without recreating the activity.
        token = preferences.getString("name", "");
    }

    private void setEmojiconFragment(boolean useSystemDefault) {
        /**
         * 将emojicons的界面加载到指定的容器中
         */
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.emojicons, EmojiconsFragment.newInstance(useSystemDefault))
                .commit();
    }

    /**
     * Fetches page 1 of the comments for this article. It uses a local map that hides the shared
     * field, so these parameters do not leak into the collect or like requests.
     */
    private void initpinglun() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("article_id", id + "");
        map.put("page", "1");

        GetRequest stringGetRequest = OkGo.get(WenZhangPingLunlurl).params(map);
        stringGetRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {

                // The indicator is hidden on any successful reply, even when the code is not 1 and
                // the list is left unchanged.
                gif1.setVisibility(View.GONE);

                WenZhangPingLunGson wenZhangPingLunGson = new Gson().fromJson(s, WenZhangPingLunGson.class);
                // Only code 1 rebuilds the list; any other code keeps whatever list is already
                // shown.
                if (wenZhangPingLunGson.getCode() == 1) {
                    initRcv(wenZhangPingLunGson);
                }

            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);

                gif1.setClickable(false);
                gif1.setVisibility(View.VISIBLE);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

        });
    }

    /**
     * Each call builds a new adapter from the reply's data, so the shown list is replaced rather
     * than appended to.
     */
    private void initRcv(WenZhangPingLunGson wenZhangPingLunGson) {
        rcv_comments = (RecyclerView) findViewById(R.id.rcv_comments);
        ZXIcommentRVAdapter zxIcommentRVAdapter = new ZXIcommentRVAdapter(wenZhangPingLunGson.getData(), FaWuActivity.this);
        /**当我们ScrollView嵌套RecyclerView时,会引发显示不全，这里把RecyclerView的canScrollVertically给父类返回false,
         让父类ScrollView做它的事,这样Recyclerview就会完全显示了.*/
        LinearLayoutManager myLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcv_comments.setLayoutManager(myLinearLayoutManager);
        rcv_comments.setAdapter(zxIcommentRVAdapter);
    }

    /**
     *
     * 初始化数据
     */
    private void initData() {
        // Posts the article id to the detail URL through the app's request helper; on success the
        // reply is parsed and initUI wires the screen. initpinglun then starts at once, so the two
        // requests run in parallel and may complete in either order.
        map.put("id", id + "");
        OkgoRequest.OkgoPostWay(this, Contacts.WenZhangDetailurl, map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String msg) {
                wenzhangdetail = new Gson().fromJson(s, WenZhangDetailGson.class);
                initUI(wenzhangdetail);
            }
        }, 0);

        initpinglun();

    }

    private void initWebView() {

            WebView rcv_webview = (WebView) findViewById(R.id.webview);
            // The page URL is the configured base plus the article path, e.g. id 42 gives
            // Contacts.url_v2 + "article/detail?id=42".
            rcv_webview.loadUrl(Contacts.url_v2 + "article/detail?id=" + id);
            WebSettings webSettings = rcv_webview.getSettings();
            webSettings.setSupportZoom(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
            // setMixedContentMode exists only from API 21, hence the version check; compatibility
            // mode lets an https page load some http content.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webSettings.setBlockNetworkImage(false);
            // Links tapped in the page load inside this same WebView; returning true tells the
            // WebView that the app has handled the URL itself.
            rcv_webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
    }

    /**
     * 初始化UI
     */
    private void initUI(WenZhangDetailGson info) {

        iv_collect = (ImageView) findViewById(R.id.iv_collect);

        findViewById(R.id.rl_collect).setOnClickListener(this);
        findViewById(R.id.rl_share).setOnClickListener(this);
        findViewById(R.id.wenzhang_dianzan).setOnClickListener(this);
        findViewById(R.id.bt_fasong).setOnClickListener(this);
        findViewById(R.id.biaoqing).setOnClickListener(this);
        findViewById(R.id.ll_authorcanter).setOnClickListener(this);
        tv_wenzhang_pinglunliang = (TextView) findViewById(R.id.tv_wenzhang_pinglunliang);
        tv_author = (TextView) findViewById(R.id.tv_author);
        tv_wenzhang_dianzanliang = (TextView) findViewById(R.id.tv_wenzhang_dianzanliang);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        ll_comment.setOnClickListener(this);
        img_wenzhang_dianzan = (ImageView) findViewById(R.id.img_wenzhang_dianzan);
        edt_zixun_pinglun = (EmojiconEditText) findViewById(R.id.edt_zixun_pinglun);
        rl_video_pinglun = findViewById(R.id.rl_video_pinglun);
        rl_video_pinglun.setOnClickListener(this);

        findViewById(R.id.rl_zixun_bendi_fanhui).setOnClickListener(this);

        uid = String.valueOf(info.getData().getUid());
        tv_wenzhang_dianzanliang.setText(info.getData().getLaud_num() + "");
        tv_wenzhang_pinglunliang.setText(info.getData().getComment_num() + "");
        tv_author.setText(info.getData().getAuthor());
        // Status 1 means collected and 2 means not collected; any other value keeps the icon from
        // the layout. Like status follows the same rule below.
        if (info.getData().getCollect_status() == 1) {
            iv_collect.setImageResource(R.mipmap.ic_wenzhangshoucang_yes);
        } else if (info.getData().getCollect_status() == 2) {
            iv_collect.setImageResource(R.mipmap.ic_wenzhangshoucang_no);
        }

        if (info.getData().getLaud_status() == 1) {
            img_wenzhang_dianzan.setImageResource(R.mipmap.ic_wenzhang_dianzan_yes);
        } else if (info.getData().getLaud_status() == 2) {
            img_wenzhang_dianzan.setImageResource(R.mipmap.ic_wenzhang_dianzan_no);
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_authorcanter:
                Intent intent = new Intent(this, AuthorCenterDataActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;
            case R.id.rl_collect:
                initCollect();
                break;
            case R.id.wenzhang_dianzan:
                initDianZan();
                break;
            case R.id.rl_share:
                // The share content is a fixed title, the article title, the cover image from the
                // intent, and shareUrl followed by the article id, e.g. id 42 gives shareUrl +
                // "42".
                ShareRewardBean.DataBean shareBean = new ShareRewardBean.DataBean();
                shareBean.setTitle("江湖工匠");
                shareBean.setContent(wenzhangdetail.getData().getTitle());
                shareBean.setImg(image_url);//图片
                shareBean.setShare_url(Contacts.shareUrl+String.valueOf(wenzhangdetail.getData().getId()));
                OrderHelper.showShareDialog(FaWuActivity.this, shareBean);
                break;
            case R.id.bt_fasong:
                initPingLun();
                break;
            case R.id.rl_zixun_bendi_fanhui:

                finish();
                break;
            case R.id.biaoqing:
                // Opening the panel first hides the soft keyboard, so the keyboard and the emoji
                // panel are not both on screen.
                if (hasClick) {
                    findViewById(R.id.emojicons).setVisibility(View.GONE);
                } else {
                    InputMethodManager inputMethodManager
                            = (InputMethodManager) FaWuActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    findViewById(R.id.emojicons).setVisibility(View.VISIBLE);
                }
                hasClick = !hasClick;
                break;
            case R.id.ll_comment:
                //参加评论
                boolean flag=RequestPermissionsUtil.checkLogin(this);
                // Stops here when checkLogin reports that the user is not logged in.
                if(!flag){
                    return;
                }
                Intent intent1 = new Intent();
                // The article id is passed as an int extra under "article_id".
                intent1.putExtra("article_id", id);
                intent1.setClass(this, WenZhangPingLunActivity.class);
                startActivity(intent1);
                break;

        }

    }

    /**
     * Toggles the collected state. Without a token it opens the login screen. Otherwise it sends
     * the opposite of the stored status and updates the icon and stored status only after the
     * server answers with code "1".
     */
    private void initCollect() {
        if (token != null && token.length() > 0) {
            map.put("token", token);
            map.put("article_id", String.valueOf(id));

            // Status 2 means not collected, so the request sends status 1 to collect.
            if (wenzhangdetail.getData().getCollect_status() == 2) {
                iv_collect.setImageResource(R.mipmap.ic_wenzhangshoucang_no);
                map.put("status", "1");

                GetRequest stringGetRequest = OkGo.get(WenZhangShouCanglurl).tag(this).params(map);
                stringGetRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("收藏", s);

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getString returns the code as text even when the JSON holds a
                            // number, so both 1 and "1" match.
                            if (jsonObject.getString("code").equals("1")) {
                                iv_collect.setImageResource(R.mipmap.ic_wenzhangshoucang_yes);
                                Toast.makeText(FaWuActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                // Storing 1 here makes the next tap take the uncollect branch and
                                // send status 2.
                                wenzhangdetail.getData().setCollect_status(1);
                            } else {
                                // Any code other than "1" is handled as a login problem: the login
                                // screen opens and this activity closes.
                                showLoginActivity(FaWuActivity.this);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });


            } else if (wenzhangdetail.getData().getCollect_status() == 1) {
                // Status 1 means collected, so the request sends status 2 to remove it.
                map.put("status", "2");

                GetRequest stringGetRequest1 = OkGo.get(WenZhangShouCanglurl).tag(this).params(map);
                stringGetRequest1.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("1")) {
                                iv_collect.setImageResource(R.mipmap.ic_wenzhangshoucang_no);
                                wenzhangdetail.getData().setCollect_status(2);
                                Toast.makeText(FaWuActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                            } else {
                                showLoginActivity(FaWuActivity.this);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        } else {
            Dialog();
        }
    }

    /**
     * 评论提问
     */
    private void initPingLun() {
        String comment = edt_zixun_pinglun.getText().toString();
        if (token != null && token.length() > 0) {
            // 要评论的内容不为空
            if (comment != null && comment.length() > 0) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                map.put("article_id", String.valueOf(id));

                map.put("content", comment);
                //开始评论网络请求
                PostRequest stringPostRequest = OkGo.post(TianJiaPingLunlurl).params(map);
                stringPostRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("1")) {
                                ToastUtils.showLongToast(FaWuActivity.this, "评论成功");
                                edt_zixun_pinglun.setText("");
                                // Shows the loaded count plus one at once, e.g. 7 becomes 8; the
                                // initData call below reloads the detail, and initUI then replaces
                                // it with the server's number.
                                tv_wenzhang_pinglunliang.setText((wenzhangdetail.getData().getComment_num() + 1) + "");
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                                // initData reloads the detail and itself starts initpinglun, so
                                // the comment list is requested from there as well as from the
                                // next line.
                                initData();
                                initpinglun();
                            } else {
                                showLoginActivity(FaWuActivity.this);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                ToastUtils.showLongToast(this, "评论内容不能为空");
            }
        } else {
            Dialog();
        }
    }

    /**
     * 点赞
     */
    private void initDianZan() {
        if (token != null && token.length() > 0) {
            map.put("token", token);
            map.put("article_id", String.valueOf(id));
            if (wenzhangdetail.getData().getLaud_status() == 2) {
                map.put("status", "1");
                //开始网络请求
                GetRequest stringGetRequest2 = OkGo.get(WenZhangDianZanlurl).params(map);
                stringGetRequest2.execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("1")) {
                                wenzhangdetail.getData().setLaud_status(1);
                                img_wenzhang_dianzan.setImageResource(R.mipmap.ic_wenzhang_dianzan_yes);
                                // laud_num is never changed locally, so the label is worked out
                                // from the loaded value: with 5 loaded, a like shows 6 and a later
                                // unlike shows 5 again.
                                tv_wenzhang_dianzanliang.setText((wenzhangdetail.getData().getLaud_num() + 1) + "");
                            } else {
                                showLoginActivity(FaWuActivity.this);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (wenzhangdetail.getData().getLaud_status() == 1) {
                map.put("status", "2");
                GetRequest stringGetRequest2 = OkGo.get(WenZhangDianZanlurl).params(map);
                stringGetRequest2.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("1")) {
                                wenzhangdetail.getData().setLaud_status(2);
                                img_wenzhang_dianzan.setImageResource(R.mipmap.ic_wenzhang_dianzan_no);
                                // Shows laud_num as it was loaded, undoing the +1 shown after a
                                // like.
                                tv_wenzhang_dianzanliang.setText((wenzhangdetail.getData().getLaud_num()) + "");
                            } else {
                                showLoginActivity(FaWuActivity.this);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        } else {
            Dialog();
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Removes the character before the cursor in the comment box, as the emoji fragment's
        // backspace key asks.
        EmojiconsFragment.backspace(edt_zixun_pinglun);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the picked emoji into the comment box.
        EmojiconsFragment.input(edt_zixun_pinglun, emojicon);
    }

    @Override
    public void onBackPressed() {
        //如果当前正在展示emoji表情的界面，那么就先将表情界面隐藏
        if (hasClick) {
            findViewById(R.id.emojicons).setVisibility(View.GONE);
            // The first back press only closes the emoji panel; a second press leaves the screen.
            hasClick = !hasClick;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the login screen without closing this one; when the user comes back, onResume reads
     * the token again.
     */
    private void Dialog() {
        showLoginActivity(FaWuActivity.this);
    }
}
