/*
 * Publishes an image-and-text post. On start it reads the saved login token and requests an upload
 * token. Each picked picture is shown in a grid and uploaded on its own thread, and the submit
 * button sends the title, the content and the returned image keys in one request. While a
 * picture's upload is pending, its entry in upimg_key_list holds the local path; once the upload
 * answers, the entry holds the returned key. Submit is refused while any such entry still equals
 * its local path.
 */
package garneren.com.GongJiang.ZXActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.kongzue.dialog.v2.Notification;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.FaTuWen;
import garneren.com.GongJiang.Gson.TokenQiNiu;
import garneren.com.GongJiang.UploadHeadportrait.PhotoUtils;
import garneren.com.GongJiang.UploadPictures.GridViewAdapter;
import garneren.com.GongJiang.UploadPictures.PictureSelectorConfig;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FaTuWenActivity extends BaseUtilsActivity {
    private EditText et_titles;
    private EditText et_contents;
    private String up_token;
    private LinearLayout gif1;
    private StringBuilder Key_name;
    /**
     * Must keep the same length and order as mPicList, because onActivityResult finds each key by
     * the index of its path in mPicList.
     */
    private ArrayList<String> upimg_key_list = new ArrayList<>();
    private String token;
    private static final String TAG = "MainActivity";
    private GridView gridView;
    private GridViewAdapter mGridViewAddImgAdapter; // 展示上传的图片的适配器
    private ArrayList<String> mPicList = new ArrayList<>(); // 已选图片的路径
    private Context mContext;
    /**
     * Path of the last compressed picture added. Submit treats a non-empty value as "at least one
     * picture chosen", and it is set back to null when the viewer leaves no picture.
     */
    private String compressPath;
    private Bitmap bitmap;
    /**
     * Created with the activity, so it is bound to the main thread's looper, and the loading view
     * is hidden there whichever thread sends the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1001 is the only message handled; upload completions send it.
            if (msg.what == 1001) {
                gif1.setVisibility(View.GONE);
            }
        }
    };
    private int notifactionType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fa_tu_wen;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected boolean isShowRightButton() {
        return false;
    }

    @Override
    protected void initView() {
        SharedPreferences sp = getSharedPreferences("token", MODE_PRIVATE);
        // Falls back to an empty string when nothing is saved; the value is sent with the
        // upload-token request and with the publish request.
        token = sp.getString("name", "");
        setHeaderTitle("图文发布");
        setReghtButton("提交", "#000000");
        setButtonRightClickListener(new OnButtonClickListener() {
            @Override
            public void OnButtonClick(TextView mTextView) {
                if (et_titles.getText().toString().isEmpty()) {
                    Notification.show(FaTuWenActivity.this, 0, "请输入发布的图文标题", notifactionType);
                } else if (et_contents.getText().toString().isEmpty()) {
                    Notification.show(FaTuWenActivity.this, 0, "请输入发布的图文内容", notifactionType);
                } else if (!TextUtils.isEmpty(compressPath) && !Collections.disjoint(upimg_key_list, mPicList)) {
                    Notification.show(FaTuWenActivity.this, 0, "图片尚未上传完成", notifactionType);
                } else if (!TextUtils.isEmpty(compressPath)) {
                    // Joins keys with commas and no trailing comma, e.g. [k1, k2, k3] gives
                    // "k1,k2,k3", and a single key gives just "k1".
                    Key_name = new StringBuilder();
                    for (int i = 0; i < upimg_key_list.size(); i++) {
                        if (i == upimg_key_list.size() - 1) {
                            Key_name.append(upimg_key_list.get(i));
                        } else {
                            Key_name.append(upimg_key_list.get(i) + ",");
                        }
                    }
                    initOkHttpRelease();
                } else {
                    Notification.show(FaTuWenActivity.this, 0, "请选择上传至少一张图片", notifactionType);
                }
            }
        });
        mContext = this;
        gridView = findViewById(R.id.gridView);
        initGridView();
        et_titles = findViewById(R.id.et_titles);
        et_contents = findViewById(R.id.et_contents);
        gif1 = findViewById(R.id.gif1);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The upload token is fetched once, when the screen opens. A reply whose code is not "1"
        // leaves up_token null, and uploads pass whatever value it holds when they start.
        OkGo.post(Contacts.qiniu_uptoken).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code1 = jsonObject.getString("code");
                    if (code1.equals("1")) {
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

    /**
     * Relies on Key_name having been built by the submit listener just before it. It sends fixed
     * category, file type and city code values along with the user's text.
     */
    private void initOkHttpRelease() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("title", et_titles.getText().toString());
        params.put("content", et_contents.getText().toString());
        params.put("cid", "17");
        params.put("file_type", "1");
        params.put("city_code", "0371");
        params.put("image", Key_name.toString());
        OkGo.post(Contacts.FBZiXun).params(params).execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                // The loading view covers the request and is hidden again when a reply arrives.
                gif1.setVisibility(View.VISIBLE);
                super.onBefore(request);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                gif1.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code1 = jsonObject.getString("code");
                    // On code "1" the screen closes; otherwise the server's msg is shown and the
                    // screen stays open so the user can submit again.
                    if (code1.equals("1")) {
                        Toast.makeText(FaTuWenActivity.this, "发布成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShortToast(FaTuWenActivity.this, msg);
                    }
                    Gson gson = new Gson();
                    FaTuWen faTuWen = gson.fromJson(s, FaTuWen.class);
                    String code = faTuWen.getCode();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        mGridViewAddImgAdapter.setMax_value(5);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击最后一项（添加按钮）且图片数量不足9张时选择新图片
                //参数int position, long id中的position是当前点击的位置，最后一个数也就是parent.getChildCount()-1
                if (position == parent.getChildCount() - 1) {
                    //多图选择
                    if (mPicList.size() == 9) {
                        // With nine pictures already listed, the last cell opens the viewer
                        // instead of the picker.
                        viewPluImg(position);
                    } else {
                        // Passes the remaining room, e.g. 3 pictures gives 6, though selectPic
                        // opens the picker with a fixed limit.
                        selectPic(9 - mPicList.size());
                    }
                } else {
                    //查看大图
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     * Sends all paths and the clicked index under request code 10; onActivityResult reads the
     * trimmed list back when the viewer returns result code 11.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * num is not used; each picker session allows up to 5 pictures.
     */
    private void selectPic(int num) {
        // 打开多图选择，最多5张
        PictureSelectorConfig.initMultiConfig(this, 5);
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter(List<LocalMedia> selectList) {
        // Only compressed entries are added and uploaded; others are skipped. Each added path
        // starts its upload at once, so the placeholders are appended in the same order as
        // mPicList.
        for (LocalMedia media : selectList) {
            if (media.isCompressed()) {
                compressPath = media.getCompressPath();
                bitmap = PhotoUtils.getBitmapFromUri(Uri.fromFile(new File(compressPath)), this);
                mPicList.add(compressPath);
                Log.e("compressPath-->", compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();
                getUpimg(compressPath, selectList, up_token);
            }
        }
    }

    /**
     * Appends the local path as a placeholder before the thread starts, so a submit made right
     * away already sees the upload as pending. The file path is the upload source, and a null key
     * lets the storage service name the file; the key it returns replaces the placeholder.
     */
    public void getUpimg(final String uplod_key, final List<LocalMedia> selectList, final String up_token) {
        gif1.setVisibility(View.VISIBLE);
        upimg_key_list.add(uplod_key);
        new Thread() {
            @Override
            public void run() {
                UploadManager uploadManager = new UploadManager();
                uploadManager.put(uplod_key, null, up_token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        // Without a response body, only the loading view is hidden; the
                        // placeholder stays, so submit keeps reporting that upload as unfinished.
                        if (res == null) {
                            mHandler.sendEmptyMessage(1001);
                            return;
                        }
                        try {
                            String upimg = res.getString("key");
                            Log.e("upimg--->", upimg);
                            // replaceAll swaps every entry equal to this path, so a path added
                            // twice gets the same key in both places.
                            Collections.replaceAll(upimg_key_list, uplod_key, upimg);
                            // The loading view is hidden only when no picture shown still waits
                            // for its key.
                            if (Collections.disjoint(upimg_key_list, mPicList)) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 188：图片选择器的请求码
        if (resultCode == RESULT_OK && requestCode == 188) {
            //拍照或相册
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data); // 获取返回数据
            //更新 gridView
            refreshAdapter(selectList);
        }
        //查看大图后的数据回调
        if (requestCode == 10 && resultCode == 11) {
            // Holds the pictures the viewer kept, in their shown order.
            ArrayList<String> imgList = data.getStringArrayListExtra("img_list"); // 获取返回数据
            // Each kept picture keeps the key held for it now, one that answered meanwhile included.
            ArrayList<String> keys = new ArrayList<>();
            for (String pic : imgList) {
                // Trace: with mPicList [p1, p2, p3] and keys [k1, p2, k3], where p2 is still
                // pending, a returned [p1, p3] yields keys [k1, k3]. indexOf takes the first
                // match, so duplicate paths share the first one's key.
                keys.add(upimg_key_list.get(mPicList.indexOf(pic)));
            }
            mPicList.clear();
            mPicList.addAll(imgList);
            if (mPicList.isEmpty()) {
                // With no pictures left, a null path makes submit ask for at least one picture.
                compressPath = null;
            }
            // The old key list is replaced only after the loop, because the lookup needs the old
            // mPicList and the old keys together.
            upimg_key_list.clear();
            upimg_key_list.addAll(keys);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }
}
