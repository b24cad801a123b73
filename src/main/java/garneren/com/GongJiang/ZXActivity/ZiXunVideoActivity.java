/*
 * Shows one video article and the comments on it. It reads the login token and member id, plus the
 * article id, avatar and cover URLs passed in, then loads the article detail. When the detail
 * request succeeds, its handler fills the player and author bar and only then requests the
 * comments, so every comment and header step depends on the detail. The comment list carries a
 * header with the title, time, counts, and collect, share and like buttons. Collect, like, follow
 * and comment taps each send a request, and change icons and stored status only when the reply's
 * code is "1".
 */
package garneren.com.GongJiang.ZXActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayerStandard;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.WenZhangDetailGson;
import garneren.com.GongJiang.Gson.WenZhangPingLunGson;
import garneren.com.GongJiang.myactivitys.AuthorCenterDataActivity;
import garneren.com.GongJiang.view.WapHeaderAndFooterAdapter;
import garneren.com.GouMaiFuWu.Gson.ShareRewardBean;
import garneren.com.GouMaiFuWu.OrderHelper;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.ZXAdapter.ZXIcommentRVAdapter;
import garneren.com.util.CircleTransform;
import garneren.com.util.UIHelper;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener for the avatar, back, post and follow views wired in initViews; the
 * header buttons get their own listeners in initSendData.
 */
public class ZiXunVideoActivity extends BaseUtilsActivity implements View.OnClickListener {
    private LinearLayout ll_emptyorderlb;                       //评论为空显示的界面
    private EditText et_additem;                                //添加评论
    private TextView tv_additem;                                //发表评论
    /**
     * map carries token, ids, page and status for the detail, comment, collect and like requests
     * and is never cleared, so keys put by one request stay for the next (for example "status"
     * from a like is still present when comments are reloaded); map_follow serves only the follow
     * request.
     */
    private Map<String, String> map,map_follow;
    private SharedPreferences preferences;
    /**
     * Login token read from the "name" key of the "token" preferences; an empty string means not
     * logged in, which every user action below checks before sending.
     */
    private String token;
    private String id, avatar_url;                       //文章id，作者头像地址
    private TextView tv_name, tv_follow_status;                              //作者名字，关注状态
    /**
     * Null until the detail request succeeds; the avatar and follow clicks test for that, and its
     * DataBean status and comment values are updated in place after successful actions.
     */
    private WenZhangDetailGson detail;                     //请求数据
    private WenZhangPingLunGson pinglun;                   //评论数据
    private SmartRefreshLayout refreshLayout;               //智能刷新
    private RecyclerView recyclerView;                                  //列表view
    private ImageView iv_touxiang, iv_laud_num, iv_collect_num;                               //作者头像，点赞图标，收藏图标

    private RelativeLayout rl_back;                             //返回
    private ZXIcommentRVAdapter adapter;                        //适配器
    private WapHeaderAndFooterAdapter headerAndFooterAdapter;

    private TextView tv_item_title, tv_update_time, tv_click_num, tv_laud_num, tv_comment_num,                 //页面视图
            tv_collect_num;
    private LinearLayout ll_laud_num, ll_collect_num, ll_share;
    private JZVideoPlayerStandard video_standard;
    /**
     * Cover image URL from the intent, used both as the player thumbnail and as the share image.
     */
    private String cover_url;
    private String uid;
    private int i = 2;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_zi_xun_video;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initView() {
        setHeaderTitle("视频详情");
        // Token and member id come from the same preferences file; missing keys give empty
        // strings.
        preferences = getSharedPreferences("token", MODE_PRIVATE);
        token = preferences.getString("name", "");
        uid = preferences.getString("member_id","");
        map = new HashMap<>();
        map_follow = new HashMap<>()  ;
        // The id extra is the article id sent with the detail request and with collect, like and
        // comment requests.
        id = getIntent().getStringExtra("id");
        avatar_url = getIntent().getStringExtra("avatar_url");
        cover_url = getIntent().getStringExtra("cover_url");
        // Views must be bound before initDatas, because the detail callback writes into tv_name,
        // tv_follow_status and the player; initViews also reads avatar_url set just above.
        initViews();
        initDatas();
    }

    /**
     * 获取文章详情数据
     */
    private void initDatas() {
        // Only token and id are put here; after other requests the same map may also hold
        // article_id, page and status.
        map.put("token", token);
        map.put("id", id);
        OkGo.<String>get(Contacts.WenZhangDetailurl).params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The server code is compared as a string; anything other than "1"
                            // shows the server's msg and leaves detail unchanged.
                            if (jsonObject.getString("code").equals("1")) {
                                Gson gson = new Gson();
                                detail = gson.fromJson(s, WenZhangDetailGson.class);
                                // SendData fills the top area, then initPinLun chains the comment
                                // request with the same DataBean so the list header can show the
                                // detail fields.
                                SendData(detail.getData());
                                initPinLun(detail.getData());
                            } else {
                                ToastUtils.showShortToast(ZiXunVideoActivity.this, jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            // A reply that is not JSON, or lacks code or msg, ends here with only
                            // a printed stack trace and no message to the user.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取评论数据
     *
     * @param dataBean //咨询详情数据
     */
    private void initPinLun(final WenZhangDetailGson.DataBean dataBean) {
        map.put("token", token);
        // article_id is taken from the detail's own id rather than the intent extra; page is fixed
        // to "1", so only the first page of comments is ever loaded.
        map.put("article_id", String.valueOf(dataBean.getId()));
        map.put("page","1");
        OkGo.<String>get(Contacts.WenZhangPingLunlurl)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("评价json代码", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("1")) {
                                Gson gson = new Gson();
                                pinglun = gson.fromJson(s, WenZhangPingLunGson.class);
                                // The list and header are built before the emptiness check, so the
                                // header with title and buttons exists even when there are no
                                // comments.
                                initSendData(pinglun, dataBean);
                                // With comments, the refresh layout is shown and the empty view
                                // hidden; with zero comments, only the empty view is made visible
                                // and the refresh layout keeps whatever visibility it had.
                                if (pinglun.getData().size() > 0) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    ll_emptyorderlb.setVisibility(View.GONE);
                                } else {
                                    ll_emptyorderlb.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtils.showShortToast(ZiXunVideoActivity.this, jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 初始化视图数据
     *
     * @param pinglun
     * @param dataBean
     */
    private void initSendData(WenZhangPingLunGson pinglun, final WenZhangDetailGson.DataBean dataBean) {
        // Each call makes a new adapter, wrapper and header view, so a reload after posting a
        // comment replaces the whole list and rebinds the header fields to the new views.
        adapter = new ZXIcommentRVAdapter(pinglun.getData(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The comment adapter is wrapped so the inflated header sits above the comments as the
        // list's first item.
        headerAndFooterAdapter = new WapHeaderAndFooterAdapter(adapter);
        // Inflated with recyclerView as parent only to get layout params; the wrapper adapter, not
        // the inflater, attaches it.
        View HeaderView = LayoutInflater.from(this).inflate(R.layout.item_video_head, recyclerView, false);
        tv_item_title = HeaderView.findViewById(R.id.tv_item_title);
        tv_update_time = HeaderView.findViewById(R.id.tv_update_time);
        tv_click_num = HeaderView.findViewById(R.id.tv_click_num);
        tv_laud_num = HeaderView.findViewById(R.id.tv_laud_num);
        tv_comment_num = HeaderView.findViewById(R.id.tv_comment_num);
        iv_laud_num = HeaderView.findViewById(R.id.iv_laud_num);
        tv_collect_num = HeaderView.findViewById(R.id.tv_collect_num);
        iv_collect_num = HeaderView.findViewById(R.id.iv_collect_num);
        tv_item_title.setText(dataBean.getTitle());
        // The update time is shown as the server sends it followed by " 发布"; a click count of 35
        // shows as "35次".
        tv_update_time.setText(dataBean.getUpdate_time() + " 发布");
        tv_click_num.setText(dataBean.getClick_num() + "次");
        tv_laud_num.setText(String.valueOf(dataBean.getLaud_num()));
        tv_comment_num.setText(String.valueOf(dataBean.getComment_num()));

        // Status 1 means liked and 2 not liked; any other value leaves the layout's default icon.
        // The collect status below uses the same 1/2 scheme with the text "已收藏" or "收藏".
        if (dataBean.getLaud_status() == 1) {
            iv_laud_num.setImageResource(R.drawable.fbd_hdianzan);
        } else if (dataBean.getLaud_status() == 2) {
            iv_laud_num.setImageResource(R.drawable.fbd_dianzan);
        }
        if (dataBean.getCollect_status() == 1) {
            iv_collect_num.setImageResource(R.mipmap.fb_hshoucang);
            tv_collect_num.setText("已收藏");
        } else if (dataBean.getCollect_status() == 2) {
            iv_collect_num.setImageResource(R.mipmap.fb_shoucang);
            tv_collect_num.setText("收藏");
        }
        ll_collect_num = HeaderView.findViewById(R.id.ll_collect_num);
        ll_collect_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a token the user is sent to login and no request is made.
                if (token != null && token.length() > 0) {
                    map.put("token", token);
                    map.put("article_id", String.valueOf(id));
                    // The request's status is the opposite of the current one: not collected (2)
                    // sends "1" to collect, collected (1) sends "2" to remove; article_id uses the
                    // intent id.
                    if (dataBean.getCollect_status() == 2) {
                        map.put("status", "1");
                        OkGo.<String>get(Contacts.WenZhangShouCanglurl).tag(this).params(map).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                Log.e("收藏", s);
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getString("code").equals("1")) {
                                        iv_collect_num.setImageResource(R.mipmap.fb_hshoucang);
                                        tv_collect_num.setTextColor(Color.parseColor("#ff3b3b"));
                                        Toast.makeText(ZiXunVideoActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                        // Stored status flips only after success, so the next tap
                                        // sends the reverse request.
                                        dataBean.setCollect_status(1);
                                    } else {
                                        // Any code other than "1" is treated as a login problem:
                                        // the login screen opens and this activity finishes.
                                        UIHelper.showLoginActivity(ZiXunVideoActivity.this);
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (dataBean.getCollect_status() == 1) {
                        map.put("status", "2");

                        OkGo.<String>get(Contacts.WenZhangShouCanglurl).tag(this).params(map).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getString("code").equals("1")) {
                                        iv_collect_num.setImageResource(R.mipmap.fb_shoucang);
                                        dataBean.setCollect_status(2);
                                        tv_collect_num.setTextColor(Color.parseColor("#707070"));
                                        Toast.makeText(ZiXunVideoActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                                    } else {
                                        UIHelper.showLoginActivity(ZiXunVideoActivity.this);
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else {
                    UIHelper.showLoginActivity(ZiXunVideoActivity.this);
                }
            }
        });

        //            分享
        ll_share = HeaderView.findViewById(R.id.ll_share);
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share data is built at tap time from the detail title, the cover URL and the
                // article id appended to the share base URL, then handed to the share dialog.
                ShareRewardBean.DataBean dataBean1=new ShareRewardBean.DataBean();
                dataBean1.setTitle("巧手家园");
                dataBean1.setContent(dataBean.getTitle());
                dataBean1.setImg(cover_url);
                dataBean1.setShare_url(Contacts.shareUrl+String.valueOf(dataBean.getId()));
                OrderHelper.showShareDialog(ZiXunVideoActivity.this,dataBean1);
            }
        });

//            点赞
        ll_laud_num = HeaderView.findViewById(R.id.ll_laud_num);
        ll_laud_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (token != null && token.length() > 0) {
                    map.put("token", token);
                    map.put("article_id", String.valueOf(id));
                    // Same toggle as collect, on the like endpoint: unliked (2) sends "1", liked
                    // (1) sends "2".
                    if (dataBean.getLaud_status() == 2) {
                        map.put("status", "1");
                        OkGo.<String>get(Contacts.WenZhangDianZanlurl).params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            if (jsonObject.getString("code").equals("1")) {
                                                dataBean.setLaud_status(1);
                                                iv_laud_num.setImageResource(R.drawable.fbd_hdianzan);
                                                // The count shown is derived from the server's
                                                // laud_num, which is never changed here: with
                                                // laud_num 10 and status 2, liking shows 11 and a
                                                // later unlike shows 10 again.
                                                tv_laud_num.setText((dataBean.getLaud_num() + 1) + "");
                                                tv_laud_num.setTextColor(Color.parseColor("#ff3b3b"));
                                            } else {
                                                UIHelper.showLoginActivity(ZiXunVideoActivity.this);
                                                finish();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } else if (dataBean.getLaud_status() == 1) {
                        map.put("status", "2");
                        OkGo.<String>get(Contacts.WenZhangDianZanlurl).params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            if (jsonObject.getString("code").equals("1")) {
                                                dataBean.setLaud_status(2);
                                                iv_laud_num.setImageResource(R.drawable.fbd_dianzan);
                                                tv_laud_num.setText(dataBean.getLaud_num() + "");
                                                tv_laud_num.setTextColor(Color.parseColor("#707070"));
                                            } else {
                                                UIHelper.showLoginActivity(ZiXunVideoActivity.this);
                                                finish();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                } else {
                    UIHelper.showLoginActivity(ZiXunVideoActivity.this);
                }
            }
        });
        // The header is added before setAdapter so the wrapper already contains it when the list
        // first draws.
        headerAndFooterAdapter.addHeader(HeaderView);
        recyclerView.setAdapter(headerAndFooterAdapter);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(true);
        // Pull-to-refresh is turned off; only over-scroll bounce and drag stay on, and content
        // cannot be touched while loading.
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        iv_touxiang = findViewById(R.id.iv_touxiang);
        iv_touxiang.setOnClickListener(this);
        tv_name = findViewById(R.id.tv_name);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_additem = findViewById(R.id.tv_additem);
        tv_additem.setOnClickListener(this);
        et_additem = findViewById(R.id.et_additem);
        video_standard = findViewById(R.id.video_standard);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        ll_emptyorderlb = findViewById(R.id.ll_emptyorderlb);
        tv_follow_status = findViewById(R.id.tv_follow_status);
        tv_follow_status.setOnClickListener(this);
        // An empty avatar URL loads the placeholder image instead; both paths crop the image into
        // a circle.
        if (avatar_url.length() > 0) {
            Picasso.get().load(avatar_url)
                    .transform(new CircleTransform())
                    .into(iv_touxiang);
        } else {
            Picasso.get().load(R.mipmap.zhanweituzfx)
                    .transform(new CircleTransform())
                    .into(iv_touxiang);
        }
    }

    /**
     * 视图数据
     * @param dataBean
     */
    private void SendData(WenZhangDetailGson.DataBean dataBean) {
        Picasso.get().load(cover_url)
                .into(video_standard.thumbImageView);
        // The video address is the media base URL joined with the key of the first attached file,
        // so the detail must include at least one file.
        video_standard.setUp(Contacts.PhotoURl + dataBean.getFiles().get(0).getKey(),
                1, dataBean.getTitle());
        // Static release of the player library, stopping any player already running before this
        // page's video is started by the user.
        JZVideoPlayerStandard.releaseAllVideos();
        tv_name.setText(dataBean.getAuthor());
        // Follow status 1 shows "已关注" with the filled background and 2 shows "+关注"; other values
        // leave the layout's text.
        if (dataBean.getFollow_status() == 1) {
            tv_follow_status.setText("已关注");
            tv_follow_status.setTextColor(Color.parseColor("#ffffff"));
            tv_follow_status.setBackgroundResource(R.mipmap.guanzhuhbg);
        } else if (dataBean.getFollow_status() == 2) {
            tv_follow_status.setText("+关注");
            tv_follow_status.setTextColor(Color.parseColor("#ffffff"));
            tv_follow_status.setBackgroundResource(R.mipmap.guanzhulbg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a login completed in the login screen opened from here is
        // used by the next tap without reloading the page.
        token = preferences.getString("name", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players when the screen is destroyed so playback does not continue.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_touxiang://进入作者详情
                // Before the detail arrives there is no author uid, so the tap is ignored.
                if (detail == null) {
                    break;
                }
                Intent intent = new Intent(this, AuthorCenterDataActivity.class);
                // The author's uid is passed as a string extra named "uid".
                intent.putExtra("uid", String.valueOf(detail.getData().getUid()));
                startActivity(intent);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_additem://新增评论
                if (token != null && token.length() > 0) {
                    // Empty input shows a toast and sends nothing; any non-empty text, including
                    // only spaces, is posted.
                    if (et_additem.getText().toString().length() > 0) {
                        // This local map shadows the field, so the comment post carries only
                        // token, article_id and content.
                        Map<String, String> map = new HashMap<>();
                        map.put("token", token);
                        map.put("article_id", String.valueOf(id));
                        map.put("content", et_additem.getText().toString());
                        OkGo.<String>post(Contacts.TianJiaPingLunlurl).params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            if (jsonObject.getString("code").equals("1")) {
                                                ToastUtils.showLongToast(ZiXunVideoActivity.this, "评论发表成功!");
                                                et_additem.setText("");
                                                // Reloads comment page 1 so the new comment appears.
                                                initPinLun(detail.getData());
                                                // Hides the keyboard through the window token of the
                                                // currently focused view.
                                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),

                                                        0);
                                                // The new count is the displayed number plus one,
                                                // for example "5" becomes 6. It is written into
                                                // detail before the reload's reply is handled, so
                                                // the rebuilt header also shows 6.
                                                detail.getData().setComment_num(Integer.valueOf(tv_comment_num.getText().toString()) + 1);
                                                tv_comment_num.setText(String.valueOf(detail.getData().getComment_num()));

                                            } else {
                                                UIHelper.showLoginActivity(ZiXunVideoActivity.this);
                                                finish();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } else {
                        ToastUtils.showShortToast(this, "发表内容不能为空！");
                    }
                } else {
                    UIHelper.showLoginActivity(ZiXunVideoActivity.this);
                }
                break;
            case R.id.tv_follow_status:   //关注作者
                if (token != null && token.length() > 0) {
                    // Follow needs the author uid from detail, so the tap does nothing until the
                    // detail has loaded.
                    if (detail == null) {
                        break;
                    }
                    map_follow.put("token",token);
                    map_follow.put("article_uid",String.valueOf(detail.getData().getUid()));
                    // Followed (1) sends status "2" to unfollow, and not followed (2) sends "1".
                    // Unlike the other actions, which open login, a failed reply here only shows
                    // the server's msg.
                    if(detail.getData().getFollow_status()==1){
                        map_follow.put("status","2");
                        OkGo.<String>post(Contacts.WenZhangGuanZhuUrl).params(map_follow)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            if (jsonObject.getString("code").equals("1")) {
                                                 tv_follow_status.setText("+关注");
                                                 tv_follow_status.setTextColor(Color.parseColor("#ffffff"));
                                                 tv_follow_status.setBackgroundResource(R.mipmap.guanzhulbg);
                                                 // Stored status is updated only after success, so
                                                 // the next tap reverses it.
                                                 detail.getData().setFollow_status(2);

                                            } else {
                                                ToastUtils.showShortToast(ZiXunVideoActivity.this,jsonObject.getString("msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }else if(detail.getData().getFollow_status()==2){
                        map_follow.put("status","1");
                        OkGo.<String>post(Contacts.WenZhangGuanZhuUrl).params(map_follow)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            if (jsonObject.getString("code").equals("1")) {
                                                tv_follow_status.setText("已关注");
                                                tv_follow_status.setTextColor(Color.parseColor("#ffffff"));
                                                tv_follow_status.setBackgroundResource(R.mipmap.guanzhuhbg);
                                                detail.getData().setFollow_status(1);
                                            } else {
                                                ToastUtils.showShortToast(ZiXunVideoActivity.this,jsonObject.getString("msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                }else {
                    UIHelper.showLoginActivity(ZiXunVideoActivity.this);
                }
               break;
        }
    }
}
