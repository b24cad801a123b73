/*
 * Lets a buyer file an after-sale request for one order, either a refund with an amount or a
 * repair, with a reason and up to 9 photos. onCreate reads the login token from shared preferences
 * and the order, shop and paid amount from the launching intent, then builds the views, the photo
 * grid and a blur popup. Picked photos are kept twice: as file paths in mPicList for the grid and
 * as data-URI Base64 text in sb for the upload. The commit button validates the form and posts it,
 * and a success reply shows the popup, whose button closes the screen and may hand a result back.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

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
import garneren.com.GouMaiFuWu.Activity.DianPuActivity;
import garneren.com.MyActivityManager;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * MyOrder_After_Sale
 * 申请售后
 */
public class ApplicationAfterSaleActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView tv_commit;
    private TextView tv_shop_name;
    private RelativeLayout back;
    private EditText et_aftersale_info,et_input_amount;

    private RelativeLayout rl_gif_jiazai;
    // 顾客服务——退款和维修
    private LinearLayout mLayoutTuikuan, mLayoutWeixiu;
    // 退款和维修后面圈圈
    private ImageView mImageTuikuan, mImageWeixiu;
    private MyActivityManager mam;

    private Intent intent, intent_back;
    private Bundle bundles = new Bundle();
    private String token;
    private String order_sn;


    /**
     * Built once in BackgroundBlurPopupWindows and shown only after the server accepts the
     * request; the two TextViews below live inside its layout and are refilled each time it is
     * shown.
     */
    private BackgroundBlurPopupWindow mPopupWindow;
    private TextView tv_dialog_service_date, tv_dialog_service_type;

    private static final String TAG = "MainActivity";

    private Context mContext;


    //------商品调用相册
    private GridView gridView;
    private GridViewAdapter mGridViewAddImgAdapter;

    /**
     * Stays null until the first picker result, so a form sent without photos has no annex
     * parameter at all.
     */
    private StringBuilder sb;
    private Bitmap bitmap;
    /**
     * File paths shown by the grid adapter and passed to the image viewer; the picker is only ever
     * asked for the slots left below 9.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private String compressPath;

    /**
     * shop_id must hold an integer string when the shop name is tapped, because onClick parses it
     * with Integer.parseInt.
     */
    private String shop_id="";
    private String shop_name="";
    /**
     * pay_money is the order's paid total; it fills the amount hint and is the upper bound checked
     * on commit, where it is parsed as a float.
     */
    private String pay_money="";
    /**
     * Only the value "2" makes ClassTypeReQuest set a result before finishing.
     */
    private String type_sh02;

    //售后服务类型，1：退款，2：维修 默认值1
    private int service_type=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushes this screen onto the MyActivityManager stack, the same stack that the finish
        // screen clears with finishAllActivity.
        mam = MyActivityManager.getInstance();
        mam.pushOneActivity(this);
        setContentView(R.layout.activity_application_after_sale);
        // The token is stored under key name in the token preferences file; a missing entry yields
        // an empty string, which is then sent as is.
        SharedPreferences sharedPreferences = this.getSharedPreferences("token", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("name", "");
        intent = getIntent();
        order_sn = intent.getStringExtra("order_sn");
        type_sh02 = intent.getStringExtra("type_sh02");
        shop_id = intent.getStringExtra("shop_id");
        shop_name = intent.getStringExtra("shop_name");
        pay_money = intent.getStringExtra("pay_money");
        initView();

        // mContext must be set before initGridView runs, because that method hands it to the
        // adapter.
        mContext = this;

        gridView = (GridView) findViewById(R.id.gridView);
        initGridView();

        //完成dialog
        BackgroundBlurPopupWindows();

        // initData runs after initView because it writes into tv_shop_name and et_input_amount.
        initData();
    }

    /**
     * 初始化开启窗口
     */
    private void BackgroundBlurPopupWindows() {
        View contentViews;
        LayoutInflater mMenuInflaters = getLayoutInflater();
        contentViews = mMenuInflaters.inflate(R.layout.dialog_aftersale_finish, null);
        mPopupWindow = new BackgroundBlurPopupWindow(contentViews, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, this, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
//  完成按钮
        contentViews.findViewById(R.id.tv_allfinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's finish button goes straight to ClassTypeReQuest, which returns a
                // result and closes this screen.
                ClassTypeReQuest();
            }
        });

        tv_dialog_service_date = (TextView) contentViews.findViewById(R.id.tv_dialog_service_date);
        tv_dialog_service_type = (TextView) contentViews.findViewById(R.id.tv_dialog_service_type);
        //转换成字符串
        SimpleDateFormat  sdf1 =  new  SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss" ) ;
        // These texts are set at creation; onSuccess rewrites both with the time of the accepted
        // submit and the type chosen then.
        String date_time = sdf1.format( new Date(System.currentTimeMillis()));
        tv_dialog_service_date.setText(date_time);
        tv_dialog_service_type.setText(service_type==1?"商家退款":"售后维修");
    }
    private void initView() {
        tv_commit=findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        tv_shop_name=findViewById(R.id.tv_shop_name);
        et_aftersale_info=findViewById(R.id.et_aftersale_info);
        // 输入退款的金额
        et_input_amount=findViewById(R.id.et_input_amount);
        rl_gif_jiazai = (RelativeLayout) findViewById(R.id.rl_gif_jiazai);
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        tv_shop_name.setOnClickListener(this);

       // 顾客服务——退款和维修
        mLayoutTuikuan = (LinearLayout) findViewById(R.id.ll_service_tuikuan);
        mLayoutWeixiu = (LinearLayout) findViewById(R.id.ll_service_weixiu);
        mLayoutTuikuan.setOnClickListener(this);
        mLayoutWeixiu.setOnClickListener(this);
        // 退款和维修后面圈圈
        mImageTuikuan = (ImageView) findViewById(R.id.image_service_tuikuan);
        mImageWeixiu = (ImageView) findViewById(R.id.image_service_weixiu);
    }

    private void initData() {
        tv_shop_name.setText(shop_name);
        // The hint embeds pay_money as received, e.g. pay_money "58.00" gives a hint ending in
        // 58.00元.
        et_input_amount.setHint("请输入退款金额不能大于"+pay_money+"元");

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_shop_name:
                Intent intent = new Intent(ApplicationAfterSaleActivity.this, DianPuActivity.class);
                // Opens the shop page with the id as an int extra; a null or non-numeric shop_id
                // makes Integer.parseInt throw.
                intent.putExtra("id", Integer.parseInt(shop_id));
                startActivity(intent);
                break;

            case R.id.tv_commit:
                // Validation order: a refund needs a non-empty amount no larger than pay_money,
                // then every type needs a reason; each failure shows a toast and returns without
                // sending.
                if(service_type==1){
                    //商家退款要填写金额
                    if(et_input_amount.getText().toString().isEmpty()){
                        ToastUtils.showShortToast(ApplicationAfterSaleActivity.this, "请填写您的售后退款金额");
                        return;
                    }
                    //金额不能大于总金额
                    if(Float.parseFloat(et_input_amount.getText().toString().trim()) >Float.parseFloat(pay_money.trim())){
                        ToastUtils.showShortToast(ApplicationAfterSaleActivity.this, "退款金额不能大于"+pay_money+"元");
                        return ;
                    }
                }
                if(et_aftersale_info.getText().toString().isEmpty()){
                    ToastUtils.showShortToast(ApplicationAfterSaleActivity.this, "请填写您的售后原因");
                    return  ;
                }
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                map.put("order_sn", order_sn);
                // 退款：填写的金额，维修：0
                map.put("money",service_type==2?"0":et_input_amount.getText().toString());
                map.put("reason",et_aftersale_info.getText().toString());
                // TextUtils.isEmpty treats a null sb as empty, so annex is left out until a photo
                // has been added; its value is one prefixed Base64 block per image, each ending
                // with a bar, so two images give two such blocks.
                if(!TextUtils.isEmpty(sb)){
                    map.put("annex",sb.toString());
                }
                //类型，1：退款，2：维修 默认值1
                map.put("type",String.valueOf(service_type));

                // The loading overlay rl_gif_jiazai is shown in onBefore and hidden again in both
                // onSuccess and onError.
                OkGo.post(Contacts.url + "order_controller/applyFollow").params(map).execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        //启动请求时的回调
                        rl_gif_jiazai.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        rl_gif_jiazai.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        AppFam appFam = gson.fromJson(s, AppFam.class);
                        // Only code 1 shows the finish popup and code -1 toasts the server
                        // message; any other code just hides the overlay and leaves the form as it
                        // is.
                        if (appFam.getCode() == 1) {
                            // 弹出dialog
                            mPopupWindow.setBlurRadius(10);
                            mPopupWindow.setDownScaleFactor(1.2f);
                            mPopupWindow.setDarkColor(Color.parseColor("#a0000000"));
                            mPopupWindow.resetDarkPosition();
                            mPopupWindow.darkFillScreen();
                            tv_dialog_service_date.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
                            tv_dialog_service_type.setText(service_type==1?"商家退款":"售后维修");
                            mPopupWindow.showAtLocation(tv_commit, Gravity.CENTER, 0, 0);

                        } else if(appFam.getCode() == -1) {
                            ToastUtils.showShortToast(ApplicationAfterSaleActivity.this, appFam.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        rl_gif_jiazai.setVisibility(View.GONE);
                        ToastUtils.showShortToast(ApplicationAfterSaleActivity.this, "提交失败，请稍后重试");
                    }
                });

                break;
            case R.id.ll_service_tuikuan:
                // 选择退款
                setServiceSelect(1);
                break;
            case R.id.ll_service_weixiu:
                // 选择维修
                setServiceSelect(2);
                break;
            default:
                break;
        }
    }

    /**
     * 选择退款或维修
     */
    public void setServiceSelect(int type){
        // Selecting the current type again returns early, so icons and focus change only on a real
        // switch.
        if(service_type==type){
            return;
        }
        service_type=type;
        switch (type){
            case 1:
                mImageTuikuan.setImageResource(R.mipmap.select_circle_blue);
                mImageWeixiu.setImageResource(R.mipmap.select_circle_grey);
                // Refund makes the amount field editable again, while repair turns focus off so it
                // cannot be typed into, though any text already in it stays.
                et_input_amount.setFocusable(true);
                et_input_amount.setFocusableInTouchMode(true);
                break;
            case 2:
                mImageTuikuan.setImageResource(R.mipmap.select_circle_grey);
                mImageWeixiu.setImageResource(R.mipmap.select_circle_blue);
                et_input_amount.setFocusable(false);
                et_input_amount.setFocusableInTouchMode(false);
                break;
        }

    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        // 初始化 GridView
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        // This limit of 9 matches the 9 used by the click listener below.
        mGridViewAddImgAdapter.setMax_value(9); //最多上传9张图片
        gridView.setAdapter(mGridViewAddImgAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 如果循环到最后一张是+ 跳转相册
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == 9) { //点击第9个不是+ 去查看图片
                        viewPluImg(position);
                    } else {
                        //选择图片
                        selectPic(9 - mPicList.size());
                    }
                } else {//如果前面8张就去查看图他片
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     * 查看 存放图片
     *
     * @param position
     */
    private void viewPluImg(int position) {

        Intent intent = new Intent(mContext, PlusImageActivity.class);
        // The viewer gets the current path list and the tapped index; request code 10 is what
        // onActivityResult checks to take back a list with deletions.
        intent.putStringArrayListExtra("img_list", mPicList);

        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    private void selectPic(int max_count) {
        // The picked items are handled in onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelectorConfig.initMultiConfig(this, max_count);

    }

    /**
     * 更新上传图片集合adapter
     *
     */
    private void refreshAdapter(List<LocalMedia> result) {
        // sb keeps the base64 of every batch, matching the paths in mPicList. Uncompressed items
        // are skipped entirely.
        if (sb == null) {
            sb = new StringBuilder();
        }
        for (LocalMedia localMedia : result) {
            // Each kept item is decoded from its compressed file and re-encoded as JPEG Base64 by
            // bitmapToBase64, and the adapter is notified once per item.
            if(localMedia.isCompressed()){
                compressPath=localMedia.getCompressPath();
                mPicList.add(compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();
                bitmap = PhotoUtils.getBitmapFromUri(Uri.fromFile(new File(compressPath)), ApplicationAfterSaleActivity.this);
                sb.append("data:image/png;base64," + bitmapToBase64(bitmap)+"|");
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are processed only with RESULT_OK; the viewer's return is checked
        // separately below by its own result code 11.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);

                    refreshAdapter( result);
                    break;
                default:
                    break;

            }
        }
        //更新上传图片集合adapter
        if (requestCode == 10 && resultCode == 11) {
            //查看大图页面删除了图片
            ArrayList<String> img_list = data.getStringArrayListExtra("img_list");
            // The viewer's list replaces mPicList wholesale, and sb is rebuilt from scratch from
            // every remaining path, keeping annex in the same order as the grid.
            mPicList.clear();
            mPicList.addAll(img_list);
            mGridViewAddImgAdapter.notifyDataSetChanged();
            sb = new StringBuilder();
            for (String path : mPicList) {
                bitmap = PhotoUtils.getBitmapFromUri(Uri.fromFile(new File(path)), ApplicationAfterSaleActivity.this);
                sb.append("data:image/png;base64," + bitmapToBase64(bitmap)+"|");
            }
        }
    }


    //回传结果并关闭当前页面
    private void ClassTypeReQuest() {
        intent_back = getIntent();
        bundles.putString("service_aftersale", "");
        // Result code 2 and the bundle go to the caller only when the screen was opened with
        // type_sh02 "2"; otherwise it just finishes with no result set.
        if (type_sh02.equals("2")){
            setResult(2,getIntent().putExtras(bundles));
        }

        finish();
    }




    /**
     * Returns null for a null bitmap; otherwise it compresses at JPEG quality 100 into memory and
     * returns Base64.DEFAULT text, which wraps lines with newline characters.
     */
    private static String bitmapToBase64(Bitmap bitmap) {
        String reslut = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                reslut = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return reslut;
    }


}
