/*
 * Shows a vertically paged, full-screen feed of short videos from the MyReleaseVideo object passed
 * in the launching Intent, opening at the item index given by the "position" extra. The inner
 * adapter binds each page from its list item, then requests a per-item detail record whose status
 * codes and counts drive the like, collect and follow controls. Playback starts when a row is
 * bound (its URI is set and start is called), and again three seconds after each onResume, when a
 * background thread posts to the main-thread Handler and it calls playVideo on the first visible
 * page. When a page scrolls away, the layout manager's release callback puts its cover back over
 * the video. A popup opened from a page's comment button loads that item's comment list and posts
 * new comments with the "token" extra.
 */
package garneren.com.GongJiang.myactivitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.SmallVideoPinglunAdapter;
import garneren.com.GongJiang.Gson.MyReleaseVideo;
import garneren.com.GongJiang.Gson.SmallVideo;
import garneren.com.GongJiang.Gson.TongYong2Gson;
import garneren.com.GongJiang.Gson.WenZhangPingLunGson;
import garneren.com.R;
import garneren.com.Utils.ShareUtils;
import garneren.com.util.CircleTransform;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity and its adapter index one shared list, so an adapter position and an index into
 * shipin.getData() are always the same number, whether it comes from the layout manager, a release
 * callback or a bound row.
 */
public class XSPbofangActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ViewPagerActivity";
    private RecyclerView mRecyclerView;
    /**
     * Page number after the page of the starting item, e.g. a start item on page 2 gives 3.
     */
    private int nextPage;
    private ViewPagerLayoutManager mLayoutManager;
    private MyAdapter mAdapter;
    private int currentIndex = 1;
    /**
     * These three views live inside the comment popup and are looked up again each time it opens,
     * so they always point into the most recent popup.
     */
    private RelativeLayout gif1;
    private RecyclerView rcv_video_pinglun;
    private RelativeLayout rl_rcv_video_pinglun;
    /**
     * Index into shipin.getData() of the video to show first; it is 0 when the extra is absent.
     */
    private int position1;
    private int id;
    /**
     * Login token from the Intent, null when the extra is missing; it is sent with the detail,
     * like, collect, follow and comment requests.
     */
    private String token;
    /**
     * One parameter map reused by both follow and unfollow; each click overwrites the same three
     * keys, so the status sent is always the one just put.
     */
    private HashMap<String,String> map;
    /**
     * The same object is handed to the adapter, so changes made through add or refresh are also
     * seen by playVideo and onPageRelease.
     */
    private MyReleaseVideo shipin;
    private TextView tv_gz;
    private TextView tv_ygz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xspbofang);
        // Extras are read before initView because it needs shipin and position1 to choose the
        // first page.
        position1 = getIntent().getIntExtra("position", 0);
        id = getIntent().getIntExtra("id", 0);
        token = getIntent().getStringExtra("token");
        map = new HashMap<>();
        // The launching Intent must carry this extra, since initView reads its data list right
        // away.
        shipin= (MyReleaseVideo) getIntent().getSerializableExtra("小视频");
        // initListener needs mLayoutManager, which only initView creates, so these two calls must
        // stay in this order.
        initView();//初始化布局
        initListener();
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recycler);
        // The anonymous subclass makes canScrollVertically return true unconditionally, so the
        // vertical pager accepts swipes for any page.
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        //加载第几页
        nextPage = shipin.getData().get(position1).getPage() + 1;
        // The adapter keeps the activity's MyReleaseVideo reference itself, not a copy of its
        // list.
        mAdapter = new MyAdapter(shipin);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Called only after the adapter is attached, so the start index refers to a row the
        // adapter already reports; e.g. position1 = 3 targets the fourth video.
        utils.MoveToPosition(mLayoutManager, position1);
        // Only the header and footer styles are configured on the refresh layout.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
    }

    /**
     * Created during field initialization on the main thread, so handleMessage runs there; every
     * message it gets, whatever its content, leads to playVideo.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            playVideo();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The wait runs off the main thread, then control returns through the Handler, because
        // playVideo touches views and needs a laid-out holder at the first visible position.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(3000);
                    Message message = Message.obtain();
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop, including moving to the background, ends the activity, so it is never resumed
        // after being hidden and a new launch is needed to see it again.
        finish();
    }

    private void initListener() {
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Log.e(TAG, "onInitComplete");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
                viewHolderForAdapterPosition = (MyAdapter.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
                // The released page's holder may already have been recycled; a null result means
                // there is nothing to reset.
                if (viewHolderForAdapterPosition != null) {
                    // The cover is reloaded only when the item has at least one, then shown over
                    // the video so the page shows a still image if it comes back.
                    if (shipin.getData().get(position).getFiles().getCover().size() > 0) {
                        Picasso.get().load(shipin.getData().get(position).getFiles().getDomain() + shipin.getData().get(position).getFiles().getCover().get(0)).into(viewHolderForAdapterPosition.img_thumb);
                    }
                    viewHolderForAdapterPosition.img_thumb.setVisibility(View.VISIBLE);
                    // Fading to alpha 0 hides the play icon; only a pausing click on img_play
                    // fades it back in.
                    viewHolderForAdapterPosition.img_play.animate().alpha(0f).start();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(TAG, "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
            }
        });

    }

    /**
     * Holder most recently looked up by onPageRelease, playVideo or releaseVideo; each of them
     * overwrites it before use.
     */
    private MyAdapter.ViewHolder viewHolderForAdapterPosition;

    @SuppressLint("NewApi")
    private void playVideo() {
        // Finds the page now on screen, loads its first cover and, if it has a main file, plays
        // the URI made by joining the domain and the first main path, then hides the cover. The
        // join is plain concatenation with no separator added, e.g. domain "D" and path "p" give
        // "Dp".
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        viewHolderForAdapterPosition = (MyAdapter.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
        Picasso.get().load(shipin.getData().get(mLayoutManager.findFirstVisibleItemPosition()).getFiles().getDomain() + shipin.getData().get(mLayoutManager.findFirstVisibleItemPosition()).getFiles().getCover().get(0)).into(viewHolderForAdapterPosition.img_thumb);
        // With no main file, only the cover is loaded and nothing starts playing.
        if (shipin.getData().get(firstVisibleItemPosition).getFiles().getMain().size() > 0) {
            viewHolderForAdapterPosition.videoView.setVideoURI(Uri.parse(shipin.getData().get(mLayoutManager.findFirstVisibleItemPosition()).getFiles().getDomain() + shipin.getData().get(mLayoutManager.findFirstVisibleItemPosition()).getFiles().getMain().get(0)));
            viewHolderForAdapterPosition.videoView.start();
            viewHolderForAdapterPosition.img_thumb.setVisibility(View.GONE);
        }

    }

    //释放当前视频
    private void releaseVideo() {
        // stopPlayback releases the VideoView's player, so the page needs a new URI before it can
        // play again.
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        viewHolderForAdapterPosition = (MyAdapter.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
        viewHolderForAdapterPosition.videoView.stopPlayback();//将当前页的视频停止
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Each row is one full-screen video, with like, collect, follow, share and comment controls.
     * The holder and data fields always point to the most recently bound row and the last detail
     * response. Like, collect and follow read the detail kept on their own row's holder.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> implements PopupWindow.OnDismissListener {
        /**
         * Overwritten by every bind and by every info callback from any row's VideoView, so it
         * refers to whichever happened last.
         */
        private MediaPlayer mediaPlayer;
        /**
         * Same object as the activity's shipin field, given through the constructor.
         */
        private MyReleaseVideo shipin;
        /**
         * Most recently bound holder; initFengXiang reads this field instead of a parameter, so it
         * has to be set before initFengXiang runs.
         */
        private MyAdapter.ViewHolder holder;
        private SmallVideo.DataBean data;
        public MyAdapter(MyReleaseVideo shipin) {
            this.shipin = shipin;
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false lets the row get its layout params
            // from the RecyclerView while the RecyclerView attaches it itself.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager, parent, false);
            return new MyAdapter.ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {
            if (holder != null) {
                // Must come before initFengXiang, which wires the share targets through this
                // field.
                this.holder=holder;
                initFengXiang(position);
                // The cover and the video URI are each set only when their file lists are
                // non-empty.
                if (shipin.getData().get(position).getFiles().getCover().size()>0){
                    Picasso.get().load(shipin.getData().get(position).getFiles().getDomain()+shipin.getData().get(position).getFiles().getCover().get(0)).into(holder.img_thumb);
                }
                if (shipin.getData().get(position).getFiles().getMain().size()>0){
                    // Setting the URI begins loading for every bound row, not only the visible
                    // one; the prepared listener starts it once ready.
                    holder.videoView.setVideoURI(Uri.parse(shipin.getData().get(position).getFiles().getDomain() + shipin.getData().get(position).getFiles().getMain().get(0)));
                }
             // is_follow 1 shows tv_ygz and 0 shows tv_gz; any other value leaves both as a
             // recycled holder last had them.
             if (shipin.getData().get(position).getIs_follow()==1){
                 holder.tv_gz.setVisibility(View.GONE);
                 holder.tv_ygz.setVisibility(View.VISIBLE);
             }else if (shipin.getData().get(position).getIs_follow()==0){
                 holder.tv_gz.setVisibility(View.VISIBLE);
                 holder.tv_ygz.setVisibility(View.GONE);
             }
                mediaPlayer = new MediaPlayer();
                // VideoView accepts start before it is prepared and begins playing once
                // preparation finishes.
                holder.videoView.start();
                holder.tv_name.setText(shipin.getData().get(position).getAuthor());
                holder.tv_title.setText(shipin.getData().get(position).getTitle());
                // The avatar URL is used as given, without the domain prefix that the file paths
                // get.
                Picasso.get().load(shipin.getData().get(position).getAvatar()).transform(new CircleTransform()).into(holder.img_touxiang);

               // The detail arrives later; until then holder.data keeps whatever it held before
               // this bind, and on a fresh holder it is null, which makes the like, collect and
               // follow handlers return early.
               initDetail(holder,position);//加载点赞、评论、收藏信息
                holder.bt_video_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点赞
                        final SmallVideo.DataBean data = holder.data;
                        // Read when the click happens and kept in a final local, so the callback
                        // updates that same detail object even if the holder changes meanwhile.
                        if (data == null) return;
                        HashMap<String,String> dianzan = new HashMap<>();
                        if (token != null&&token.length()>0){
                            dianzan.put("token",token);
                        }else {
                            Toast.makeText(XSPbofangActivity.this,"未登录或登录状态过期",Toast.LENGTH_SHORT).show();
                        }
                        // The target id comes from the detail record, not from the list item.
                        dianzan.put("target_id",String.valueOf(data.getId()));
                        //2未点赞
                        if (data.getLaud_status() == 2){
                            //点赞
                            //请求网络
                            dianzan.put("status","1");
                            // laud_status 2 sends status 1; on code "1" the status becomes 1 and
                            // the count shows laud_num + 1 without storing it, e.g. laud_num 7
                            // shows 8. A laud_status other than 1 or 2 sends nothing.
                            OkGo.<String>get(Contacts.WenZhangDianZanlurl)
                                    .params(dianzan)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            Gson gson = new Gson();
                                            TongYong2Gson tongYong2Gson = gson.fromJson(s, TongYong2Gson.class);
                                            // Codes are compared as strings; "0" or any other code
                                            // leaves the icon, count and status unchanged.
                                            if (tongYong2Gson.getCode().equals("1")){
                                                data.setLaud_status(1);
                                                holder.tv_video_dianzan.setText(String.valueOf(data.getLaud_num()+1));
                                                holder.img_dianzan.setImageResource(R.mipmap.fb_hdianzan);
                                            }else if (tongYong2Gson.getCode().equals("0")){

                                            }
                                        }
                                    });
                        }else if (data.getLaud_status() == 1){
                            // Undo path for laud_status 1: status 0 is sent and on success the
                            // count goes back to laud_num, e.g. 7, which holds because the like
                            // branch never changed laud_num.
                            dianzan.put("status","0");
                            OkGo.<String>get(Contacts.WenZhangDianZanlurl)
                                    .params(dianzan)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            Gson gson = new Gson();
                                            TongYong2Gson tongYong2Gson = gson.fromJson(s, TongYong2Gson.class);
                                            if (tongYong2Gson.getCode().equals("1")){
                                                data.setLaud_status(2);
                                                holder.img_dianzan.setImageResource(R.mipmap.fb_bdianzan);
                                                holder.tv_video_dianzan.setText(String.valueOf(data.getLaud_num()));
                                            }else if (tongYong2Gson.getCode().equals("0")){

                                            }
                                        }
                                    });
                        }
                    }
                });
                holder.bt_video_fenxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //分享
                        if (holder.view_fenxiang.getVisibility()==View.GONE){
                            holder.view_fenxiang.setVisibility(View.VISIBLE);
                        }else if (holder.view_fenxiang.getVisibility()==View.VISIBLE){
                            holder.view_fenxiang.setVisibility(View.GONE);
                        }
                    }
                });

                holder.img_video_shoucang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //收藏
                        final SmallVideo.DataBean data = holder.data;
                        if (data == null) return;
                        HashMap<String,String> shoucang = new HashMap<>();
                        if (token != null&&token.length()>0){
                            shoucang.put("token",token);
                        }else {
                            Toast.makeText(XSPbofangActivity.this,"未登录或登录状态过期",Toast.LENGTH_SHORT).show();
                        }
                        shoucang.put("target_id",String.valueOf(data.getId()));
                        //2未收藏
                        if (data.getCollect_status() == 2){
                            //收藏
                            //请求网络
                            shoucang.put("status","1");
                            // collect_status 2 sends status 1; on code "1" it becomes 1 with the
                            // filled icon. Unlike the like handler, no count is shown, and any
                            // other code changes nothing.
                            OkGo.<String>get(Contacts.WenZhangShouCanglurl)
                                    .params(shoucang)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            Gson gson = new Gson();
                                            TongYong2Gson tongYong2Gson = gson.fromJson(s, TongYong2Gson.class);
                                            if (tongYong2Gson.getCode().equals("1")){
                                                data.setCollect_status(1);
                                                holder.img_video_shoucang.setImageResource(R.mipmap.xsp_hshoucang);
                                            }
                                        }
                                    });
                        }else if (data.getCollect_status() == 1){
                            // collect_status 1 sends status 0 and, on code "1", goes back to 2
                            // with the empty icon; other statuses send nothing.
                            shoucang.put("status","0");
                            OkGo.<String>get(Contacts.WenZhangShouCanglurl)
                                    .params(shoucang)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            Gson gson = new Gson();
                                            TongYong2Gson tongYong2Gson = gson.fromJson(s, TongYong2Gson.class);
                                            if (tongYong2Gson.getCode().equals("1")){
                                                data.setCollect_status(2);
                                                holder.img_video_shoucang.setImageResource(R.mipmap.xsp_bshoucang);
                                            }
                                        }
                                    });
                        }
                    }
                });
                holder.tv_gz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关注
                        final SmallVideo.DataBean data = holder.data;
                        if (data == null) return;
                        // Follow and unfollow use POST with the shared activity map, while like
                        // and collect build a fresh map per click and use GET.
                        map.put("token",token);
                        // uid is the author's id from the detail record, not the video's id.
                        map.put("uid",String.valueOf(data.getUid()));
                        map.put("status","1");
                        OkGo.<String>post(Contacts.ZuoZheFollow)
                                .params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            String code = jsonObject.getString("code");
                                            // Only code "1" swaps the two follow views; the
                                            // server's msg is shown as a toast either way.
                                            if (code.equals("1")){
                                                holder.tv_gz.setVisibility(View.GONE);
                                                holder.tv_ygz.setVisibility(View.VISIBLE);
                                                ToastUtils.showShortToast(XSPbofangActivity.this,jsonObject.getString("msg"));
                                            }else {
                                                ToastUtils.showShortToast(XSPbofangActivity.this,jsonObject.getString("msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });
                holder.tv_ygz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消关注
                        final SmallVideo.DataBean data = holder.data;
                        if (data == null) return;
                        map.put("token",token);
                        map.put("uid",String.valueOf(data.getUid()));
                        // Same request as following but with status 0; success swaps the views
                        // back so tv_gz shows again.
                        map.put("status","0");
                        OkGo.<String>post(Contacts.ZuoZheFollow)
                                .params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            String code = jsonObject.getString("code");
                                            if (code.equals("1")){
                                                holder.tv_gz.setVisibility(View.VISIBLE);
                                                holder.tv_ygz.setVisibility(View.GONE);
                                                ToastUtils.showShortToast(XSPbofangActivity.this,jsonObject.getString("msg"));
                                            }else {
                                                ToastUtils.showShortToast(XSPbofangActivity.this,jsonObject.getString("msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });
                holder.bt_fanhui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the whole activity, not just the page.
                        XSPbofangActivity.this.finish();
                    }
                });
                holder.bt_fengxiang_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the share panel without sharing anything.
                        holder.view_fenxiang.setVisibility(View.GONE);
                    }
                });
                 holder.bt_video_pinglun.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         //评论
                         MyAdapter.this.openPopupWindow(v,position);
                     }
                 });
            }
        }

        /**
         * Only one comment popup shows at a time; a dismissed popup is not reused, and the next
         * open builds a new one.
         */
        private PopupWindow popupWindow;//键盘弹出框
        /**
         * Vertical offset of the popup from the bottom edge; at its default of 0 the popup sits
         * flush with the bottom.
         */
        private int navigationHeight;
        /**
         * Root view of the current popup's content; the comment list code and its callback find
         * their views through it.
         */
        private View view;

        private void openPopupWindow(View view, int position) {
            // Returns without doing anything while a popup is already showing, so repeated taps do
            // not stack popups.
            if (popupWindow != null && popupWindow.isShowing()) {
                return;
            }
            this.view = LayoutInflater.from(XSPbofangActivity.this).inflate(R.layout.include_video_pinglun, null);
            popupWindow = new PopupWindow(this.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Giving the popup a background lets outside touches and the back key dismiss it
            // together with the two settings that follow.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);  //获取焦点设置为true
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.PopupWindow);
            // The clicked view is used only to reach its window; Gravity.BOTTOM places the popup
            // at the bottom of the screen, raised by navigationHeight.
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, navigationHeight);
            popupWindow.setOnDismissListener(this);
            setOnPopupViewClick(this.view,position);
            // Dims the activity window to half; onDismiss sets it back to 1 however the popup is
            // closed.
            setBackgroundAlpha(0.5f);//设置屏幕透明度
        }
        private void setOnPopupViewClick(View view,int position) {
            // The list request starts before the buttons are wired; the input field is found again
            // in each new popup.
            initPinglunLieBiao(position);
            edt_video_pinglun = view.findViewById(R.id.edt_video_pinglun);
            View viewById = view.findViewById(R.id.bt_guanbi);//关闭评论
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
             View bt_pinglun = view.findViewById(R.id.bt_pinglun);//评论
             bt_pinglun.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Uses the position captured when the popup was opened, so the comment goes
                     // to the same item whose list is shown.
                     initPingLun(position);
                 }
             });
        }

        private void initPinglunLieBiao(int position) {
            //初始化评论列表
            gif1 = this.view.findViewById(R.id.gif1);
            rcv_video_pinglun = this.view.findViewById(R.id.rcv_video_pinglun);
            rl_rcv_video_pinglun = this.view.findViewById(R.id.rl_rcv_video_pinglun);
            //网络访问
            Map<String, String> pinglunliebiao = new HashMap<>();
            pinglunliebiao.put("target_id",""+shipin.getData().get(position).getId());
            // Same type value that initPingLun sends when posting a comment.
            pinglunliebiao.put("type", "1");
            OkGo.<String>get(Contacts.WenZhangPingLunlurl)
                    .params(pinglunliebiao)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            WenZhangPingLunGson wenZhangPingLunGson = gson.fromJson(s, WenZhangPingLunGson.class);
                            // Any successful response hides the loading indicator and shows the
                            // list, before the code is checked; a code other than 1 leaves an
                            // empty list.
                            gif1.setVisibility(View.GONE);
                            rcv_video_pinglun.setVisibility(View.VISIBLE);
                            // Code is numeric here, unlike the string codes in the other
                            // responses; with code 1 an empty list shows zanwuneirong and hides
                            // the list container, while a non-empty list gets a new adapter on
                            // each load.
                            if (wenZhangPingLunGson.getCode()==1){
                                View view = MyAdapter.this.view.findViewById(R.id.zanwuneirong);
                                if (wenZhangPingLunGson.getData().size()>0){
                                    SmallVideoPinglunAdapter smallVideoPinglunAdapter = new SmallVideoPinglunAdapter(XSPbofangActivity.this, wenZhangPingLunGson.getData());
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(XSPbofangActivity.this, LinearLayoutManager.VERTICAL, false) {
                                        @Override
                                        public boolean canScrollVertically() {
                                            return true;
                                        }
                                    };
                                    rcv_video_pinglun.setLayoutManager(linearLayoutManager);
                                    rcv_video_pinglun.setAdapter(smallVideoPinglunAdapter);
                                }else {
                                    view.setVisibility(View.VISIBLE);
                                    rl_rcv_video_pinglun.setVisibility(View.GONE);
                                }
                            }

                        }
                        @Override
                        public void onBefore(BaseRequest request) {
                            // onBefore runs before the request is sent, swapping the list for the
                            // loading indicator until onSuccess reverses it.
                            gif1.setVisibility(View.VISIBLE);
                            rcv_video_pinglun.setVisibility(View.GONE);
                            super.onBefore(request);
                        }
                    });
        }
        private EditText edt_video_pinglun;
        private void initPingLun(int position) {
            // Only non-empty input is sent; whitespace-only text counts as non-empty, and empty
            // text shows a toast instead.
            String pinglun = edt_video_pinglun.getText().toString();
            if (pinglun != null&&pinglun.length()>0){
                //评论
                HashMap<String, String> pinglunmap = new HashMap<>();
                if (token != null&&token.length()>0){
                    pinglunmap.put("token",token);
                }else {
                    Toast.makeText(XSPbofangActivity.this,"未登录或登录状态过期",Toast.LENGTH_SHORT).show();
                }
                // The target is the list item's id at the captured position, sent with the same
                // type as the list request.
                pinglunmap.put("target_id",""+shipin.getData().get(position).getId());
                pinglunmap.put("type",String.valueOf(1));
                pinglunmap.put("content",pinglun);
                OkGo.<String>post(Contacts.TianJiaPingLunlurl)
                        .params(pinglunmap)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                Gson gson = new Gson();
                                TongYong2Gson tongYong2Gson = gson.fromJson(s, TongYong2Gson.class);
                               // On code "1" a toast confirms, the keyboard is toggled and the
                               // popup is dismissed, which also restores the window alpha through
                               // onDismiss.
                               if (tongYong2Gson.getCode().equals("1")){
                                   Toast.makeText(XSPbofangActivity.this,"评论成功",Toast.LENGTH_SHORT).show();
                                   //隐藏键盘
                                   InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                   imm.toggleSoftInput(1, InputMethodManager.HIDE_NOT_ALWAYS);
                                 popupWindow.dismiss();
                               }

                            }
                        });
            }else {
                Toast.makeText(XSPbofangActivity.this,"评论内容不能为空",Toast.LENGTH_SHORT).show();
            }
        }



        /**
         * 设置屏幕背景透明度
         */
        public void setBackgroundAlpha(float bgAlpha) {
            // Changes the alpha of the entire activity window, not a separate backdrop: 0.5 while
            // the popup is open, 1 after it closes.
            WindowManager.LayoutParams lp = getWindow()
                    .getAttributes();
            lp.alpha = bgAlpha;
            getWindow().setAttributes(lp);
        }

        /**
         * Requests the detail record by the list item's id and the token, and on code 1 stores it
         * both on the adapter and on the holder passed in, then fills counts and icons on that
         * holder.
         */
        private void initDetail(final MyAdapter.ViewHolder holder, final int position) {
            Map<String, String> stringStringMap = new HashMap<>();
            stringStringMap.put("id", String.valueOf(shipin.getData().get(position).getId()));
            stringStringMap.put("token", token);
            //发起网络请求
            OkGo.<String>get(Contacts.WenZhangDetailurl)
                    .params(stringStringMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            SmallVideo videoDetailGson = gson.fromJson(s, SmallVideo.class);
                            // Counts and icons change only for code 1; a collect or laud status
                            // other than 1 or 2 leaves the previous icon in place.
                            if (videoDetailGson.getCode() == 1) {
                                data = videoDetailGson.getData();
                                holder.data = data;
                                //点赞数量
                                holder.tv_video_dianzan.setText(String.valueOf(data.getLaud_num()));
                                //评论数量
                                holder.tv_video_pinglun.setText(String.valueOf(data.getComment_num()));
                                //收藏状态
                                if (data.getCollect_status() == 1) {
                                    //已收藏
                                    holder.img_video_shoucang.setImageResource(R.mipmap.xsp_hshoucang);
                                } else if(data.getCollect_status() ==2) {
                                    //未收藏
                                    holder.img_video_shoucang.setImageResource(R.mipmap.xsp_bshoucang);
                                }
                                //点赞状态
                                if (data.getLaud_status() == 1) {
                                    //已点赞
                                    holder.img_dianzan.setImageResource(R.mipmap.fb_hdianzan);
                                } else if(data.getLaud_status() ==2) {
                                    //未点赞
                                    holder.img_dianzan.setImageResource(R.mipmap.fb_bdianzan);
                                }
                            }
                        }
                    });

        }

        @Override
        public int getItemCount() {
            // The row count follows the shared list's size, so anything that changes the list must
            // notify the adapter afterwards, as add and refresh do.
            return shipin.getData().size();
        }

        /**
         * Looks up all of a row's views once and sets the playback listeners; data starts null and
         * is filled by initDetail.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_video_fenxiang;
            ImageView img_thumb;
            ImageView img_play, img_touxiang;
            RelativeLayout rootView;
            VideoView videoView;
            View view_fenxiang;
            TextView tv_name;
            TextView tv_title;
            TextView tv_video_dianzan;
            TextView tv_video_pinglun;
            TextView tv_gz;
            TextView tv_ygz;
            EditText edt_video_pinglun;
            View rl_fenxiang_QQ;
            View rl_fenxiang_QQKJ;
            View rl_fenxiang_WX;
            View rl_fenxiang_PYQ;
            View bt_fengxiang_quxiao;
            View bt_fanhui;
            View bt_video_pinglun;
            View bt_video_dianzan;
            View bt_video_fenxiang;//底部分享
            View rl_fenxiang_XLWB;
            ImageView img_dianzan;
            ImageView img_video_shoucang;
            SmallVideo.DataBean data;
            public ViewHolder(View itemView) {
                super(itemView);
                img_thumb = itemView.findViewById(R.id.img_thumb);
                videoView = itemView.findViewById(R.id.video_view);
                img_play = itemView.findViewById(R.id.img_play);
                bt_fanhui = itemView.findViewById(R.id.bt_fanhui);
                rootView = itemView.findViewById(R.id.root_view);
                tv_video_dianzan = itemView.findViewById(R.id.tv_video_dianzan); //点赞
                tv_video_pinglun = itemView.findViewById(R.id.tv_video_pinglun); //评论
                tv_video_fenxiang = itemView.findViewById(R.id.tv_video_fenxiang);//分享
                img_touxiang = itemView.findViewById(R.id.img_touxiang);//头像
                view_fenxiang = itemView.findViewById(R.id.view_fenxiang);
                bt_video_pinglun = itemView.findViewById(R.id.bt_video_pinglun);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_title = itemView.findViewById(R.id.tv_title);
                img_dianzan = itemView.findViewById(R.id.img_dianzan);
                rl_fenxiang_QQ = itemView.findViewById(R.id.rl_fenxiang_QQ);//QQ
                rl_fenxiang_QQKJ = itemView.findViewById(R.id.rl_fenxiang_QQKJ);//空间
                rl_fenxiang_WX = itemView.findViewById(R.id.rl_fenxiang_WX);//微信
                rl_fenxiang_PYQ = itemView.findViewById(R.id.rl_fenxiang_PYQ);//朋友圈
                bt_fengxiang_quxiao = itemView.findViewById(R.id.bt_fengxiang_quxiao);//取消
                tv_ygz = itemView.findViewById(R.id.tv_ygz);
                tv_gz = itemView.findViewById(R.id.tv_gz);
                bt_video_dianzan = itemView.findViewById(R.id.bt_video_dianzan);
                bt_video_fenxiang = itemView.findViewById(R.id.bt_video_fenxiang);
                img_video_shoucang = itemView.findViewById(R.id.img_video_shoucang);
                // Once the player is ready, the cover is shown and playback starts; the cover
                // stays until the info callback hides it.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        img_thumb.setVisibility(View.VISIBLE);
                        videoView.start();
                    }
                });
                // Any info event, whatever its what code, records the player, turns on looping and
                // hides the cover; returning false leaves the event unhandled, so VideoView may
                // still act on it.
                videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        mediaPlayer = mp;
                        mp.setLooping(true);
                        img_thumb.setVisibility(View.GONE);
                        return false;
                    }
                });
                // Chooses between pause and start by videoView.isPlaying, not by the isPlaying
                // flag; pausing fades the icon in and resuming fades it out.
                img_play.setOnClickListener(new View.OnClickListener() {
                    boolean isPlaying = true;
                    @Override
                    public void onClick(View v) {
                        if (videoView.isPlaying()) {
                            img_play.animate().alpha(1f).start();
                            videoView.pause();
                            isPlaying = false;
                        } else {
                            img_play.animate().alpha(0f).start();
                            videoView.start();
                            isPlaying = true;
                        }
                    }
                });
                    }
                }

        @Override
        public void onDismiss() {
            setBackgroundAlpha( 1f);
        }
        public void add(List<MyReleaseVideo.DataBean> datas) {
            // Appends after the current last item and announces every new row.
            int mPosition = shipin.getData().size();
            // Example: with 10 items and 3 new ones, they go in at indexes 10 to 12 and are
            // announced as start 10, count 3.
            shipin.getData().addAll(mPosition, datas);
            notifyItemRangeInserted(mPosition, datas.size());
        }

        public void refresh(List<MyReleaseVideo.DataBean> datas) {
            // removeAll with the list itself empties it; the new items are then copied into the
            // same list object, which the activity and adapter share, and a full change
            // notification follows.
            shipin.getData().removeAll(shipin.getData());
            shipin.getData().addAll(datas);
            notifyDataSetChanged();
        }
        private void shareItem(int position, SHARE_MEDIA media) {
            // Reads the item from shipin by position rather than from the detail record, so
            // sharing works before the detail has loaded.
            MyReleaseVideo.DataBean item = shipin.getData().get(position);
            if (item.getFiles().getMain().size() > 0) {
                ShareUtils.shareWeb(XSPbofangActivity.this, item.getFiles().getDomain() + item.getFiles().getMain().get(0), item.getTitle(), item.getKeyword(), "", R.mipmap.ic_share_logo, media);
            }
        }
        private void initFengXiang(final int position) {
            // Share targets link to the domain plus the first main file path, together with the
            // title and keyword; nothing is shared without a main file. After sharing, the share
            // panel closes.
            holder.rl_fenxiang_QQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareItem(position, SHARE_MEDIA.QQ);
                    holder.view_fenxiang.setVisibility(View.GONE);
                }
            });
            // Each share listener keeps this bind's position, while holder is the adapter field
            // set just before the call, so both refer to the row being bound.
            holder.rl_fenxiang_WX.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareItem(position, SHARE_MEDIA.WEIXIN);
                   holder.view_fenxiang.setVisibility(View.GONE);
                }
            });
            holder.rl_fenxiang_PYQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareItem(position, SHARE_MEDIA.WEIXIN_CIRCLE);
                    holder.view_fenxiang.setVisibility(View.GONE);
                }
            });
            holder.rl_fenxiang_QQKJ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareItem(position, SHARE_MEDIA.QZONE);
                    holder.view_fenxiang.setVisibility(View.GONE);
                }
            });
            holder.bt_fengxiang_quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.view_fenxiang.setVisibility(View.GONE);
                }
            });
        }
    }
}
