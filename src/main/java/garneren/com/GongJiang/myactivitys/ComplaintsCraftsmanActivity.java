/*
 * Lets the user file a complaint about a craftsman for an order: a phone number, a reason and up
 * to nine pictures are posted with the token and order id from the intent. On creation it fetches
 * an upload token. Each picked picture that was compressed is uploaded on its own thread, and the
 * returned storage key is recorded in a list and by file path. A loading overlay stays up until
 * the pending-upload counter reaches zero. Removing pictures in the preview rebuilds the key list
 * from the path map, and submitting joins the keys with commas and shows a blurred success popup
 * whose button closes the screen.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.WaitDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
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
import garneren.com.GongJiang.Gson.TokenQiNiu;
import garneren.com.GongJiang.PupopWindow.BackgroundBlurPopupWindow;
import garneren.com.GongJiang.UploadHeadportrait.PhotoUtils;
import garneren.com.GongJiang.UploadPictures.GridViewAdapter;
import garneren.com.GongJiang.UploadPictures.PictureSelectorConfig;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.R;
import garneren.com.util.MyGridView;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//投诉工匠页面
public class ComplaintsCraftsmanActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    private RelativeLayout back;
    private TextView tv_artisan_nickname;
    private EditText et_mobile;
    private EditText et_cnote;
    private TextView tv_submit;
    private String token;
    private String order_id;
    private String artisan_nickname;
    /**
     * Parameters of the complaint request; created in onCreate and refilled on each submit.
     */
    private Map<String, String> map;
    /**
     * Stays null until the token request answers code "1"; getUpimg passes whatever value it holds
     * when pictures are picked.
     */
    private String up_token;
    private MyGridView gridView;
    //服务图片 数据
    private ArrayList<String> mPicList = new ArrayList<>();
    private GridViewAdapter mGridViewAddImgAdapter;
    private Context mContext;
    private String compressPath;
    private Bitmap bitmap;
    /**
     * Storage keys in the order they are sent with the complaint; null until the first pick,
     * rebuilt after the preview screen returns.
     */
    private List<String> upimg_key_list;
    /**
     * Local compressed path to storage key for every upload that returned one, kept so the key
     * list can be rebuilt when pictures are removed.
     */
    private Map<String, String> upimg_key_map = new HashMap<>();
    /**
     * Count of uploads started but not finished, atomic because completions come from the upload
     * threads' callbacks.
     */
    private final AtomicInteger upimg_pending = new AtomicInteger();
    /**
     * Comma-joined key string, rebuilt on every submit tap.
     */
    private StringBuilder Key_name;
    private RelativeLayout gif1;
    /**
     * Message 1001 is sent from the upload thread once every pending image upload has finished,
     * and hides the loading overlay on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    gif1.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
    };
    private TextView tv_title,tv_one,tv_two,tv_commit;
    private BackgroundBlurPopupWindow mPopupWindow;
    private View popupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints_craftsman);
        map = new HashMap<>();
        token = getIntent().getStringExtra("token_cc");
        order_id = getIntent().getStringExtra("order_id");
        artisan_nickname = getIntent().getStringExtra("artisan_nickname");
        // token must be read before initView, whose upload-token request sends it, and initView
        // must run before initDatas fills the nickname view.
        initView();
        initDatas();

        // Set before initGridView, which hands mContext to the grid adapter.
        mContext = this;
        gridView = (MyGridView) findViewById(R.id.gridView);
        initGridView();
        BackgroundBlurPopupWindows();
    }

    private void BackgroundBlurPopupWindows() {
        popupView = getLayoutInflater().inflate(R.layout.dialog_orderforapply_finish, null);
        //启用背景模糊
        mPopupWindow = new BackgroundBlurPopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, this, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        tv_title = (TextView) popupView.findViewById(R.id.tv_title);
        tv_one = (TextView) popupView.findViewById(R.id.tv_one);
        tv_two = (TextView) popupView.findViewById(R.id.tv_two);
        tv_title.setText("投诉成功");
        tv_one.setText("系统将尽快处理您反馈的问题");
        tv_two.setText("请等耐心待平台处理");
        tv_commit = (TextView) popupView.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                finish();
            }
        });
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_artisan_nickname = (TextView) findViewById(R.id.tv_artisan_nickname);
        tv_artisan_nickname.setOnClickListener(this);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_cnote = (EditText) findViewById(R.id.et_cnote);

        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        gif1 = (RelativeLayout) findViewById(R.id.gif1);

        // A local map that shadows the field, so the token request's parameters never leak into
        // the complaint request.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        PostRequest request = OkGo.post(Contacts.qiniu_uptoken).params(map);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    // Any other code leaves up_token unset without telling the user; a missing
                    // code field throws JSONException, which is only logged.
                    if (code.equals("1")) {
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

    private void initDatas() {
        tv_artisan_nickname.setText(artisan_nickname);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                Key_name = new StringBuilder();
                // upimg_key_list is null until a picture is picked; keys [k1, k3] give "k1,k3",
                // and no pictures give an empty image value.
                if (upimg_key_list != null && upimg_key_list.size() > 0) {
                    for (int i = 0; i < upimg_key_list.size(); i++) {
                        if (i == upimg_key_list.size() - 1) {
                            Key_name.append(upimg_key_list.get(i));
                        } else {
                            Key_name.append(upimg_key_list.get(i) + ",");

                        }
                    }
                }

                // The phone number is checked before the reason; only the first empty field gets a
                // toast.
                if (et_mobile.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(this, "请输入您的手机号");
                } else if (et_cnote.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(this, "请输入你要投诉的原因");
                } else {
                    map.put("token", token);
                    map.put("order_id", order_id);
                    map.put("mobile", et_mobile.getText().toString());
                    map.put("note", et_cnote.getText().toString());
                    // Only keys already returned by finished uploads are included; a picture still
                    // uploading contributes nothing.
                    map.put("image", Key_name.toString());
                    PostRequest request = OkGo.post(Contacts.complainArtisan).params(map);
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("json-->>", s);
                            // onBefore shows the wait dialog; it is closed here and in onError.
                            WaitDialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                // On code "1" the blurred popup is shown centred over the screen;
                                // its confirm button dismisses it and finishes the activity.
                                if (code.equals("1")) {
                                    mPopupWindow.setBlurRadius(10);
                                    mPopupWindow.setDownScaleFactor(1.2f);
                                    mPopupWindow.setDarkColor(Color.parseColor("#a0000000"));
                                    mPopupWindow.resetDarkPosition();
                                    mPopupWindow.darkFillScreen();
                                    mPopupWindow.showAtLocation(tv_submit, Gravity.CENTER, 0, 0);
                                } else {
                                    // Any other code shows the server's msg text.
                                    ToastUtils.showShortToast(ComplaintsCraftsmanActivity.this, jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onBefore(BaseRequest request) {
                            WaitDialog.show(ComplaintsCraftsmanActivity.this, "请稍候...");
                            super.onBefore(request);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            WaitDialog.dismiss();
                        }
                    });

                }
                break;
        }
    }

    private void initGridView() {

        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        // Up to 9 pictures, the same limit the click logic below counts against.
        mGridViewAddImgAdapter.setMax_value(9);
        gridView.setAdapter(mGridViewAddImgAdapter);
        //gridView item selector
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击添加
                if (position == parent.getChildCount() - 1) {
                    //已满9张时进入预览
                    if (mPicList.size() == 9) {
                        viewPluImg(position);
                    } else {
                        // Only the free slots may be picked: with 3 pictures the picker allows 9 -
                        // 3 = 6 more.
                        selectPic(9 - mPicList.size());
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    private void viewPluImg(int position) {
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        // Request code 10 pairs with result code 11 in onActivityResult, which carries the list
        // left after the preview.
        startActivityForResult(intent, 10);
    }

    private void selectPic(int max_size) {
        PictureSelectorConfig.initMultiConfig(this, max_size);
    }

    //上传压缩后的图片到七牛云并刷新GridViewAdapter
    private void refreshAdapter(List<LocalMedia> picList) {
        // The key list is created on the first pick and kept, so keys from earlier picks are sent
        // with the complaint too.
        if (upimg_key_list == null) {
            upimg_key_list = new ArrayList<>();
        }
        gif1.setVisibility(View.VISIBLE);
        for (LocalMedia localMedia : picList) {
            if (localMedia.isCompressed()) {
                upimg_pending.incrementAndGet();
            }
        }
        // With nothing compressed no completion will ever decrement the counter, so the overlay is
        // hidden at once.
        if (upimg_pending.get() == 0) {
            gif1.setVisibility(View.GONE);
        }
        for (LocalMedia localMedia : picList) {
            //被压缩后的图片路径
            if (localMedia.isCompressed()) {
                compressPath = localMedia.getCompressPath();
                bitmap = PhotoUtils.getBitmapFromUri(Uri.fromFile(new File(compressPath)), this);
                mPicList.add(compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();
                getUpimg(compressPath, picList, up_token);
            }

        }
    }

    /**
     * Runs one upload per call on a new thread; the key is left null, and the name stored is read
     * from the service's response.
     */
    public void getUpimg(final String imagePath, final List<LocalMedia> picList, final String uptoken) {
        new Thread() {
            @Override
            public void run() {
                UploadManager uploadManager = new UploadManager();
                //设置图片名字
                String key = null;
                uploadManager.put(imagePath, key, uptoken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                        try {
                            // A null response records no key, but the finally block still counts
                            // the upload as finished.
                            if (response == null) {
                                return;
                            }
                            //得到上传图片的key
                            String imgname = response.getString("key");
                            Log.e("upimg--->", imgname);
                            // The key is stored in pick order in the list and by path in the map,
                            // so it survives a later rebuild.
                            upimg_key_list.add(imgname);
                            upimg_key_map.put(imagePath, imgname);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // The overlay hides once every pending upload has finished, whether it
                            // returned a key or not.
                            if (upimg_pending.decrementAndGet() == 0) {
                                // The overlay view is hidden through mHandler, which runs on the
                                // main thread.
                                mHandler.sendEmptyMessage(1001);
                            }
                        }
                    }
                }, null);
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 188 carry the picked media list.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            refreshAdapter(selectList);
        }
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> imgpic = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(imgpic);
            // Keys are rebuilt in the order of the remaining paths: with keys a to k1, b to k2, c
            // to k3 and b removed, the list becomes [k1, k3]; a path with no key yet is skipped.
            if (upimg_key_list != null) {
                upimg_key_list.clear();
                for (String path : mPicList) {
                    if (upimg_key_map.containsKey(path)) {
                        upimg_key_list.add(upimg_key_map.get(path));
                    }
                }
            }
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }
}
