/*
 * Lets the user write, edit or delete an evaluation of one order: a star rating, text, up to nine
 * pictures and an anonymity switch. onCreate reads the order from the launching Intent, builds the
 * views, the picture grid and the confirmation popup, then asks the server for any existing
 * evaluation and pre-fills the form. Pictures live in two index-aligned lists: mPicList feeds the
 * grid with local paths or server URLs, and mNewList holds PictureBean entries whose paths are
 * base64 data strings ending in "|". On submit those paths are joined into one "images" parameter;
 * on success the blurred popup lets the user confirm (which closes the screen) or share.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.squareup.picasso.Picasso;
import com.suke.widget.SwitchButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.AppFam;
import garneren.com.GongJiang.PupopWindow.BackgroundBlurPopupWindow;
import garneren.com.GongJiang.UploadHeadportrait.PhotoUtils;
import garneren.com.GongJiang.UploadPictures.GridViewAdapter;
import garneren.com.GongJiang.UploadPictures.PictureSelectorConfig;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.GouMaiFuWu.Gson.EvaluationBean;
import garneren.com.GouMaiFuWu.Gson.OrderOperationBean;
import garneren.com.GouMaiFuWu.Gson.PictureBean;
import garneren.com.GouMaiFuWu.OrderHelper;
import garneren.com.GouMaiFuWu.RequestUtil;
import garneren.com.MyActivityManager;
import garneren.com.R;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.util.RatingBar;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：发表评价-支持匿名 type 0.发表评价 1 删除/修改评价
 */
public class PublishedEvaluationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Indexed by type from the "title_status" extra, so type must be 0 (add title) or 1
     * (modify/delete title).
     */
    private static String titleTab[] = {"添加评价", "修改/删除评价"};

    private static final String TAG = "MainActivity";

    private RatingBar stars;
    private TextView tv_goods_name;
    private EditText et_content;
    private PhotoView iv_goods_image;
    private RelativeLayout back, rl_commit_eval, rl_gif_jiazai;
    private SwitchButton switchButton;
    private TextView tv_incognito;
    private Intent intent, intent_back;
    private GridViewAdapter mGridViewAddImgAdapter;
    private GridView gridView;
    private Context mContext;
    private String shop_name;
    private String thumb;
    private Button mBtndelete;
    private String order_sn;
    private String type_pj01;
    /**
     * Carries an empty "service_eval" value back as result extras in ClassTypeReQuest.
     */
    private Bundle bundles = new Bundle();

    private StringBuilder url_sb = new StringBuilder();
    private BackgroundBlurPopupWindow mPopupWindow;//自定义背景虚化弹窗
    private String order_id;
    private String token;
    /**
     * Grid source: compressed local file paths or server image URLs. Position i here must match
     * position i in mNewList, because removal deletes the same index from both.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Defaults to 0 when the extra is absent; 1 also makes the delete button visible.
     */
    private int type = 0;
    private MyActivityManager mam;
    /**
     * "0" while the switch is checked (anonymous on), "1" when it is off; sent to the server as
     * is.
     */
    private String incognito;
    private String star_number;
    private String form_token;
    private StringBuilder sb;
    /**
     * Upload payload per picture; each path is either a base64 data string ending in "|" or ""
     * until a server image finishes downloading.
     */
    private ArrayList<PictureBean> mNewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mam = MyActivityManager.getInstance();
        mam.pushOneActivity(this);
        setContentView(R.layout.activity_published_evaluation);

        // thumb and type_pj01 are later dereferenced without null checks, so the launcher must
        // supply both extras.
        intent = getIntent();
        shop_name = intent.getStringExtra("shop_name");
        thumb = intent.getStringExtra("thumb");
        order_sn = intent.getStringExtra("order_sn");
        type_pj01 = intent.getStringExtra("type_pj01");
        type = intent.getIntExtra("title_status", type);
        order_id = intent.getStringExtra("order_id");
        //获取登录token
        token = getSharedPreferences("token", MODE_PRIVATE).getString("name", "");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        form_token = utils.getTime(simpleDateFormat.format(new Date()));
        // initView runs before getEvaluaData, because the evaluation callback writes into
        // et_content, switchButton and stars.
        initView();
        // Assigned before initGridView, which builds its adapter with mContext.
        mContext = this;
        gridView = (GridView) findViewById(R.id.gridView);
        initGridView();
        BackgroundBlurPopupWindows();
        // Last step, so the views and grid adapter its callback fills already exist.
        getEvaluaData();
    }


    /**
     * Builds the popup once; the submit callback only configures the blur and shows it.
     */
    private void BackgroundBlurPopupWindows() {

        View appMain = getLayoutInflater().inflate(R.layout.dialog_myevaluate, null);

        mPopupWindow = new BackgroundBlurPopupWindow(appMain, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, this, true);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        TextView tv_confirs = (TextView) appMain.findViewById(R.id.tv_confirs);
        tv_confirs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
                // Dismissed first, then ClassTypeReQuest sets the result (if any) and finishes.
                ClassTypeReQuest();
            }
        });
        TextView tv_share = (TextView) appMain.findViewById(R.id.tv_share);
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
                // Uses order_id, not order_sn, for the share call.
                OrderHelper.shareReward(PublishedEvaluationActivity.this, order_id, "3");
            }
        });
    }

    private void initView() {
        TextView tv_title = findViewById(R.id.evalua_tv_title);
        tv_title.setText(titleTab[type]);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_incognito = findViewById(R.id.tv_incognito);

        rl_commit_eval = findViewById(R.id.rl_commit_eval);
        rl_commit_eval.setOnClickListener(this);

        stars = findViewById(R.id.stars);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_goods_name.setText(shop_name);
        et_content = findViewById(R.id.et_content);
        iv_goods_image = findViewById(R.id.iv_goods_image);
        rl_gif_jiazai = findViewById(R.id.rl_gif_jiazai);
        // An empty thumb falls back to a bundled image.
        if (thumb.isEmpty()) {

            Picasso.get().load(R.mipmap.bingxiang).into(iv_goods_image);
        } else {

            Picasso.get().load(thumb).into(iv_goods_image);
        }


        mBtndelete = findViewById(R.id.evalua_btn_delete);
        mBtndelete.setOnClickListener(this);
        // The delete button is only offered in modify mode (type 1).
        if (type == 1) {

            mBtndelete.setVisibility(View.VISIBLE);
        } else {

            mBtndelete.setVisibility(View.GONE);
        }

        // The calls below end with setChecked(true), so the switch starts checked, matching
        // incognito = "0"; the listener is attached afterwards, so they do not reach it.
        switchButton = findViewById(R.id.switch_button);
        switchButton.setChecked(true);
        switchButton.isChecked();
        switchButton.toggle();     //switch state
        switchButton.toggle(false);//switch without animation
        switchButton.setShadowEffect(true);//enable shadow effect
        switchButton.setEnabled(true);//enable button
        switchButton.setEnableEffect(true);//enable the switch animation
        switchButton.setChecked(true);
        incognito = "0";
        // Keeps incognito and the label text in step with the switch.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {

                    incognito = "0";
                    tv_incognito.setText("已开启匿名评价");
                } else {

                    incognito = "1";
                    tv_incognito.setText("已关闭匿名评价");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.back:

                // The back button takes the same exit path as the popup's confirm action.
                ClassTypeReQuest();

                break;

            // 提交评价
            case R.id.rl_commit_eval:

                // Rating is read at submit time, so the current value is sent.
                star_number = String.valueOf(stars.getStar());

                // Only empty text blocks submission; rating and pictures are optional.
                if (et_content.getText().toString().isEmpty()) {

                    //提示输入评价的内容
                    ToastUtils.showShortToast(this, "请输入您的评价的内容");
                } else {

                    // Joins paths with no separator; each already ends in "|", so two pictures
                    // give "data:…A|data:…B|". Entries still "" from an unfinished download add
                    // nothing.
                    sb = new StringBuilder();
                    for (int i = 0; i < mNewList.size(); i++) {
                        sb.append(mNewList.get(i).getPath());
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("token", token);
                    map.put("order_sn", order_sn);
                    map.put("content", et_content.getText().toString());
                    map.put("star", star_number);
                    map.put("incognito", incognito);
                    // The images parameter is left out entirely when there is no picture data.
                    if (!TextUtils.isEmpty(sb)) {

                        map.put("images", sb.toString());
                    }
                    // Posts to Config.Contacts, while getEvaluaData posts to
                    // GouMaiFuWu.View.Contacts.
                    PostRequest request = OkGo.post(Contacts.url + "comments/talkOrder").params(map);
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                            // Hides the loading overlay that onBefore showed. onError hides it on a
                            // failure.
                            rl_gif_jiazai.setVisibility(View.GONE);
                            try {

                                JSONObject jsonObject = new JSONObject(s);
                                // Code is checked as a string here and again after the Gson parse;
                                // the popup appears only when both give 1.
                                if (jsonObject.getString("code").equals("1")) {

                                    AppFam lib = new Gson().fromJson(s, AppFam.class);
                                    if (lib.getCode() == 1) {

                                        mPopupWindow.setBlurRadius(10);  //模糊半径尺寸，dp单位
                                        mPopupWindow.setDownScaleFactor(1.2f);   //屏幕降采样率。缩小此值会降低渲染时间，但也会降低图片质量。设置为1则没有像素丢弃
                                        mPopupWindow.setDarkColor(Color.parseColor("#a0000000")); //背景图层的颜色
                                        mPopupWindow.resetDarkPosition();
                                        mPopupWindow.darkFillScreen();  //暗背景铺满屏幕

                                        // Anchored to the submit button, centered on screen.
                                        mPopupWindow.showAtLocation(rl_commit_eval, Gravity.CENTER, 0, 0);
                                    } else {

                                        //提示未能获取成功
                                        ToastUtils.showShortToast(PublishedEvaluationActivity.this, lib.getMsg());
                                    }
                                } else {

                                    // A non-1 code shows the server's message and keeps the user
                                    // on the form.
                                    ToastUtils.showShortToast(PublishedEvaluationActivity.this, jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onBefore(BaseRequest request) {

                            // Overlay appears before the request and is hidden in both onSuccess
                            // and onError.
                            rl_gif_jiazai.setVisibility(View.VISIBLE);
                            super.onBefore(request);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            rl_gif_jiazai.setVisibility(View.GONE);
                            ToastUtils.showShortToast(PublishedEvaluationActivity.this, "提交失败，请稍后重试");
                        }
                    });

                }
                break;

            case R.id.evalua_btn_delete:

                // Deletion is keyed by order_sn. The screen closes only on success and, unlike
                // ClassTypeReQuest, sets no result.
                OrderOperationBean deleteBean = new OrderOperationBean(order_sn);
                OrderHelper.deleteEvalua(this, deleteBean, new RequestUtil.SuccessCall() {
                    @Override
                    public void onSuccess(String Json) {

                        finish();
                    }
                });

                break;

        }
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        //绑定适配器
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        // Matches the 9 used in the click check and in selectPic's remaining count.
        mGridViewAddImgAdapter.setMax_value(9);
        mGridViewAddImgAdapter.setCloseShow(true);
        gridView.setAdapter(mGridViewAddImgAdapter);
        //为GridView设置监听器--->设置点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int posotion, long id) {

                //------添加图片事件-------

                //当size==9的时候，说明已经有9张图片了，最后一项不需要显示+号了
                if (posotion == parent.getChildCount() - 1 && mPicList.size() != 9) {

                    selectPic(9 - mPicList.size());
                }
            }
        });
        //删除图片
        mGridViewAddImgAdapter.setOnCloseListener(new GridViewAdapter.OnCloseListener() {
            @Override
            public void onCloseListener(int position) {

                // Removes the same index from both lists, relying on them staying aligned.
                mPicList.remove(position);
                mNewList.remove(position);
                mGridViewAddImgAdapter.setData(mPicList);
            }
        });
    }

    /**
     * 点击GridView的显示图片
     *
     * @param position
     */
    private void viewPluImg(int position) {

        // Opens the full-screen viewer with request code 10, passing the whole list and the tapped
        // index.
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * 选择图片
     */
    private void selectPic(int type) {

        // The parameter is the remaining capacity and shadows the field type; the picker's result
        // arrives in onActivityResult as CHOOSE_REQUEST.
        PictureSelectorConfig.initMultiConfig(this, type);

    }

    /**
     * 刷新图片
     */
    private void refreshAdapter(List<LocalMedia> picList) {

        sb = new StringBuilder();
        for (LocalMedia localMedia : picList) {

            //被压缩后的图片路径
            if (localMedia.isCompressed()) {

                compressPath = localMedia.getCompressPath();

                // Display path and base64 entry are appended in the same iteration, so the two
                // lists stay index-aligned.
                mPicList.add(compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();

                // getPath decodes and encodes the file on the calling thread, here the main
                // thread.
                mNewList.add(new PictureBean(getPath(compressPath), "path"));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves both lists unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                //图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(picList);
                    break;

            }
        }
    }


    /**
     * Sets result code 1 with the empty "service_eval" extra only when type_pj01 is "1", then
     * finishes in every case.
     */
    private void ClassTypeReQuest() {

        intent_back = getIntent();
        bundles.putString("service_eval", "");
        if (type_pj01.equals("1")) {

            setResult(1, getIntent().putExtras(bundles));
        }
        PublishedEvaluationActivity.this.finish();
    }

    @Override
    public void onBackPressed() {

        // ClassTypeReQuest has already called finish; super still runs the default back handling.
        ClassTypeReQuest();
        super.onBackPressed();
    }

    /**
     * Encodes as JPEG at quality 100, then as Base64.DEFAULT text. Returns null for a null bitmap
     * or on IOException.
     */
    private static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {

                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // data.
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {

            e.printStackTrace();
        } finally {

            // Flushes and closes again whether or not the try block succeeded.
            try {

                if (baos != null) {

                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取评价数据
     */
    public void getEvaluaData() {

        Map<String, String> map = new HashMap<>();
        // Token comes from RequestPermissionsUtil, not the token field read in onCreate.
        String token = RequestPermissionsUtil.getToken(this);

        map.put("token", token);
        map.put("order_sn", order_sn);
        PostRequest postRequest = OkGo.post(garneren.com.GouMaiFuWu.View.Contacts.url + "comments/talkDetail").params(map);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");

                    // Any code other than "1" shows the server message and leaves the form blank.
                    if (code.equals("1")) {

                        EvaluationBean homeBean = new Gson().fromJson(s, EvaluationBean.class);
                        // The form is pre-filled only when score_status is "1"; otherwise it stays
                        // empty.
                        if (homeBean.getData().getScore_status().equals("1")) {

                            EvaluationBean.EvaluationComment comment = homeBean.getData().getComment();
                            evaluateInit(comment);
                        }
                    } else {

                        ToastUtils.showShortToast(PublishedEvaluationActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 评价回显
     *
     * @param comment
     */
    public void evaluateInit(EvaluationBean.EvaluationComment comment) {

        et_content.setText(comment.getContent());
        // Sets incognito and the label directly rather than relying on the switch listener.
        if (comment.getHide_name().equals("1")) {

            switchButton.setChecked(false);
            tv_incognito.setText("已关闭匿名评价");
            incognito = "1";
        } else {

            incognito = "0";
            switchButton.setChecked(true);
            tv_incognito.setText("已开启匿名评价");
        }

        // The star value must be an integer string; anything else throws NumberFormatException.
        stars.setStar(Integer.parseInt(comment.getStar()));

        List<String> images = comment.getImages();
        if (images != null && images.size() > 0) {
            //遍历url 通过picasso进行获取bitmap 之后放入集合（没有后缀）
            for (int i = 0; i < images.size(); i++) {

                getBitmapUrl(images.get(i));
            }

            // The grid list is replaced by the server list, so its indices line up with the
            // placeholders just added. The cast holds only if the parsed list is an ArrayList.
            mPicList = (ArrayList<String>) images;
            mGridViewAddImgAdapter.setData(images);
        }

    }

    /**
     * get方式获取bitmap
     *
     * @param url
     */
    public void getBitmapUrl(String url) {

        // Each URL gets its own thread. Its entry goes into mNewList now, so entries keep the
        // grid's order, and is filled on the main thread when the download finishes.
        final PictureBean picture = new PictureBean("", "url");
        mNewList.add(picture);
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    // Picasso's get() loads synchronously, which is why this runs on a background
                    // thread.
                    Bitmap bitmap = Picasso.get().load(url).get();

                    // Same format getPath produces: "data:image/png;base64," + data + "|".
                    final String path = "data:image/png;base64," + bitmapToBase64(bitmap) + "|";
                    // Written on the UI thread, the same thread that reads mNewList when the user
                    // submits.
                    runOnUiThread(() -> picture.setPath(path));
                } catch (IOException e) {

                    // On failure the placeholder keeps its "" path and adds nothing to the images
                    // parameter.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Holds the bitmap most recently decoded by getPath.
     */
    private Bitmap bitmap;
    /**
     * Holds the last compressed path handled by refreshAdapter.
     */
    private String compressPath;

    /**
     * Turns a local file path into an upload string. For example, "/sdcard/a.jpg" is decoded via
     * PhotoUtils, base64-encoded and returned as "data:image/png;base64,…|".
     */
    public String getPath(String path) {
        String resultPath = "data:image/png;base64,";
        Uri uri;
        File file = new File(path);
        uri = Uri.fromFile(file);
        bitmap = PhotoUtils.getBitmapFromUri(uri, this);
        String thumb = bitmapToBase64(bitmap);
        resultPath += thumb + "|";

        return resultPath;
    }

}
