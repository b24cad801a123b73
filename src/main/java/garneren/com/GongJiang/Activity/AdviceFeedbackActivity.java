/*
 * Runs the report screen. The user writes the report text by typing or by iFlytek dictation, and
 * attaches up to nine pictures, each of which is uploaded with a token as soon as it is picked. On
 * submit, the content, the intent's "fid" and "relation" extras and a Base64-encoded JSON list of
 * image keys are posted to Contacts.report_create. The address, scheduled-time and expiry-time
 * pickers take turns with one shared BottomDialog. When an "id" extra is present, the form is
 * first filled from a my_needs_detail request, with its files split by type into image and video
 * keys.
 */
package garneren.com.GongJiang.Activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.ExpireTimeAdapter;
import garneren.com.GongJiang.Gson.MyNeedDetails;
import garneren.com.GongJiang.UploadPictures.GridViewAdapter;
import garneren.com.GongJiang.UploadPictures.PictureSelectorConfig;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.GongJiang.plot.TimeSelectorDevice.BottomDialog;
import garneren.com.GongJiang.plot.TimeSelectorDevice.Common;
import garneren.com.GongJiang.plot.TimeSelectorDevice.TimeRange;
import garneren.com.GongJiang.plot.TimeSelectorDevice.WheelView;
import garneren.com.GongJiang.preorder.bean.AdressBean;
import garneren.com.GongJiang.preorder.util.PreOrderHelper;
import garneren.com.R;
import garneren.com.Utils.Base64Utils;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.JsonParser;
import garneren.com.util.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdviceFeedbackActivity extends BaseUtilsActivity implements View.OnClickListener {
    /**
     * Index into the expiry label list of the last tapped cell. It is a field, so it keeps its
     * value when the dialog is reopened, and it starts at 0, which commits "1小时".
     */
    private int selectPosition = 0;
    private EditText et_title, et_price;
    private ImageView iv_microphone;
    private GridView gridView;
    private RelativeLayout rl_select_address, rl_scheduled_time, rl_expire_time;
    private TextView tv_button_release, tv_select_address, tv_scheduled_time, tv_expire_time;
    private BottomDialog bottomDialog;
    private GridViewAdapter mGridViewAddImgAdapter;
    private Context mContext;
    /**
     * Source list of the picture grid. It holds local paths for media picked here and
     * Contacts.PhotoURl plus key for files loaded by the "id" prefill. The grid caps it at nine
     * entries.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Storage keys of the images in pick order, a picture's path standing in until its upload
     * answers; only these keys go into the "files" payload on submit, while mPicList holds what the
     * grid shows.
     */
    private ArrayList<String> Keep_key = new ArrayList<>();
    /**
     * Video keys. The prefill adds them, and the video upload callback appends each key only after
     * the upload answers, so no local path ever stands in here.
     */
    private ArrayList<String> Keep_key_video = new ArrayList<>();
    /**
     * str_expire_time holds the chosen expiry as a seconds string. address_id comes from the
     * default address or from the address picker. The two tokens are filled asynchronously by the
     * getUpToken calls in initView.
     */
    private String date_time, address_id, str_expire_time, imageToken, videoToken, selectDateTimeStrToShow;
    private MyNeedDetails myNeedDetails;
    /**
     * Both builders are rebuilt on every RequestData call, so nothing carries over between
     * submits.
     */
    private StringBuilder Key_name, Key_name_video;
    String file, compressPath, url;
    private String sc_select;
    /**
     * iadd and iaddv count the upload callbacks of the current image or video batch and are reset
     * at the start of each batch.
     */
    int iadd, iaddv, convention_number, date_number;
    JSONArray array1;
    private static final String TAG = "MainActivity";
    // 语音听写对话框
    private RecognizerDialog mDialog;
    /**
     * Dictation pieces keyed by the result's "sn" field. LinkedHashMap keeps insertion order, so
     * joining the values gives the text in the order it arrived, and a repeated sn overwrites its
     * earlier piece in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice_feedback;
    }

    /**
     * 初始化语音识别监听器。
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                ToastUtil.showShortToast("初始化失败：" + code);
            }
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Sets the dialog library's global style before any MessageDialog or WaitDialog from this
        // screen is shown.
        DialogSettings.type = 2;
        setHeaderTitle("举报");
        setReghtButton("确定", "#000000");
        // Fills the address row from the user's default address when one is returned. A null bean
        // leaves the placeholder text and address_id unset.
        PreOrderHelper.getInstance().receiveDefaultAdress(this).setOnDefaultAdressListener(new PreOrderHelper.OnDefaultAdressListener() {
            @Override
            public void onAdress(Object o) {
                AdressBean.DataBean dataBean = (AdressBean.DataBean) o;
                if (dataBean != null){
                    tv_select_address.setText(dataBean.getAddress());
                    address_id = String.valueOf(dataBean.getId());
                    tv_select_address.setTextColor(Color.parseColor("#000000"));
                }
            }
        });
//      图片、视频的上传token
        RequestPermissionsUtil.getUpToken(this, 1, new RequestPermissionsUtil.GetuptokenCall() {
            @Override
            public void getuptoken(String uptoken) {
                imageToken = uptoken;
            }
        });

        RequestPermissionsUtil.getUpToken(this, 2, new RequestPermissionsUtil.GetuptokenCall() {
            @Override
            public void getuptoken(String uptoken) {
                videoToken = uptoken;
            }
        });

        // One dialog instance serves both the expiry and the time pickers. Each opening swaps in
        // its own content view.
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        et_title = findViewById(R.id.et_title);
        tv_button_release = findViewById(R.id.tv_button_release);
        tv_button_release.setOnClickListener(this);
        tv_select_address = findViewById(R.id.tv_select_address);
        tv_scheduled_time = findViewById(R.id.tv_scheduled_time);
        tv_expire_time = findViewById(R.id.tv_expire_time);
        et_price = findViewById(R.id.et_price);
        iv_microphone = findViewById(R.id.iv_microphone);
        iv_microphone.setOnClickListener(this);
        rl_select_address = findViewById(R.id.rl_select_address);
        rl_select_address.setOnClickListener(this);
        rl_scheduled_time = findViewById(R.id.rl_scheduled_time);
        rl_scheduled_time.setOnClickListener(this);
        rl_expire_time = findViewById(R.id.rl_expire_time);
        rl_expire_time.setOnClickListener(this);

        // With an "id" extra, the screen edits an existing need and loads it from the server.
        // Otherwise a "video_content" extra, when present, only prefills the text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            Map<String, String> map = new HashMap<>();
            map.put("id", getIntent().getStringExtra("id"));
            OkgoRequest.OkgoPostWay(AdviceFeedbackActivity.this, Contacts.my_needs_detail, map, new OkgoCallback() {
                @Override
                public void onSuccess(String result, String msg) {
                    MyNeedDetails myNeedDetails = new Gson().fromJson(result, MyNeedDetails.class);
                    et_title.setText(myNeedDetails.getData().getNote());
                    tv_select_address.setText(myNeedDetails.getData().getAddress());
                    // scheduled_time is parsed with Integer.valueOf before formatting, so a
                    // non-numeric value throws inside this callback.
                    tv_scheduled_time.setText(utils.transForDate2(Integer.valueOf(myNeedDetails.getData().getScheduled_time())));
                    et_price.setText(myNeedDetails.getData().getPrice());
                    // Every file is shown in the grid, but only type "1" keys go to Keep_key and
                    // type "2" keys to Keep_key_video. Any other type is shown without being kept.
                    for (int i = 0; i < myNeedDetails.getData().getFiles().size(); i++) {
                        mPicList.add(Contacts.PhotoURl + myNeedDetails.getData().getFiles().get(i).getKey());
                        if (myNeedDetails.getData().getFiles().get(i).getType().equals("1")) {
                            Keep_key.add(myNeedDetails.getData().getFiles().get(i).getKey());
                        } else if (myNeedDetails.getData().getFiles().get(i).getType().equals("2")) {
                            Keep_key_video.add(myNeedDetails.getData().getFiles().get(i).getKey());
                        }
                    }
                    tv_select_address.setTextColor(Color.parseColor("#000000"));
                    tv_scheduled_time.setTextColor(Color.parseColor("#000000"));
                    tv_expire_time.setTextColor(Color.parseColor("#000000"));
                    tv_button_release.setText("确认修改");
                    selectDateTimeStrToShow = utils.transForDate2(Integer.valueOf(myNeedDetails.getData().getScheduled_time()));
                    // Rebuilds the grid adapter now that mPicList has been filled. The first
                    // initGridView at the end of initView has usually already run with an empty
                    // list.
                    initGridView();
                }
            }, 0);
        } else {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("video_content"))) {
                et_title.setText(getIntent().getStringExtra("video_content"));
            }
        }
        // mContext and gridView must be assigned before initGridView, which builds the adapter
        // from mContext and attaches it to gridView.
        mContext = this;
        gridView = findViewById(R.id.gridView);
        initGridView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_microphone:
                // Dictation starts only after RECORD_AUDIO is granted. A denial shows a toast and
                // leaves the text untouched.
                RequestPermissionsUtil.onRequestPermissionsResult(this, new String[]{Manifest.permission.RECORD_AUDIO}, new RequestPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void granted() {
                        //1.创建SpeechRecognizer对象
                        SpeechRecognizer mIat = SpeechRecognizer.createRecognizer(AdviceFeedbackActivity.this, null);
                        //2.设置听写参数
                        setParam(mIat);
                        // The dialog runs its own recognition session. Results come back through
                        // dialogListener, and initListener reports a failed engine start as a
                        // toast with the error code.
                        mDialog = new RecognizerDialog(AdviceFeedbackActivity.this, initListener);
                        mDialog.setListener(dialogListener);
                        mDialog.show();
                        // Finds the dialog's link view by its "textlink" tag, then blanks and
                        // disables it so it shows nothing and cannot be tapped.
                        TextView txt = ((TextView) mDialog.getWindow().getDecorView().findViewWithTag("textlink"));
                        txt.setText("");
                        txt.getPaint().setFlags(Paint.SUBPIXEL_TEXT_FLAG);
                        txt.setEnabled(false);
                    }

                    @Override
                    public void denied() {
                        ToastUtil.showShortToast("语音权限获取失败，正常功能受到影响");
                    }
                });
                break;
            case R.id.rl_expire_time:
                // Label order must match the selectPosition-to-seconds chain in the commit
                // handler. Index 6, "2天", maps to 172800, which is 2 × 86400.
                final String[] expire_time = new String[]{
                        "1小时",
                        "2小时",
                        "3小时",
                        "4小时",
                        "8小时",
                        "24小时",
                        "2天",
                        "3天",
                        "5天",
                        "7天",
                        "15天",
                        "30天"
                };
                View bottomView = LayoutInflater.from(AdviceFeedbackActivity.this).inflate(R.layout.dialog_expire_time, null);
                GridView rvConstellation = bottomView.findViewById(R.id.constellation);
                ExpireTimeAdapter expireTimeAdapter = new ExpireTimeAdapter(AdviceFeedbackActivity.this, expire_time);
                rvConstellation.setAdapter(expireTimeAdapter);
                bottomView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
                bottomView.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Applies the last tapped index, both as the shown label and as seconds.
                        // For example, tapping "8小时" (index 4) sets "28800", which is 8 × 3600.
                        // Cancelling via tv_reset changes neither.
                        tv_expire_time.setText(expire_time[selectPosition]);
                        tv_expire_time.setTextColor(Color.parseColor("#000000"));
                        if (selectPosition == 0) {
                            str_expire_time = "3600";
                        } else if (selectPosition == 1) {
                            str_expire_time = "7200";
                        } else if (selectPosition == 2) {
                            str_expire_time = "10800";
                        } else if (selectPosition == 3) {
                            str_expire_time = "14400";
                        } else if (selectPosition == 4) {
                            str_expire_time = "28800";
                        } else if (selectPosition == 5) {
                            str_expire_time = "86400";
                        } else if (selectPosition == 6) {
                            str_expire_time = "172800";
                        } else if (selectPosition == 7) {
                            str_expire_time = "259200";
                        } else if (selectPosition == 8) {
                            str_expire_time = "432000";
                        } else if (selectPosition == 9) {
                            str_expire_time = "604800";
                        } else if (selectPosition == 10) {
                            str_expire_time = "1296000";
                        } else if (selectPosition == 11) {
                            str_expire_time = "2592000";
                        }
                        bottomDialog.dismiss();
                    }
                });
                // Tapping a cell only marks it and records the index. Nothing is applied until
                // tv_commit is pressed.
                rvConstellation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        expireTimeAdapter.setCheckItem(position); //设置选中项
                        selectPosition = position;
                    }
                });
                // The content view is swapped and the dialog shown only when it is not already
                // open, so a second tap while it is visible is ignored.
                if (bottomDialog == null || !bottomDialog.isShowing()) {
                    bottomDialog.setContentView(bottomView);
                    bottomDialog.show();
                }
                break;
            case R.id.rl_scheduled_time:
                View view1 = LayoutInflater.from(AdviceFeedbackActivity.this).inflate(R.layout.dialog_select_date_time, null);
                final WheelView wv1 = (WheelView) view1.findViewById(R.id.wv1);
                final WheelView wv2 = (WheelView) view1.findViewById(R.id.wv2);
                final WheelView wv3 = (WheelView) view1.findViewById(R.id.wv3);
                // Wheels cover today through 30 days ahead, and each starts at its first item.
                final TimeRange timeRange = getTimeRange();
                wv1.setItems(Common.buildDays(timeRange), 0);
                wv2.setItems(Common.buildHourListStart(timeRange), 0);
                wv3.setItems(Common.buildMinuteListStart(timeRange), 0);
                // Changing the day rebuilds the hour list, which may be narrower on the first or
                // last day, then rebuilds the minutes. The old hour and minute are reselected by
                // their position in the new lists.
                wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index, String item) {
                        List hourData = Common.buildHoursByDay(wv1, timeRange);
                        String currentHour = wv2.getSelectedItem();
                        int newHourIdx = hourData.indexOf(currentHour);
                        wv2.setItems(hourData, newHourIdx);

                        List minutesData = Common.buildMinutesByDayHour(wv1, wv2, timeRange);
                        String currentMinute = wv3.getSelectedItem();
                        int newMinuteIdx = minutesData.indexOf(currentMinute);
                        wv3.setItems(minutesData, newMinuteIdx);
                    }
                });

                // Changing the hour rebuilds only the minute list, keeping the previous minute
                // where the new list still has it.
                wv2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index, String item) {
                        List minutesData = Common.buildMinutesByDayHour(wv1, wv2, timeRange);
                        String currentMinute = wv3.getSelectedItem();
                        int newMinuteIdx = minutesData.indexOf(currentMinute);
                        wv3.setItems(minutesData, newMinuteIdx);
                    }
                });
                TextView tv_ok = view1.findViewById(R.id.tv_ok);
                TextView tv_cancel = view1.findViewById(R.id.tv_cancel);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomDialog.dismiss();
                        String date = wv1.getSelectedItem();
                        // The hour and minute item strings are joined and parsed together with the
                        // date, then formatted back for display. The shown value is the date, two
                        // spaces, then the time.
                        String time = Common.timeToStr(Common.dateTimeFromCustomStr(date, wv2.getSelectedItem()+wv3.getSelectedItem()));
                        selectDateTimeStrToShow = date + "  " + time;
                        tv_scheduled_time.setText(selectDateTimeStrToShow);
                        tv_scheduled_time.setTextColor(Color.parseColor("#000000"));
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomDialog.dismiss();
                    }
                });
                if (bottomDialog == null || !bottomDialog.isShowing()) {
                    bottomDialog.setContentView(view1);
                    bottomDialog.show();
                }
                break;
            case R.id.rl_select_address:
                // Opens the address list in select mode. Its choice comes back under request code
                // 11 in onActivityResult.
                Intent intent = new Intent(AdviceFeedbackActivity.this, AddressActivity.class);
                intent.putExtra("select", "1");
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_button_release:
                // Records the submit time as "yyyy-MM-dd HH:mm:ss". The same handler then requires
                // non-empty text and a non-empty compressPath.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date();
                date_time = dateFormat.format(date);
                if (TextUtils.isEmpty(et_title.getText().toString())) {
                    ToastUtil.showShortToast("请简要的输入举报内容");
                } else {
                    // compressPath is set only by refreshAdapter, so a report is sent only after
                    // media has been picked on this screen. Files loaded by the "id" prefill alone
                    // do not pass this check.
                    if (!TextUtils.isEmpty(compressPath)) {
                        RequestData();
                    } else {
                        ToastUtil.showShortToast("举报必须要上传相关的图片的哟");
                    }
                }
        }
    }

    /**
     * Builds a fresh adapter over mPicList with a nine-item cap. Item clicks either preview a
     * picture or open the picker for the remaining slots.
     */
    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        mGridViewAddImgAdapter.setMax_value(9);
        gridView.setAdapter(mGridViewAddImgAdapter);
        //点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last grid child is treated as the add tile. With fewer than nine pictures it
                // opens the picker, and at exactly nine it is a picture and opens the preview
                // instead.
                if (position != gridView.getChildCount() - 1) {
                    //查看大图页面
                    viewPluImg(position);
                } else {
                    //已满9张则查看大图，否则继续选图
                    if (mPicList.size() == 9) {
                        viewPluImg(position);
                    } else {
                        sc_select = "1";
                        // Asks only for the free slots. For example, with 4 pictures shown, the
                        // picker allows 5 more. The "1" routes the result to the image branch of
                        // refreshAdapter.
                        selectPic(9 - mPicList.size());
                    }
                }
            }
        });
    }

    /**
     * Starts the multi-picture selector with at most max items. The result arrives in
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPic(int max) {
        PictureSelectorConfig.initMultiConfig(AdviceFeedbackActivity.this, max);
    }

    /**
     * Hands both the shown list and the key list to the preview page, so deletions there can keep
     * them aligned. Results come back under request code 10 with result code 11.
     */
    private void viewPluImg(int position) {
        //查看大图操作
        Intent intentAll = new Intent(mContext, PlusImageActivity.class);
        intentAll.putStringArrayListExtra("img_list", mPicList);
        intentAll.putExtra("position", position);
        intentAll.putStringArrayListExtra("Keep_key", Keep_key);
        startActivityForResult(intentAll, 10);
    }


    /**
     * Sends the report. Each image key becomes a {"type":"1","key":…} object in array1. That
     * array's JSON text is Base64-encoded, and the result is the "files" field.
     */
    private void RequestData() {//举报
        Key_name = new StringBuilder();
        array1 = new JSONArray();
        if (Keep_key.size() > 0) {
            for (int m = 0; m < Keep_key.size(); m++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", "1");
                    jsonObject.put("key", Keep_key.get(m));
                    array1.put(jsonObject);
                } catch (Exception e) {
                }
            }
        }
        //視頻的key
        Key_name_video = new StringBuilder();
        // Joins the video keys as "2=key" entries separated by commas. For example, two keys k1
        // and k2 give "2=k1,2=k2".
        if (Keep_key_video.size() > 0) {
            for (int j = 0; j < Keep_key_video.size(); j++) {
                if (j == Keep_key_video.size() - 1) {
                    Key_name_video.append("2=" + Keep_key_video.get(j));
                } else {
                    Key_name_video.append("2=" + Keep_key_video.get(j) + ",");
                }
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("content", et_title.getText().toString());
        // fid and relation are taken from the launching intent as they are. A missing extra puts
        // null into the map.
        map.put("fid", getIntent().getStringExtra("fid"));
        map.put("relation", getIntent().getStringExtra("relation"));
        if (!TextUtils.isEmpty(Key_name.toString()) && TextUtils.isEmpty(Key_name_video.toString())) {
            file = Key_name.toString();
        } else if (TextUtils.isEmpty(Key_name.toString()) && !TextUtils.isEmpty(Key_name_video.toString())) {
            file = Key_name_video.toString();
        } else if (!TextUtils.isEmpty(Key_name.toString()) && !TextUtils.isEmpty(Key_name_video.toString())) {
            file = Key_name.toString() + "," + Key_name_video.toString();
        }
        // Only array1 is sent as files, so any image still waiting on its upload goes out with its
        // local path as the key.
        map.put("files", Base64Utils.removeSpace(Base64Utils.encodeToString(array1.toString())));

        url = Contacts.report_create;

        // On success, the server message is shown and the screen closes. Both failure paths show
        // the message and keep the form for another try.
        OkgoRequest.OkgoPostWay(AdviceFeedbackActivity.this, url, map, new OkgoCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                ToastUtils.showShortToast(AdviceFeedbackActivity.this, msg);
                finish();
            }

            @Override
            public void onFaildJson(String msg) {
                super.onFaildJson(msg);
                ToastUtil.showShortToast(msg);
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                ToastUtil.showShortToast(msg);
            }
        }, 2);
    }


    /**
     * Window for the date wheels: from this moment to the same moment 30 days later.
     */
    private TimeRange getTimeRange() {
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(Calendar.DAY_OF_YEAR, 30);
        TimeRange timeRange = new TimeRange();
        timeRange.setStart_time(calendar.getTime());
        timeRange.setEnd_time(calendar2.getTime());
        return timeRange;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The address picker's result is read without checking resultCode. A null data, such as
        // from a back press, skips it.
        if (requestCode == 11 && data != null) {
            Bundle bundle = data.getExtras();
            tv_select_address.setText(bundle.getString("result_address"));
            tv_select_address.setTextColor(Color.parseColor("#000000"));
            address_id = bundle.getString("result_address_id");
        }
        // Only a confirmed pick is handled. The selector's media list drives the uploads in
        // refreshAdapter.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            refreshAdapter(selectList);
        }

        //从大图页面接受数据刷新
        if (requestCode == 10 && resultCode == 11) {
            // The preview page returns both lists after edits. They fully replace the grid list
            // and the image keys, and the existing adapter is told to redraw.
            ArrayList<String> img_list = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(img_list);
            Keep_key.clear();
            Keep_key.addAll(data.getStringArrayListExtra("Keep_key"));
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    private void refreshAdapter(List<LocalMedia> selectList) {
        // sc_select picks the branch: "1" uploads images through the image token, and "2" uploads
        // videos through the video token. The wait dialog is shown for each batch.
        if (sc_select.equals("1")) {
            iadd = 0;
            WaitDialog.show(this, "图片上传中...");
            for (LocalMedia localMedia : selectList) {
                //这里是作为回显用的
                compressPath = localMedia.getCompressPath();
                mPicList.add(compressPath);
                // Adds the local path as the image's placeholder key in pick order, so that the
                // upload callback can swap it for the stored key in place.
                Keep_key.add(compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();//通知刷新
                //图片上传到七牛云，末尾的参数是想要获取到路径的那种，key,hash
                RequestPermissionsUtil.getQiNiuUpPath(compressPath, imageToken, 1, new RequestPermissionsUtil.GetqiniuupfileCall() {
                    @Override
                    public void getqiniuupfile(String uppath) {
                        // Replaces every entry equal to this local path with the returned key. The
                        // order of Keep_key therefore stays the pick order even when uploads
                        // finish out of order.
                        Collections.replaceAll(Keep_key, localMedia.getCompressPath(), uppath);
                        Log.e("key", uppath);
                        // Dismisses the wait dialog on the batch's last callback in arrival order.
                        // With 3 pictures, the callbacks see iadd at 0, 1 and 2, and the third
                        // one, seeing 2 (size − 1), closes it. This depends on every upload
                        // calling back.
                        if (iadd == selectList.size() - 1) {
                            WaitDialog.dismiss();
                        }
                        iadd++;
                    }
                });
            }
        }
        if (sc_select.equals("2")) {
            iaddv = 0;
            WaitDialog.show(this, "视频上传中...");
            for (LocalMedia localMedia : selectList) {
                //这里是作为回显用的
                compressPath = localMedia.getPath();
                mPicList.add(compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();//通知刷新
                //视频上传到七牛云
                RequestPermissionsUtil.getQiNiuUpFile(videoToken, new File(compressPath), new RequestPermissionsUtil.GetqiniuupfileCall() {
                    @Override
                    public void getqiniuupfile(String uppath) {
                        // The video key is appended in the order the uploads answer, which may
                        // differ from the order the videos were picked.
                        Keep_key_video.add(uppath);
                        Log.e("key", uppath);
                        if (iaddv == selectList.size() - 1) {
                            WaitDialog.dismiss();
                        }
                        iaddv++;
                    }
                });
            }
        }
    }

    /**
     * Shows a one-button notice that the commission must not be below 30 yuan. Its button only
     * dismisses the dialog.
     */
    private void Dialog() {
        MessageDialog.show(AdviceFeedbackActivity.this, "江湖工匠提示", "输入佣金，不能低于30元", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private RecognizerDialogListener dialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            // First shows this result's text with "。" removed. printResult then overwrites the
            // field with the joined text of all pieces so far.
            String text = JsonParser.parseIatResult(recognizerResult.getResultString());
            String s = text.replace("。", "");
            et_title.setText(s);
            printResult(recognizerResult);
        }

        @Override
        public void onError(SpeechError speechError) {
        }
    };

    /**
     * Configures the recognizer created in the granted callback: dictation domain, Chinese
     * language, Mandarin accent, and a wav recording.
     */
    public void setParam(SpeechRecognizer mIat) {
        //设置听写参数

        // 设置听写领域
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");

        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Saves the recorded audio under external storage at /msc/iat.wav, which needs storage
        // write access on devices that enforce it.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * Stores this result under its sn and writes the joined text of all stored pieces into the
     * text field, then closes the dictation dialog.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A result without sn is stored under "", because optString returns an empty string. A
        // parse failure leaves sn null, which the LinkedHashMap also accepts. The map is not
        // cleared here, so pieces from earlier dictations stay at the front.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        String string = resultBuffer.toString().replace("", "");
        et_title.setText(string);
        // Moves the cursor to the end of the text so that further typing appends to it.
        et_title.setSelection(et_title.length());

        // Dismisses after the first result handled, so a dictation yields the pieces received up
        // to that point.
        mDialog.dismiss();
        String text1 = et_title.getText().toString();
        if (!TextUtils.isEmpty(et_title.getText().toString())) {
            et_title.setText(text1);
        }
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }
}
