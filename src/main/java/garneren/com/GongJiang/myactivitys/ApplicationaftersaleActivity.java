/*
 * Runs the after-sale application screen for one order, passed in as a serialized
 * OrderAll.DataBean. The user picks one of two request types, adds a note and optional photos, and
 * submits. Type "2" also sends an amount; type "1" hides the amount row. Picked photos are
 * compressed and shown in a grid, and each one is uploaded to Qiniu on its own thread with a token
 * fetched when the screen opens. The returned keys are kept in a list and a path-to-key map. On
 * submit the keys are joined with commas and posted with the form, and a successful reply opens a
 * blurred popup whose button closes every activity the shared MyActivityManager holds. A
 * pending-upload counter and a main-thread Handler control when the loading view is hidden.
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
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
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
import garneren.com.GongJiang.Activity.GJDetailActivity;
import garneren.com.GongJiang.Gson.OrderAll;
import garneren.com.GongJiang.Gson.TokenQiNiu;
import garneren.com.GongJiang.PupopWindow.BackgroundBlurPopupWindow;
import garneren.com.GongJiang.UploadHeadportrait.PhotoUtils;
import garneren.com.GongJiang.UploadPictures.GridViewAdapter;
import garneren.com.GongJiang.UploadPictures.PictureSelectorConfig;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.MyActivityManager;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its fields are shared by the view callbacks, the network callbacks and the upload threads, so
 * state set in one place is read in another.
 */
public class ApplicationaftersaleActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds "2" or "1", set by whichever checkbox was checked last; initView starts it at "2", and
     * submit uses it to choose which fields are required and sent.
     */
    private String type;
    private RelativeLayout back;
    private Context mContext;
    private MyActivityManager mam;
    private GridView gridView;
    private BackgroundBlurPopupWindow mPopupWindow;
    private EditText et_price;
    private EditText et_cnote;
    private String token;
    /**
     * Parameter map for the submit request, reused on every tap, so each submit overwrites the
     * same keys.
     */
    private Map<String, String> map;
    private TextView tv_submit;
    private GridViewAdapter mGridViewAddImgAdapter;
    private OrderAll.DataBean dataBean;
    private TextView tv_artisan_nickname;
    private CheckBox checkbox_tkje;
    private CheckBox checkbox_gjfg;
    private RelativeLayout gif1,rl_prince;
    /**
     * Qiniu upload token; it stays null until the token request returns code "1", and every upload
     * is handed whatever value it holds at pick time.
     */
    private String up_token;
    /**
     * Keys from finished uploads, in the order they finished; it stays null until the first pick,
     * which is why submit checks it before joining.
     */
    private List<String> upimg_key_list;
    /**
     * Maps each compressed local path to its uploaded key, so the key list can be rebuilt after
     * pictures are removed in the preview screen.
     */
    private Map<String, String> upimg_key_map = new HashMap<>();
    /**
     * Counts uploads that have started but not finished; it rises on the UI thread in
     * refreshAdapter and falls in the upload callbacks, so an atomic counter is used.
     */
    private final AtomicInteger upimg_pending = new AtomicInteger();
    private Intent intent_back;
    private Bundle bundles=new Bundle();
    /**
     * Created during construction on the main thread, so messages posted from upload callbacks are
     * handled where views may be changed.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1001 is sent from getUpimg once every pending image upload has finished, and it
            // hides the loading view.
            if(msg.what==1001){
                gif1.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets finishAllActivity, called from the success popup, close this
        // screen along with the rest.
        mam = MyActivityManager.getInstance();
        mam.pushOneActivity(this);
        setContentView(R.layout.activity_applicationaftersale);
        // The session token is read from the "token" preferences under the key "name"; if it is
        // missing, an empty string is sent as the token.
        SharedPreferences read = getSharedPreferences("token", MODE_PRIVATE);
        token = read.getString("name", "");
        map = new HashMap<>();
        // dataBean must be present, because initView reads its pay money and nickname right away,
        // and submit reads its id.
        dataBean = (OrderAll.DataBean) getIntent().getSerializableExtra("dataBean");
        mContext = this;
        gridView = findViewById(R.id.gridView);
        initView();
             initGridView();
        // The popup is built up front because both submit callbacks show it on a success code.
        BackgroundBlurPopupWindows();
    }

    private View v;
    /**
     * Builds the success popup once; its confirm button dismisses it and then finishes every
     * activity in the manager, which ends the whole flow rather than just this screen.
     */
    private void BackgroundBlurPopupWindows() {
        v = getLayoutInflater().inflate(R.layout.dialog_orderforapply_finish,null);
        mPopupWindow = new BackgroundBlurPopupWindow(v,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, this, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        tv_commit = v.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();

                mam.finishAllActivity();
            }
        });
    }

    private void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        et_price = findViewById(R.id.et_price);
        et_cnote = findViewById(R.id.et_cnote);
        tv_artisan_nickname = findViewById(R.id.tv_artisan_nickname);
        tv_artisan_nickname.setOnClickListener(this);
        checkbox_tkje = findViewById(R.id.checkbox_tkje);
        checkbox_gjfg = findViewById(R.id.checkbox_gjfg);
        rl_prince = findViewById(R.id.rl_prince);
        gif1 = findViewById(R.id.gif1);

        // This local map shadows the field and is used only for the upload-token request.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Runs asynchronously; up_token is set only when the reply's code is "1", and any other
        // code or a parse failure leaves it unchanged.
        OkGo.<String>post(Contacts.qiniu_uptoken)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            String code = object.getString("code");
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

        // This default matches the state the first checkbox's listener would set: amount option
        // checked, type "2", amount row visible.
        checkbox_tkje.setChecked(true);
        type = "2";
        rl_prince.setVisibility(View.VISIBLE);

        // The two listeners make the boxes act as one choice. Checking one unchecks the other and
        // sets type and the amount row, while unchecking leaves type alone. For example, checking
        // the second box sets type "1" and hides the row; that fires this listener with false,
        // which only unchecks this box again.
        checkbox_tkje.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkbox_tkje.setChecked(true);
                    checkbox_gjfg.setChecked(false);
                    type = "2";
                    rl_prince.setVisibility(View.VISIBLE);
                } else {
                    checkbox_tkje.setChecked(false);
                }
            }
        });

        checkbox_gjfg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkbox_gjfg.setChecked(true);
                    checkbox_tkje.setChecked(false);
                    type = "1";
                    rl_prince.setVisibility(View.GONE);
                } else {
                    checkbox_gjfg.setChecked(false);
                }
            }
        });
        // The hint shows the order's paid amount as the upper bound; the amount sent is the raw
        // text of the field.
        et_price.setHint("退款金额不能大于"+dataBean.getPay_money()+"元");
        tv_artisan_nickname.setText(dataBean.getArtisan_nickname());

    }

    private TextView tv_commit;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                BackDatas();
                break;
            case R.id.tv_submit:
                // Rebuilt on each tap: keys are joined with commas and no trailing comma, e.g.
                // ["a","b","c"] gives "a,b,c". With no keys, an empty string is sent as image.
                Key_name = new StringBuilder();
                if (upimg_key_list != null) {
                    for (int i = 0; i < upimg_key_list.size(); i++) {
                        if (i == upimg_key_list.size() - 1) {
                            Key_name.append(upimg_key_list.get(i));
                        } else {
                            Key_name.append(upimg_key_list.get(i) + ",");
                        }
                    }
                }
                // Type "2" needs both the amount and the note, each with its own prompt toast;
                // type "1" below needs only the note and puts no money field.
                if (type.equals("2")) {
                    if (et_price.getText().toString().isEmpty()) {
                        ToastUtils.showShortToast(this, "请输入退款金额");
                    } else if (et_cnote.getText().toString().isEmpty()) {
                        ToastUtils.showShortToast(this, "请输入您反馈的问题或建议");
                    } else {

                        map.put("token", token);
                        map.put("order_id", String.valueOf(dataBean.getId()));
                        map.put("money", et_price.getText().toString());
                        map.put("type", type);
                        map.put("user_note", et_cnote.getText().toString());
                        map.put("image", Key_name.toString());
                        // onBefore shows the loading view and every outcome hides it. Code "1"
                        // opens the popup; any other code toasts the server's msg, and a network
                        // error toasts a generic failure.
                        OkGo.<String>post(Contacts.order_artisan_applinafter)
                                .params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onBefore(BaseRequest request) {
                                        gif1.setVisibility(View.VISIBLE);
                                        super.onBefore(request);
                                    }

                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {

                                        Log.e("json数据----》", dataBean.getId() + "");
                                        gif1.setVisibility(View.GONE);
                                        try {
                                            JSONObject object = new JSONObject(s);
                                            String code = object.getString("code");
                                            if (code.equals("1")) {
                                                // Radius 10, downscale 1.2 and an overlay of
                                                // #a0000000 (alpha 0xa0, 160 of 255) darken the
                                                // whole screen behind the popup, which is centered
                                                // over tv_submit.
                                                mPopupWindow.setBlurRadius(10);
                                                mPopupWindow.setDownScaleFactor(1.2f);
                                                mPopupWindow.setDarkColor(Color.parseColor("#a0000000"));
                                                mPopupWindow.resetDarkPosition();
                                                mPopupWindow.darkFillScreen();
                                                mPopupWindow.showAtLocation(tv_submit, Gravity.CENTER,0, 0);
                                            } else {
                                                // A reply without "msg" throws JSONException here;
                                                // it is caught and printed, so no toast appears.
                                                String msg = object.getString("msg");
                                                ToastUtils.showShortToast(ApplicationaftersaleActivity.this, msg);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        gif1.setVisibility(View.GONE);
                                        ToastUtils.showShortToast(ApplicationaftersaleActivity.this, "提交失败，请检查网络");
                                    }

                                });
                    }
                } else if (type.equals("1")) {
                    if (et_cnote.getText().toString().isEmpty()) {
                        ToastUtils.showShortToast(this, "请输入您反馈的问题或建议");
                    } else {
                        map.put("token", token);
                        map.put("order_id", String.valueOf(dataBean.getId()));
                        map.put("user_note", et_cnote.getText().toString());
                        map.put("type", type);
                        map.put("image", Key_name.toString());
                        // Same endpoint and callbacks as the type "2" branch; only the parameter
                        // set differs.
                        OkGo.<String>post(Contacts.order_artisan_applinafter)
                                .params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onBefore(BaseRequest request) {
                                        gif1.setVisibility(View.VISIBLE);
                                        super.onBefore(request);
                                    }

                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {

                                        gif1.setVisibility(View.GONE);
                                        try {
                                            JSONObject object = new JSONObject(s);
                                            String code = object.getString("code");
                                            if (code.equals("1")) {
                                                mPopupWindow.setBlurRadius(10);
                                                mPopupWindow.setDownScaleFactor(1.2f);
                                                mPopupWindow.setDarkColor(Color.parseColor("#a0000000"));
                                                mPopupWindow.resetDarkPosition();
                                                mPopupWindow.darkFillScreen();
                                                mPopupWindow.showAtLocation(tv_submit, Gravity.CENTER, 0, 0);
                                            } else {
                                                String msg = object.getString("msg");
                                                ToastUtils.showShortToast(ApplicationaftersaleActivity.this, msg);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        gif1.setVisibility(View.GONE);
                                        ToastUtils.showShortToast(ApplicationaftersaleActivity.this, "提交失败，请检查网络");
                                    }
                                });

                    }
                }


                break;
            case R.id.tv_artisan_nickname:
                // Tapping the nickname opens the artisan's detail page, passing the order's uid as
                // member_id.
                Intent intent = new Intent(this, GJDetailActivity.class);
                intent.putExtra("member_id", dataBean.getUid());
                startActivity(intent);
                break;
        }
    }

    private StringBuilder Key_name;

       private void initGridView() {
        // The adapter is given mPicList itself, so adding to or clearing that list and then
        // calling notifyDataSetChanged redraws the grid.
        mGridViewAddImgAdapter=new GridViewAdapter(mContext,mPicList);
        // Up to 9 pictures, the same limit the click handler counts toward.
        mGridViewAddImgAdapter.setMax_value(9);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell opens the picker unless 9 pictures are already held, in which case
                // it is previewed like any other. The picker is asked for only the remainder, e.g.
                // 4 held gives selectPic(5).
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == 9) {
                        viewPluImg(position);
                    } else {
                        selectPic(9 - mPicList.size());
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }
    private void viewPluImg(int position) {
        // The preview gets the full list and the tapped position under request code 10;
        // onActivityResult accepts the edited list back only with result code 11.
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list",mPicList);
        intent.putExtra("position",position);
        startActivityForResult(intent,10);
    }
    private ArrayList<String> mPicList=new ArrayList<>();
    /**
     * 选择图片
     */
    private void selectPic(int maxTotal) {
        // maxTotal is the number still allowed; the picks come back to onActivityResult under
        // request code 188.
        PictureSelectorConfig.initMultiConfig(this,maxTotal);
    }

    private String compressPath;
    private Bitmap bitmap;
    /**
     * 刷新图片
     */
    private void refreshAdapter(List<LocalMedia> picList) {

        // The key list is created on the first pick and kept, so keys from every batch are sent.
        if (upimg_key_list == null) {
            upimg_key_list=new ArrayList<>();
        }
        // The loading view is shown before any upload starts; it is hidden once the pending count
        // reaches zero.
        gif1.setVisibility(View.VISIBLE);
        // Every upload in the batch is counted before any is started, so an upload that finishes
        // early cannot bring the counter to zero while others in the batch have not yet begun.
        // Uploads still running from earlier batches stay in the count.
        for (LocalMedia localMedia : picList) {
            if (localMedia.isCompressed()) {
                upimg_pending.incrementAndGet();
            }
        }
        // A batch with no compressed item starts no upload that could lower the counter, so the
        // view is hidden here. With uploads from earlier batches still pending, it stays up.
        if (upimg_pending.get() == 0) {
            gif1.setVisibility(View.GONE);
        }
        for (LocalMedia localMedia : picList) {
            // Only compressed items are shown and uploaded. An item without a compressed path is
            // skipped and is not counted among the pending uploads.
            if (localMedia.isCompressed()) {// 原图和压缩图都有
                compressPath = localMedia.getCompressPath();// 压缩过后的path
                Log.e("compressPath--->",compressPath);
                bitmap = PhotoUtils.getBitmapFromUri(Uri.fromFile(new File(compressPath)), this);
                mPicList.add(compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();
                // Each picture is uploaded with the token held at this moment, on its own thread.
                getUpimg(compressPath,picList, up_token);
            }
        }
    }
    /**
     * Starts one thread per image; put is given no key of its own, and the key read from the
     * response is stored in both the list and the map.
     */
    public void getUpimg(final String imagePath, final List<LocalMedia> picList, final String uptoken) {
        new Thread() {
            public void run() {
                UploadManager uploadManager = new UploadManager();
                uploadManager.put(imagePath, null, uptoken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info,
                                                 JSONObject response) {
                                Log.i("qiniu", key + ",\r\n " + info + ",\r\n "
                                        + response);
                                try {
                                    // A failed upload has no response, and a response without
                                    // "key" throws JSONException; either way that image is left
                                    // out of the joined key list.
                                    if (response == null) {
                                        return;
                                    }
                                    String img_key = response.getString("key");
                                    Log.e("upimg--->",img_key);
                                    upimg_key_list.add(img_key);
                                    upimg_key_map.put(imagePath, img_key);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } finally {
                                    // The loading view is hidden once every pending upload has
                                    // finished, whether it returned a key or not.
                                    if (upimg_pending.decrementAndGet() == 0) {
                                        // Views are not touched here; message 1001 lets the
                                        // handler hide the loading view.
                                        mHandler.sendEmptyMessage(1001);
                                    }
                                }
                            }
                        }, null);
            }
        }.start();
    }

    private static final String TAG = "MainActivity";

    //回调处理获取照片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if(resultCode==RESULT_OK) {
            // The picker's selection is read from the result intent and passed on for display and
            // upload.
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                refreshAdapter(selectList);
            }
        }
        // The preview returns the edited path list, which replaces the grid's list. The key list
        // is then rebuilt in the new picture order from the map, taking only paths that have a
        // recorded key. For example, p1, p2, p3 with keys k1 and k3 (p2 had none), and p1 removed,
        // give [p2, p3] and keys [k3].
        if(requestCode==10  &&  resultCode==11){
            ArrayList<String> img_list = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(img_list);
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
    @Override
    public void onBackPressed() {
        // BackDatas sets the result and finishes before the default back handling runs, so the
        // result code 1 is what the caller receives.
        BackDatas();
        super.onBackPressed();
    }

    /**
     * Returns result code 1 on the launching intent, with "orderdetail" set to an empty string,
     * then closes; the back button and the physical back key both come through here.
     */
    private void BackDatas() {
        intent_back = this.getIntent();
        bundles.putString("orderdetail","");
        setResult(1,this.getIntent().putExtras(bundles));
        finish();
    }
}
