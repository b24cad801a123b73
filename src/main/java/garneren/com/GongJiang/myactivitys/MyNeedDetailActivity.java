/*
 * Shows one posted need, fetched by the "id" intent extra, and offers three actions on it.
 * initView sends one detail request whose success callback fills the bound views, turns the
 * enrolment count and status codes into enabled or greyed-out buttons, and feeds the attachment
 * files into a RecyclerView. Cancelling posts to a separate endpoint and closes the screen on
 * success. Choosing a craftsman hands a summary bean built from the fetched details to
 * MyNeedDemandActivity, and the header's right button confirms and then opens
 * ReleaseRequirementsActivity for editing. Each action reads the id extra again, so it must be
 * present when the screen is launched.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.MyNeedAll;
import garneren.com.GongJiang.Gson.MyNeedDetails;
import garneren.com.GongJiang.goods.bean.AnnexBean;
import garneren.com.GongJiang.goods.util.GoodsHelper;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.QFolderTextView;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.utils;

public class MyNeedDetailActivity extends BaseUtilsActivity implements View.OnClickListener {
    @BindView(R.id.tv_title_info)
    TextView tv_title_info;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_scheduled_time)
    TextView tv_scheduled_time;
    @BindView(R.id.tv_contact_information)
    TextView tv_contact_information;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address_detail)
    TextView tv_address_detail;
    @BindView(R.id.tv_expire_time)
    TextView tv_expire_time;
    @BindView(R.id.tv_enroll_num)
    TextView tv_enroll_num;
    @BindView(R.id.recyclerview_vedio)
    RecyclerView recyclerview_vedio;
    @BindView(R.id.tv_check_note)
    QFolderTextView tv_check_note;
    /**
     * Parsed detail response, which stays null until the request in initView succeeds and is read
     * by the craftsman action.
     */
    private MyNeedDetails myNeedDetails;
    /**
     * Request parameters for the detail call; the only entry put is "id", taken from the launching
     * intent.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Holds the edit confirmation dialog so that its button listeners can dismiss it.
     */
    private CustomDialog customDialog;
    @Override
    protected void initData() {

    }

    /**
     * Attachment entries passed to GoodsHelper, filled from the response's file list with one bean
     * per file.
     */
    List<AnnexBean> annexBeanList= new ArrayList<>();
    /**
     * The click listeners are attached before the request goes out, so both buttons respond at
     * once, and the response may later remove them.
     */
    @Override
    protected void initView() {
        setHeaderTitle("需求详情");
        setReghtButton("修改", "#000000");
        tv_cancel_need = (TextView) findViewById(R.id.tv_cancel_need);
        tv_cancel_need.setOnClickListener(this);
        tv_selec_craftsman = (TextView) findViewById(R.id.tv_selec_craftsman);
        tv_selec_craftsman.setOnClickListener(this);
        // If the intent carries no "id" extra, getStringExtra returns null and a null value is put
        // into the parameter map.
        map.put("id",getIntent().getStringExtra("id"));
        OkgoRequest.OkgoPostWay(this, Contacts.my_needs_detail, map, new OkgoCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                // Every view below is filled only from this response; until it arrives,
                // myNeedDetails stays null and the craftsman click handler ignores taps.
                myNeedDetails = new Gson().fromJson(code,MyNeedDetails.class);
                 tv_title_info.setText(myNeedDetails.getData().getNote());
                 tv_price.setText(myNeedDetails.getData().getPrice()+"元");
                 // The scheduled time goes through Integer.valueOf before utils.transForDate2
                 // formats it for display.
                 tv_scheduled_time.setText(utils.transForDate2(Integer.valueOf(myNeedDetails.getData().getScheduled_time())));
                 tv_contact_information.setText(myNeedDetails.getData().getNickname()+" "+myNeedDetails.getData().getMobile());
                 tv_address.setText(myNeedDetails.getData().getAddress());
                 tv_address_detail.setText(myNeedDetails.getData().getAddress_detail());
                 tv_enroll_num.setText(myNeedDetails.getData().getEnroll_num()+"人");
                // Only a merge status of 81 reveals the check note, which is folded to one line
                // with a red expand label.
                if (myNeedDetails.getData().getMarge_status()==81){
                    tv_check_note.setVisibility(View.VISIBLE);
                    tv_check_note.setText(myNeedDetails.getData().getCheck_note(),null);
                    tv_check_note.setForbidFold(false);
                    tv_check_note.setFoldLine(1);
                    tv_check_note.setEllipsize("...");
                    tv_check_note.setUnfoldText("展开");
                    tv_check_note.setFoldColor(Color.parseColor("#FE3E3E"));
                }
                 // With zero enrolments there is no craftsman to pick, so the button is greyed and
                 // its listener removed, and taps then reach no handler.
                 if (myNeedDetails.getData().getEnroll_num()==0){
                     tv_selec_craftsman.setTextColor(Color.parseColor("#B5B5B5"));
                     tv_selec_craftsman.setOnClickListener(null);
                 }
                 // Status 11 or 4 disables both actions and blanks the edit button text, so for
                 // these statuses the craftsman button is disabled whatever the enrolment count.
                 if (myNeedDetails.getData().getMarge_status()==11||myNeedDetails.getData().getMarge_status()==4){
                     tv_cancel_need.setTextColor(Color.parseColor("#B5B5B5"));
                     tv_cancel_need.setOnClickListener(null);
                     tv_selec_craftsman.setTextColor(Color.parseColor("#B5B5B5"));
                     tv_selec_craftsman.setOnClickListener(null);
                     setReghtButton("", "#000000");
                 }
                 // Each file becomes an AnnexBean whose type is the file type as text and whose
                 // value is Contacts.PhotoURl followed by the file key.
                 for (int i=0;i<myNeedDetails.getData().getFiles().size();i++){
                     AnnexBean annexBean = new AnnexBean();
                     annexBean.setType(myNeedDetails.getData().getFiles().get(i).getType()+"");
                     annexBean.setValue(Contacts.PhotoURl+myNeedDetails.getData().getFiles().get(i).getKey());
                     annexBeanList.add(annexBean);
                 }
                GoodsHelper.getInstance().loadAnnex(MyNeedDetailActivity.this, recyclerview_vedio, 4, 84, 84, 2, annexBeanList);
                // expire_time is a duration in seconds that is mapped to a label, so 86400 gives
                // "24小时" and 172800 gives "2天". A value not in the list leaves the view's text
                // unchanged.
                int expire_time = myNeedDetails.getData().getExpire_time();
                if (expire_time==3600){
                    tv_expire_time.setText("1小时");
                }else if (expire_time==7200){
                    tv_expire_time.setText("2小时");

                }else if (expire_time==10800){
                    tv_expire_time.setText("3小时");

                }else if (expire_time==14400){
                    tv_expire_time.setText("4小时");

                }else if (expire_time==28800){
                    tv_expire_time.setText("8小时");

                }else if (expire_time==86400){
                    tv_expire_time.setText("24小时");

                }else if (expire_time==172800){
                    tv_expire_time.setText("2天");

                }else if (expire_time==259200){
                    tv_expire_time.setText("3天");

                }else if (expire_time==432000){
                    tv_expire_time.setText("5天");

                }else if (expire_time==604800){
                    tv_expire_time.setText("7天");

                }else if (expire_time==1296000){
                    tv_expire_time.setText("15天");

                }else if (expire_time==2592000){
                    tv_expire_time.setText("30天");

                }
            }
        },3);
        // The edit flow asks for confirmation first; its listeners read the customDialog field,
        // which holds the shown dialog by the time the user taps.
        setButtonRightClickListener(new OnButtonClickListener() {
            @Override
            public void OnButtonClick(TextView v) {
                customDialog = CustomDialog.show(MyNeedDetailActivity.this, R.layout.item_modify_myneed, new CustomDialog.BindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View rootView) {
                        TextView tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                customDialog.doDismiss();
                            }
                        });
                        TextView tv_commit = (TextView) rootView.findViewById(R.id.tv_commit);
                        tv_commit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                customDialog.doDismiss();
                                // The same id extra is forwarded so that the release screen works
                                // on this need.
                                Intent intent = new Intent(MyNeedDetailActivity.this,ReleaseRequirementsActivity.class);
                                intent.putExtra("id",getIntent().getStringExtra("id"));
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet_coin;
    }

    @Override
    protected boolean isShowRightButton() {
        return false;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    /**
     * These are assigned in initView by findViewById rather than bound, and the response callback
     * reuses them to disable the buttons.
     */
    private TextView tv_cancel_need, tv_selec_craftsman;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_need:
                // The bottom menu has a single "确定" entry, so any selection confirms the
                // cancellation.
                List<String> op = new ArrayList<>();
                op.add("确定");
                BottomMenu.show(this, op, new OnMenuItemClickListener() {

                    @Override
                    public void onClick(String text, int index) {
                        // A local map, separate from the field used for the detail request,
                        // carries only the id.
                        Map<String, String> map = new HashMap<>();
                        map.put("id", getIntent().getStringExtra("id"));
                        OkgoRequest.OkgoPostWay(MyNeedDetailActivity.this, Contacts.cancel_myneeds, map, new OkgoCallback() {
                            @Override
                            public void onSuccess(String code, String msg) {
                                // On success the screen finishes and a toast reports the
                                // cancellation.
                                MyNeedDetailActivity.this.finish();
                                ToastUtil.showShortToast("取消成功！");
                            }
                        }, 2);
                    }
                }, true).setTitle("确定要取消发布这条需求吗？");
                break;
            case R.id.tv_selec_craftsman:
                if (myNeedDetails == null) {
                    break;
                }
                // Only the title, scheduled time and id are copied into a MyNeedAll.DataBean,
                // which is passed as the "myneed_dataBean" extra alongside the raw id.
                MyNeedAll.DataBean dataBean = new MyNeedAll.DataBean();
                dataBean.setTitle(myNeedDetails.getData().getTitle());
                dataBean.setScheduled_time(myNeedDetails.getData().getScheduled_time());
                dataBean.setId(myNeedDetails.getData().getId());
                Intent intent_resume = new Intent(this,MyNeedDemandActivity.class);
                intent_resume.putExtra("myneed_dataBean",dataBean);
                intent_resume.putExtra("id",getIntent().getStringExtra("id"));
                startActivity(intent_resume);
        }
    }
}
