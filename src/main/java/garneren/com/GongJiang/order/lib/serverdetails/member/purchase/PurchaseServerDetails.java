/*
 * Shows the after-sale details of a purchase order, for either a refund or a repair. showView
 * parses the server object into the bean field and passes ids and shop contact data to the parent
 * through its setters. It then fills the shop, goods, status, attachment and history views and
 * asks OrderLogic for the bottom buttons. The bean stays in the field so the llsh click can build
 * an AllorderBean from it, fetch a chat id through initKefu and open a session. The llkh click
 * instead uses the inherited order_type and oid with the yx id set in showView.
 */
package garneren.com.GongJiang.order.lib.serverdetails.member.purchase;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.Config.Contacts;
import garneren.com.GongJiang.goods.bean.AnnexBean;
import garneren.com.GongJiang.goods.util.GoodsHelper;
import garneren.com.GongJiang.order.OrderWork;
import garneren.com.GongJiang.order.bean.AllorderBean;
import garneren.com.GongJiang.order.bean.PurchaseServedDetailsBean;
import garneren.com.GongJiang.order.lib.OrderLogic;
import garneren.com.GongJiang.order.lib.serverdetails.member.MemberServerDetails;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.YunXin.SessionHelper;
import garneren.com.util.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采购订单的售后详情
 */

public class PurchaseServerDetails extends MemberServerDetails {

    @BindView(R.id.tv_shop_name)
    TextView mtv_shop_name;

    /**
     * Bound to the view with id ll_goods_price, which the binding casts to TextView.
     */
    @BindView(R.id.ll_goods_price)
    TextView mtv_goods_price;

    @BindView(R.id.tv_goods_subtitle)
    TextView mtv_goods_name;

    @BindView(R.id.tv_goods_num)
    TextView mtv_goods_num;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    @BindView(R.id.tv_after_reason)
    TextView mtv_after_reason;

    @BindView(R.id.llkh)
    LinearLayout llkh;

    /**
     * Shown while an after-sale is applied for, in progress or refused (status 0, 1 or 3), and
     * hidden once it is finished or cancelled (2 or 4).
     */
    @BindView(R.id.llsh)
    LinearLayout llsh;

    /**
     * Last parsed detail; null until showView parses a non-null bean, and read later by the llsh
     * click.
     */
    private PurchaseServedDetailsBean bean;

    @Override
    public int layoutId() {
        return R.layout.service_layout_orderdetail_aftersale;
    }

    @Override
    public void initView(Context mContext, View moreChooseView) {
        // Parent setup runs first; the lines below then restyle inherited views for the after-sale
        // look.
        super.initView(mContext, moreChooseView);
        //修改这个的页面状态：（售后，需要换一套界面）
        mll_title_bg.setBackgroundResource(R.mipmap.neworderdetialbg);

        iv_no.setImageResource(R.mipmap.neworderdetailordernum);
        tv_contact_name.setText("联系商家");
        // The reason row is hidden because the status here goes into tv_served_status instead.
        ll_reason.setVisibility(View.GONE);
        ll_served_status.setVisibility(View.VISIBLE);
    }

    @Override
    public void showView(Object obj) {
        super.showView(obj);

        // The string form of obj is parsed into a generic JSON value, written back to text and
        // mapped onto the bean; a null bean ends the display with no views filled.
        bean = JSON.parseObject(JSON.parse(obj.toString()).toString(), PurchaseServedDetailsBean.class);

        if (bean == null) {
            return;
        }
        // Numbers become strings by concatenation, in the order id, after_id, back_money; for
        // example id 15 gives "15".
        setArgams(new String[]{"" + bean.getId(), "" + bean.getAfter_id(), "" + bean.getBack_money()});
        // The phone number and yx id are kept by the parent; getYx_id is read again by the llkh
        // click.
        setPhone(bean.getShop_mobile());
        setYx_id(bean.getShop_accid());
        setShop_id("" + bean.getShop_id());

        tv_sn.setText(bean.getSn());
        mtv_shop_name.setText(bean.getShop_name());
        // For example, final_price 99.5 shows as "¥99.5".
        mtv_goods_price.setText("¥" + bean.getFinal_price());
        PurchaseServedDetailsBean.ShopGoodsBean shop_goods = bean.getShop_goods();
        // Without shop goods, the name, count and cover keep whatever they showed before.
        if (shop_goods != null) {
            mtv_goods_name.setText(shop_goods.getGoods_name());
            mtv_goods_num.setText("数量：" + shop_goods.getGoods_num());
            Glide.with(mContext).load(shop_goods.getThumb()).into(iv_cover);
        }

        // after_type 1 is a refund and 2 is a repair; any other value leaves the status title,
        // text and price row untouched.
        if (bean.getAfter_type() == 1) {
            //退款
            tv_status_text.setText("退款");
            ll_price.setVisibility(View.VISIBLE);
            tv_refund_money.setText(bean.getAfter_money() + "元");
            tv_status_title.setText("退款状态：");
            //退款状态提示文字变化
            String sreStatus = "";
            // A status outside 0–4 leaves the text empty and llsh at its previous visibility.
            switch (bean.getAfter_status()) {
                case 0:  //申请退款中
                    sreStatus = "退款申请中";
                    llsh.setVisibility(View.VISIBLE);
                    break;
                case 1:  //退款中
                    sreStatus = "退款处理中";
                    llsh.setVisibility(View.VISIBLE);
                    break;
                case 2: //已完成退款
                    sreStatus = "退款成功";
                    llsh.setVisibility(View.GONE);
                    break;
                case 3:  //商家拒绝
                    // The refusal reason is put inside the parentheses, so a null reason shows as
                    // "null".
                    sreStatus = "商家拒绝（拒绝原因：" + bean.getAfter_deny() + "）";
                    llsh.setVisibility(View.VISIBLE);
                    break;
                case 4:  //取消
                    sreStatus = "已取消";
                    llsh.setVisibility(View.GONE);
                    break;
            }
            tv_served_status.setText(sreStatus);
        } else if (bean.getAfter_type() == 2) {
            //维修
            tv_status_text.setText("售后维修");
            // A repair carries no money, so the refund amount row is hidden.
            ll_price.setVisibility(View.GONE);
            tv_status_title.setText("售后状态：");
            String sreStatus = "";
            switch (bean.getAfter_status()) {
                case 0:
                    sreStatus = "申请中";
                    llsh.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    sreStatus = "上门服务中";
                    llsh.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    sreStatus = "已完成";
                    llsh.setVisibility(View.GONE);
                    break;
                case 3:  //商家拒绝
                    sreStatus = "商家拒绝（拒绝原因：" + bean.getAfter_deny() + "）";
                    llsh.setVisibility(View.VISIBLE);
                    break;
                case 4:  //取消
                    sreStatus = "已取消";
                    llsh.setVisibility(View.GONE);
                    break;
            }
            tv_served_status.setText(sreStatus);
        }

        tv_created_at.setText(utils.transForDate2(bean.getAfter_time()));
        mtv_after_reason.setText(bean.getAfter_reason());

        List<PurchaseServedDetailsBean.AfterImagesBean> after_images = bean.getAfter_images();
        List<AnnexBean> annexBeanList = new ArrayList<>();
        // Attachments are copied one by one into AnnexBean, with the numeric type turned into a
        // string, and the media row is shown only when at least one exists; otherwise it keeps its
        // earlier visibility.
        if (after_images != null && after_images.size() > 0) {
            for (PurchaseServedDetailsBean.AfterImagesBean afterImagesBean : after_images) {
                AnnexBean annexBean = new AnnexBean();
                annexBean.setType("" + afterImagesBean.getType());
                annexBean.setValue(afterImagesBean.getValue());
                annexBean.setImage(afterImagesBean.getImage());
                annexBeanList.add(annexBean);
            }
            GoodsHelper.getInstance().loadAnnex(mContext, mRecyclerViewVedio, 5, 63, 63, annexBeanList);
            ll_media.setVisibility(View.VISIBLE);
        }

        // For example, after_count 3 shows "（3条）".
        tv_after_number.setText("（" + bean.getAfter_count() + "条）");
        if (bean.getAfter_count() > 0) {
            // This class only ever sets the parent flag to true; the else branch leaves it as it
            // was.
            isServedHistory = true;
            iv_after_more.setVisibility(View.VISIBLE);
            ll_aftersale_history.setVisibility(View.VISIBLE);
        } else {
            iv_after_more.setVisibility(View.GONE);
            ll_aftersale_history.setVisibility(View.GONE);
        }
        OrderLogic orderLogic = new OrderLogic();
        // The buttons come from closed_at, after_status and the same constant 2 that is passed to
        // setBottomButton; AfterLogic is also handed tv_status.
        List<OperationButtonBean.ButtonBean> afterState = orderLogic.AfterLogic(bean.getClosed_at(), bean.getAfter_status(), tv_status, 2);

        setBottomButton(afterState, 2);
    }

    @OnClick({R.id.llkh, R.id.llsh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llkh:
                // oid is passed in both id positions, with the yx id saved by showView.
                OrderWork.contactCustom(mContext, order_type, oid, oid, getYx_id());
                break;
            case R.id.llsh:
                // Needs bean and its shop goods set by showView; clicking before data arrives, or
                // with no goods, does nothing.
                if (bean == null || bean.getShop_goods() == null) break;
                // Packs the reason, goods name, thumb, sn, id, after_time and after_id as strings
                // with the fixed values 12 and "2"; initKefu later sends this bean's getOrder_id
                // as oid.
                AllorderBean allorderBean = new AllorderBean(12,"2",bean.getAfter_reason(),bean.getShop_goods().getGoods_name(),bean.getSn(),""+bean.getId(),bean.getShop_goods().getThumb(),""+bean.getAfter_time(),""+bean.getAfter_id());
                initKefu(allorderBean);
                break;
        }
    }
    /**
     * Posts oid and type "2" to Contacts.kfjr; on success it opens a P2P session to the returned
     * im_id carrying the order bean. The parameter shadows the bean field.
     */
    private void initKefu(final AllorderBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("oid", bean.getOrder_id());
        map.put("type","2");
        OkgoRequest.OkgoPostWay(mContext, Contacts.kfjr, map, new OkgoCallback() {
            @Override
            public void onSuccess(String result, String type) {

                try {
                    // Expects {"data":{"im_id":...}}; a missing key throws JSONException, which is
                    // only printed, so no session opens and the user sees nothing.
                    JSONObject obj=new JSONObject(result).getJSONObject("data");
                    SessionHelper.startP2PSession(mContext, 0,obj.getString("im_id"), bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },3);

    }

}
