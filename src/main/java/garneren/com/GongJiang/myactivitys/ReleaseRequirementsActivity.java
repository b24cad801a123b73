/*
 * Lets the user publish a new service requirement or, when the launching intent carries an "id"
 * extra, edit an existing one. A requirement has a title (typed or dictated with iFlytek speech
 * recognition), an address, an appointment time, an expiry choice, a price and up to nine pictures
 * or videos. initView wires the views, fetches the default address and two Qiniu upload tokens,
 * and in edit mode loads the stored requirement into the fields and media lists. Picked media
 * appear in the grid at once from local paths while they upload, and each returned key is
 * collected in Keep_key for images or Keep_key_video for videos. Those key lists, not the grid
 * list, are what RequestData sends. Pressing release validates the fields and the two-hour lead
 * before RequestData posts to the create or modify endpoint and opens SilverActivity.
 */
package garneren.com.GongJiang.myactivitys;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.AddressActivity;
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
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.JsonParser;
import garneren.com.util.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseRequirementsActivity extends BaseUtilsActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Index of the expiry label last tapped in the expiry grid. It starts at 0 and survives
     * between openings of the dialog, so committing without tapping reuses the previous choice,
     * which is the first label on a fresh screen.
     */
    private int selectPosition = 0;
    private BottomDialog bottomDialog;
    private String str_expire_time;  //过期时间
    /**
     * selectDateTimeStrToShow holds the chosen appointment in the same text form shown in
     * tv_scheduled_time. RequestData converts it with utils.getTime for "scheduled_time", so
     * either the picker's OK button or the edit-mode load must set it before release.
     */
    private String date_time,selectDateTimeStrToShow; //发布的时间    预约的时间
    /**
     * Appointment time and current time as numbers from utils.getTime, compared on release to
     * enforce the 7200 lead.
     */
    int convention_number,date_number;
    private EditText et_title, et_price; //价格
    private TextView tv_button_release; //发布
    private ImageView iv_microphone;  //语音识别
    private TextView tv_select_address, tv_scheduled_time, tv_expire_time;//预约时间
    private RelativeLayout rl_select_address, rl_scheduled_time, rl_expire_time;

    private MyNeedDetails myNeedDetails;
    private GridView gridView;
    //网格适配器
    private GridViewAdapter mGridViewAddImgAdapter;
    private Context mContext;
    /**
     * Everything the grid shows, in order: local paths for media picked on this screen, and
     * PhotoURl-prefixed keys for stored files in edit mode. It drives only the adapter; uploaded
     * keys are tracked in the lists below.
     */
    private ArrayList<String> mPicList = new ArrayList<String>();
    /**
     * Upload keys of images, sent as "1=key" entries. The upload callbacks and the edit load fill
     * it, and the viewer's result replaces it wholesale.
     */
    private ArrayList<String> Keep_key = new ArrayList<String>();
    private ArrayList<String> Keep_key_video = new ArrayList<String>();
    /**
     * Maps each video key to the exact string that stands for that video in mPicList.
     * onActivityResult uses it to tell whether the viewer removed a video.
     */
    private HashMap<String, String> videoKeyPaths = new HashMap<String, String>();

    String url;
    /**
     * Rebuilt from the key lists on every RequestData call.
     */
    StringBuilder Key_name,Key_name_video;
    String file;
    /**
     * Path of the last picked media item. For a new requirement, release refuses to proceed while
     * it is empty, so at least one pick must have happened on this screen.
     */
    private String compressPath;
    /**
     * Server id of the chosen address, set by the default-address callback or the address picker
     * result. It is never filled from the edit-mode load.
     */
    private String address_id;
    private String imageToken, videoToken;
    /**
     * "1" for images or "2" for videos, set from the bottom menu before the picker opens.
     * refreshAdapter reads it when the picker result returns to choose the upload path.
     */
    private String sc_select;//选择是上传图片还是视频

    private RecognizerDialog mDialog;
    /**
     * Dictation segments keyed by their "sn" field. The LinkedHashMap keeps arrival order, so
     * joining its values rebuilds the sentence, and a repeated sn replaces its earlier text in
     * place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_requirements;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initView() {
        // DialogSettings.type is a static setting, so the iOS style applies to every kongzue
        // dialog shown after this point, not only this screen's.
        DialogSettings.type = DialogSettings.TYPE_IOS;
        setHeaderTitle("发布需求");
        setReghtButton("发布", "#000000");

        PreOrderHelper.getInstance().receiveDefaultAdress(ReleaseRequirementsActivity.this).setOnDefaultAdressListener(new PreOrderHelper.OnDefaultAdressListener() {
            @Override
            public void onAdress(Object o) {
                // The listener passes a plain Object that is cast to the address bean. A null bean
                // leaves the address label and address_id untouched.
                AdressBean.DataBean adressBean = (AdressBean.DataBean) o;
                if (adressBean != null) {
                    tv_select_address.setText(adressBean.getAddress());
                    address_id = String.valueOf(adressBean.getId());
                    tv_select_address.setTextColor(Color.parseColor("#000000"));
                }
            }
        });

        //获取图片的up_toke
        RequestPermissionsUtil.getUpToken(ReleaseRequirementsActivity.this, 1, new RequestPermissionsUtil.GetuptokenCall() {
            @Override
            public void getuptoken(String uptoken) {
                // Type 1 asks for the image token. It arrives asynchronously, and refreshAdapter
                // uses whatever imageToken holds at upload time.
                imageToken = uptoken;
            }
        });

        //获取视频的up_toke
        RequestPermissionsUtil.getUpToken(ReleaseRequirementsActivity.this, 2, new RequestPermissionsUtil.GetuptokenCall() {
            @Override
            public void getuptoken(String uptoken) {
                // Type 2 asks for the video token, used by the video branch of refreshAdapter.
                videoToken = uptoken;
            }
        });

        // One bottom sheet is shared by the appointment picker and the expiry picker; each opening
        // swaps in new content.
        bottomDialog = new BottomDialog(ReleaseRequirementsActivity.this, R.style.ActionSheetDialogStyle);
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

        // A non-empty "id" extra puts the screen in edit mode: the stored requirement is fetched,
        // and release later goes to the modify endpoint.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", getIntent().getStringExtra("id"));
            OkgoRequest.OkgoPostWay(ReleaseRequirementsActivity.this, Contacts.my_needs_detail, map, new OkgoCallback() {
                @Override
                public void onSuccess(String data, String message) {
                    Gson gson = new Gson();
                    myNeedDetails = gson.fromJson(data, MyNeedDetails.class);
                    et_title.setText(myNeedDetails.getData().getNote());
                    tv_select_address.setText(myNeedDetails.getData().getAddress());
                    // scheduled_time arrives as numeric text. Integer.valueOf parses it before
                    // transForDate2 formats it, and non-numeric text throws NumberFormatException
                    // here.
                    tv_scheduled_time.setText(utils.transForDate2(Integer.valueOf(myNeedDetails.getData().getScheduled_time())));
                    et_price.setText(myNeedDetails.getData().getPrice());
                    // Every stored file goes into the grid as PhotoURl plus its key. Its type
                    // decides the key list: "1" for images, "2" for videos, and any other type is
                    // only displayed.
                    for (int i = 0; i < myNeedDetails.getData().getFiles().size(); i++) {
                        mPicList.add(Contacts.PhotoURl + myNeedDetails.getData().getFiles().get(i).getKey());
                        if (myNeedDetails.getData().getFiles().get(i).getType().equals("1")) {
                            Keep_key.add(myNeedDetails.getData().getFiles().get(i).getKey());
                        } else if (myNeedDetails.getData().getFiles().get(i).getType().equals("2")) {
                            Keep_key_video.add(myNeedDetails.getData().getFiles().get(i).getKey());
                            // The video key maps to the same URL string added to mPicList, so
                            // after a viewer round trip the video can still be matched by path.
                            videoKeyPaths.put(myNeedDetails.getData().getFiles().get(i).getKey(), Contacts.PhotoURl + myNeedDetails.getData().getFiles().get(i).getKey());
                        }
                    }
                    tv_select_address.setTextColor(Color.parseColor("#000000"));
                    tv_scheduled_time.setTextColor(Color.parseColor("#000000"));
                    tv_expire_time.setTextColor(Color.parseColor("#000000"));
                    tv_button_release.setText("确认修改");
                    // Filled here so RequestData has a time to send even if the user never reopens
                    // the time picker.
                    selectDateTimeStrToShow = utils.transForDate2(Integer.valueOf(myNeedDetails.getData().getScheduled_time()));
                    // Rebuilds the adapter over mPicList now that the stored files have been
                    // added.
                    initGridView();
                }
            }, 0);
        } else {   //带入传来的视频内容作为需求标题
            // Without an id, text passed as "video_content" pre-fills the title.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("video_content")))
                et_title.setText(getIntent().getStringExtra("video_content"));
        }

        mContext = this;
        gridView = findViewById(R.id.gridView);
        // Sets up the grid with the current mPicList, which is empty on a fresh screen.
        initGridView();
    }

    @Override
    protected void initData() {

    }


    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Any code other than ErrorCode.SUCCESS is shown to the user with the numeric code
            // appended.
            if (code != ErrorCode.SUCCESS) {
                ToastUtil.showShortToast("初始化失败：" + code);
            }
        }
    };
    private RecognizerDialogListener dialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Each result is first shown with full stops removed. printResult then overwrites the
            // field with all segments gathered so far. isLast is not consulted.
            String text = JsonParser.parseIatResult(results.getResultString()).replace("。", "");//将“。”去掉
            et_title.setText(text);
            printResult(results);
        }

        @Override
        public void onError(SpeechError error) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_microphone:
                // Dictation starts only after RECORD_AUDIO is granted; denial just shows a toast.
                RequestPermissionsUtil.onRequestPermissionsResult(ReleaseRequirementsActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, new RequestPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void granted() {
                        // A recognizer is created and configured through setParam, while results
                        // reach this screen through the dialog's listener.
                        SpeechRecognizer mIat = SpeechRecognizer.createRecognizer(ReleaseRequirementsActivity.this, null);
                        setParam(mIat);
                        mDialog = new RecognizerDialog(ReleaseRequirementsActivity.this, initListener);
                        mDialog.setListener(dialogListener);
                        mDialog.show();//显示语音识别容器
                        // The dialog's view tagged "textlink" is emptied, drawn without an
                        // underline and disabled, so it shows nothing and ignores taps.
                        TextView txt = ((TextView) mDialog.getWindow().getDecorView().findViewWithTag("textlink"));
                        txt.setText("");
                        txt.getPaint().setFlags(128); //重设画笔标志，去掉下划线
                        txt.setEnabled(false);
                    }

                    @Override
                    public void denied() {
                        ToastUtil.showShortToast("语音权限获取失败，正常功能受到影响");
                    }
                });
                break;
            case R.id.rl_select_address:
                Intent intent = new Intent(ReleaseRequirementsActivity.this, AddressActivity.class);
                // "select" = "1" is passed to the address screen. Its result comes back under
                // request code 11 and is read in onActivityResult.
                intent.putExtra("select", "1");
                startActivityForResult(intent, 11);
                break;
            case R.id.rl_scheduled_time:
                // A fresh view and three wheels (day, hour, minute) are built each time the
                // appointment row is tapped.
                final View scheduled_view = LayoutInflater.from(ReleaseRequirementsActivity.this).inflate(R.layout.dialog_select_date_time, null);
                final WheelView wv1 = scheduled_view.findViewById(R.id.wv1);
                final WheelView wv2 = scheduled_view.findViewById(R.id.wv2);
                final WheelView wv3 = scheduled_view.findViewById(R.id.wv3);

                // The range is recomputed on every opening, so the earliest selectable time
                // follows the current moment.
                final TimeRange timeRange = getTimeRange();

                wv1.setItems(Common.buildDays(timeRange), 0);
                wv2.setItems(Common.buildHourListStart(timeRange), 0);
                wv3.setItems(Common.buildMinuteListStart(timeRange), 0);

                wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int selectedIndex, String item) {
                        // Changing the day rebuilds the valid hours and minutes for that day.
                        // indexOf keeps the previous hour and minute selected where they still
                        // exist and yields -1 where they do not.
                        List<String> hours = Common.buildHoursByDay(wv1, timeRange);
                        int firstIndex = hours.indexOf(wv2.getSelectedItem());
                        wv2.setItems(hours, firstIndex);

                        List<String> minutes = Common.buildMinutesByDayHour(wv1, wv2, timeRange);
                        int minuteIndex = minutes.indexOf(wv3.getSelectedItem());
                        wv3.setItems(minutes, minuteIndex);

                    }
                });

                wv2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int selectedIndex, String item) {
                        // Changing the hour rebuilds only the minutes, again trying to keep the
                        // current minute.
                        List<String> minutes = Common.buildMinutesByDayHour(wv1, wv2, timeRange);
                        int lastIndex = minutes.indexOf(wv3.getSelectedItem());
                        wv3.setItems(minutes, lastIndex);
                    }
                });

                TextView scheduled_ok = (TextView) scheduled_view.findViewById(R.id.tv_ok);
                TextView scheduled_cancel = (TextView) scheduled_view.findViewById(R.id.tv_cancel);
                scheduled_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                        String day = wv1.getSelectedItem();

                        // The hour and minute items are concatenated and parsed together with the
                        // day, and only the time part is reformatted. The label becomes the day,
                        // two spaces, then that time.
                        String time = Common.timeToStr(Common.dateTimeFromCustomStr(day, wv2.getSelectedItem() + wv3.getSelectedItem()));
                        selectDateTimeStrToShow = day + "  " + time;


                        tv_scheduled_time.setText(selectDateTimeStrToShow); //需求预约时间
                        tv_scheduled_time.setTextColor(Color.parseColor("#000000"));
                    }
                });

                scheduled_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });

                // If the shared sheet is already showing, the newly built view is discarded and
                // the open sheet is left alone. The return also ends onClick.
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    return;
                }
                bottomDialog.setContentView(scheduled_view);
                bottomDialog.show();
                break;
            case R.id.rl_expire_time:  //过期时间
                // Labels run from one hour to thirty days. Their order must match the
                // index-to-seconds chain in the commit handler.
                final String[] expire_time = {"1小时", "2小时", "3小时", "4小时", "8小时", "24小时", "2天", "3天", "5天", "7天", "15天", "30天"};
                View view_select_expire_time = LayoutInflater.from(ReleaseRequirementsActivity.this).inflate(R.layout.dialog_expire_time, null);
                GridView constellation = view_select_expire_time.findViewById(R.id.constellation);
                final ExpireTimeAdapter expireTimeAdapter = new ExpireTimeAdapter(ReleaseRequirementsActivity.this, expire_time);
                constellation.setAdapter(expireTimeAdapter);

                View tv_reset = view_select_expire_time.findViewById(R.id.tv_reset);
                tv_reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });

                View tv_commit = view_select_expire_time.findViewById(R.id.tv_commit);
                tv_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each index maps to seconds: hours times 3600 and days times 86400. For
                        // example, index 6, "2天", gives 2 × 86400 = 172800.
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
                constellation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping a cell only marks it and records the index; nothing is stored
                        // until commit.
                        expireTimeAdapter.setCheckItem(position);
                        selectPosition = position;
                    }
                });
                // The same guard as the appointment picker: an already-open sheet keeps its
                // content.
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    return;
                }
                bottomDialog.setContentView(view_select_expire_time);
                bottomDialog.show();
                break;
            case R.id.tv_button_release:
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                // The current time is formatted in the pattern utils.getTime is given here, to be
                // compared with the appointment.
                date_time = formatter.format(curDate);
                if (TextUtils.isEmpty(et_title.getText().toString())) {
                    ToastUtil.showShortToast("请简要的输入需求标题");
                } else if (tv_select_address.getText().toString().equals("请选择")) {
                    ToastUtil.showShortToast("请选择一下服务的地址信息");
                } else if (tv_scheduled_time.getText().toString().equals("请选择")) {
                    ToastUtil.showShortToast("请选择一下您的预约时间");
                } else if (TextUtils.isEmpty(et_price.getText().toString())) {
                    ToastUtil.showShortToast("请输入一下您预算的佣金");
                } else {
                    // Both values go through utils.getTime and Integer.parseInt. parseInt throws
                    // if the returned text is not a plain int.
                    convention_number = Integer.parseInt(utils.getTime(tv_scheduled_time.getText().toString()));
                    date_number = Integer.parseInt(utils.getTime(date_time));
                    // The appointment must be at least 7200 getTime units after now, which the
                    // toast presents as two hours. A gap of 7199 is rejected, 7200 passes.
                    if (convention_number - date_number < 7200) {
                        ToastUtil.showShortToast("请修改预约时间,至两小时以后");
                    } else {
                        // Edit mode goes straight to RequestData.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                            RequestData();
                        } else {
                            // Only new requirements face the price floor and the media rule; the
                            // edit path skips both.
                            if (Double.parseDouble(et_price.getText().toString()) < 30) {
                                Dialog();
                            } else {
                                if (!TextUtils.isEmpty(compressPath)) {
                                    RequestData();
                                } else {
                                    ToastUtil.showShortToast("发布的需求是必须要上传相关的图片或视频哟");
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        // The adapter is told the nine-item cap. A new adapter is made on every call, dropping the
        // previous one.
        mGridViewAddImgAdapter.setMax_value(9);
        gridView.setAdapter(mGridViewAddImgAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The last child cell is treated as the add cell. When nine items are already
                // shown, that cell is an ordinary item, so it opens the viewer instead.
                if (i == adapterView.getChildCount() - 1) {
                    if (mPicList.size() == 9) {
                        viewPluImg(i);
                    } else {
                        List<String> list1 = new ArrayList<>();
                        list1.add("图片");
                        list1.add("视频");
                        BottomMenu.show(ReleaseRequirementsActivity.this, list1, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                if (text.equals("图片")) {
                                    sc_select = "1";
                                    // Caps the pick so the grid stays at nine: with four items
                                    // shown, up to five can be chosen.
                                    selectPic(9 - mPicList.size());
                                } else if (text.equals("视频")) {
                                    sc_select = "2";
                                    // The video picker is opened with 9 regardless of how many
                                    // items are already shown.
                                    PictureSelectorConfig.initMultiConfig(ReleaseRequirementsActivity.this, 9, PictureMimeType.ofVideo());
                                }
                            }
                        }, true).setTitle("请选择您的上传展示");
                    }
                } else {
                    viewPluImg(i);
                }
            }
        });
    }

    /**
     * 打开图片选择器
     *
     * @param maxTotal 最大图片选择数量
     */
    private void selectPic(int maxTotal) {
        PictureSelectorConfig.initMultiConfig(ReleaseRequirementsActivity.this, maxTotal);
    }

    /**
     * 打开查看大图界面
     *
     * @param position 点击的位置
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        // The viewer gets the full display list and the tapped position, together with the image
        // keys.
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        // Only image keys go to the viewer; what it returns with result code 11 replaces mPicList
        // and Keep_key, and Keep_key_video keeps only videos still in mPicList.
        intent.putStringArrayListExtra("Keep_key", Keep_key);
        // The viewer's answer comes back under request code 10 with result code 11.
        startActivityForResult(intent, 10);
    }

    private void RequestData() {
        // Produces "type=key" entries joined by commas; for example, image keys a and b give
        // "1=a,1=b".
        Key_name = new StringBuilder();
        if (Keep_key.size() > 0) {
            for (int i = 0; i < Keep_key.size(); i++) {
                if (i == Keep_key.size() - 1) {
                    Key_name.append("1=" + Keep_key.get(i));
                } else {
                    Key_name.append("1=" + Keep_key.get(i) + ",");
                }
            }
        }

        Key_name_video = new StringBuilder();
        if (Keep_key_video.size() > 0) {
            for (int i = 0; i < Keep_key_video.size(); i++) {
                if (i == Keep_key_video.size() - 1) {
                    Key_name_video.append("2=" + Keep_key_video.get(i));
                } else {
                    Key_name_video.append("2=" + Keep_key_video.get(i) + ",");
                }
            }
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("note", et_title.getText().toString());
        map.put("price", et_price.getText().toString());
        // The appointment is sent from selectDateTimeStrToShow, not from the label, converted by
        // utils.getTime.
        map.put("scheduled_time", utils.getTime(selectDateTimeStrToShow));

        // When both kinds exist, images come first: keys a, b and video v give "1=a,1=b,2=v".
        if (!TextUtils.isEmpty(Key_name.toString()) && TextUtils.isEmpty(Key_name_video.toString())) {
            file = Key_name.toString();
        } else if (TextUtils.isEmpty(Key_name.toString()) && !TextUtils.isEmpty(Key_name_video.toString())) {
            file = Key_name_video.toString();
        } else if (!TextUtils.isEmpty(Key_name.toString()) && !TextUtils.isEmpty(Key_name_video.toString())) {
            file = Key_name.toString() + "," + Key_name_video.toString();
        }
        map.put("files", file);

        // Edit mode posts to the modify endpoint with the id, and sends address_id only if an
        // address was picked. Create mode always puts address_id, even when it is null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            url = Contacts.modify_requirements;
            if (!TextUtils.isEmpty(address_id)) {
                map.put("address_id", address_id);
            }
            map.put("id", getIntent().getStringExtra("id"));
        } else {
            url = Contacts.release_requirements;
            map.put("address_id", address_id);
        }
        OkgoRequest.OkgoPostWay(ReleaseRequirementsActivity.this, url, map, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String message) {
                // On success SilverActivity is opened with the same id extra (null when creating),
                // and this screen closes.
                Intent intent = new Intent(ReleaseRequirementsActivity.this, SilverActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
                finish();
            }

            @Override
            public void onFaildJson(String message) {
                super.onFaildJson(message);
                ToastUtil.showShortToast(message);
            }

            @Override
            public void onFaild(String message) {
                super.onFaild(message);
                ToastUtil.showShortToast(message);
            }
        }, 2);
    }


    /**
     * 预约时间选择的范围  --》当前时间——》30天后
     */
    private TimeRange getTimeRange() {
        // Two calendars taken at the same moment; the end one is moved forward by 30 days.
        Calendar calendar = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.add(Calendar.DAY_OF_YEAR, 30);
        TimeRange timeRange = new TimeRange();
        timeRange.setStart_time(calendar.getTime());
        timeRange.setEnd_time(calendarEnd.getTime());
        return timeRange;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Address picker result: the label and address_id come from the "result_address" and
        // "result_address_id" extras. Any result code is accepted as long as data is present.
        if (requestCode == 11 && data != null) {
            Bundle extras = data.getExtras();
            tv_select_address.setText(extras.getString("result_address"));
            tv_select_address.setTextColor(Color.parseColor("#000000"));
            address_id = extras.getString("result_address_id");
        }

        //多图
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // The selection in the returned intent goes to refreshAdapter, which uses sc_select to
            // decide between image and video uploads.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            refreshAdapter(selectList);
        }
        //单张预览图
        if (requestCode == 10 && resultCode == 11) {
            // The viewer's list replaces mPicList, and its "Keep_key" list replaces the image
            // keys.
            ArrayList<String> backList = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(backList);
            Keep_key.clear();
            Keep_key.addAll(data.getStringArrayListExtra("Keep_key"));
            // Iterates backwards so removing an entry does not shift entries not yet checked. A
            // video key survives only if its mapped path is still in mPicList.
            for (int i = Keep_key_video.size() - 1; i >= 0; i--) {
                if (!mPicList.contains(videoKeyPaths.get(Keep_key_video.get(i)))) {
                    Keep_key_video.remove(i);
                }
            }
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Count upload callbacks for the current image or video batch, so the wait dialog closes on
     * the last one.
     */
    int iadd;
    int iaddv;

    /**
     * 将返回的图片结果刷新进列表
     *
     * @param selectList 选中的文件
     */
    private void refreshAdapter(List<LocalMedia> selectList) {
        // Images are shown and uploaded from their compressed path.
        if (sc_select.equals("1")) {
            iadd = 0;
            WaitDialog.show(ReleaseRequirementsActivity.this, "图片上传中...");
            //吧选择的图片添加到GridView展示
            for (LocalMedia media : selectList) {
                compressPath = media.getCompressPath();
                mPicList.add(compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();

                //七牛云上传图片
                RequestPermissionsUtil.getQiNiuUpPath(compressPath, imageToken, 1, new RequestPermissionsUtil.GetqiniuupfileCall() {
                    @Override
                    public void getqiniuupfile(String key) {
                        Keep_key.add(key);
                        Log.e("key", key);
                        // The check uses the count before incrementing, so the callback that finds
                        // size − 1 closes the dialog whatever order keys arrive in. With three
                        // images, the third callback sees 2 and dismisses.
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
            WaitDialog.show(ReleaseRequirementsActivity.this, "视频上传中...");
            for (LocalMedia media : selectList) {
                // Videos use their original path. videoPath is a final copy so each callback
                // records the path of its own file, not the last one picked.
                compressPath = media.getPath();
                final String videoPath = compressPath;
                mPicList.add(compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();

                //七牛云上传视频
                RequestPermissionsUtil.getQiNiuUpFile(videoToken, new File(compressPath), new RequestPermissionsUtil.GetqiniuupfileCall() {
                    @Override
                    public void getqiniuupfile(String key) {
                        // The key is stored together with its display path, which keeps the viewer
                        // pruning in onActivityResult working.
                        Keep_key_video.add(key);
                        videoKeyPaths.put(key, videoPath);
                        Log.e("key", key);
                        if (iaddv == selectList.size() - 1) {
                            WaitDialog.dismiss();
                        }
                        iaddv++;
                    }
                });
            }
        }
    }

    private void Dialog() {
        // Shows the notice that the commission cannot be below 30; the button only closes it.
        MessageDialog.show(ReleaseRequirementsActivity.this, "江湖工匠提示", "输入佣金，不能低于30元", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    //语音识别
    public void setParam(SpeechRecognizer mIat) {
        // 设置听写领域
        mIat.setParameter("domain", "iat");
        // 设置语音输入语言，zh_cn为简体中文
        mIat.setParameter("language", "zh_cn");
        // 设置方言
        mIat.setParameter("accent", "mandarin ");
        // 设置音频保存格式和路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format", "wav");
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * 返回数据解析
     *
     * @param results 识别结果
     */
    private void printResult(RecognizerResult results) {
        // The same result is parsed again here with its full stops kept; the title then shows the
        // joined segments.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString returns the "sn" value. If the JSON cannot be parsed, sn stays null, and
            // the LinkedHashMap accepts null as a key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The map is never cleared in this class, so segments from earlier dictation sessions stay
        // and come before new ones.
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        String results1 = resultBuffer.toString().replace("", "");
        et_title.setText(results1);
        // 设置光标定位在文本框末尾
        et_title.setSelection(et_title.length());
        // The dialog is dismissed after every result, so one delivered segment ends the session.
        mDialog.dismiss();
        String buffer = et_title.getText().toString();
        // The text just read from the field is written back unchanged when it is non-empty.
        if (!TextUtils.isEmpty(et_title.getText().toString())) {
            et_title.setText(buffer);
        }
    }
}
