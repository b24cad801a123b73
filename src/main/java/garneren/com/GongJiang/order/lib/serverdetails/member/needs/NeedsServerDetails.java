/*
 * Fills an after-sale detail screen for a "needs" order and lets the user reach the artisan or
 * customer service about it. initView styles the shared base layout; showView then parses the
 * order payload into a NeedsServedDetailsBean. It pushes the order, after-sale, artisan and need
 * data into the views, and builds the bottom buttons from the close time and after-sale status.
 * The parsed bean is kept in a field because the llsh click handler reads it later. That handler
 * posts the order id to the kfjr endpoint and opens a chat session with the returned im_id.
 */
package garneren.com.GongJiang.order.lib.serverdetails.member.needs;

import android.content.Context;
import android.graphics.Color;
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
import garneren.com.GongJiang.order.bean.NeedsServedDetailsBean;
import garneren.com.GongJiang.order.lib.OrderLogic;
import garneren.com.GongJiang.order.lib.serverdetails.member.MemberServerDetails;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.YunXin.SessionHelper;
import garneren.com.util.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class NeedsServerDetails extends MemberServerDetails {

    @BindView(R.id.tv_artisan_name)
    TextView tv_artisan_name;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_after_title)
    TextView tv_after_title;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_custom_name)
    TextView tv_custom_name;
    @BindView(R.id.tv_custom_phone)
    TextView tv_custom_phone;
    @BindView(R.id.tv_custom_address)
    TextView tv_custom_address;
    /**
     * Click target for contacting via OrderWork.contactCustom; routed through onViewClicked.
     */
    @BindView(R.id.llkh)
    LinearLayout llkh;
    /**
     * Click target for customer service; showView hides it for finished or cancelled after-sales
     * and shows it for pending, in-progress or refused ones.
     */
    @BindView(R.id.llsh)
    LinearLayout llsh;
    /**
     * Set by showView and read by the llsh click handler, so that handler does nothing until a
     * payload has been parsed.
     */
    private NeedsServedDetailsBean bean;



    @Override
    public void initView(Context mContext, View view) {
        // The base class runs first so the inherited views used below are already bound.
        super.initView(mContext, view);
        ll_reason.setVisibility(View.VISIBLE);
        tv_served_status.setTextColor(Color.parseColor("#FF973A"));
        iv_contact.setImageResource(R.mipmap.newyellowphone);
        // Switches the contact button to the orange phone icon with the "contact artisan" label,
        // matching the orange status text.
        tv_contact_name.setText("联系工匠");


    }


    @Override
    public void showView(Object object) {
        super.showView(object);
        // The payload goes through JSON.parse and back to a string before being mapped into the
        // bean; a null object throws here.
        bean = JSON.parseObject(JSON.parse(object.toString()).toString(), NeedsServedDetailsBean.class);
        // A null parse result leaves every view as initView left it.
        if (bean == null) return;
        NeedsServedDetailsBean.OrderBean order = bean.getOrder();
        // These defaults flow into setArgams and AfterLogic when the order block is missing: empty
        // id, refund money "0" and closed_at 0.
        String oid = "";
        String rmoney = "0";
        int closed_at = 0;
        if (order != null) {
            setYx_id(order.getYunxin_accid());
            setShop_id(order.getArtisan_id() + "");
            oid = String.valueOf(order.getId());
            tv_sn.setText(order.getSn());
            tv_total_price.setText("¥ " + order.getFinal_price());
            closed_at = order.getClosed_at();
            rmoney = order.getRefund_money();
        }
        // Stays 0 when after_info is absent, so AfterLogic then treats the after-sale as status 0.
        int status=0;
        NeedsServedDetailsBean.AfterInfoBean after_info = bean.getAfter_info();
        if (after_info != null) {
            // Argument order is order id, after-sale id, then refund money from the order rather
            // than the after-sale amount.
            setArgams(new String[]{oid, after_info.getId() + "", rmoney});
            status = after_info.getStatus();
            String statusStr = "";
            // apply_type 1 is a refund and shows the amount row; 2 is after-sale repair and hides
            // it. Any other type leaves the status title and text untouched.
            if (after_info.getApply_type() == 1) {
                tv_status_text.setText("退款");
                ll_price.setVisibility(View.VISIBLE);
                tv_refund_money.setText(after_info.getMoney() + "元");
                tv_status_title.setText("退款状态：");
                // A status outside 0–4 leaves statusStr empty, which clears the status text and
                // keeps llsh as it was.
                switch (after_info.getStatus()) {
                    case 0:
                        //退款申请中
                        llsh.setVisibility(View.VISIBLE);
                        statusStr = "退款申请中";
                        break;
                    case 1:
                        //退款处理中
                        llsh.setVisibility(View.VISIBLE);
                        statusStr = "退款处理中";
                        break;
                    case 2:
                        //退款成功
                        llsh.setVisibility(View.GONE);
                        statusStr = "退款成功";
                        break;
                    case 3:
                        //商家拒绝
                        llsh.setVisibility(View.VISIBLE);
                        statusStr = "商家拒绝（拒绝原因：" + after_info.getDeny_reason() + "）";
                        break;
                    case 4:
                        //已取消
                        llsh.setVisibility(View.GONE);
                        statusStr = "已取消";
                        break;
                }
                tv_served_status.setText(statusStr);
            } else if (after_info.getApply_type() == 2) {
                tv_status_text.setText("售后维修");
                ll_price.setVisibility(View.GONE);
                tv_status_title.setText("售后状态：");
                switch (after_info.getStatus()) {
                    case 0:
                        //申请中
                        llsh.setVisibility(View.VISIBLE);
                        statusStr = "申请中";
                        break;
                    case 1:
                        //上门服务中
                        llsh.setVisibility(View.VISIBLE);
                        statusStr = "上门服务中";
                        break;
                    case 2:
                        //已完成
                        llsh.setVisibility(View.GONE);
                        statusStr = "已完成";
                        break;
                    case 3:
                        //商家拒绝
                        llsh.setVisibility(View.VISIBLE);
                        statusStr = "商家拒绝（拒绝原因：" + after_info.getDeny_reason() + "）";
                        break;
                    case 4:
                        //已取消
                        llsh.setVisibility(View.GONE);
                        statusStr = "已取消";
                        break;
                }
                tv_served_status.setText(statusStr);
            }
            // created_at is turned into an Integer before utils.transForDate2 formats it.
            tv_created_at.setText(utils.transForDate2(Integer.valueOf(after_info.getCreated_at())));
            tv_reason.setText(after_info.getReason());
            List<NeedsServedDetailsBean.AfterInfoBean.ImagesBean> images = after_info.getImages();
            // The media row is only revealed when at least one image exists; otherwise it keeps
            // its previous visibility.
            if (images != null && images.size() > 0) {
                List<AnnexBean> annexBeanList = new ArrayList<>();
                for (NeedsServedDetailsBean.AfterInfoBean.ImagesBean ib : images) {
                    AnnexBean annexBean = new AnnexBean();
                    annexBean.setType(ib.getType());
                    // Image values are relative, so the photo host prefix is prepended before
                    // loading.
                    annexBean.setValue(Contacts.PhotoURl + ib.getValue());
                    annexBeanList.add(annexBean);
                }
                GoodsHelper.getInstance().loadAnnex(mContext, mRecyclerViewVedio, 5, 63, 63, 2, annexBeanList);
                ll_media.setVisibility(View.VISIBLE);
            }
        }
        NeedsServedDetailsBean.ArtisanBean artisan = bean.getArtisan();
        if (artisan != null) {
            tv_artisan_name.setText(artisan.getRealname());
        }
        NeedsServedDetailsBean.NeedBean need = bean.getNeed();
        if (need != null) {
            Glide.with(mContext).load(need.getCover()).into(iv_cover);
            tv_after_title.setText(need.getTitle());
            tv_custom_name.setText(need.getNickname());
            tv_custom_phone.setText(need.getMobile());
            // Address and detail are concatenated with no separator.
            tv_custom_address.setText(need.getAddress() + need.getAddress_detail());
        }

        int after = bean.getAfter();
        // The history count is always shown, e.g. after = 3 displays "（3条）", even when the row
        // below is hidden.
        tv_after_number.setText("（" + after + "条）");
        if (after > 0) {
            // The flag is only ever set to true here; a zero count hides the row but does not
            // clear it.
            isServedHistory = true;
            iv_after_more.setVisibility(View.VISIBLE);
            ll_aftersale_history.setVisibility(View.VISIBLE);
        } else {
            iv_after_more.setVisibility(View.GONE);
            ll_aftersale_history.setVisibility(View.GONE);
        }

        OrderLogic logic = new OrderLogic();
        // The button list depends on the close time and after-sale status computed above, so it
        // must run after both blocks.
        List<OperationButtonBean.ButtonBean> text = logic.AfterLogic(closed_at, status, tv_status,2);
        setBottomButton(text, 1);

    }

    @OnClick({R.id.llkh, R.id.llsh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llkh:
                OrderWork.contactCustom(mContext, order_type, oid, oid, getYx_id());
                break;
            case R.id.llsh:
                // Needs after_info, need and order; tapping before showView succeeds, or with any
                // of them missing, does nothing.
                if (bean == null || bean.getAfter_info() == null || bean.getNeed() == null
                        || bean.getOrder() == null) break;
                // The session card carries the after-sale reason, need note, order sn and id,
                // cover image, creation time and after-sale id taken from the stored bean.
                AllorderBean allorderBean = new AllorderBean(12,"1",
                        bean.getAfter_info().getReason(),
                        bean.getNeed().getNote(),
                        bean.getOrder().getSn(),
                        bean.getOrder().getId()+"",
                        bean.getNeed().getCover(),
                        bean.getAfter_info().getCreated_at()+"",
                        bean.getAfter_info().getId()+"");
                initKefu(allorderBean);
                break;
        }
    }
    /**
     * Asks the server for the customer-service account for this order, with type "2", before any
     * chat can open.
     */
    private void initKefu(final AllorderBean allorderBean) {
        Map<String, String> params = new HashMap<>();
        params.put("oid", allorderBean.getOrder_id());
        params.put("type", "2");

        OkgoRequest.OkgoPostWay(mContext, Contacts.kfjr, params, new OkgoCallback() {
            @Override
            public void onSuccess(String userInfo, String errMsg) {
                JSONObject data = null;
                try {
                    // The reply must hold a data object with im_id; a missing key or malformed
                    // JSON is only logged, and no session starts.
                    data = new JSONObject(userInfo).getJSONObject("data");
                    SessionHelper.startP2PSession(mContext, 0, data.getString("im_id"),allorderBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }, 3);
    }
    @Override
    public int layoutId() {
        // The layout must contain every id bound here and in the base class.
        return R.layout.member_layout_orderdetail_aftersale;
    }
}
