/*
 * Fills the member-side detail screen for a purchased service order. initView runs the parent
 * setup, then shows the scheduled-time row and sets the contact label. showView runs the parent
 * step, parses the reply into PurchaseDetailsBean and copies its values into the parent's shared
 * state and views. The bottom buttons and status text come from OrderLogic.Purchaselogic, fed with
 * the bean's flags.
 */
package garneren.com.GongJiang.order.lib.orderdetails.member.purchase;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.util.List;

import garneren.com.GongJiang.order.bean.PurchaseDetailsBean;
import garneren.com.GongJiang.order.lib.OrderLogic;
import garneren.com.GongJiang.order.lib.orderdetails.member.MemberOrderDetails;
import garneren.com.R;
import garneren.com.util.utils;

/** Member side: details of a purchased service order (shop, goods, prices, address, status buttons). */
public class PurchaseOrderDetails extends MemberOrderDetails {

    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_name)
    TextView mtv_name;
    @BindView(R.id.tv_total_price)
    TextView mtv_price;
    @BindView(R.id.tv_service_time)
    TextView mtv_service_time;
    @BindView(R.id.tv_addr_note)
    TextView mtv_addr_note;

    @Override
    public int layoutId() {
        return R.layout.member_layout_orderdetail;
    }

    @Override
    public void initView(Context context, View mContentView) {
        super.initView(context, mContentView);
        mll_scheduled_time.setVisibility(View.VISIBLE);
        tv_contact_name.setText("联系商家");
    }

    @Override
    public void showView(Object object) {
        super.showView(object);
        // Turns the object into text, parses it as generic JSON and back to text, then maps that
        // onto PurchaseDetailsBean; object must not be null, since toString is called on it.
        PurchaseDetailsBean bean = JSON.parseObject(JSON.parse(object.toString()).toString(), PurchaseDetailsBean.class);
        // A null parse result leaves only what the parent's showView filled in.
        if (bean == null) {
            return;
        }
        setCode(bean.getSafe_code());
        setYx_id(bean.getShop_accid());
        setPhone(bean.getShop_mobile());
        setShop_id(bean.getShop_id() + "");
        tv_sn.setText(bean.getSn());
        tv_shop_name.setText(bean.getShop_name());
        tv_final_price.setText("¥" + bean.getFinal_price());
        mtv_order_time.setText(utils.transForDate2(bean.getCreated_at()));
        mtv_scheduled_time.setText(utils.transForDate2(bean.getService_time()));
        mtv_service_time.setText(utils.transForDate2(bean.getService_time()));
        mtv_nickname.setText(bean.getNickname());
        mtv_address.setText(bean.getAddress());
        // One placeholder for a null or empty note, used by both note views.
        String note = TextUtils.isEmpty(bean.getNote()) ? "无" : bean.getNote();
        mtv_note.setText(note);
        mtv_addr_note.setText(note);
        String title = "";
        List<PurchaseDetailsBean.ShopGoodsBean> goods = bean.getShop_goods();
        // Only the first goods item is shown; with no goods, the name, price and cover views keep
        // their previous content.
        if (goods != null && goods.size() > 0) {
            PurchaseDetailsBean.ShopGoodsBean first = goods.get(0);
            title = first.getName();
            mtv_name.setText(title);
            mtv_price.setText("¥ " + first.getCurrent_price() + first.getUnit());
            Glide.with(mContext).load(first.getThumb()).into(iv_cover);
        }
        mll_details_video.setVisibility(View.GONE);
        mtv_after_number.setText("（" + bean.getAfter_count() + "条）");
        // Stored in the parent's isServedHistory and drives both the arrow and the history row, so
        // after_count 0 hides both and 2 shows both.
        isServedHistory = bean.getAfter_count() > 0;
        miv_after_more.setVisibility(isServedHistory ? View.VISIBLE : View.GONE);
        ll_aftersale_history.setVisibility(isServedHistory ? View.VISIBLE : View.GONE);

        // Five strings in fixed positions: id, goods title (empty when there are no goods), final
        // price, service time, then final price again.
        setArgams(new String[]{bean.getId() + "", title, bean.getFinal_price(), bean.getService_time() + "", bean.getFinal_price()});
        setBottomButton(new OrderLogic().Purchaselogic(bean.getClosed_at(), bean.getCancel_status(), bean.getPay_status(),
                bean.getStatus(), bean.getRefund_flag(), bean.getComment_status(), bean.getReserved(), tv_status, 2, 0));
        // The share row is only ever made visible here, when closed_at is not 1, cancel_status is
        // 0 and pay_status is 1.
        if (bean.getClosed_at() != 1 && bean.getCancel_status() == 0 && bean.getPay_status() == 1) {
            ll_order_share.setVisibility(View.VISIBLE);
        }
    }
}
