/*
 * Shows one video with its title, text and comment list, and lets the user post a comment or share
 * the video from a bottom popup. A video record and a request parameter map arrive through the
 * launching Intent. onCreate binds the views from the record, then fetches the first page of
 * comments and builds the list from the response. A successful post fetches the list again so the
 * new count and items appear. Share buttons in the popup send their clicks to the same onClick
 * switch as the screen's own buttons, and the window stays dimmed until the popup is dismissed.
 */
package garneren.com.GongJiang.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.VideoPLAdapter;
import garneren.com.GongJiang.Gson.GJVideoPingLun;
import garneren.com.GongJiang.Gson.GongJiangVideo;
import garneren.com.GongJiang.Gson.TianJiaPingLunGson;
import garneren.com.GouMaiFuWu.GouwucheActivity.UtilTool;
import garneren.com.R;
import garneren.com.Utils.NavigationBarUtil;
import garneren.com.Utils.ShareUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoXQActivity extends AppCompatActivity implements View.OnClickListener,PopupWindow.OnDismissListener {

    private TextView tv_gongjiang_video_tiele;
    private RecyclerView rv_video_pinglun;
    private VideoPLAdapter videoPLAdapter;
    /**
     * Request parameters taken from the Intent; initOkHttp writes video_id and page into this same
     * map on every call, so repeated calls overwrite those two keys instead of adding new ones.
     */
    private HashMap<String, String> map;
    /**
     * Record from the Intent that supplies the player URL, cover, texts, share link and the
     * video_id sent with every request, so it must be non-null before initUI runs.
     */
    private GongJiangVideo.DataBean dataBean;
    private int i = 2;
    private SharedPreferences preferences;
    /**
     * Read once in onCreate from the "token" preferences under key "name", with an empty string if
     * absent; it is sent only with new comments.
     */
    private String token;
    private EditText et_shipin_pinglun;
    private TextView tv_gongjiang_video_content;
    private RefreshLayout refreshLayout;
    /**
     * Stays null until the first share tap, and is rebuilt on each open; tv_cancel and outside
     * taps dismiss it.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_share_qq_friend,ll_share_qq_zone,ll_share_wechat,ll_share_wechat_zone;
    private TextView tv_cancel;
    private int navigationHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (NavigationBarUtil.hasNavigationBar(this)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_xq);
        // Token lookup happens before the requests below, because initPingLun reads the field
        // instead of rereading preferences.
        preferences = getSharedPreferences("token", MODE_PRIVATE);
        token = preferences.getString("name", "");
        map = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        dataBean = (GongJiangVideo.DataBean) getIntent().getSerializableExtra("dataBean");
        // initUI must run first because it assigns rv_video_pinglun and dataBean-based views that
        // the comment response handler uses.
        initUI();
        initOkHttp();
        UpReshData();
    }

    private void UpReshData() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        // Pull-to-refresh is turned off, so only the overscroll bounce and drag effects of the
        // layout remain.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(VideoXQActivity.this).onSaveInstanceState(outState);
    }

private void initOkHttp() {
    //添加数据
    map.put("video_id", String.valueOf(dataBean.getId()));
    // Page is always "1", so each fetch returns the first page and initRVAdapter replaces the
    // whole list rather than appending.
    map.put("page", 1 + "");
    OkGo.<String>post(Contacts.GJVideoPingLun).params(map).execute(new StringCallback() {
        @Override
        public void onSuccess(final String body, okhttp3.Call call, okhttp3.Response response) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                // The body is parsed twice: JSONObject reads code and msg, then Gson maps the same
                // body to typed data. Code is compared as the string "1"; a missing key or
                // non-JSON body throws JSONException, which is only logged and leaves the current
                // list unchanged.
                if (jsonObject.getString("code").equals("1")) {
                    Gson gson = new Gson();
                    GJVideoPingLun entity = gson.fromJson(body, GJVideoPingLun.class);
                    initRVAdapter(entity.getData());
                } else {
                    ToastUtils.showShortToast(VideoXQActivity.this, jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    });
}

    private void initUI() {
        JZVideoPlayerStandard videoPlayerStandard = findViewById(R.id.video1);

        // The player is set up only when the video path is non-empty; the URL is domain and path
        // joined as-is, with no separator added.
        String v = dataBean.getFiles().getV();
        if (!TextUtils.isEmpty(v)) {
            videoPlayerStandard.setUp(
                    dataBean.getFiles().getDomain() + v, 0
                    , " ");
            // Releasing every JZVideoPlayer after setUp leaves this player in its idle state
            // showing the cover instead of continuing any earlier playback.
            JZVideoPlayer.releaseAllVideos();
        }

        // The cover loads even when the video path is empty, using the same domain-plus-path
        // joining.
        Picasso.get().load(dataBean.getFiles().getDomain() + dataBean.getFiles().getCover()).into(videoPlayerStandard.thumbImageView);
        tv_gongjiang_video_tiele = (TextView) findViewById(R.id.tv_gongjiang_video_tiele);
        tv_gongjiang_video_tiele.setText(dataBean.getTitle());
        tv_gongjiang_video_content = (TextView) findViewById(R.id.tv_gongjiang_video_content);
        tv_gongjiang_video_content.setText(dataBean.getContent());
        rv_video_pinglun = (RecyclerView) findViewById(R.id.rv_shipin_pinglun);
        et_shipin_pinglun = (EditText) findViewById(R.id.et_shipin_pinglun);


        findViewById(R.id.bt_vidowpinglun_fanhui).setOnClickListener(this);
        findViewById(R.id.zixun_shipin_fenxiang).setOnClickListener(this);
        findViewById(R.id.bt_pinglun).setOnClickListener(this);
    }

    /**
     * Runs on each successful fetch and builds a fresh layout manager and adapter each time. The
     * label counts the returned items only, so three comments give "(3)".
     */
    private void initRVAdapter(List<GJVideoPingLun.DataBean> data) {
        TextView tv_pinglunshu = (TextView) findViewById(R.id.tv_pinglunshu);
        tv_pinglunshu.setText("(" + data.size() + ")");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_video_pinglun.setLayoutManager(layoutManager);
        // With nested scrolling off the list does not take scroll gestures itself and moves with
        // its scrolling parent instead.
        rv_video_pinglun.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoPLAdapter = new VideoPLAdapter(data);
        rv_video_pinglun.setAdapter(videoPLAdapter);
        // Both item callbacks are empty, so taps and long presses on comments do nothing.
        videoPLAdapter.setOnItemClickListener(new VideoPLAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }

            @Override
            public void onLongClick(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // This switch serves both the screen's buttons and the popup's views, since
        // setOnPopupViewClick registers this activity as their listener.
        switch (v.getId()) {
            case R.id.bt_vidowpinglun_fanhui:
                VideoXQActivity.this.finish();
                break;
            case R.id.zixun_shipin_fenxiang:
                openPopupWindow(v);
                break;
            case R.id.bt_pinglun:
                // The comment button fetches the list first and then posts; a successful post
                // fetches it once more.
                initOkHttp();
                initPingLun();
                break;
            case R.id.ll_share_qq_friend:
                // Each share case sends the same link (domain plus video path), title, content,
                // cover URL and logo; only the SHARE_MEDIA target differs.
                ShareUtils.shareWeb(this, dataBean.getFiles().getDomain() + dataBean.getFiles().getV(),dataBean.getTitle(), dataBean.getContent(),dataBean.getFiles().getDomain() + dataBean.getFiles().getCover(), R.mipmap.ic_share_logo, SHARE_MEDIA.QQ);
                break;
            case R.id.ll_share_qq_zone:
                ShareUtils.shareWeb(this, dataBean.getFiles().getDomain() + dataBean.getFiles().getV(),dataBean.getTitle(), dataBean.getContent(),dataBean.getFiles().getDomain() + dataBean.getFiles().getCover(), R.mipmap.ic_share_logo, SHARE_MEDIA.QZONE);
                break;
            case R.id.ll_share_wechat:
                ShareUtils.shareWeb(this, dataBean.getFiles().getDomain() + dataBean.getFiles().getV(),dataBean.getTitle(), dataBean.getContent(),dataBean.getFiles().getDomain() + dataBean.getFiles().getCover(), R.mipmap.ic_share_logo, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_share_wechat_zone:
                ShareUtils.shareWeb(this, dataBean.getFiles().getDomain() + dataBean.getFiles().getV(),dataBean.getTitle(), dataBean.getContent(),dataBean.getFiles().getDomain() + dataBean.getFiles().getCover(), R.mipmap.ic_share_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
//            cancel按钮
            case R.id.tv_cancel:
                // popupWindow is non-null here because tv_cancel only gets this listener once the
                // popup has been built.
                popupWindow.dismiss();
                break;
        }
    }

    private void initPingLun() {
        // The text is checked as typed, so whitespace-only input passes and is posted.
        if (et_shipin_pinglun.getText().toString() == null || et_shipin_pinglun.getText().toString().isEmpty()) {
            Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // A new local map, separate from the field, keeps token and content out of the
            // comment-list parameters.
            Map<String, String> map = new HashMap<>();
            map.put("token", token);
            map.put("video_id", String.valueOf(dataBean.getId()));
            map.put("content", et_shipin_pinglun.getText().toString());
            OkGo.<String>post(Contacts.GJVideoTianJiaPingLunUrl).params(map).execute(new StringCallback() {
                @Override
                public void onSuccess(String body, okhttp3.Call call, okhttp3.Response response) {
                    TianJiaPingLunGson entity = new Gson().fromJson(body, TianJiaPingLunGson.class);
                    // Only code "1" has an effect: the list is fetched again, the input is
                    // cleared, the keyboard is hidden and the server message is shown. Other codes
                    // leave the typed text in place with no message.
                    if (entity.getCode().equals("1")) {
                        initOkHttp();
                        et_shipin_pinglun.setText("");
                        UtilTool.gethideKeyboard(VideoXQActivity.this);
                        Toast.makeText(VideoXQActivity.this, entity.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share SDK receive the result when the user returns from the QQ or
        // WeChat app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the key itself, such as leaving full
        // screen, and the activity then stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback once the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }
    private void openPopupWindow(View v) {
        // A second tap while the popup is showing is ignored, so two popups cannot stack.
        if(popupWindow!=null && popupWindow.isShowing()){
            return;
        }

        View inflate = LayoutInflater.from(this).inflate(R.layout.view_share_popupwindow, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with focusable and outside touch lets a tap outside or
        // the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);

        popupWindow.showAtLocation(v, android.view.Gravity.BOTTOM,0,navigationHeight);
        popupWindow.setOnDismissListener(this);

        setOnPopupViewClick(inflate);
        // The whole window is dimmed to half opacity here; onDismiss sets it back to 1 whichever
        // way the popup closes.
        setBackgroundAlpha(0.5f);
    }

    private void setOnPopupViewClick(View view) {
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        ll_share_qq_friend = (LinearLayout) view.findViewById(R.id.ll_share_qq_friend);
        ll_share_qq_friend.setOnClickListener(this);
        ll_share_qq_zone = (LinearLayout) view.findViewById(R.id.ll_share_qq_zone);
        ll_share_qq_zone.setOnClickListener(this);
        ll_share_wechat = (LinearLayout) view.findViewById(R.id.ll_share_wechat);
        ll_share_wechat.setOnClickListener(this);
        ll_share_wechat_zone = (LinearLayout) view.findViewById(R.id.ll_share_wechat_zone);
        ll_share_wechat_zone.setOnClickListener(this);
    }
    /**
     * lp.alpha applies to the entire activity window, from 0 for fully transparent to 1 for
     * opaque.
     */
    public void setBackgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(VideoXQActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };
}
