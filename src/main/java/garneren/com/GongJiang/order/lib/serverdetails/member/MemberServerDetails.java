/*
 * Member-side after-sale detail screen: initView sets the status icon, hides the media block and
 * sets the reason label, and onClick opens the order detail or service history screen using the
 * inherited oid, order_type and mContext. The history click only acts when isServedHistory is
 * true, and showView fills nothing here.
 */
package garneren.com.GongJiang.order.lib.serverdetails.member;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import garneren.com.GongJiang.order.lib.serverdetails.AllServerDetails;
import garneren.com.R;
import garneren.com.util.UIHelper;

public class MemberServerDetails extends AllServerDetails {
    @BindView(R.id.ll_title_bg)
    protected LinearLayout mll_title_bg;
    @BindView(R.id.tv_sn)
    protected TextView tv_sn;
    @BindView(R.id.iv_No)
    protected ImageView iv_no;
    @BindView(R.id.iv_status)
    protected ImageView iv_status;
    @BindView(R.id.tv_status)
    protected TextView tv_status;
    @BindView(R.id.tv_status_text)
    protected TextView tv_status_text;
    @BindView(R.id.tv_created_at)
    protected TextView tv_created_at;
    @BindView(R.id.tv_refund_money)
    protected TextView tv_refund_money;
    @BindView(R.id.tv_reason)
    protected TextView tv_reason;
    @BindView(R.id.tv_served_status)
    protected TextView tv_served_status;
    @BindView(R.id.tv_reason_title)
    protected TextView tv_reason_title;
    @BindView(R.id.ll_prince)
    protected LinearLayout ll_price;
    @BindView(R.id.ll_reason)
    protected LinearLayout ll_reason;
    @BindView(R.id.ll_served_status)
    protected LinearLayout ll_served_status;
    @BindView(R.id.tv_status_title)
    protected TextView tv_status_title;
    @BindView(R.id.recyclerview_vedio)
    protected RecyclerView mRecyclerViewVedio;
    @BindView(R.id.tv_after_number)
    protected TextView tv_after_number;
    @BindView(R.id.iv_after_more)
    protected ImageView iv_after_more;
    @BindView(R.id.ll_media)
    protected LinearLayout ll_media;
    @BindView(R.id.iv_contact)
    protected ImageView iv_contact;
    @BindView(R.id.tv_contact_name)
    protected TextView tv_contact_name;
    //订单服务记录 是否显示
    protected boolean isServedHistory=false;
    @Override
    public int layoutId() {
        return 0;
    }
    @Override
    public void initView(Context context, View view) {
        // The lines below dereference iv_status, ll_media and tv_reason_title, so those views must
        // already be bound when initView runs.
        super.initView(context, view);
        iv_status.setImageResource(R.mipmap.newicon_served);
        ll_media.setVisibility(View.GONE);
        tv_reason_title.setText("申请原因：");
    }
    @Override
    public void showView(Object object) {

    }
    @OnClick({R.id.ll_order_details,R.id.rl_history_server})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()){
            // Both cases send the inherited oid and order_type; the history case first turns oid
            // into a string by concatenation.
            case R.id.ll_order_details:
                bundle.putString("oid",oid);
                bundle.putString("order_type",order_type);//订单类型
                UIHelper.showOrderDetailsActivity(mContext,bundle);
                break;
            case R.id.rl_history_server:
                // While isServedHistory keeps its default of false, a tap on the history row does
                // nothing.
                if (isServedHistory){
                    bundle.putString("oid",""+oid);
                    bundle.putString("order_type",order_type);//订单类型
                    UIHelper.showServiceHistoryActivity(mContext,bundle);
                }
                break;
        }
    }
}
