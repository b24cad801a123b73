/*
 * Lets the user rate an order with stars, text built from selectable tags, and pictures that are
 * uploaded to Qiniu as soon as they are picked. onCreate reads the login token, starts fetching
 * the Qiniu upload token, and builds the tag list, picture grid and success popup. Each picked
 * image is added to mPicList, uploaded on its own thread, and its returned key is stored in
 * upimg_key_map under the local path, while a shared counter keeps the loading overlay visible
 * until the uploads finish. On confirm, keys are collected for the paths still in mPicList and
 * posted with the order id; success shows the blurred popup.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.kongzue.dialog.v2.WaitDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.TagAdapterTypeEvaluate;
import garneren.com.GongJiang.Gson.TokenQiNiu;
import garneren.com.GongJiang.PupopWindow.BackgroundBlurPopupWindow;
import garneren.com.GongJiang.UploadHeadportrait.PhotoUtils;
import garneren.com.GongJiang.UploadPictures.GridViewAdapter;
import garneren.com.GongJiang.UploadPictures.PictureSelectorConfig;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.GouMaiFuWu.OrderHelper;
import garneren.com.R;
import garneren.com.util.MyGridView;
import garneren.com.util.RatingBar;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的评价
 */
public class MyEvaluateActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back;
    private EditText et_content;
    private RatingBar stars;
    /**
     * Read from the "token" preferences under the key "name", empty string when absent; sent with
     * both the upload-token request and the comment request.
     */
    private String token;
    private String order_id;
    private TextView tv_confirms;
    private MyGridView gridView;
    private Context mContext;
    private RelativeLayout gif1;
    //七牛
    private String compressPath;
    private Bitmap bitmap;
    /**
     * Set only when the qiniu_uptoken response has code "1"; it stays null until then and is
     * handed as-is to every upload started in the meantime.
     */
    private String up_token;
    /**
     * Maps a local compressed path to its Qiniu key; entries are not removed when a picture is
     * deleted in the viewer, they are simply no longer looked up because submission walks
     * mPicList.
     */
    private Map<String, String> upimg_key_map = new HashMap<>();
    /**
     * Count of uploads started but not yet completed; the overlay is hidden when it drops to zero.
     */
    private final AtomicInteger upimg_pending = new AtomicInteger();
    /**
     * Rebuilt from scratch on every confirm click.
     */
    private StringBuilder Key_name;

    /**
     * Reused for the result intent; only the "MyEvaluate" extra is put into it.
     */
    private Bundle bundles = new Bundle();
    private BackgroundBlurPopupWindow mPopupWindow;
    private Intent intent_back;
    private FlowTagLayout mSizeFlowTagLayout;
    private TagAdapterTypeEvaluate<String> mSizeTagAdapter;
    private List<String> selectTypeList;
    private StringBuilder sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_evaluate);
        SharedPreferences share = getSharedPreferences("token", Context.MODE_PRIVATE);
        token = share.getString("name", "");
        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        // Must run before setStar because it assigns stars and registers the click listeners; it
        // also starts the asynchronous upload-token request.
        initView();
        // Zero is the unrated state: submission is refused while getStar returns 0.
        stars.setStar(0);//初始星级
        gridView = (MyGridView) findViewById(R.id.gridView);
        // mContext has to be set before initGridView, which builds the adapter and the viewer
        // intent with it.
        mContext = MyEvaluateActivity.this;
        initGridView();
        // Looked up before SelectType, which attaches the adapter and listener to this layout.
        mSizeFlowTagLayout = (FlowTagLayout) findViewById(R.id.size_flow_layout);
        SelectType();
        // Built once here and shown only after a successful submission.
        BackgroundBlurPopupWindows();
    }

    /**
     * 热门类型
     */
    private void SelectType() {
        selectTypeList = new ArrayList<>();
        selectTypeList.add("态度好服务棒");
        selectTypeList.add("技术一流");
        selectTypeList.add("态度不好");
        selectTypeList.add("服务很差");
        selectTypeList.add("一般");
        selectTypeList.add("懂得多");
        selectTypeList.add("装备齐全");
        mSizeTagAdapter = new TagAdapterTypeEvaluate<>(this);
        // Multi-check mode, so the listener receives every currently selected index, not just the
        // last tapped one.
        mSizeFlowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        mSizeFlowTagLayout.setAdapter(mSizeTagAdapter);
        mSizeFlowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Each change rebuilds the text from all selected tags, each followed by a
                // full-width comma, and overwrites whatever was typed; e.g. indexes 0 and 1 give
                // "态度好服务棒，技术一流，". When the selection becomes empty only a Snackbar appears and the
                // text is left unchanged.
                if (selectedList != null && selectedList.size() > 0) {
                    sb = new StringBuilder();
                    for (int index : selectedList) {
                        sb.append(parent.getAdapter().getItem(index)).append("，");
                    }
                    et_content.setText(sb.toString());
                } else {
                    Snackbar.make(parent, "没有选择标签", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                }
            }
        });
        mSizeTagAdapter.onlyAddAll(selectTypeList);
    }

    /**
     * 评价成功弹窗界面
     */
    private void BackgroundBlurPopupWindows() {
        View mContentViews = getLayoutInflater().inflate(R.layout.dialog_myevaluate, null);
        mPopupWindow = new BackgroundBlurPopupWindow(mContentViews, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, this, true);
        mPopupWindow.setFocusable(true);// 点击外部隐藏
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);// 设置显示隐藏动画
        TextView qd_tv = (TextView) mContentViews.findViewById(R.id.tv_confirs);
        qd_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // Returns result code 0 with an empty "MyEvaluate" extra added to the intent this
                // activity was started with, then closes it.
                intent_back = getIntent();
                bundles.putString("MyEvaluate", "");
                setResult(0, intent_back.putExtras(bundles));
                finish();
            }
        });
        TextView share_tv = (TextView) mContentViews.findViewById(R.id.tv_share);
        share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("order_id", order_id);
                // Passes the order id and the literal "2" to shareReward; the popup stays open.
                OrderHelper.shareReward(MyEvaluateActivity.this, order_id, "2");
            }
        });
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_confirms = (TextView) findViewById(R.id.tv_confirms);
        tv_confirms.setOnClickListener(this);
        et_content = (EditText) findViewById(R.id.et_content);
        stars = (RatingBar) findViewById(R.id.stars);
        gif1 = (RelativeLayout) findViewById(R.id.gif1);
        //*************************************获取七牛token
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Asynchronous: up_token remains null until this succeeds, and a response whose code is
        // not "1" or that fails JSON parsing leaves it null.
        OkGo.post(Contacts.qiniu_uptoken).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("1")) {
                        Gson gson = new Gson();
                        TokenQiNiu tokenQiNiu = gson.fromJson(s, TokenQiNiu.class);
                        up_token = tokenQiNiu.getData().getToken();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static final String TAG = "MainActivity";

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            finish();
        } else if (i == R.id.tv_confirms) {
            // Keys follow mPicList order and a path without a key (upload not finished or no
            // response) is skipped; e.g. paths [a, b, c] with keys only for a and c give "ka,kc".
            // The list is built even if validation below then rejects the click.
            Key_name = new StringBuilder();
            for (String path : mPicList) {
                String upimg_key = upimg_key_map.get(path);
                if (upimg_key != null) {
                    if (Key_name.length() > 0) {
                        Key_name.append(",");
                    }
                    Key_name.append(upimg_key);
                }
            }
            // Content is checked before the rating, so with both missing only the content prompt
            // appears.
            if (et_content.getText().toString().isEmpty()) {
                Toast.makeText(this, "请选择几项评价内容呗！", Toast.LENGTH_SHORT).show();
            } else if (stars.getStar() == 0) {
                Toast.makeText(this, "请选择一下评价的星级，给工匠一个鼓励吧！", Toast.LENGTH_SHORT).show();
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("order_id", order_id);
                params.put("user_note", et_content.getText().toString());
                params.put("star", String.valueOf(stars.getStar()));
                // The image parameter is sent only when at least one key was collected.
                if (!TextUtils.isEmpty(Key_name)) {
                    params.put("image", Key_name.toString());
                }
                OkGo.post(Contacts.order_artisan_comment).params(params).execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        // The wait dialog is dismissed in both onSuccess and onError.
                        WaitDialog.show(MyEvaluateActivity.this, "请稍候...");
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WaitDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("1")) {
                                // Blur and dark overlay are set each time before showing the popup
                                // centered over the confirm button.
                                mPopupWindow.setBlurRadius(10);
                                mPopupWindow.setDownScaleFactor(1.2f);
                                mPopupWindow.setDarkColor(Color.parseColor("#a0000000"));
                                mPopupWindow.resetDarkPosition();
                                mPopupWindow.darkFillScreen();
                                mPopupWindow.showAtLocation(tv_confirms, Gravity.CENTER, 0, 0);
                            } else {
                                // On any code other than "1" the server's msg is toasted and the
                                // popup is not shown.
                                String msg = jsonObject.getString("msg");
                                ToastUtils.showShortToast(MyEvaluateActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        WaitDialog.dismiss();
                        Toast.makeText(MyEvaluateActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    private ArrayList<String> mPicList = new ArrayList<>();

    private GridViewAdapter mGridViewAddImgAdapter;

    /*** 初始化gridview
     * */
    private void initGridView() {

        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        // The adapter itself is allowed five images, while the click logic below works with three.
        mGridViewAddImgAdapter.setMax_value(5);
        gridView.setAdapter(mGridViewAddImgAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Treats the last visible child as the "+" cell.
                int size = parent.getChildCount() - 1; // 最后一个item（+号）的位置
                // 点击“+”号跳转到相册页面
                if (position == size) { // 最后一张“+”图片
                    // With three pictures the last cell is a picture, so it opens the viewer;
                    // otherwise the picker opens for the remaining room, e.g. one picture gives
                    // selectPic(2).
                    if (mPicList.size() == 3) {
                        viewPluImg(position);
                    } else {
                        selectPic(3 - mPicList.size());
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    /** 查看大图
     * @param position*/
    private void viewPluImg(int position) {
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        // Under request code 10 the viewer answers with result code 11 and the remaining list,
        // handled in onActivityResult.
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /** 选择相册的跳转
     * @param maxTotal*/
    private void selectPic(int maxTotal) {
        // maxTotal is how many more pictures may be picked in this round.
        PictureSelectorConfig.initMultiConfig(this, maxTotal);
    }

    /** 刷新图片
     * @param resultList*/
    private void refreshAdapter(final List<LocalMedia> resultList) {
        //*****************七牛上传图片*******************************
        upimg_pending.addAndGet(resultList.size());
        // Submitted keys are looked up by the paths still in mPicList. The loading overlay stays
        // until every pending upload has finished.
        gif1.setVisibility(View.VISIBLE);
        // The counter was raised by the whole batch before the first thread starts, so an early
        // completion cannot reach zero while later files are still being queued; e.g. two files
        // set it to 2 and only the second completion hides the overlay.
        for (LocalMedia localMedia : resultList) {
            compressPath = localMedia.getCompressPath();
            bitmap = PhotoUtils.getBitmapFromUri(Uri.fromFile(new File(compressPath)), this);
            // The path is listed and shown before its upload ends, so a visible picture may have
            // no key yet at submit time.
            mPicList.add(compressPath);
            mGridViewAddImgAdapter.notifyDataSetChanged();
            // up_token is read at this moment; if the token request has not succeeded yet, null is
            // passed.
            getUpimg(compressPath, resultList, up_token);
        }
    }

    /*上传七牛图片*/
    public void getUpimg(final String imagePath, final List<LocalMedia> resultList, final String uptoken) {
        // Each upload runs on its own thread, and the completion callbacks add keys to the shared
        // map.
        new Thread() {
            @Override
            public void run() {
                // A separate UploadManager is created for each upload.
                UploadManager uploadManager = new UploadManager();
                // The key argument is null, so the stored name is taken from the "key" field of
                // the response instead.
                uploadManager.put(imagePath, null, uptoken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                        try {
                            // Returning inside try still runs finally, so an upload with no
                            // response is counted as finished but leaves no map entry.
                            if (response == null) {
                                return;
                            }
                            String upimg_key = response.getString("key");
                            Log.e("upimg--->", upimg_key);
                            upimg_key_map.put(imagePath, upimg_key);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Every finished upload is counted, whether it returned a key or not.
                            if (upimg_pending.decrementAndGet() == 0) {//全部图片上传完成后隐藏加载动画
                                // Posted to mHandler so the overlay change runs on the thread that
                                // created the Handler, the one that built the activity.
                                mHandler.sendEmptyMessage(1001);
                            }
                        }
                    }
                }, null);
            }
        }.start();
    }

    /**
     * The no-argument constructor binds to the looper of the thread constructing the activity;
     * only message 1001 is acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001://七牛图片上传完成
                    gif1.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results arrive under request code 188 with RESULT_OK; refreshAdapter relies on
        // each item's compressed path.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 获取相册图片选择返回的图片地址
            refreshAdapter(PictureSelector.obtainMultipleResult(data));
        }
        if (requestCode == 10 && resultCode == 11) {
            // 查看大图页面返回的剩余图片
            ArrayList<String> toDeletePicList = data.getStringArrayListExtra("img_list");
            // The list is refilled in place rather than reassigned, keeping the object handed to
            // the adapter; keys of removed paths stay in the map but are no longer submitted.
            mPicList.clear();
            mPicList.addAll(toDeletePicList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }
}
