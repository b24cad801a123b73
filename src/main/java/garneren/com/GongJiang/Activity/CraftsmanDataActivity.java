/*
 * Shows and edits the craftsman's profile. initView fetches the profile once, fills the avatar,
 * name, mobile, level, password and sex rows, and keeps the response in dataBean. Row clicks open
 * editor screens under request codes 1 (name), 2 (pay password) and 3 (login password), show a
 * bottom menu for sex, or start the picture picker for the avatar. onActivityResult writes the
 * returned labels into the rows, and for a picked image it passes the file path to showImages,
 * which uploads the file with the token fetched on the avatar click and then saves the returned
 * key. isEdite records a name or avatar change, so onBackPressed can send an EventBusUtil event
 * with code 1.
 */
package garneren.com.GongJiang.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.google.gson.Gson;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.GetInfo;
import garneren.com.GongJiang.login.ModifyLoginPasswordActivity;
import garneren.com.GongJiang.myactivitys.ModifyPayPasswordActivity;
import garneren.com.GongJiang.myactivitys.SettingLoginPasswordActivity;
import garneren.com.GongJiang.myactivitys.SettingPayPasswordActivity;
import garneren.com.GongJiang.views.pictureselector.PictureSelectorHelper;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.util.CircleTransform;
import garneren.com.util.UIHelper;

/**
 * 功能：个人信息
 */

public class CraftsmanDataActivity extends BaseUtilsActivity implements View.OnClickListener {
    TextView tv_name, tv_mobile, tv_level, tv_login_password, tv_pay_password, tv_sign;
    PhotoView iv_avatar;
    ImageView iv_sign;
    RelativeLayout rl_level, rl_name, rl_login_password, rl_pay_password, rl_sign;
    View view_level;
    /**
     * Stays null until the personal_information request succeeds. The level and name rows read it
     * on click, so they do nothing until that response has arrived.
     */
    GetInfo.DataBean dataBean;
    /**
     * Sent empty as the body of the personal_information request.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Read once in initView. The value "0" selects the not-set label, and on click it opens the
     * setting screen instead of the modify/forget menu. These fields are not read again after a
     * password screen returns.
     */
    String login_password, pay_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_craftsman_data;
    }

    @Override
    protected void initView() {
        // Sets the static dialog style before any BottomMenu on this screen is shown.
        DialogSettings.type = DialogSettings.TYPE_IOS;
        pay_password = RequestPermissionsUtil.getPayPassword(this);
        login_password = RequestPermissionsUtil.getLoginPassword(this);
        setHeaderTitle("个人信息");
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_level = findViewById(R.id.tv_level);
        rl_level = findViewById(R.id.rl_level);
        view_level = findViewById(R.id.view_level);
        tv_login_password = findViewById(R.id.tv_login_password);
        tv_pay_password = findViewById(R.id.tv_pay_password);
        tv_sign = findViewById(R.id.tv_sign);
        rl_sign = findViewById(R.id.rl_sign);
        rl_name = findViewById(R.id.rl_name);
        iv_sign = findViewById(R.id.iv_sign);
        iv_avatar.setOnClickListener(this);
        rl_sign.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        rl_level.setOnClickListener(this);
        rl_login_password = findViewById(R.id.rl_login_password);
        rl_login_password.setOnClickListener(this);
        rl_pay_password = findViewById(R.id.rl_pay_password);
        rl_pay_password.setOnClickListener(this);
        // Runs once per creation. This success handler is the only place dataBean is assigned, so
        // the name and level rows do nothing until it completes.
        OkgoRequest.OkgoPostWay(this, Contacts.personal_information, map, new OkgoCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                GetInfo getInfo = new Gson().fromJson(result, GetInfo.class);
                dataBean = getInfo.getData();
                Picasso.get().load(dataBean.getAvatar_url().getUrl()).transform(new CircleTransform()).into(iv_avatar);
                tv_name.setText(dataBean.getNickname());
                tv_mobile.setText(dataBean.getMobile());
                // The level row stays visible only when check_status2 is nonzero. For example,
                // check_status2 1 with level 3 shows "金牌工匠", while level 0 hides the row and its
                // divider. A level outside 0 to 3 leaves the row visible with tv_level unchanged.
                if (dataBean.getCheck_status2() == 0) {
                    rl_level.setVisibility(View.GONE);
                    view_level.setVisibility(View.GONE);
                } else {
                    if (dataBean.getLevel() == 0) {
                        rl_level.setVisibility(View.GONE);
                        view_level.setVisibility(View.GONE);
                    } else if (dataBean.getLevel() == 1) {
                        tv_level.setText("初出江湖");
                    } else if (dataBean.getLevel() == 2) {
                        tv_level.setText("江湖工匠");
                    } else if (dataBean.getLevel() == 3) {
                        tv_level.setText("金牌工匠");
                    }
                }
                // Both password labels come from the values read in initView, not from this
                // response.
                if (pay_password.equals("0")) {
                    tv_pay_password.setText("（未设置）");
                } else {
                    tv_pay_password.setText("（已设置）");
                }
                if (login_password.equals("0")) {
                    tv_login_password.setText("（未设置）");
                } else {
                    tv_login_password.setText("（已设置）");
                }
                // Sex id 0 shows the not-set label and hides the icon. Any other id shows the
                // server's name as the label, with the men icon for 1 and the women icon for every
                // other id.
                if (dataBean.getSex().getId() == 0) {
                    tv_sign.setText("（未设置）");
                    iv_sign.setVisibility(View.GONE);
                } else {
                    tv_sign.setText(dataBean.getSex().getName());
                    iv_sign.setVisibility(View.VISIBLE);
                    if (dataBean.getSex().getId() == 1) {
                        iv_sign.setImageResource(R.mipmap.newmen);
                    } else {
                        iv_sign.setImageResource(R.mipmap.newwomen);
                    }
                }
            }
        }, 3);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // Fetches an upload token asynchronously. The callback stores it in upToken, and
                // showImages later passes it to the upload.
                RequestPermissionsUtil.getUpToken(CraftsmanDataActivity.this, 1, new RequestPermissionsUtil.GetuptokenCall() {
                    @Override
                    public void getuptoken(String uptoken) {
                        upToken = uptoken;
                    }
                });
                // Single-image picker. onActivityResult reads its selection under request code
                // 188.
                PictureSelectorHelper.getInstance().setMaxSelectNum(1).setSelectorType("picture").showPop1(this);
                break;
            case R.id.rl_level:
                // Ignored until the profile response has set dataBean.
                if (dataBean == null) {
                    break;
                }
                UIHelper.showArtisanInfoActivity(this, String.valueOf(dataBean.getMember_id()));
                break;
            case R.id.rl_login_password:
                // With no login password set, this opens the setting screen in "setting" mode.
                // Otherwise a menu offers modify (index 0, started without a result) or forget
                // (index 1, the setting screen in "modify" mode under request code 3).
                if (login_password.equals("0")) {
                    Intent intent = new Intent(CraftsmanDataActivity.this, SettingLoginPasswordActivity.class);
                    intent.putExtra("type", "setting");
                    startActivityForResult(intent, 3);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add("修改登录密码");
                    list.add("忘记登录密码");
                    BottomMenu.show(CraftsmanDataActivity.this, list, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            if (index == 0) {
                                StartActivityUtils.startsActivity(CraftsmanDataActivity.this, ModifyLoginPasswordActivity.class);
                            } else if (index == 1) {
                                Intent intent = new Intent(CraftsmanDataActivity.this, SettingLoginPasswordActivity.class);
                                intent.putExtra("type", "modify");
                                startActivityForResult(intent, 3);
                            }
                        }
                    }, true);

                }
                break;
            case R.id.rl_name:
                if (dataBean == null) {
                    break;
                }
                // The current nickname is passed so the editor starts from it, and the new name
                // comes back under request code 1.
                Intent intent = new Intent(CraftsmanDataActivity.this, NickNameActivity.class);
                intent.putExtra("name", dataBean.getNickname());
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_pay_password:
                // Same branching as the login row, using the pay screens and request code 2.
                if (pay_password.equals("0")) {
                    Intent intent1 = new Intent(CraftsmanDataActivity.this, SettingPayPasswordActivity.class);
                    intent1.putExtra("type", "setting");
                    startActivityForResult(intent1, 2);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add("修改支付密码");
                    list.add("忘记支付密码");
                    BottomMenu.show(CraftsmanDataActivity.this, list, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            if (index == 0) {
                                StartActivityUtils.startsActivity(CraftsmanDataActivity.this, ModifyPayPasswordActivity.class);
                            } else if (index == 1) {
                                Intent intent2 = new Intent(CraftsmanDataActivity.this, SettingPayPasswordActivity.class);
                                intent2.putExtra("type", "modify");
                                startActivityForResult(intent2, 2);
                            }
                        }
                    }, true);
                }
                break;
            case R.id.rl_sign:
                List<String> list = new ArrayList<>();
                list.add("男");
                list.add("女");
                BottomMenu.show(this, list, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // Branches on the item text, so these literals must match the menu labels
                        // above. "男" maps to sex id 1 and "女" to 2.
                        if (text.equals("男")) {
                            SelectSign(1);
                        } else if (text.equals("女")) {
                            SelectSign(2);
                        }
                    }
                }, true).setTitle("请选择您设置的性别");
                break;
            default:
                break;
        }

    }

    /**
     * Posts a key/value edit for sex. The row changes only inside onSuccess: the new id is copied
     * into dataBean when it is loaded, so later reads match, and then the label and icon are set.
     */
    private void SelectSign(final int sign) {
        Map<String, String> map = new HashMap<>();
        map.put("key", "sex");
        map.put("value", String.valueOf(sign));
        OkgoRequest.OkgoPostWay(this, Contacts.information_details_edit, map, new OkgoCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                if (dataBean != null) {
                    dataBean.getSex().setId(sign);
                }
                if (sign == 1) {
                    tv_sign.setText("男");
                    iv_sign.setImageResource(R.mipmap.newmen);

                } else if (sign == 2) {
                    tv_sign.setText("女");
                    iv_sign.setImageResource(R.mipmap.newwomen);
                }
                ToastUtils.showShortToast(CraftsmanDataActivity.this, "修改成功");
            }
        }, 0);
    }

    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private Uri imageUri;//原图
    private Uri cropImageUri;//剪切后的图片Uri
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private boolean isEdite = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 to 3 are handled whenever data is present, whatever the resultCode. Each editor
        // returns its label under its own extras key, and the name editor uses
        // "IndividualitySignatures".
        if (requestCode == 1 && data != null) {
            Bundle bundle = data.getExtras();
            isEdite = true;
            tv_name.setText(bundle.getString("IndividualitySignatures"));
        }
        if (requestCode == 2 && data != null) {
            Bundle bundle = data.getExtras();
            tv_pay_password.setText(bundle.getString("SetPayPassword"));
        }
        if (requestCode == 3 && data != null) {
            Bundle bundle = data.getExtras();
            tv_login_password.setText(bundle.getString("SetLoginPassword"));
        }

        if (resultCode == RESULT_OK) { // 结果码-1：RESULT_OK
            switch (requestCode) {
                // The picker's selection arrives under request code 188, and only the first item
                // is used.
                case 188:
                    imagesList = PictureSelector.obtainMultipleResult(data);
                    if ((imagesList != null) && (imagesList.size() > 0)) {
                        LocalMedia localMedia = imagesList.get(0);
                        // Chooses which file to upload: a compressed image uses its compress path,
                        // an uncompressed cut image uses its cut path, and anything else uses the
                        // original path. For example, isCut true with isCompressed false gives
                        // getCutPath().
                        if ((localMedia.isCut()) && (!(localMedia.isCompressed()))) {
                            path = localMedia.getCutPath();
                        } else if (((!(localMedia.isCompressed())) && ((!(localMedia.isCut()) || (!(localMedia.isCompressed())))))) {
                            path = localMedia.getPath();
                        } else {
                            path = localMedia.getCompressPath();
                        }
                        showImages();
                    }
                    break;
            }
        }
    }

    /**
     * Filled from the picker result. path holds the file that showImages() uploads.
     */
    private List<LocalMedia> imagesList = new ArrayList<>();
    private String path = "";

    /**
     * Uploads the file at path with upToken, then saves the returned key as avatar_url. Only after
     * that save succeeds is the avatar reloaded from the image host prefix plus the key, drawn
     * round by CircleTransform, and isEdite set.
     */
    private void showImages() {
        RequestPermissionsUtil.getQiNiuUpPath(path, upToken, 1, new RequestPermissionsUtil.GetqiniuupfileCall() {
            @Override
            public void getqiniuupfile(final String up_key) {
                Map<String, String> map = new HashMap<>();
                map.put("key", "avatar_url");
                map.put("value", up_key);
                OkgoRequest.OkgoPostWay(CraftsmanDataActivity.this, Contacts.information_details_edit, map, new OkgoCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        Picasso.get().load("https://img.example/" + up_key).transform(new CircleTransform()).into(iv_avatar);
                        ToastUtils.showShortToast(CraftsmanDataActivity.this, "修改成功");
                        isEdite = true;
                    }
                }, 3);
            }
        });


    }

    /**
     * upToken is written by the token callback started from the avatar click.
     */
    String upToken, image_path;

    /**
     * Same upload-then-save flow as showImages(), but it uploads the file at cropImageUri and
     * shows the given bitmap rounded instead of reloading it from the host.
     */
    private void showImages(final Bitmap bitmap) {
        RequestPermissionsUtil.getQiNiuUpPath(cropImageUri.getPath(), upToken, 1, new RequestPermissionsUtil.GetqiniuupfileCall() {
            @Override
            public void getqiniuupfile(String up_key) {
                Map<String, String> map = new HashMap<>();
                map.put("key", "avatar_url");
                map.put("value", up_key);

                OkgoRequest.OkgoPostWay(CraftsmanDataActivity.this, Contacts.information_details_edit, map, new OkgoCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        iv_avatar.setImageBitmap(RequestPermissionsUtil.toRoundBitmap(bitmap));
                        ToastUtils.showShortToast(CraftsmanDataActivity.this, "修改成功");
                        isEdite = true;
                    }
                }, 3);
            }
        });


    }

    /* 判断sd卡是否存在 */
    public static boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onBackPressed() {
        // Sends event 1 only when isEdite was set by a returned name or a saved avatar, then lets
        // the normal back handling finish the activity.
        if (isEdite) {
            EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(1));
        }
        super.onBackPressed();
    }
}
