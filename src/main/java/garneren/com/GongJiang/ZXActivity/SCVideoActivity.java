/*
 * Lets the user pick one video, previews it, uploads it to Qiniu cloud storage and then posts a
 * titled entry that refers to the uploaded file. initView fetches an upload token into up_token.
 * While mPicList is empty, a grid tap opens the picker. onActivityResult hands the selection to
 * refreshAdapter, which builds the thumbnail and player preview and calls getUpimg for each item.
 * getUpimg's upload callback collects the returned keys in upimg_key_list and, once their count
 * matches the selection, messages mHandler to hide the loader. The commit button then joins those
 * keys and sends them through OkHttpUtilData, so compressPath and upimg_key_list are the state
 * shared between picking and submitting.
 */
package garneren.com.GongJiang.ZXActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bm.library.PhotoView;
import com.kongzue.dialog.v2.Notification;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.PupopWindow.BackgroundBlurPopupWindow;
import garneren.com.GongJiang.UploadPictures.GridViewAdapter;
import garneren.com.GongJiang.UploadPictures.PictureSelectorConfig;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯上传视频
 */
public class SCVideoActivity extends BaseUtilsActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Backs the grid adapter; while this list is empty, a tap on the grid opens the video picker
     * instead of doing nothing.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    //适配器
    private GridViewAdapter mGridViewAddImgAdapter;
    private GridView gridView;
    //弹窗
    private BackgroundBlurPopupWindow mPopupWindow;
    private EditText et_title;
    private PhotoView video_looksee;
    private RelativeLayout rl_commit,rl_look_see;
    //弹出框的布局view, 需要将它写在全局变量上
    private View popupView;
    private Context mContext;
    //动画加载
    private RelativeLayout gif1;
    //存储jiekou
    private SharedPreferences preferences;
    //token
    private String token;
    //通知类型
    private int notifactionType = 0;
    //上传七牛的参数
    private String up_token;
    /**
     * Keys reported by finished uploads. refreshAdapter replaces it with a fresh list on every new
     * selection, so keys from an earlier pick are never submitted with a later one.
     */
    private List<String> upimg_key_list = new ArrayList<>();
    /**
     * Rebuilt on every commit press from upimg_key_list; its length is what tells onClick whether
     * any upload has finished.
     */
    private StringBuilder Key_name;
    /**
     * Path of the last selection item processed by refreshAdapter; submit is refused while it is
     * null or empty.
     */
    private String compressPath;

    /**
     * Builds the full-screen preview popup once from dialog_looksee. popupView must exist before
     * refreshAdapter looks up the video1 player inside it.
     */
    private void BackgroundBlurPopupWindows() {
        //第一个参数是要显示的layout的Id
        popupView = this.getLayoutInflater().inflate(R.layout.dialog_looksee, null);
        //初始化弹出框
        mPopupWindow = new BackgroundBlurPopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, this, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        //相册最大的张数
        mGridViewAddImgAdapter.setMax_value(5);
        gridView.setAdapter(mGridViewAddImgAdapter);
        // A tap does nothing once mPicList holds entries.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //列表为空时开启视频选择功能
                if (mPicList.isEmpty()) {
                    // The picker's result is handled in onActivityResult, which reacts only to
                    // PictureConfig.CHOOSE_REQUEST.
                    PictureSelectorConfig.initMultiConfig(SCVideoActivity.this, 1, PictureMimeType.ofVideo());
                }
            }
        });
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scvideo;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops any JZ player playback when the screen is no longer visible, so the popup preview
        // does not keep playing in the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void initView() {
        setHeaderTitle("工作视频");
        preferences = getSharedPreferences("token", Context.MODE_PRIVATE);
        // Falls back to an empty string when no token has been saved, and that empty value is
        // still sent on submit.
        token = preferences.getString("name", "");
        // Must be set before initGridView, because the adapter is constructed with mContext.
        mContext = this;
        gridView = findViewById(R.id.gridView);
        initGridView();
        // Done before any picker result can arrive, so popupView is ready when refreshAdapter
        // needs it.
        this.BackgroundBlurPopupWindows();
        gif1 = findViewById(R.id.gif1);
        rl_look_see = findViewById(R.id.rl_look_see);
        rl_look_see.setOnClickListener(this);
        video_looksee = findViewById(R.id.video_looksee);
        et_title = findViewById(R.id.et_title);
        rl_commit = findViewById(R.id.rl_commit);
        rl_commit.setOnClickListener(this);
        //获取七牛云上传视频的token
        RequestPermissionsUtil.getUpToken(this, 2, new RequestPermissionsUtil.GetuptokenCall() {
            @Override
            public void getuptoken(String uptoken) {
                up_token = uptoken;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_commit:
                // Joins keys with commas and no trailing separator, e.g. ["k1","k2"] gives "k1,k2"
                // and a single key gives "k1"; an empty list gives "".
                Key_name = new StringBuilder();
                for (int i = 0; i < upimg_key_list.size(); i++) {
                    if (i == upimg_key_list.size() - 1) {
                        Key_name.append(upimg_key_list.get(i));
                    } else {
                        Key_name.append(upimg_key_list.get(i) + ",");
                    }
                }
                // The title is checked before the video, so a missing title is reported even when
                // no video was chosen.
                if (et_title.getText().toString().isEmpty()) {
                    Notification.show(this, 1, "江湖工匠提示", "请输入视频标题", 1, notifactionType);
                } else {
                    // Submission is gated on a local path being chosen and on the upload having
                    // reported a key, so Key_name is non-empty when the post is sent.
                    if (!TextUtils.isEmpty(compressPath) && Key_name.length() > 0) {
                        //绑定视频发布功能
                        OkHttpUtilData(et_title.getText().toString());
                    } else {
                        Notification.show(this, 1, "江湖工匠提示", "请选择上传的视频", 1, notifactionType);
                    }
                }

                break;
            case R.id.rl_look_see:
                // Configures blur, downscale and the dark overlay on every press, then shows the
                // preview popup centred over the thumbnail.
                mPopupWindow.setBlurRadius(10);
                mPopupWindow.setDownScaleFactor(1.2f);
                mPopupWindow.setDarkColor(Color.parseColor("#a0000000"));
                mPopupWindow.resetDarkPosition();
                mPopupWindow.darkFillScreen();
                mPopupWindow.showAtLocation(rl_look_see, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * 提交发布
     */
    private void OkHttpUtilData(String title_str) {
        // Only the title and the joined upload keys vary; the other fields are fixed for every
        // submission.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("title", title_str);
        params.put("cid", "8");
        //1图文2视频
        params.put("file_type", "2");
        params.put("city_code", "0371");
        params.put("video",Key_name.toString());
        OkgoRequest.OkgoPostWay(this, Contacts.FBZiXun, params, new OkgoCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                // Only the success path is handled here; the screen closes as soon as the server
                // accepts the post.
                ToastUtils.showShortToast(SCVideoActivity.this, "上传成功！");
                finish();
            }
        }, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, which leaves the previous selection and
        // keys untouched.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("data", data.toString());
                    refreshAdapter(selectList);
                    break;
            }
        }
    }

    /**
     * 适配器刷新
     *
     * @param picList 获取的地址集合
     */
    private void refreshAdapter(List<LocalMedia> picList) {
        // Shows the loader at the start; mHandler hides it once every item's key has arrived.
        upimg_key_list = new ArrayList<>();
        gif1.setVisibility(View.VISIBLE);
        Iterator<LocalMedia> iterator = picList.iterator();
        while (iterator.hasNext()) {
            LocalMedia localMedia = iterator.next();
            compressPath = localMedia.getPath();
            Log.e("path", compressPath);
            // An empty path keeps the grid visible and hides the preview, but the item is still
            // passed to getUpimg below.
            if (compressPath.isEmpty()) {
                rl_look_see.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            } else {
                rl_look_see.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                //视频缩略图
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(compressPath);
                // Takes the sync frame closest to 1 microsecond, which gives a frame from the very
                // start of the video to use as the thumbnail.
                Bitmap bitmap = media.getFrameAtTime(1l, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                video_looksee.setImageBitmap(bitmap);
                JZVideoPlayerStandard video_view =
                        popupView.findViewById(R.id.video1);
                // Loads the selected file into the popup player in normal window mode with an
                // empty title.
                video_view.setUp(compressPath, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                //加载图片
                video_view.thumbImageView.setImageBitmap(bitmap);
                // Releases any running player so the newly set up preview starts idle.
                JZVideoPlayerStandard.releaseAllVideos();//释放所有视频
            }
            // Starts one upload per item; with several items, each runs on its own thread.
            getUpimg(compressPath, picList, up_token);
        }
    }

    /**
     * Runs the Qiniu upload on a new thread. The null key leaves the stored file's name to the
     * upload policy, and the name chosen comes back as "key" in res.
     */
    public void getUpimg(final String imagePath, final List<LocalMedia> picList, final String uptoken) {
        new Thread() {
            @Override
            public void run() {
                UploadManager uploadManager = new UploadManager();
                uploadManager.put(imagePath, null, uptoken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                //res包含hash、key等信息，具体字段取决于上传策略的设置
                                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                // A failed upload gives no response body. It adds no key, so the
                                // count never reaches the selection size, the loader stays visible
                                // and submit keeps reporting that no video is chosen.
                                if (res == null) {
                                    return;
                                }
                                try {
                                    String hash = res.getString("key");
                                    Log.e("upimg--->", hash);
                                    upimg_key_list.add(hash);
                                    // The completion message fires once all keys are in; e.g. with
                                    // one selected video, the first key makes the sizes 1 == 1.
                                    if (upimg_key_list.size() == picList.size()) {
                                        mHandler.sendEmptyMessage(1001);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }, null);
            }
        }.start();
    }

    /**
     * Created during activity construction on the main thread, so handleMessage can change views
     * even though the upload callback posts from elsewhere.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001){
                gif1.setVisibility(View.GONE);
            }
        }
    };
}
