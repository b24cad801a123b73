/*
 * Runs the craftsman certification form. The user picks a trade type and an address in other
 * screens, fills in name, ID number, office phone and a note, photographs or picks both ID-card
 * sides, and adds up to three extra pictures. Each picture is uploaded as soon as it is chosen,
 * using a token fetched in initData, and only the returned keys are posted when onClick validates
 * the form and calls RequestData. The "edite_cracer" intent extra picks the mode: empty for a new
 * application, "edite_cracer_finish" for a finished record whose name, ID number and ID photos
 * stay locked, and any other value for editing a pending one; both edit modes first load the saved
 * record. mPicList and Keep_key are kept parallel, with a picture path or URL and its key at the
 * same index, while Move_key gathers keys removed in the picture viewer.
 */
package garneren.com.GongJiang.Activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.CraftsmanCertificationInfo;
import garneren.com.GongJiang.UploadPictures.GridViewAdapter;
import garneren.com.GongJiang.UploadPictures.PictureSelectorConfig;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.GongJiang.myactivitys.FinishCertificationActivity;
import garneren.com.GongJiang.view.PhotoUtils;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.DataUtils;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.UIHelper;

/**
 * 工匠认证申请界面
 */
public class CraftsmanCertificationActivity extends BaseUtilsActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    /**
     * 结果 -> 从相册中获取图片
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * 结果 -> 使用照相机拍得的图片
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    /**
     * 结果 -> 返回裁剪取得的图片
     */
    private static final int CODE_RESULT_REQUEST = 0xa2;

    //手机号
    private TextView tv_phone_number;
    //认证的工匠类型
    private RelativeLayout rl_select_type;
    //选择的地址
    private RelativeLayout rl_select_address;
    //上面身份证图片，
    private ImageView iv_positive;
    //下面身份证图片
    private ImageView iv_reverse;
    //提交信息按键
    private TextView tv_commit_apply;
    //添加照片
    private GridView gridView;

    //选择的地区
    private TextView tv_select_address;
    //选择的认证类型
    private TextView tv_select_type;
    //上传正反面图片的提示
    private TextView tv_positive;
    /**
     * Hint over the back-side image; it is hidden once showImages sets a photo or a saved record
     * loads.
     */
    private TextView tv_reverse;
    //真实姓名，身份证号，办公电话，个人风采的填写
    private EditText et_realname, et_idcard_number, et_office_tel, et_note;
    //适配器和内容
    private GridViewAdapter mGridViewAddImgAdapter;

    /**
     * Set in RequestData from the mode to the create, edit or update endpoint before the POST.
     */
    private String url;
    //上下文
    private Context mContext;
    //拍照图片的Uri
    private Uri imageUri;
    //裁剪文件的Uri
    private Uri cropImageUri;
    //拍照后图片的存放地址
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    //拍照裁剪后的照片存放地址
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    //判断选择的时身份证正面还是反面
    private int isSelectID = 0;
    //正面和反面身份证图片key
    private String positive_key, reverse_key;
    //图片路径的集合
    private ArrayList<String> mPicList = new ArrayList<>();
    ////存放原来本身的图片存放的key
    private ArrayList<String> Keep_key = new ArrayList<>();
    ////存放需要删掉的图片存放的key
    private ArrayList<String> Move_key = new ArrayList<>();
    //选择类型
    private List<String> selectIds = new ArrayList<>();
    //类型名称
    private List<String> names = new ArrayList<>();
    //其他图片存放的key
    private StringBuilder Key_name;

    //选择地址和选择类型
    private String address_id, select_type_id;


    /**
     * Filled asynchronously by the getUpToken callback in initData; each upload in showImages and
     * refreshAdapter passes whatever value this holds at that moment.
     */
    private String upToken;

    //压缩后的图片做存放
    private String compressPath;


    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_craftsman_certification;
    }

    @Override
    protected void initView() {
        setHeaderTitle("工匠认证");
        mContext = this;
        gridView = (GridView) findViewById(R.id.gridView);
        // Creates the grid adapter, which the record-loading callback in initData later fills
        // through setData.
        initGridView();
    }

    @Override
    protected void initData() {
        //获取Uptoken
        RequestPermissionsUtil.getUpToken(this, 1, new RequestPermissionsUtil.GetuptokenCall() {
            @Override
            public void getuptoken(String uptoken) {
                upToken = uptoken;
            }
        });


        tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
        rl_select_address = (RelativeLayout) findViewById(R.id.rl_select_address);
        rl_select_address.setOnClickListener(this);
        tv_select_address = (TextView) findViewById(R.id.tv_select_address);
        rl_select_type = (RelativeLayout) findViewById(R.id.rl_select_type);
        rl_select_type.setOnClickListener(this);
        tv_select_type = (TextView) findViewById(R.id.tv_select_type);
        iv_positive = (ImageView) findViewById(R.id.iv_positive);
        iv_positive.setOnClickListener(this);
        iv_reverse = (ImageView) findViewById(R.id.iv_reverse);
        iv_reverse.setOnClickListener(this);
        tv_positive = (TextView) findViewById(R.id.tv_positive);
        tv_reverse = (TextView) findViewById(R.id.tv_reverse);
        tv_commit_apply = (TextView) findViewById(R.id.tv_commit_apply);
        tv_commit_apply.setOnClickListener(this);

        // Shows the bound phone number; RequestData also falls back to it when the office phone is
        // left blank.
        tv_phone_number.setText(RequestPermissionsUtil.getPhoneNumber(this));


        et_realname = (EditText) findViewById(R.id.et_realname);
        et_idcard_number = (EditText) findViewById(R.id.et_idcard_number);
        et_office_tel = (EditText) findViewById(R.id.et_office_tel);
        et_note = (EditText) findViewById(R.id.et_note);

        // Any non-empty extra means an existing record is being edited, so its saved data is
        // fetched below; the finish value also greys out the name and ID fields and makes them
        // uneditable.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("edite_cracer"))) {
            iv_positive.setBackgroundColor(Color.parseColor("#000000"));
            tv_reverse.setBackgroundColor(Color.parseColor("#000000"));
            if (getIntent().getStringExtra("edite_cracer").equals("edite_cracer_finish")) {
                // TYPE_NULL stops keyboard input into these fields; in the same mode onClick
                // ignores taps on the ID images, and RequestData drops these fields from the
                // request.
                et_realname.setInputType(InputType.TYPE_NULL);
                et_idcard_number.setInputType(InputType.TYPE_NULL);
                iv_positive.setOnClickListener(this);
                iv_reverse.setOnClickListener(this);
                et_realname.setTextColor(Color.parseColor("#999999"));
                et_idcard_number.setTextColor(Color.parseColor("#999999"));
            }


            HashMap<String, String> params = new HashMap<>();


            // No form fields are put into this request's parameter map.
            OkgoRequest.OkgoPostWay(this, Contacts.cracer_create_info, params, new OkgoCallback() {
                @Override
                public void onSuccess(String response, String message) {
                    CraftsmanCertificationInfo info = new Gson().fromJson(response, CraftsmanCertificationInfo.class);

                    // Besides filling the visible fields, the callback stores the IDs and keys
                    // behind them, because RequestData sends address_id, select_type_id and the
                    // two ID-card keys, not the displayed labels.
                    tv_select_type.setText(info.getData().getCname());
                    tv_select_address.setText(info.getData().getAddress_detail());
                    et_office_tel.setText(info.getData().getOffice_tel());
                    et_realname.setText(info.getData().getRealname());
                    et_idcard_number.setText(info.getData().getId_card());


                    Picasso.get().load(info.getData().getId_card_a().getUrl()).into(iv_positive);
                    Picasso.get().load(info.getData().getId_card_b().getUrl()).into(iv_reverse);

                    // The upload hints are hidden because both ID images now come from the saved
                    // URLs.
                    tv_positive.setVisibility(View.GONE);
                    tv_reverse.setVisibility(View.GONE);


                    et_note.setText(info.getData().getNote());

                    address_id = String.valueOf(info.getData().getAddress_id());
                    select_type_id = info.getData().getCid();
                    positive_key = info.getData().getId_card_a().getKey();
                    reverse_key = info.getData().getId_card_b().getKey();

                    //添加原来存放的图片KEY
                    for (int i = 0; i < info.getData().getOther_file().size(); i++) {
                        // Two passes over other_file fill Keep_key with keys and mPicList with
                        // URLs in the same order, so index i in both lists is the same picture;
                        // the viewer result handling in onActivityResult depends on that pairing.
                        Keep_key.add(info.getData().getOther_file().get(i).getKey());
                    }

                    for (int i = 0; i < info.getData().getOther_file().size(); i++) {
                        mPicList.add(info.getData().getOther_file().get(i).getUrl());
                    }

                    Log.e("Keep_key", Keep_key.toString());
                    // Hands the saved URLs to the grid adapter so the existing extra pictures
                    // appear.
                    mGridViewAddImgAdapter.setData(mPicList);


                }
            }, 3);


        }




    }







    @Override
    protected void onRightClick(int id) {
        super.onRightClick(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit_apply:
                // The checks run in order, and the first failure shows its toast and stops. The
                // office phone is the only text field not required. For the ID cards the keys are
                // checked, not the images, so a side counts only after its upload callback has
                // returned a key.
                if (TextUtils.isEmpty(RequestPermissionsUtil.getPhoneNumber(this))) {
                    ToastUtils.showShortToast(this, "绑定手机号获取失败");
                    return;
                }

                if (TextUtils.isEmpty(tv_select_type.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择认证的工种类型");
                    return;
                }

                if (TextUtils.isEmpty(tv_select_address.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择认证的地址");
                    return;
                }


                if (TextUtils.isEmpty(et_realname.getText().toString())) {
                    ToastUtils.showShortToast(this, "请输入您的真实姓名");
                    return;
                }


                if (TextUtils.isEmpty(et_idcard_number.getText().toString())) {
                    ToastUtils.showShortToast(this, "请输入您的身份证号");
                    return;
                }

                if (TextUtils.isEmpty(et_note.getText().toString())) {
                    ToastUtils.showShortToast(this, "请输入描述您的个人风采");
                    return;
                }

                if (TextUtils.isEmpty(positive_key)) {
                    ToastUtils.showShortToast(this, "请上传身份证头像面");
                    return;
                }
                if (TextUtils.isEmpty(reverse_key)) {
                    ToastUtils.showShortToast(this, "请上传身份证国徽面");
                    return;
                }
                // compressPath is set only by refreshAdapter, so argument 1 means extra pictures
                // were picked on this screen and RequestData then sends other_file; with 0 that
                // field is left out.
                if (TextUtils.isEmpty(compressPath)) {
                    RequestData(0);
                } else {
                    RequestData(1);
                }


                break;

            case R.id.rl_select_address:
                // The address screen's answer is read under request code 11 in onActivityResult.
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("select", "1");
                startActivityForResult(intent, 11);
                break;
            case R.id.rl_select_type:
                //选择工种
                UIHelper.showSelectClassfityActivity(this, 2, selectIds, names);
                break;
            case R.id.iv_positive:
                // In finish mode the ID photos are locked, so the tap is ignored.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("edite_cracer"))) {
                    if (getIntent().getStringExtra("edite_cracer").equals("edite_cracer_finish")) {
                        return;
                    }
                }
                // isSelectID records which side is being replaced: 1 for the front, 2 for the
                // back. showImages reads it when the crop result returns.
                isSelectID = 1;
                SelectIDCard();
                break;
            case R.id.iv_reverse:
                if (!TextUtils.isEmpty(getIntent().getStringExtra("edite_cracer"))) {
                    if (getIntent().getStringExtra("edite_cracer").equals("edite_cracer_finish")) {
                        return;
                    }
                }
                isSelectID = 2;
                SelectIDCard();
                break;
            default:
                break;
        }
    }

    /**
     * 提交申请，是否需要上传图片的多张*/
    private void RequestData(int i) {
        // Joins Keep_key with commas and no trailing separator, so keys a, b and c give "a,b,c";
        // an empty list gives an empty string.
        Key_name = new StringBuilder();
        for (int j = 0; j < Keep_key.size(); j++) {
            if (j == Keep_key.size() - 1) {
                Key_name.append(Keep_key.get(j));
            } else {
                Key_name.append(Keep_key.get(j) + ",");
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("realname", et_realname.getText().toString());
        params.put("address_id", address_id);
        params.put("id_card", et_idcard_number.getText().toString());

        // A blank office phone is replaced by the bound phone number.
        if (TextUtils.isEmpty(et_office_tel.getText().toString())) {
            params.put("office_tel", RequestPermissionsUtil.getPhoneNumber(this));
        } else {
            params.put("office_tel", et_office_tel.getText().toString());
        }
        params.put("cid", select_type_id);
        params.put("note", et_note.getText().toString());
        params.put("id_card_a", positive_key);
        params.put("id_card_b", reverse_key);
        // other_file is sent only when i is 1, that is, when pictures were picked this session;
        // Keep_key then holds the saved entries followed by the new ones.
        if (i == 1) {
            params.put("other_file", Key_name.toString());

        }
        // With no mode extra this is a new application, posted to the create endpoint.
        if (TextUtils.isEmpty(getIntent().getStringExtra("edite_cracer"))) {
            url = Contacts.cracer_create;
        } else {
            //存放的要删除的图片key
            if (Move_key != null) {
                // Removed keys are joined the same way, so x and y give "x,y". del_other_file is
                // sent in both edit modes and is an empty string when nothing was removed.
                StringBuilder builder = new StringBuilder();
                for (int j = 0; j < Move_key.size(); j++) {
                    if (j == Move_key.size() - 1) {
                        builder.append(Move_key.get(j));
                    } else {
                        builder.append(Move_key.get(j) + ",");
                    }
                }

                params.put("del_other_file", builder.toString());
            }

            // Finish mode posts to the edit endpoint without the four locked fields. Any other
            // edit value posts to the update endpoint with every field.
            if (getIntent().getStringExtra("edite_cracer").equals("edite_cracer_finish")) {
                url = Contacts.cracer_edit;
                params.remove("realname");
                params.remove("id_card");
                params.remove("id_card_a");
                params.remove("id_card_b");
            } else {
                url = Contacts.cracer_update;
            }
        }


        Log.e("map", params.toString());
        OkgoRequest.OkgoPostWay(this, url, params, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String message) {
                // New applications and pending edits open the completion screen. Finish-mode edits
                // instead show a toast and post event 87. Each path then closes this screen.
                if (TextUtils.isEmpty(getIntent().getStringExtra("edite_cracer"))) {
                    StartActivityUtils.startsActivity(CraftsmanCertificationActivity.this, FinishCertificationActivity.class);
                    finish();
                } else {
                    if (getIntent().getStringExtra("edite_cracer").equals("edite_cracer_finish")) {
                        ToastUtil.showShortToast("信息修改完成！");
                        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(87));
                        finish();
                    } else {
                        StartActivityUtils.startsActivity(CraftsmanCertificationActivity.this, FinishCertificationActivity.class);
                        finish();
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                super.onFaild(message);
                ToastUtil.showShortToast(message);
            }
        }, 4);


    }


    //选择身份证类型
    private void SelectIDCard() {
        // Both menu choices request camera and storage-read permission before acting.
        List<String> menuList = new ArrayList();
        menuList.add("拍一张");
        menuList.add("从相册选择图片");
        // The listener branches on the tapped text, so these comparisons must match the strings
        // added to menuList exactly.
        BottomMenu.show(this, menuList, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                if (text.equals("拍一张")) {
                    RequestPermissionsUtil.onRequestPermissionsResult(CraftsmanCertificationActivity.this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, new RequestPermissionsUtil.RequestPermissionCallBack() {
                        @Override
                        public void granted() {
                            // 判断存储卡是否可以用，可用进行存储
                            if (hasSdcard()) {
                                imageUri = Uri.fromFile(fileUri);
                                //通过FileProvider创建一个content类型的Uri
                                if (Build.VERSION.SDK_INT >= 24) {
                                    imageUri = FileProvider.getUriForFile(
                                            CraftsmanCertificationActivity.this,
                                            "garneren.com.fileprovider",
                                            fileUri);
                                }
                                PhotoUtils.takePicture(CraftsmanCertificationActivity.this, imageUri, CODE_CAMERA_REQUEST);
                            } else {
                                ToastUtils.showShortToast(CraftsmanCertificationActivity.this, "设备没有SD卡！");
                            }
                        }

                        @Override
                        public void denied() {
                            ToastUtils.showShortToast(CraftsmanCertificationActivity.this, "部分权限获取失败，正常功能受到影响");
                        }
                    });


                } else if (text.equals("从相册选择图片")) {


                    RequestPermissionsUtil.onRequestPermissionsResult(CraftsmanCertificationActivity.this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, new RequestPermissionsUtil.RequestPermissionCallBack() {
                        @Override
                        public void granted() {
                            // The picked image returns under CODE_GALLERY_REQUEST and is cropped
                            // there before display.
                            PhotoUtils.openPic(CraftsmanCertificationActivity.this, CODE_GALLERY_REQUEST);
                        }

                        @Override
                        public void denied() {
                            ToastUtils.showShortToast(CraftsmanCertificationActivity.this, "部分权限获取失败，正常功能受到影响");
                        }
                    });



                }
            }
        }, true).setTitle("请选择您的下一步操作");
    }

    /**
     * 显示裁剪后的身份证图片并上传
     */
    private void showImages(Bitmap bitmap1) {
        // The bitmap is shown at once, but positive_key or reverse_key is set only when the upload
        // callback answers, and onClick checks those keys.
        if (isSelectID == 1) {
            tv_positive.setVisibility(View.GONE);
            iv_positive.setImageBitmap(bitmap1);
            iv_positive.setBackgroundColor(Color.parseColor("#000000"));


            // Uploads the cropped file. Both sides crop into the same fileCropUri, so each side is
            // uploaded right after its own crop, before another crop can overwrite it.
            RequestPermissionsUtil.getQiNiuUpPath(cropImageUri.getPath(), upToken, 1, new RequestPermissionsUtil.GetqiniuupfileCall() {
                @Override
                public void getqiniuupfile(String url) {
                    positive_key = url;
                }
            });


        } else if (isSelectID == 2) {
            tv_reverse.setVisibility(View.GONE);
            iv_reverse.setImageBitmap(bitmap1);
            iv_reverse.setBackgroundColor(Color.parseColor("#000000"));


            RequestPermissionsUtil.getQiNiuUpPath(cropImageUri.getPath(), upToken, 1, new RequestPermissionsUtil.GetqiniuupfileCall() {
                @Override
                public void getqiniuupfile(String url) {
                    reverse_key = url;
                }
            });
        }

    }


    private void initGridView() {
        // The adapter is given mPicList, and later changes to that list are followed by
        // notifyDataSetChanged.
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        // Caps the grid at 3 images, which matches the free-slot limit passed to selectPic and the
        // size checks in the click handler.
        mGridViewAddImgAdapter.setMax_value(3);
        gridView.setAdapter(mGridViewAddImgAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new application and the plain edit mode behave alike. Finish mode only opens
                // the viewer, and only when pictures exist.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("edite_cracer"))) {
                    if (getIntent().getStringExtra("edite_cracer").equals("edite_cracer")) {//编辑界面可以选择照片+
                        // The last cell acts as the add button while fewer than three pictures are
                        // held; with three pictures it opens the viewer like any other cell.
                        if (position == parent.getChildCount() - 1) {
                            if (mPicList.size() == 3) {
                                viewPluImg(position);
                            } else {
                                // Asks for the number of free slots, e.g. 1 image held means 2
                                // more; selectPic uses that number as the pick limit.
                                selectPic(3 - mPicList.size());
                            }
                        } else {
                            viewPluImg(position);
                        }
                    } else {//完成界面则不可以
                        if (mPicList.size() != 0) {
                            viewPluImg(position);
                        }

                    }
                } else {//认证申请
                    if (position == parent.getChildCount() - 1) {
                        if (mPicList.size() == 3) {
                            viewPluImg(position);
                        } else {
                            selectPic(3 - mPicList.size());
                        }
                    } else {
                        viewPluImg(position);
                    }
                }
            }
        });

    }

    /**
     * 查看大图
     *
     * @param position
     */
    private void viewPluImg(int position) {
        // Sends the pictures and their keys with the tapped position. The viewer's answer, request
        // code 10 with result 11, rebuilds both lists in onActivityResult.
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putStringArrayListExtra("Keep_key", Keep_key);
        intent.putExtra("position", position);
        //只有完成才不可以删除
        if (!TextUtils.isEmpty(getIntent().getStringExtra("edite_cracer"))) {
            if (getIntent().getStringExtra("edite_cracer").equals("edite_cracer_finish")) {
                intent.putExtra("delete_gone", "delete_gone");
            }
        }
        startActivityForResult(intent, 10);
    }

    /**
     * 选择照片
     *
     * @param maxSize
     */
    private void selectPic(int maxSize) {
        // The chosen images are read back under PictureConfig.CHOOSE_REQUEST in onActivityResult
        // and passed to refreshAdapter.
        PictureSelectorConfig.initMultiConfig(this, maxSize);
    }


    /**
     * Counts finished uploads for the current pick; refreshAdapter resets it to 0 each time.
     */
    int iadd = 0;

    /**
     * 返回图片刷新adapter
     *
     * @param mListLocal
     */
    private void refreshAdapter(final List<LocalMedia> mListLocal) {
        WaitDialog.show(this, "图片上传中...");
        iadd = 0;
        for (LocalMedia id : mListLocal) {
            // Each picked image goes into both lists under its compressed local path, so the grid
            // shows it at once and Keep_key stays parallel to mPicList; the upload callback then
            // swaps that path for the returned key. compressPath ends up holding the last image's
            // path, which onClick and onBackPressed use as a sign that pictures were picked.
            compressPath = id.getCompressPath();
            mPicList.add(compressPath);
            Keep_key.add(compressPath);
            mGridViewAddImgAdapter.notifyDataSetChanged();

            RequestPermissionsUtil.getQiNiuUpPath(compressPath, upToken, 1, new RequestPermissionsUtil.GetqiniuupfileCall() {
                @Override
                public void getqiniuupfile(String url) {
                    // replaceAll swaps every entry equal to the local path for the key and leaves
                    // the entry at the same index.
                    Collections.replaceAll(Keep_key, id.getCompressPath(), url);
                    Log.e("key", url);
                    // The dialog is dismissed once every image of this pick has called back;
                    // iadd counts completed callbacks for the current pick.
                    iadd++;
                    if (iadd == mListLocal.size()) {
                        WaitDialog.dismiss();
                    }
                }
            });
        }
    }


    /**
     * 处理选图、编辑图片、选择地址、选择类型、拍照和裁剪的返回结果
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        //图片选择
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // obtainMultipleResult turns the picker's result intent into the list of chosen media.
            refreshAdapter(PictureSelector.obtainMultipleResult(data));
        }

        //编辑图片获取
        if (requestCode == 10 && resultCode == 11) {
            // The viewer returns the pictures still kept under the img_list extra.
            ArrayList<String> backIntent = data.getStringArrayListExtra("img_list");
            // Each kept picture keeps the key held for it now, one that answered meanwhile included.
            ArrayList<String> keys = new ArrayList<>();
            for (String pic : backIntent) {
                keys.add(Keep_key.get(mPicList.indexOf(pic)));
            }
            // Both lists are cleared only after the keys have been looked up by their index in
            // mPicList, because that lookup needs the old pairing.
            Keep_key.clear();
            mPicList.clear();
            if (data != null) {
                Keep_key.addAll(keys);
                // Move_key is appended to, not replaced, so removals over several viewer visits
                // add up for del_other_file.
                Move_key.addAll(data.getStringArrayListExtra("Move_key"));
                mPicList.addAll(backIntent);
            }
            mGridViewAddImgAdapter.notifyDataSetChanged();


        }

        //地址选择返回，地址名称和ID
        if (requestCode == 11) {
            // The address text is only displayed; RequestData sends address_id.
            if (data != null) {
                Bundle bundle = data.getExtras();
                Log.e("result_info", bundle.getString("result_address") + "和" + bundle.getString("result_address_id"));
                tv_select_address.setText(bundle.getString("result_address"));
                address_id = bundle.getString("result_address_id");
            }
        }

        //返回认证类型和类型ID
        if (requestCode == 12) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                Log.e("result_info", bundle.getString("type_name") + "和" + bundle.getString("type_id"));

            }
        }

        //选择类型返回
        if (requestCode == 101) {
            if (data != null) {
                Bundle b = data.getExtras();
                // Names are joined with a full-width comma for display and IDs with a plain comma
                // for the cid field, so IDs 3 and 7 give "3,7".
                selectIds = b.getStringArrayList("select_list");
                names = b.getStringArrayList("names_list");
                tv_select_type.setText(DataUtils.lis2String(names, "，"));
                select_type_id = DataUtils.lis2String(selectIds, ",");

            }
        }


        // The camera, gallery and crop steps are chained through these request codes: a photo or
        // picked image is cropped into fileCropUri, and the crop result is decoded and passed to
        // showImages.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // The gallery answers with a content Uri. The path that PhotoUtils.getPath
                        // gives for it is parsed, and on API 24 and above it is wrapped again in a
                        // FileProvider Uri before being handed to the crop step.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(CraftsmanCertificationActivity.this, data.getData()));
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(CraftsmanCertificationActivity.this,
                                    "garneren.com.fileprovider",
                                    new File(newUri.getPath()));
                        }
                        PhotoUtils.cropImageUri(CraftsmanCertificationActivity.this, newUri, cropImageUri, 1*257-93, 1*140-31, 480, 480, CODE_RESULT_REQUEST);
                    } else {
                        ToastUtils.showShortToast(CraftsmanCertificationActivity.this, "设备没有SD卡！");
                    }
                    break;

                case CODE_CAMERA_REQUEST:
                    // The camera wrote its photo through imageUri, so imageUri is the crop source,
                    // with the same crop arguments as the gallery branch.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1*257-93, 1*140-31, 480, 480, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST:
                    Bitmap bitmap = null;
                    try {
                        // A failed decode is logged and leaves bitmap null; in that case nothing
                        // is shown or uploaded.
                        bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        showImages(bitmap);
                    }
                    break;
            }
        }
    }


    /**
     * 检查设备是否存在SDCard的工具方法
     */
    public static boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts; a read-only mount or missing storage returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 有存储的SDCard
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onBackPressed() {
        // Leaves without asking only when the form is untouched: every text field, both ID keys
        // and compressPath are empty. Otherwise a dialog asks first; "退出" finishes the activity
        // and "取消" only closes the dialog.
        if (TextUtils.isEmpty(tv_select_type.getText().toString()) &&
                TextUtils.isEmpty(tv_select_address.getText().toString()) &&
                TextUtils.isEmpty(et_office_tel.getText().toString()) &&
                TextUtils.isEmpty(et_realname.getText().toString()) &&
                TextUtils.isEmpty(et_idcard_number.getText().toString()) &&
                TextUtils.isEmpty(positive_key) &&
                TextUtils.isEmpty(reverse_key) &&
                TextUtils.isEmpty(et_note.getText().toString()) &&
                TextUtils.isEmpty(compressPath)) {
            super.onBackPressed();
        } else {
            SelectDialog.show(this, "江湖工匠提示", "你是要退出认证编辑？", "退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setCanCancel(true);
        }
    }
}
