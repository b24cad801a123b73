/*
 * Shows one posted need, loaded by the id in the intent, and lets a craftsman register for it,
 * cancel, or register again with a new quote. initView fetches the need, fills the text fields and
 * builds a swipeable banner of image and video pages. It also sets the enroll button's text and
 * visibility from login state, ownership, the intent's status extra and the need's enroll_status.
 * The button's label and the stored enroll_status together decide what a tap does: open the quote
 * sheet built by DialogRegistration, confirm a cancel, or prompt for craftsman certification. A
 * successful register or cancel sets isRegister, so leaving the screen posts event 27 and the
 * registration list reloads.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.CraftsmanCertificationActivity;
import garneren.com.GongJiang.Adapter.BannerLayoutsAdapter;
import garneren.com.GongJiang.Gson.NeedToInviteDetails;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.GongJiang.plot.TimeSelectorDevice.BottomDialog;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ShareUtils;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

/**
 * 我的报名详情
 */
public class MyRegistrationDetailActivity extends BaseUtilsActivity implements View.OnClickListener {

    private TextView tv_note;
    private TextView tv_price;
    private TextView tv_scheduled_time;
    private TextView tv_nickname;
    private TextView tv_mobile;
    private TextView tv_address;
    private TextView tv_enroll_status;
    private TextView tv_commit;
    private TextView tv_cancel;
    private EditText et_prince;
    private EditText et_note;
    private Map<String, String> map = new HashMap<>();
    /**
     * Bottom sheet hosting the quote form; created in initView so the click handlers and the
     * low-quote check can show or dismiss it.
     */
    private BottomDialog bottomDialog;
    /**
     * Response of the detail request; its enroll_status is changed locally after a register or
     * cancel succeeds, so the next tap takes the opposite branch.
     */
    private NeedToInviteDetails needToInviteDetails;
    /**
     * "0" until a register or cancel succeeds, then "1", which makes onBackPressed post event 27.
     */
    private String isRegister = "0";
    private ViewPager vp_main_viewPage;
    /**
     * Index 0 is the image-page layout and index 1 the video-page layout; the array is also handed
     * to BannerLayoutsAdapter.
     */
    private int[] Layouts = new int[]{
            R.layout.item_new_bannerimage,
            R.layout.item_new_bannerplay
    };
    private List<View> view_list = new ArrayList<>();
    /**
     * mPicList and mTypeList are filled in step with the banner pages, so a clicked page index
     * selects the same file in both lists.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private ArrayList<String> mTypeList = new ArrayList<>();
    private int[] list_image = {
            R.mipmap.newneedshare,
    };
    /**
     * Need id from the intent, used for the detail request and for sharing.
     */
    private String xq_id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_registration_detail;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setHeaderTitle("需求详情");
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        tv_note = findViewById(R.id.tv_note);
        tv_price = findViewById(R.id.tv_price);
        tv_scheduled_time = findViewById(R.id.tv_scheduled_time);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_address = findViewById(R.id.tv_address);
        tv_enroll_status = findViewById(R.id.tv_enroll_status);
        tv_enroll_status.setOnClickListener(this);
        xq_id = getIntent().getStringExtra("id");
        map.put("id", xq_id);
        OkgoRequest.OkgoPostWay(this, Contacts.member_need, map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String msg) {
                needToInviteDetails = new Gson().fromJson(s, NeedToInviteDetails.class);
                tv_note.setText(needToInviteDetails.getData().getNote());
                tv_price.setText(needToInviteDetails.getData().getPrice());
                // The scheduled time comes as text and is parsed to an int before being formatted.
                tv_scheduled_time.setText(utils.transForDate2(Integer.valueOf(needToInviteDetails.getData().getScheduled_time())));
                tv_nickname.setText(needToInviteDetails.getData().getNickname());
                tv_mobile.setText(needToInviteDetails.getData().getMobile());
                tv_address.setText(needToInviteDetails.getData().getAddress());
                vp_main_viewPage = findViewById(R.id.vp_main_viewPage);

                // Each file becomes one banner page: type 1 is an image loaded with Picasso, and
                // any other type is a video player whose thumbnail is a bitmap fetched from the
                // same URL. Every URL is the PhotoURl prefix plus the file key.
                for (int i = 0; i < needToInviteDetails.getData().getFiles().size(); i++) {
                    mPicList.add(Contacts.PhotoURl + needToInviteDetails.getData().getFiles().get(i).getKey());
                    mTypeList.add(String.valueOf(needToInviteDetails.getData().getFiles().get(i).getType()));
                    if (needToInviteDetails.getData().getFiles().get(i).getType() == 1) {
                        View view = getLayoutInflater().inflate(Layouts[0], null);
                        ImageView imageView = view.findViewById(R.id.iv_image);
                        Picasso.get().load(Contacts.PhotoURl + needToInviteDetails.getData().getFiles().get(i).getKey()).into(imageView);
                        view_list.add(view);
                    } else {
                        View view2 = getLayoutInflater().inflate(Layouts[1], null);
                        JZVideoPlayerStandard jzVideoPlayerStandard = view2.findViewById(R.id.video1);
                        jzVideoPlayerStandard.setUp(Contacts.PhotoURl + needToInviteDetails.getData().getFiles().get(i).getKey(), 0,"");
                        jzVideoPlayerStandard.thumbImageView.setImageBitmap(RequestPermissionsUtil.getBitmap(MyRegistrationDetailActivity.this,Contacts.PhotoURl + needToInviteDetails.getData().getFiles().get(i).getKey(),false));
                        // Stops all players so the banner starts with no video playing.
                        JZVideoPlayerStandard.releaseAllVideos();
                        view_list.add(view2);
                    }
                }
                BannerLayoutsAdapter bannerLayoutsAdapter = new BannerLayoutsAdapter(Layouts, view_list);
                vp_main_viewPage.setAdapter(bannerLayoutsAdapter);

                vp_main_viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Any scroll, even a partial drag, stops all videos, so none keeps playing
                        // once its page moves away.
                        JZVideoPlayer.releaseAllVideos();
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                bannerLayoutsAdapter.setOnItemClickListener(new BannerLayoutsAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(int i) {
                        // The clicked page index opens the full-screen viewer at the matching
                        // file.
                        viewPluImg(i);
                    }
                });

                // Checks run in order. Not logged in leaves the button visible so a tap leads to
                // login, and the user's own need hides it. Otherwise, a status extra in the intent
                // offers re-registration, enroll_status 2 offers registration, and any other value
                // offers cancelling. Example: a logged-in user with a different uid, no status
                // extra and enroll_status 1 sees the grey cancel button.
                if (TextUtils.isEmpty(RequestPermissionsUtil.getToken(MyRegistrationDetailActivity.this)))
                    tv_enroll_status.setVisibility(View.VISIBLE);
                else
                    if (RequestPermissionsUtil.getUid(MyRegistrationDetailActivity.this).intValue() == needToInviteDetails.getData().getUid())
                        tv_enroll_status.setVisibility(View.GONE);
                    else
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("status"))) {
                            tv_enroll_status.setBackgroundResource(R.drawable.new_5_fe5b4c_null);
                            tv_enroll_status.setText("重新报名");
                        } else
                            if (needToInviteDetails.getData().getEnroll_status() == 2) {
                                tv_enroll_status.setBackgroundResource(R.drawable.new_5_fe5b4c_null);
                                tv_enroll_status.setText("立即报名");
                            } else {
                                tv_enroll_status.setBackgroundResource(R.drawable.new_5_aaaaaa_null);
                                tv_enroll_status.setText("取消报名");
                            }
                // A need with status 5 hides the button whatever the checks above chose.
                if (needToInviteDetails.getData().getStatus() == 5)
                    tv_enroll_status.setVisibility(View.GONE);
            }

        }, 3);

    }


    @Override
    protected int[] getRightImages() {
        return list_image;
    }

    @Override
    protected void onRightClick(int id) {
        super.onRightClick(id);
        // Shares this need by its id.
        ShareUtils.shareStart(this, "5", xq_id);
    }


    private void viewPluImg(int i) {
        Intent intent = new Intent(MyRegistrationDetailActivity.this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putStringArrayListExtra("mTypeList", mTypeList);
        Log.e("mPicList", mPicList.toString());
        //点击回传得index
        intent.putExtra("position", i);
        intent.putExtra("delete_gone", "delete_gone");
        startActivityForResult(intent, 10);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_enroll_status:
                // Login is checked first, then craftsman status; only a user whose check status is
                // not 0 reaches the register and cancel logic.
                if (TextUtils.isEmpty(RequestPermissionsUtil.getToken(this))) {
                    UIHelper.showLoginActivity(this);
                    return;
                }
                if (RequestPermissionsUtil.getCheck_status2(this).intValue() == 0) {
                    SelectDialogs("江湖工匠提示", "您暂时不是工匠身份，不能进行报名。是否前往申请认证工匠？", "申请", "取消");
                } else {
                    // The button's label, not enroll_status, marks the re-registration case, so
                    // this compares against the text set in initView.
                    if (tv_enroll_status.getText().toString().equals("重新报名")) {
                        DialogRegistration();
                    } else {
                        int enroll_status = needToInviteDetails.getData().getEnroll_status();
                        // enroll_status 1 means registered, so a tap asks to confirm a cancel; 2
                        // means not registered and opens the quote sheet; other values do nothing.
                        if (enroll_status == 1) {
                            SelectDialog.show(this, "江湖工匠提示", "你是否取消报名吗？", "是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                     // Passes the current status, 1 here, so initRequest sends a
                                     // cancel.
                                     initRequest(needToInviteDetails.getData().getEnroll_status());
                                }
                            }, "否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setCanCancel(true);
                        } else {
                            if (enroll_status == 2)
                                DialogRegistration();
                        }
                    }
                }

                break;
            case R.id.tv_commit:
                if (TextUtils.isEmpty(RequestPermissionsUtil.getToken(this))) {
                    UIHelper.showLoginActivity(this);
                    return;
                }

                // et_prince and et_note belong to the form most recently inflated by
                // DialogRegistration.
                if (TextUtils.isEmpty(et_prince.getText().toString())) {
                    ToastUtil.showShortToast("请填写您的报价");
                    return;
                }

                // Input that does not parse as a number is asked for again. For a quote below 30 the
                // sheet is hidden behind a message, then shown again with its input kept.
                double quote;
                try {
                    quote = Double.parseDouble(et_prince.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.showShortToast("请填写您的报价");
                    return;
                }
                if (quote < 30) {
                    bottomDialog.dismiss();
                    MessageDialog.show(this, "江湖工匠提示", "输入报价，不能低于30元", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    bottomDialog.show();
                                }
                            });
                    return;
                }

                // The sheet is opened only for re-registration or when enroll_status is 2, so the
                // else branch sends a registration carrying the quote and note.
                if (tv_enroll_status.getText().toString().equals("重新报名")) {
                    initNewBaoMingRequest();
                }else {
                    initRequest(needToInviteDetails.getData().getEnroll_status());
                }


                break;
            case R.id.tv_cancel:
                // Cancel only hides the sheet; the typed input stays in that form until
                // DialogRegistration inflates a new one.
                bottomDialog.dismiss();
                break;
        }
    }

    /**
     * Sends the new quote and note for a re-registration. On success it posts event 27 so the list
     * reloads, then closes this screen; on failure it only shows the message.
     */
    private void initNewBaoMingRequest() {
        // Local map, separate from the field used by the detail request.
        Map<String, String> map = new ArrayMap<>();
        map.put("price", et_prince.getText().toString());
        map.put("note", et_note.getText().toString());
        map.put("need_id", getIntent().getStringExtra("id"));
        OkgoRequest.OkgoPostWay(this, Contacts.resetbaomingurl, map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String msg) {
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(27));
                finish();
            }

            @Override
            public void onFaild(String msg) {
                ToastUtil.showShortToast(msg);
            }
        }, 2);
    }

    /**
     * Two-button prompt: the first button opens craftsman certification, and the second only
     * closes the prompt.
     */
    private void SelectDialogs(String title, String msg, String str, String str2) {
        SelectDialog.show(this, title, msg, str, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StartActivityUtils.startsActivity(MyRegistrationDetailActivity.this, CraftsmanCertificationActivity.class);
            }
        }, str2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCanCancel(true);
    }

    /**
     * is_status is the current enroll_status. For 2 (not registered) it sends status "1" with the
     * quote and note; for any other value it sends status "2" to cancel. On success the local
     * enroll_status is flipped, the button is relabelled and isRegister is set. Example:
     * enroll_status 1 sends "2", then enroll_status becomes 2 and the button reads "register".
     */
    private void initRequest(int is_status) {
        Map<String, String> map = new HashMap<>();
        if (is_status == 2) {
            map.put("status", "1");
            map.put("price", et_prince.getText().toString());
            map.put("note", et_note.getText().toString());
        } else {
            map.put("status", "2");
        }
        map.put("need_id", getIntent().getStringExtra("id"));
        OkgoRequest.OkgoPostWay(this, Contacts.baomingurl, map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String msg) {
                if (is_status == 2) {
                    needToInviteDetails.getData().setEnroll_status(1);
                    tv_enroll_status.setBackgroundResource(R.drawable.new_2_aaaaaa_null);
                    tv_enroll_status.setText("取消报名");
                    // Only the register path closes the sheet, because a cancel is confirmed
                    // through a dialog rather than the sheet.
                    bottomDialog.dismiss();
                    isRegister = "1";
                } else {
                    needToInviteDetails.getData().setEnroll_status(2);
                    tv_enroll_status.setBackgroundResource(R.drawable.new_2_fe5b4c_null);
                    tv_enroll_status.setText("报名");
                    isRegister = "1";
                }
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                ToastUtil.showShortToast(msg);
            }
        }, 2);
    }

    /**
     * Each call inflates a new form and points et_prince, et_note, tv_cancel and tv_commit at it.
     * onClick therefore reads whichever form was inflated last.
     */
    private void DialogRegistration() {
        View view = LayoutInflater.from(MyRegistrationDetailActivity.this).inflate(R.layout.dialog_registration, null);
        et_prince = view.findViewById(R.id.et_prince);
        et_note = view.findViewById(R.id.et_note);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_commit = view.findViewById(R.id.tv_commit);
        tv_cancel.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        // A status extra marks re-registration, so the price hint asks for a new quote.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("status")))
            et_prince.setHint("请重新输入您的报价");
        // An already open sheet is left as it is.
        if (bottomDialog != null && bottomDialog.isShowing())
            return;
        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops any video playing in the banner.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // After a register or cancel has succeeded, event 27 is posted before closing so
        // MyRegistrationActivity reloads from page 1.
        if (isRegister.equals("0"))
            super.onBackPressed();
        else {
            EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(27));
            super.onBackPressed();
        }
    }

}
