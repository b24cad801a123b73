/*
 * Shows a full-screen, vertically paged feed of short videos that is handed over through the
 * launching intent, one list item per page, starting at a given position. The activity creates the
 * paging layout manager and an adapter around the same list object, so `add` and `refresh` on the
 * adapter change the list the activity reads as well. Binding a page sets its video address,
 * author, title and follow labels, then starts an asynchronous detail request; the response is
 * stored per position and drives the like, collect and follow buttons. A comment popup loads the
 * first page of comments and posts new ones, and a menu popup offers further actions. The follow
 * and unfollow handlers of every page share one request map on the activity.
 */
package garneren.com.GongJiang.ZXActivity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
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
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.SmallVideoPinglunAdapter;
import garneren.com.GongJiang.Gson.SmallVideo;
import garneren.com.GongJiang.Gson.TongYong2Gson;
import garneren.com.GongJiang.Gson.WenZhangPingLunGson;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.GongJiang.PupopWindow.CustomPopupWindow;
import garneren.com.GouMaiFuWu.Gson.ShareRewardBean;
import garneren.com.GouMaiFuWu.OrderHelper;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.util.CircleTransform;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity hosting the paged video feed; its fields are shared with the inner adapter and its
 * click handlers.
 */
public class YuLeActivity extends AppCompatActivity {

    private static final String TAG = "ViewPagerActivity";
    private RecyclerView mRecyclerView;
    private ViewPagerLayoutManager mLayoutManager;
    private MyAdapter mAdapter;
    /**
     * Handler tied to the thread that creates it; any message it receives just triggers
     * `playVideo`, and the message content is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            playVideo();
        }
    };
    /**
     * Index of the feed item whose first file key `playVideo` uses to build the video address; it
     * starts at 1.
     */
    private int i = 1;
    /**
     * Feed list received from the intent; the adapter holds this same object, so both see every
     * change made by `add` or `refresh`.
     */
    private ZiXunGson shipin;
    /**
     * Adapter position of the page to open first; it defaults to 0 when the intent carries no
     * value.
     */
    private int position1;
    private CustomPopupWindow customPopupWindow;
    /**
     * Page number of the starting item plus one, for example 4 when that item reports page 3.
     */
    private int p;
    /**
     * Holder found by the most recent lookup; `onPageRelease`, `playVideo` and `releaseVideo` each
     * overwrite it before using it.
     */
    private MyAdapter.ViewHolder viewHolderForAdapterPosition;
    /**
     * Request parameters shared by the follow and unfollow handlers of every page; each tap
     * overwrites the "uid" and "status" keys before posting.
     */
    private HashMap<String, String> map;
    private TextView tv_ygz;
    private TextView tv_gz;
    private int id;
    private RecyclerView rcv_video_pinglun;
    /**
     * Login token from the intent; the like, collect and follow handlers check that it is
     * non-empty before adding it to a request.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait so the full-screen pages keep their layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_yu_le);

        // Created before the views so the shared follow map exists before any tap can reach it.
        map = new HashMap<>();

       // The intent must carry the feed list under this key; `initView` reads it right away and
       // fails when it is missing.
       shipin = (ZiXunGson) getIntent().getSerializableExtra("小视频");
       position1 = getIntent().getIntExtra("position", 0);
       id = getIntent().getIntExtra("id", 0);
        token = getIntent().getStringExtra("token");

        // Must run before `initListener`, because the listener is attached to the layout manager
        // that `initView` creates.
        initView();

        initListener();
    }

    /**
     * Builds the paged list around the received feed and scrolls it to the starting page.
     */
    private void initView() {
        mRecyclerView = findViewById(R.id.recycler);
        // Vertical pager layout manager, so each item fills the screen and a swipe moves exactly
        // one page.
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // Needs `position1` to be a valid index into the feed list; an out-of-range value throws
        // here, before any view is shown.
        p = shipin.getData().get(position1).getPage() + 1;
        mAdapter = new MyAdapter(shipin);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Jumps to the starting page rather than showing item 0 first.
        utils.MoveToPosition(mLayoutManager, position1);
    }

    /**
     * Defines a worker thread whose body waits three seconds and then posts to `handler`, so any
     * video start it triggers happens on the main thread.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new Thread() {
            @Override
            public void run() {
                try {
                    // The delay gives the pager time to lay out its first page, because
                    // `playVideo` needs a bound holder for the first visible position.
                    Thread.sleep(3000);
                    Message message = Message.obtain();
                    handler.sendMessage(message);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Ending the activity on stop means leaving the screen, for example by pressing home, closes
     * the feed and its playback instead of keeping it in the back stack.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    /**
     * Registers the pager callbacks; only the page-release callback changes any views, while the
     * other two just log.
     */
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
                if (viewHolderForAdapterPosition != null) {
                    int img_size = shipin.getData().get(position).getCover().size();
                    // Shows the cover again and fades the play icon out, so the released page
                    // looks like an unplayed page if it comes back into view.
                    viewHolderForAdapterPosition.img_thumb.setVisibility(View.VISIBLE);
                    viewHolderForAdapterPosition.img_play.animate().alpha(0f).start();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(TAG, "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
            }
        });

    }

    @SuppressLint("NewApi")
    private void playVideo() {
        int index;
        index = mLayoutManager.findFirstVisibleItemPosition();
        viewHolderForAdapterPosition = (MyAdapter.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(index);
        // The address is the configured base URL followed by the file key of the item at index
        // `i`, not necessarily the item on screen.
        viewHolderForAdapterPosition.videoView.setVideoURI(Uri.parse(Contacts.PhotoURl + shipin.getData().get(i).getFiles().get(0).getKey()));
        viewHolderForAdapterPosition.videoView.start();
        // Hides the cover so the video surface shows through.
        viewHolderForAdapterPosition.img_thumb.setVisibility(View.GONE);


    }

    /**
     * Stops playback on the first visible page; like `playVideo`, it needs a bound holder at that
     * position.
     */
    private void releaseVideo() {
        int index;
        index = mLayoutManager.findFirstVisibleItemPosition();
        viewHolderForAdapterPosition = (MyAdapter.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(index);
        viewHolderForAdapterPosition.videoView.stopPlayback();
    }

    /**
     * Binds one feed item per page and also listens for the comment popup being dismissed, to undo
     * the screen dimming.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> implements PopupWindow.OnDismissListener {


        /**
         * Same list object as the activity's `shipin`, passed through the constructor.
         */
        private ZiXunGson shipin;


        /**
         * Holds each page's detail by its position; the like, collect and follow handlers of a
         * page read that page's detail.
         */
        private Map<Integer, SmallVideo.DataBean> datas = new HashMap<>();


        private PopupWindow popupWindow;

        /**
         * Comment input of the currently open popup; `initPingLun` reads its text.
         */
        private EditText edt_video_pinglun;

        /**
         * Last holder that was bound; each bind overwrites it.
         */
        private ViewHolder holder;
        /**
         * Vertical offset of the comment popup from the bottom edge; it keeps its default of 0, so
         * the popup sits flush with the bottom.
         */
        private int navigationHeight;
        /**
         * Content view of the currently open comment popup; `initPinglunLieBiao` looks up its list
         * and empty-state views in it, so it must be inflated first.
         */
        private View view;
        /**
         * Replaced in each holder's info callback with the player that reported the event.
         */
        private MediaPlayer mediaPlayer;


        public MyAdapter(ZiXunGson shipin) {
            this.shipin = shipin;

        }


        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates one full-screen page; `attachToRoot` is false because the RecyclerView
            // attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager, parent, false);
            return new MyAdapter.ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final MyAdapter.ViewHolder holder, final int position) {

            if (holder != null) {
                this.holder = holder;
                // Requires the item to have at least one file; when the first file's key is empty
                // the video address is left as it was.
                if (shipin.getData().get(position).getFiles().get(0).getKey().length() > 0) {
                    holder.videoView.setVideoURI(Uri.parse(Contacts.PhotoURl + shipin.getData().get(position).getFiles().get(0).getKey()));

                }

                // A follow status of 1 shows the followed label and 0 shows the follow button; any
                // other value leaves both labels as the recycled view had them.
                if (shipin.getData().get(position).getFollow_status() == 1) {
                    holder.tv_gz.setVisibility(View.GONE);
                    holder.tv_ygz.setVisibility(View.VISIBLE);
                } else if (shipin.getData().get(position).getFollow_status() == 0) {
                    holder.tv_gz.setVisibility(View.VISIBLE);
                    holder.tv_ygz.setVisibility(View.GONE);
                }
                mediaPlayer = new MediaPlayer();
                // If the video is not prepared yet, playback actually begins in the holder's
                // prepared listener.
                holder.videoView.start();

                holder.tv_name.setText(shipin.getData().get(position).getAuthor());
                holder.tv_title.setText(shipin.getData().get(position).getTitle());
                // Loads the author avatar and crops it to a circle.
                Picasso.get().load(shipin.getData().get(position).getAvatar_url()).transform(new CircleTransform()).into(holder.img_touxiang);
                // The detail request is asynchronous, so the counts and icons fill in after
                // binding, and the page's detail is kept when its response arrives.
                initDetail(holder, position);


                // Toggles the like for this page. A laud status of 2 sends status "1" (like) and a
                // status of 1 sends "0" (unlike); any other status sends nothing.
                holder.bt_video_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        if (token != null && token.length() > 0) {
                            map.put("token", token);
                        } else {
                            UIHelper.showLoginActivity(YuLeActivity.this);

                        }
                        // The page's detail is null until its detail request has succeeded; a tap
                        // before then does nothing.
                        SmallVideo.DataBean data = datas.get(position);
                        if (data == null) {
                            return;
                        }
                        map.put("article_id", String.valueOf(data.getId()));
                        // On success the count is drawn from the detail value: with `laud_num` 10,
                        // liking shows 11, and unliking later shows 10 again, because `laud_num`
                        // itself is never changed.
                        if (data.getLaud_status() == 2) {
                            map.put("status", "1");
                            OkGo.get(Contacts.WenZhangDianZanlurl)
                                    .params(map)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            Gson gson = new Gson();
                                            TongYong2Gson ziXunGson = gson.fromJson(s, TongYong2Gson.class);
                                            // Only code "1" updates the stored status and the
                                            // icon; code "0" and any other code leave the page as
                                            // it was.
                                            if (ziXunGson.getCode().equals("1")) {
                                                data.setLaud_status(1);
                                                holder.tv_video_dianzan.setText(String.valueOf(data.getLaud_num() + 1));
                                                holder.img_dianzan.setImageResource(R.mipmap.icon_video_red_like);

                                            } else if (ziXunGson.getCode().equals("0")) {


                                            }

                                        }
                                    });
                        } else if (data.getLaud_status() == 1) {
                            map.put("status", "0");
                            OkGo.get(Contacts.WenZhangDianZanlurl)
                                    .params(map)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            Gson gson = new Gson();
                                            TongYong2Gson ziXunGson = gson.fromJson(s, TongYong2Gson.class);
                                            if (ziXunGson.getCode().equals("1")) {
                                                // Storing the new status on the shared detail object
                                                // is what lets the next tap choose the opposite
                                                // request.
                                                data.setLaud_status(2);
                                                holder.img_dianzan.setImageResource(R.mipmap.icon_video_white_like);
                                                holder.tv_video_dianzan.setText(String.valueOf(data.getLaud_num()));

                                            } else if (ziXunGson.getCode().equals("0")) {


                                            }

                                        }
                                    });
                        }
                    }
                });
                // Builds a share entry from the item's title, which serves as both title and
                // content, and a share link that carries the item id as the query parameter.
                holder.bt_video_fenxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareRewardBean.DataBean bean = new ShareRewardBean.DataBean();
                        bean.setTitle(shipin.getData().get(position).getTitle());
                        bean.setContent(shipin.getData().get(position).getTitle());
                        // The image is set only when the item has at least one cover.
                        if (shipin.getData().get(position).getCover().size() > 0) {
                            bean.setImg(shipin.getData().get(position).getCover().get(0));
                        }
                        // For example, an item with id 42 gives the share base URL followed by
                        // "?id=42".
                        bean.setShare_url(Contacts.ShiPinFenXiangUrl + "?id=" + shipin.getData().get(position).getId());

                        OrderHelper.showShareDialog(YuLeActivity.this, bean);

                    }
                });
                // Toggles the collect state the same way as the like button: status 2 sends "1",
                // status 1 sends "0", and only a reply with code "1" flips the stored status and
                // the icon.
                holder.img_video_shoucang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        if (token != null && token.length() > 0) {
                            map.put("token", token);
                        } else {
                            UIHelper.showLoginActivity(YuLeActivity.this);

                        }
                        SmallVideo.DataBean data = datas.get(position);
                        if (data == null) {
                            return;
                        }
                        map.put("article_id", String.valueOf(data.getId()));
                        if (data.getCollect_status() == 2) {
                            map.put("status", "1");
                            OkGo.get(Contacts.WenZhangShouCanglurl)
                                    .params(map)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            Gson gson = new Gson();
                                            TongYong2Gson ziXunGson = gson.fromJson(s, TongYong2Gson.class);
                                            if (ziXunGson.getCode().equals("1")) {
                                                data.setCollect_status(1);
                                                holder.img_video_shoucang.setImageResource(R.mipmap.icon_video_red_shoucang);

                                            } else if (ziXunGson.getCode().equals("0")) {

                                            }

                                        }
                                    });
                        } else if (data.getCollect_status() == 1) {
                            map.put("status", "0");
                            OkGo.get(Contacts.WenZhangShouCanglurl)
                                    .params(map)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            Gson gson = new Gson();
                                            TongYong2Gson ziXunGson = gson.fromJson(s, TongYong2Gson.class);
                                            if (ziXunGson.getCode().equals("1")) {
                                                data.setCollect_status(2);
                                                holder.img_video_shoucang.setImageResource(R.mipmap.icon_video_white_shoucang);

                                            } else if (ziXunGson.getCode().equals("0")) {


                                            }

                                        }
                                    });
                        }

                    }
                });

                // Follows the page's author, identified by the uid from the detail response; the
                // reply's message is toasted whether or not its code is "1".
                holder.tv_gz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token != null && token.length() > 0) {
                            // Writes into the activity-wide map, so the "token", "uid" and
                            // "status" keys left by an earlier follow or unfollow tap are
                            // overwritten here.
                            map.put("token", token);
                        } else {
                            UIHelper.showLoginActivity(YuLeActivity.this);

                        }
                        SmallVideo.DataBean data = datas.get(position);
                        if (data == null) {
                            return;
                        }
                        map.put("uid", String.valueOf(data.getUid()));
                        map.put("status", "1");
                        OkGo.post(Contacts.ZuoZheFollow)
                                .params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            //判断接口回调
                                            JSONObject jsonObject = new JSONObject(s);
                                            // Only code "1" swaps the labels to the followed
                                            // state; a reply that is not valid JSON, or that lacks
                                            // "code" or "msg", is caught and only printed.
                                            if (jsonObject.getString("code").equals("1")) {
                                                holder.tv_gz.setVisibility(View.GONE);
                                                holder.tv_ygz.setVisibility(View.VISIBLE);
                                                ToastUtils.showShortToast(YuLeActivity.this, jsonObject.getString("msg"));
                                            } else {
                                                ToastUtils.showShortToast(YuLeActivity.this, jsonObject.getString("msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                    }
                });

                // Unfollows the page's author with status "0"; on code "1" it restores the follow
                // button, and in every case it toasts the reply's message.
                holder.tv_ygz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        map.put("token", token);
                        SmallVideo.DataBean data = datas.get(position);
                        if (data == null) {
                            return;
                        }
                        map.put("uid", String.valueOf(data.getUid()));
                        map.put("status", "0");
                        OkGo.post(Contacts.ZuoZheFollow)
                                .params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            //判断接口回调
                                            JSONObject jsonObject = new JSONObject(s);
                                            // Swaps the labels back, so the same page can be
                                            // followed again without rebinding.
                                            if (jsonObject.getString("code").equals("1")) {
                                                holder.tv_gz.setVisibility(View.VISIBLE);
                                                holder.tv_ygz.setVisibility(View.GONE);
                                                ToastUtils.showShortToast(YuLeActivity.this, jsonObject.getString("msg"));

                                            } else {
                                                ToastUtils.showShortToast(YuLeActivity.this, jsonObject.getString("msg"));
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


                        finish();
                    }
                });


                // Opens the comment popup for this page; the captured position picks which item's
                // comments are loaded and where a new comment is posted.
                holder.bt_video_pinglun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPopupWindow(v, position);
                    }
                });

            }

            // Registered outside the null check on `holder`; it builds a fresh bottom menu popup
            // on every tap and stores it in the activity field.
            holder.img_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // A focusable popup that closes on an outside touch, slides in with the bottom
                    // animation and is anchored to the bottom of the window.
                    customPopupWindow = new CustomPopupWindow.Builder()
                            .setContext(YuLeActivity.this)
                            .setContentView(R.layout.popupwindow_zixun)
                            .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setFouse(true)
                            .setOutSideCancel(true)
                            .setAnimationStyle(R.style.bottom_anim)
                            .builder()
                            .showAtLocation(holder.img_more, Gravity.BOTTOM, 0, 0);
                    //setContentView内的控件初始化
                    TextView tv_like = (TextView) customPopupWindow.getItemView(R.id.tv_like);
                    TextView tv_report = (TextView) customPopupWindow.getItemView(R.id.tv_report);
                    TextView tv_nolike = (TextView) customPopupWindow.getItemView(R.id.tv_nolike);
                    TextView tv_shield = (TextView) customPopupWindow.getItemView(R.id.tv_shield);
                    TextView tv_share = (TextView) customPopupWindow.getItemView(R.id.tv_share);
                    TextView tv_comment = (TextView) customPopupWindow.getItemView(R.id.tv_comment);
                    // The share and comment entries are hidden because the page already has its
                    // own share and comment buttons.
                    tv_share.setVisibility(View.GONE);
                    tv_comment.setVisibility(View.GONE);
                    // Each of the four visible entries only dismisses the menu; none of them sends
                    // a request.
                    tv_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customPopupWindow.dismiss();
                        }
                    });
                    tv_report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customPopupWindow.dismiss();
                        }
                    });
                    tv_nolike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customPopupWindow.dismiss();

                        }
                    });
                    tv_shield.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customPopupWindow.dismiss();

                        }
                    });


                }
            });

        }

        /**
         * Shows the comment popup for `position`, unless one is already showing, in which case the
         * tap is ignored so popups never stack.
         */
        private void openPopupWindow(View v, int position) {
            if (popupWindow != null && popupWindow.isShowing()) {
                return;
            }
            view = LayoutInflater.from(YuLeActivity.this).inflate(R.layout.include_video_pinglun, null);
            popupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that, together with being focusable and
            // outside-touchable, the popup closes on outside touches and the back key.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.PopupWindow);
            // Anchored to the bottom of the window, with the y offset taken from
            // `navigationHeight`.
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, navigationHeight);
            // The adapter itself handles dismissal, restoring full window opacity in `onDismiss`.
            popupWindow.setOnDismissListener(this);
            // Runs after `view` has been assigned, because the comment list and the buttons are
            // looked up in it.
            setOnPopupViewClick(view, position);
            // Dims the whole activity window to half opacity while the popup is open.
            setBackgroundAlpha(0.5f);
        }

        /**
         * Starts loading the comment list, then wires the close button and the send button of the
         * freshly inflated popup.
         */
        private void setOnPopupViewClick(View view, int position) {
            initPinglunLieBiao(position);

            edt_video_pinglun = (EditText) view.findViewById(R.id.edt_video_pinglun);
            view.findViewById(R.id.bt_guanbi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            view.findViewById(R.id.bt_pinglun).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPingLun(position);
                }
            });
        }

        /**
         * Posts the typed text as a comment of type 1 on the item at `position`; empty text only
         * shows a toast and sends nothing.
         */
        private void initPingLun(int position) {
            String string = edt_video_pinglun.getText().toString();
            if (string != null && string.length() > 0) {
                Map<String, String> map = new HashMap<>();
                map.put("article_id", shipin.getData().get(position).getId() + "");
                map.put("type", String.valueOf(1));
                map.put("content", string);
                OkgoRequest.OkgoPostWay(YuLeActivity.this, Contacts.TianJiaPingLunlurl, map, new OkgoCallback() {
                    @Override
                    public void onSuccess(String success, String msg) {
                        // On success the keyboard is hidden and the popup dismissed, which also
                        // restores the window opacity; the comment list is not reloaded.
                        Toast.makeText(YuLeActivity.this, "评论成功", Toast.LENGTH_SHORT).show();

                        utils.hideSoftKeyboard(YuLeActivity.this);
                        popupWindow.dismiss();

                    }
                }, 2);
            } else {
                Toast.makeText(YuLeActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();

            }

        }

        /**
         * Loads page 1 of the item's comments into the popup, replacing the list's adapter on each
         * load.
         */
        private void initPinglunLieBiao(int position) {
            rcv_video_pinglun = (RecyclerView) view.findViewById(R.id.rcv_video_pinglun);
            final View zanwuneirong = view.findViewById(R.id.zanwuneirong);

            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("article_id", shipin.getData().get(position).getId() + "");
            stringMap.put("page", "1");
            OkgoRequest.OkgoPostWay(YuLeActivity.this, Contacts.WenZhangPingLunlurl, stringMap, new OkgoCallback() {
                @Override
                public void onSuccess(String success, String msg) {
                    Gson gson = new Gson();
                    WenZhangPingLunGson wenZhangPingLunGson = gson.fromJson(success, WenZhangPingLunGson.class);
                    // A non-empty reply shows the list and hides the empty-state view; an empty
                    // reply does the opposite.
                    if (wenZhangPingLunGson.getData().size() > 0) {
                        rcv_video_pinglun.setVisibility(View.VISIBLE);
                        zanwuneirong.setVisibility(View.GONE);
                        SmallVideoPinglunAdapter smallVideoPinglunAdapter = new SmallVideoPinglunAdapter(YuLeActivity.this, wenZhangPingLunGson.getData());
                        // A new vertical linear layout manager per load; this local one hides the
                        // activity's pager layout manager of the same name.
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(YuLeActivity.this, OrientationHelper.VERTICAL, false) {
                            @Override
                            public boolean canScrollVertically() {
                                return true;
                            }
                        };
                        rcv_video_pinglun.setLayoutManager(mLayoutManager);
                        rcv_video_pinglun.setAdapter(smallVideoPinglunAdapter);
                    } else {
                        rcv_video_pinglun.setVisibility(View.GONE);
                        zanwuneirong.setVisibility(View.VISIBLE);
                    }

                }
            }, 3);

        }

        /**
         * 设置添加屏幕的背景透明度
         *
         * @param bgAlpha
         */
        public void setBackgroundAlpha(float bgAlpha) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0-1.0
            getWindow().setAttributes(lp);
        }


        /**
         * Requests the detail of the item at `position` with the item id and token, and on code 1
         * stores it in `datas` under that position, so the like, collect and follow handlers can
         * use it.
         */
        private void initDetail(final ViewHolder holder, final int position) {
            final Map<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(shipin.getData().get(position).getId()));
            // The token is added as received, even when it is null.
            map.put("token", token);
            OkGo.get(Contacts.WenZhangDetailurl)
                    .params(map)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            SmallVideo smallVideo = gson.fromJson(s, SmallVideo.class);

                            if (smallVideo.getCode() == 1) {
                                SmallVideo.DataBean data = smallVideo.getData();
                                // The stored detail object is shared: later like and collect
                                // replies change its statuses in place.
                                datas.put(position, data);
                                // Fills in the like and comment counts from the detail response,
                                // replacing whatever the recycled view showed.
                                holder.tv_video_dianzan.setText(String.valueOf(data.getLaud_num()));
                                holder.tv_video_pinglun.setText(String.valueOf(data.getComment_num()));
                                // Collect status 1 picks the collected icon and 2 the uncollected
                                // one; like status follows the same 1 and 2 rule just below.
                                if (data.getCollect_status() == 1) {
                                    holder.img_video_shoucang.setImageResource(R.mipmap.xsp_hshoucang);

                                } else if (data.getCollect_status() == 2) {
                                    holder.img_video_shoucang.setImageResource(R.mipmap.xsp_bshoucang);

                                }
                                if (data.getLaud_status() == 1) {
                                    holder.img_dianzan.setImageResource(R.mipmap.fb_hdianzan);

                                } else if (data.getLaud_status() == 2) {
                                    holder.img_dianzan.setImageResource(R.mipmap.fb_bdianzan);

                                }


                            }
                        }
                    });
        }

        @Override
        public int getItemCount() {
            // One page for each entry in the shared feed list.
            return shipin.getData().size();
        }

        @Override
        public void onDismiss() {
            // Called when the comment popup closes by any route, so the dimming is always undone.
            setBackgroundAlpha(1.0f);

        }

        /**
         * Appends items to the end of the shared list; for example, with 10 items and 5 new ones,
         * rows 10 to 14 are announced as inserted.
         */
        public void add(List<ZiXunGson.DataBean> list) {
            int size = shipin.getData().size();
            // Appends at the end and announces every new row.
            shipin.getData().addAll(size, list);
            notifyItemRangeInserted(size, list.size());
        }

        /**
         * Replaces the whole list and redraws every page; removing the list from itself empties it
         * before the new items are added.
         */
        public void refresh(List<ZiXunGson.DataBean> list) {
            shipin.getData().removeAll(shipin.getData());
            shipin.getData().addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Looks up every view of one page and sets up its video listeners and its tap-to-pause
         * behaviour.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img_thumb;
            VideoView videoView;
            ImageView img_play;
            View bt_fanhui;
            RelativeLayout rootView;
            View bt_video_dianzan;
            View bt_video_pinglun;
            View bt_video_fenxiang;
            ImageView img_dianzan;
            ImageView img_video_shoucang, img_touxiang;
            TextView tv_name, tv_gz, tv_ygz;
            TextView tv_title;
            TextView tv_video_dianzan;
            TextView tv_video_pinglun;
            TextView tv_video_fenxiang;
            TextView tv_is_follow;
            View view_fenxiang;
            RelativeLayout img_more;


            public ViewHolder(View itemView) {
                super(itemView);
                img_more = itemView.findViewById(R.id.img_more);
                img_thumb = itemView.findViewById(R.id.img_thumb);
                videoView = itemView.findViewById(R.id.video_view);
                img_play = itemView.findViewById(R.id.img_play);
                bt_fanhui = itemView.findViewById(R.id.bt_fanhui);
                bt_video_fenxiang = itemView.findViewById(R.id.bt_video_fenxiang);
                rootView = itemView.findViewById(R.id.root_view);
                tv_video_dianzan = itemView.findViewById(R.id.tv_video_dianzan);
                tv_video_pinglun = itemView.findViewById(R.id.tv_video_pinglun);
                tv_video_fenxiang = itemView.findViewById(R.id.tv_video_fenxiang);
                img_touxiang = itemView.findViewById(R.id.img_touxiang);
                view_fenxiang = itemView.findViewById(R.id.view_fenxiang);
                bt_video_pinglun = itemView.findViewById(R.id.bt_video_pinglun);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_title = itemView.findViewById(R.id.tv_title);
                img_dianzan = itemView.findViewById(R.id.img_dianzan);
                tv_ygz = itemView.findViewById(R.id.tv_ygz);
                tv_gz = itemView.findViewById(R.id.tv_gz);
                bt_video_dianzan = itemView.findViewById(R.id.bt_video_dianzan);
                img_video_shoucang = itemView.findViewById(R.id.img_video_shoucang);
                tv_is_follow = itemView.findViewById(R.id.tv_is_follow);

                //播放时回调的方法，直接播放
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        img_thumb.setVisibility(View.VISIBLE);
                        videoView.start();
                    }
                });
                //收到播放信息后设为循环播放并隐藏封面
                videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        mediaPlayer = mp;
                        mp.setLooping(true);
                        img_thumb.setVisibility(View.GONE);
                        return false;
                    }
                });

                //播放暂停
                img_play.setOnClickListener(new View.OnClickListener() {
                    boolean isPlaying = true;

                    @Override
                    public void onClick(View v) {
                        // The choice depends on the video's real playing state: tapping a playing
                        // video pauses it and fades the play icon in, while tapping a paused one
                        // resumes it and fades the icon out.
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
    }
}
