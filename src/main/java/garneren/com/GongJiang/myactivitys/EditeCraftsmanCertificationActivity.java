/*
 * Shows the user's craftsman certification application and lets them cancel it, edit it, or
 * contact customer service. initView binds the views and registers with EventBus; initData then
 * posts to the info endpoint and, on success, fills the form, sets the progress icons and button
 * states for the returned check status, and rebuilds the attachment grid from the file URLs. A
 * confirmed cancel, or an EventBus message with code 87, reruns initData through ReshDatas. Each
 * refresh draws the new status over the views as the previous one left them. Pressing back
 * broadcasts an event with code 1, and onDestroy undoes the EventBus registration.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.SelectDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.CraftsmanCertificationActivity;
import garneren.com.GongJiang.Gson.CraftsmanCertificationInfo;
import garneren.com.GongJiang.UploadPictures.GridViewAdapter;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.DialogHelper;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.CircleTransform;
import garneren.com.util.utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener so one onClick serves the support, cancel and edit buttons; the
 * status branches in initData pass this activity or null to setOnClickListener to switch the
 * cancel and edit buttons on and off.
 */
public class EditeCraftsmanCertificationActivity extends BaseUtilsActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edite_craftsman_certification;
    }
    /**
     * The ScrollView's only child, cached once; its measured height is compared with the scroll
     * position to tell when the bottom is reached.
     */
    private View contentView;
    private ScrollView scrollView;

    /**
     * Registers with EventBus here, and onDestroy unregisters, so refresh events reach this screen
     * only while it exists.
     */
    @Override
    protected void initView() {
        setHeaderTitle("工匠认证");
        EventBusUtil.register(this);
        views=findViewById(R.id.views);
        llshenfen=findViewById(R.id.llshenfen);
        tv_kefu=findViewById(R.id.tv_kefu);
        tv_kefu.setOnClickListener(this);
        tv_cancel_apply=findViewById(R.id.tv_cancel_apply);
        tv_cancel_apply.setOnClickListener(this);
        // Captures the cancel button's layout text colors before any status greys them out, so the
        // pending branch can restore the original look after a refresh.
        cancelApplyColors=tv_cancel_apply.getTextColors();
        tv_edite_data=findViewById(R.id.tv_edite_data);
        tv_edite_data.setOnClickListener(this);
        tv_result=findViewById(R.id.tv_result);
        tv_phone_number=findViewById(R.id.tv_phone_number);
        image00=findViewById(R.id.image00);
        image01=findViewById(R.id.image01);
        image02=findViewById(R.id.image02);
        image03=findViewById(R.id.image03);
        tv_state_text_01=findViewById(R.id.tv_state_text_01);
        tv_state_text_02=findViewById(R.id.tv_state_text_02);
        tv_state_text_03=findViewById(R.id.tv_state_text_03);
        tv_phone_number=findViewById(R.id.tv_phone_number);
        tv_select_type=findViewById(R.id.tv_select_type);
        tv_select_address=findViewById(R.id.tv_select_address);
        tv_office_tel=findViewById(R.id.tv_office_tel);
        tv_realname=findViewById(R.id.tv_realname);
        tv_id_card=findViewById(R.id.tv_id_card);
        tv_note=findViewById(R.id.tv_note);
        iv_positive=findViewById(R.id.iv_positive);
        iv_reverse=findViewById(R.id.iv_reverse);
        ll_member=findViewById(R.id.ll_member);
        ll_craftsman=findViewById(R.id.ll_craftsman);
        iv_avatar_url=findViewById(R.id.iv_avatar_url);
        iv_identity_olive_branch=findViewById(R.id.iv_identity_olive_branch);
        tv_level=findViewById(R.id.tv_level);
        tv_cracer_time=findViewById(R.id.tv_cracer_time);
        llzhengjian=findViewById(R.id.llzhengjian);
        // Runs after the views above are bound, since the scroll listener and border check read
        // scrollView and contentView.
        initScrollView();

        mContext = this;
        gridView = findViewById(R.id.gridView);

    }
    /**
     * Detects when a scroll, including a fling, has come to rest after the finger lifts, by
     * polling the scroll position until it stops changing.
     */
    private void initScrollView() {
        scrollView = findViewById(R.id.scrollView);
        if(contentView == null)
            contentView = scrollView.getChildAt(0);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP starts polling, since a fling keeps moving after the finger
                // leaves; returning false lets the ScrollView still handle the touch itself.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                return false;
            }
            // lastY starts at 0, so if the finger lifts while the view is at the top, the first
            // check already sees no change and stops.
            private int lastY = 0;
            private int touchEventId = -9983761;
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if(msg.what == touchEventId) {
                        // Example: a fling reporting 300, 340, 360, 360 at 5 ms intervals reposts
                        // three times and calls handleStop when 360 repeats.
                        if(lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };
            // Stores the resting scroll offset in scrollY, then runs the edge check.
            private void handleStop(Object view) {
                Log.i(TAG, "handleStop");
                ScrollView sv = (ScrollView) view;
                scrollY = sv.getScrollY();
                doOnBorderListener();
            }
        });
    }
    private void doOnBorderListener() {
        // Example: content 2000 px tall, viewport 800 px, scrollY 1200 gives 1200 + 800 = 2000, so
        // "bottom" is logged; the bottom test runs before the top test.
        if(contentView != null && contentView.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
            Log.i(TAG, "bottom");
        } else if(scrollView.getScrollY() == 0) {
            Log.i(TAG, "top");
        } else if(scrollView.getScrollY() > 30) {
            Log.i(TAG, "test");
        }
    }
    /**
     * Last resting scroll offset written by handleStop.
     */
    private int scrollY = 0;

    private View views;
    private LinearLayout llshenfen,llzhengjian;
    TextView tv_cancel_apply;
    private ColorStateList cancelApplyColors;
    private TextView tv_select_type,tv_select_address,tv_phone_number,tv_office_tel,tv_realname,tv_id_card,tv_note;
    private TextView tv_result;
    TextView tv_edite_data,tv_kefu,tv_cracer_time,tv_level;
    ImageView iv_positive,iv_reverse;
    LinearLayout ll_member,ll_craftsman;
    ImageView iv_avatar_url,iv_identity_olive_branch,image00,image01,image02,image03;
    TextView tv_state_text_01,tv_state_text_02,tv_state_text_03;


    private GridView gridView;    //网格显示缩略图
    /**
     * Shared with the grid adapter and passed to the full-size viewer, so its contents decide both
     * what the grid shows and what can be opened.
     */
    private ArrayList<String> mPicList = new ArrayList<>();  //获取照片集合

    private Context mContext;
    private GridViewAdapter mGridViewAddImgAdapter;  //网格适配器


    /**
     * Builds a new adapter over mPicList on every call; initData calls it after each successful
     * load, so the grid reflects the latest list.
     */
    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);   //创建网格对象
        gridView.setAdapter(mGridViewAddImgAdapter);      //网格对象绑定适配器
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {   //set item点击监听事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips the viewer when the list is empty, so a tap never opens it with no images.
                if (mPicList.size() != 0) {
                    viewPluImg(position);      //点击显示大图
                }
            }
        });
    }
    /**
     * Opens the full-size viewer at the tapped index with the whole URL list; the delete_gone
     * extra goes to PlusImageActivity, and 10 is the request code.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        intent.putExtra("delete_gone","delete_gone");
        startActivityForResult(intent, 10);
    }


    /**
     * Reads the phone number locally, then loads the application with an empty parameter map; all
     * view updates happen in the success callback.
     */
    @Override
    protected void initData() {

        tv_phone_number.setText(RequestPermissionsUtil.getPhoneNumber(this));


        HashMap<String, String> map = new HashMap<>();
        OkgoRequest.OkgoPostWay(this, Contacts.cracer_create_info, map, new OkgoCallback() {
            @Override
            public void onSuccess(String body, String msg) {
                Gson gson = new Gson();
                CraftsmanCertificationInfo bean = gson.fromJson(body, CraftsmanCertificationInfo.class);
                tv_select_type.setText(bean.getData().getCname());
                tv_select_address.setText(bean.getData().getAddress_detail());
                tv_office_tel.setText(bean.getData().getOffice_tel());
                tv_realname.setText(bean.getData().getRealname());
                // The ID card number goes through utils.shenfenCard before display, not as
                // returned.
                tv_id_card.setText(utils.shenfenCard(bean.getData().getId_card()));
                tv_note.setText(bean.getData().getNote());
                Picasso.get().load(bean.getData().getId_card_a().getUrl()).into(iv_positive);
                Picasso.get().load(bean.getData().getId_card_b().getUrl()).into(iv_reverse);
                // Hidden on every successful load, whatever the status.
                llshenfen.setVisibility(View.GONE);

                if (bean.getData().getCheck_status().getId() == 1){   //   1：待审核 2：审核通过 3：审核失败 4：已取消

                    // Pending: edit is greyed and detached, while cancel gets its saved colors and
                    // listener back in case an earlier refresh disabled it.
                    image00.setImageResource(R.mipmap.newcracerfinish);
                    image01.setImageResource(R.mipmap.newcracerdui);
                    image02.setImageResource(R.mipmap.newcracerdui);
                    image03.setImageResource(R.mipmap.newcracerweizhi);
                    tv_state_text_01.setText("审核中");
                    tv_state_text_02.setText("您提交的申请正在审核 请您耐心等待");
                    tv_edite_data.setTextColor(Color.parseColor("#B5B5B5"));
                    tv_edite_data.setOnClickListener(null);
                    tv_cancel_apply.setTextColor(cancelApplyColors);
                    tv_cancel_apply.setOnClickListener(EditeCraftsmanCertificationActivity.this);
                    tv_state_text_03.setVisibility(View.GONE);

                }else if (bean.getData().getCheck_status().getId() == 2){

                    // Approved: the member panel gives way to the craftsman panel, and the support
                    // and cancel buttons are hidden.
                    ll_member.setVisibility(View.GONE);
                    ll_craftsman.setVisibility(View.VISIBLE);
                    tv_kefu.setVisibility(View.GONE);
                    tv_cancel_apply.setVisibility(View.GONE);

                    image00.setImageResource(R.mipmap.newcracerfinish);
                    image01.setImageResource(R.mipmap.newcracerdui);
                    image02.setImageResource(R.mipmap.newcracerdui);
                    image03.setImageResource(R.mipmap.newcracerdui);

                    tv_state_text_01.setText("审核通过");
                    tv_state_text_02.setText("恭喜您已经是一名合格的工匠了！");
                    tv_cancel_apply.setTextColor(Color.parseColor("#B5B5B5"));
                    tv_cancel_apply.setOnClickListener(null);

                    /**
                     * 工匠信息设置
                     */
                    Picasso.get().load(bean.getData().getUser().getAvatar_url().getUrl()).transform(new CircleTransform()).into(iv_avatar_url);
                    // Only levels 1 to 3 set a badge and title; any other value leaves whatever
                    // the layout or an earlier load showed.
                    if (bean.getData().getLevel() == 1){
                        iv_identity_olive_branch.setImageResource(R.mipmap.newbronzecracersuccess);
                        tv_level.setText("初出江湖");
                    }else if (bean.getData().getLevel() == 2){
                        iv_identity_olive_branch.setImageResource(R.mipmap.newsilvercracersuccess);
                        tv_level.setText("江湖工匠");
                    }else if (bean.getData().getLevel() == 3){
                        iv_identity_olive_branch.setImageResource(R.mipmap.newgoldcracersuccess);
                        tv_level.setText("金牌工匠");
                    }
                    tv_cracer_time.setText(bean.getData().getCreate_time());


                }else if (bean.getData().getCheck_status().getId() == 3){

                    // Rejected: the reason from getCheck_note is shown in the third line, which
                    // the pending branch hides.
                    image00.setImageResource(R.mipmap.newcracerfail);
                    image01.setImageResource(R.mipmap.newcracerdui);
                    image02.setImageResource(R.mipmap.newcracerdui);
                    image03.setImageResource(R.mipmap.newcracercuo);

                    tv_state_text_01.setText("审核不通过");
                    tv_state_text_02.setText("您申请的认证审核失败");
                    tv_state_text_03.setVisibility(View.VISIBLE);
                    tv_state_text_03.setText("失败原因："+bean.getData().getCheck_note());
                    tv_cancel_apply.setTextColor(Color.parseColor("#B5B5B5"));
                    tv_cancel_apply.setOnClickListener(null);
                    // Only the label changes here; the edit button keeps whatever listener and
                    // color it already had.
                    tv_edite_data.setText("重新认证");

                }else if (bean.getData().getCheck_status().getId() == 4){

                    image00.setImageResource(R.mipmap.newcracerfail);
                    image01.setImageResource(R.mipmap.newcracerdui);
                    image02.setImageResource(R.mipmap.newcracerdui);
                    image03.setImageResource(R.mipmap.newcracercuo);

                    tv_state_text_01.setText("申请已取消");
                    tv_state_text_02.setText("您申请的认证已取消");
                    tv_cancel_apply.setTextColor(Color.parseColor("#B5B5B5"));
                    tv_cancel_apply.setOnClickListener(null);
                    tv_edite_data.setText("修改资料");
                    tv_edite_data.setTextColor(Color.parseColor("#000000"));
                    // Cancelling re-enables editing because the pending state removed this
                    // listener; other branches restore only what they set, so a
                    // refresh keeps earlier changes unless a branch overrides them.
                    tv_edite_data.setOnClickListener(EditeCraftsmanCertificationActivity.this);
                    tv_result.setText("取消申请");

                }

                // 刷新时重建列表，避免图片重复
                mPicList.clear();
                // With no extra files the certificate section is hidden; otherwise each file URL
                // is added in server order.
                if (bean.getData().getOther_file().size()==0){
                    llzhengjian.setVisibility(View.GONE);
                }else{
                    llzhengjian.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bean.getData().getOther_file().size() ; i++) {
                        mPicList.add(bean.getData().getOther_file().get(i).getUrl());
                    }
                }

                // Rebinds the grid after the list is rebuilt so it shows the new URLs.
                initGridView();
            }
        },3);
    }

    @Override
    public void onClick(View view) {
        // Buttons reach this method only while a status branch, or initView, has attached this
        // listener.
        switch (view.getId()){
            case R.id.tv_kefu:
                DialogHelper.getCustomerServiceDialog(this);
                break;
            case R.id.tv_cancel_apply:
                // Nothing is sent until the user confirms in this dialog.
                SelectDialog selectDialog = SelectDialog.show(EditeCraftsmanCertificationActivity.this,
                        "江湖工匠提示", "你确定要取消申请认证吗？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                HashMap<String, String> hashMap = new HashMap<>();
                                // Posts the cancel request with an empty map; on success the view
                                // is scrolled to the top so the new status is visible, then the
                                // data is reloaded.
                                OkgoRequest.OkgoPostWay(EditeCraftsmanCertificationActivity.this, Contacts.cracer_cancel, hashMap, new OkgoCallback() {
                                    @Override
                                    public void onSuccess(String boby, String meg) {

                                        // 改变滚动条的位置
                                        scrollView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                scrollView.fullScroll(ScrollView.FOCUS_UP);
                                            }
                                        });

                                        ReshDatas();
                                    }

                                    @Override
                                    public void onFaild(String msg) {
                                        super.onFaild(msg);
                                        // On failure the server message is shown and the screen is
                                        // left as it was.
                                        ToastUtil.showShortToast(msg);
                                    }
                                },5);

                            }
                        }, "在想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                // Lets the dialog be dismissed without choosing, which, like the second button,
                // does nothing.
                selectDialog .setCanCancel(true);
                break;
            case R.id.tv_edite_data:
                Intent intent = new Intent(this,CraftsmanCertificationActivity.class);
                // Tells the form which edit mode to use: edite_cracer when getCheck_status2
                // returns 0, edite_cracer_finish otherwise.
                if (RequestPermissionsUtil.getCheck_status2(this) == 0){
                    intent.putExtra("edite_cracer","edite_cracer");
                }else{
                    intent.putExtra("edite_cracer","edite_cracer_finish");
                }

                startActivity(intent);
                break;
        }
    }
    /**
     * Runs on the main thread, so the reload it starts can touch views; only code 87 is handled,
     * and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusUtil.MessageEvent event) {
        switch (event.getCode()) {
            case 87:
                ReshDatas();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }
    @Override
    public void onBackPressed() {
        // Broadcasts code 1 before the activity finishes, so other subscribers hear it while this
        // one is still registered.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<Integer>(1));
        super.onBackPressed();
    }
    /**
     * 刷新申请记录数据
     */
    private void ReshDatas() {
        // Queues the reload on the current thread's message loop instead of running it inline,
        // pausing 100 ms before calling initData again.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                initData();
            }
        });
    }

}
