/*
 * Handles the member's view of an order's details: it binds this screen's views, masks or reveals
 * a code, and sends taps on rows to other screens. initView must run first. It calls the base
 * setup, fills the bound fields and stores the Context that every navigation call in onClick
 * needs. onClick lets the base class handle the tap first, then switches on the four ids in its
 * @OnClick list. It reads order_type and oid from the base class to pick the target screen and its
 * parameters. The code string is set from outside through setCode and only reaches the screen when
 * the code row is tapped.
 */
package garneren.com.GongJiang.order.lib.orderdetails.member;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.order.lib.orderdetails.AllOrderDetails;
import garneren.com.R;
import garneren.com.util.UIHelper;

public class MemberOrderDetails extends AllOrderDetails {

    /**
     * 预约Code
     */
    @BindView(R.id.tv_code)
    protected TextView mtv_code;
    @BindView(R.id.ll_code)
    LinearLayout mll_code;

    /**
     * Holds the value shown in mtv_code while the code is revealed; it is written only through
     * setCode.
     */
    private String code = "";

    @BindView(R.id.ll_title_bg)
    protected LinearLayout mll_title_bg;

    /**
     * 是否显示Code
     */
    @BindView(R.id.iv_No)
    protected ImageView iv_no;
    @BindView(R.id.iv_code_hidden)
    ImageView miv_code_hidden;
    /**
     * Starts false, so the first tap on the code row reveals the code; each later tap flips it
     * again.
     */
    private boolean isShow = false;

    /**
     * 订单编号
     */
    @BindView(R.id.tv_sn)
    protected TextView tv_sn;

    /**
     * 订单状态
     */
    @BindView(R.id.tv_status)
    protected TextView tv_status;

    @BindView(R.id.iv_shop_more)
    protected ImageView iv_shop_more;

    /**
     * 商家名字
     */
    @BindView(R.id.tv_shop_name)
    protected TextView tv_shop_name;

    /**
     * 商品封面
     */
    @BindView(R.id.iv_shop_cover)
    protected ImageView iv_shop_cover;

    /**
     * 金额
     */
    @BindView(R.id.tv_final_price)
    protected TextView tv_final_price;

    /**
     * 姓名
     */
    @BindView(R.id.tv_nickname)
    protected TextView mtv_nickname;

    /**
     * 地址
     */
    @BindView(R.id.tv_address)
    protected TextView mtv_address;

    /**
     * 备注
     */
    @BindView(R.id.tv_note)
    protected TextView mtv_note;


    @BindView(R.id.tv_scheduled_time)
    protected TextView mtv_scheduled_time;
    @BindView(R.id.tv_created_at)
    protected TextView mtv_order_time;

    /**
     * 预约时间
     */
    @BindView(R.id.ll_scheduled_time)
    protected LinearLayout mll_scheduled_time;


    @BindView(R.id.recyclerview_vedio)
    protected RecyclerView mVideoRecyclerView;

    @BindView(R.id.ll_details_video)
    protected LinearLayout mll_details_video;

    @BindView(R.id.rl_history_server)
    RelativeLayout mrl_history_server;

    /**
     * Gates the history row: a tap opens service history only while this is true, and nothing in
     * this class sets it.
     */
    protected boolean isServedHistory = false;

    /*待处理退款服务*/
    @BindView(R.id.tv_after_number)
    protected TextView mtv_after_number;
    @BindView(R.id.iv_after_more)
    protected ImageView miv_after_more;
    @BindView(R.id.ll_order_progress)
    protected LinearLayout mll_order_progress;

    /**
     * 联系人
     */
    @BindView(R.id.iv_contact)
    protected ImageView iv_contact;

    @BindView(R.id.tv_contact_name)
    protected TextView tv_contact_name;
    /**
     * 分享领红包
     */
    @BindView(R.id.ll_order_share)
    protected LinearLayout ll_order_share;

    /**
     * 上下文
     */
    protected Context mContext;

    /**
     * 初始化
     *
     * @param context
     * @param view
     */
    @Override
    public void initView(Context context, View view) {
        // Base setup runs before this class binds its own fields.
        super.initView(context, view);
        // Until this call, every @BindView field is null and the @OnClick handler is not attached
        // to any view.
        ButterKnife.bind(this, view);
        // Kept for the UIHelper calls in onClick; a tap handled before initView would pass a null
        // context.
        mContext = context;
    }

    @Override
    public int layoutId() {
        return 0;
    }

    @Override
    public void showView(Object data) {

    }

    @OnClick({R.id.ll_code, R.id.ll_details_shop, R.id.ll_order_share , R.id.rl_history_server})
    @Override
    public void onClick(View v) {
        // The base class sees every tap first, so ids it handles are still processed when they are
        // not among the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_code:
                // Example: isShow false, tap, now true, so the real code and the selected icon
                // show; tap again and it becomes false, with "*** ***" and the unselected icon.
                isShow = !isShow;
                if (isShow) {
                    mtv_code.setText(code);
                    miv_code_hidden.setImageResource(R.mipmap.neworderdetailpasswordselect);
                } else {
                    mtv_code.setText("*** ***");
                    miv_code_hidden.setImageResource(R.mipmap.neworderdetailpasswordunselect);
                }
                break;
            case R.id.ll_details_shop:
                // "order_purchase" opens shop info and "order_needs" opens artisan info, both with
                // getShop_id(); any other order_type makes the tap do nothing.
                if (order_type.equals("order_purchase")) {
                    UIHelper.showShopInfoActivity(mContext, getShop_id());
                } else if (order_type.equals("order_needs")) {
                    UIHelper.showArtisanInfoActivity(mContext, getShop_id());
                }
                break;
            case R.id.ll_order_share:
                // "order_purchase" maps to "1"; every other type, "order_needs" included, maps to
                // "2". The oid and this type are the two parameters sent to the share web page.
                String type = order_type.equals("order_purchase") ? "1":"2";
                UIHelper.showWebViewParams(mContext , "帮拆领红包" , Contacts.orderShareRedPackage ,true , true ,
                        new String[]{oid , type});
                break;
            case R.id.rl_history_server:
                // While isServedHistory is false, the tap is ignored without any feedback.
                if (isServedHistory) {
                    Bundle bundle = new Bundle();
                    // Concatenating with "" turns oid into a String whatever its declared type, as
                    // putString needs.
                    bundle.putString("oid", "" + oid);
                    bundle.putString("order_type", order_type);
                    UIHelper.showServiceHistoryActivity(mContext, bundle);
                }
                break;
        }
    }

    public String getCode() {
        return code;
    }

    /**
     * Does not refresh mtv_code: a code already on screen stays there until the row is tapped
     * twice.
     */
    public void setCode(String code) {
        this.code = code;
    }
}
