/*
 * Shows a customer's view of a needs-type order by filling the shared member order-detail screen
 * from a JSON response. initView relabels and recolours inherited views once; showView then parses
 * the response into a NeedsAfterDetailsBean, keeps it in a field, and fills the order, need,
 * coupon, after-sale count and progress sections. It also passes identifiers to the base class
 * (safe code, IM account, artisan id) and picks the bottom buttons from the order's status fields.
 * The two extra buttons read that stored state later: one contacts the artisan, the other asks the
 * server for a service IM account and opens a chat about the order.
 */
package garneren.com.GongJiang.order.lib.orderdetails.member.needs;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.goods.bean.AnnexBean;
import garneren.com.GongJiang.goods.util.GoodsHelper;
import garneren.com.GongJiang.order.OrderWork;
import garneren.com.GongJiang.order.bean.AllorderBean;
import garneren.com.GongJiang.order.bean.NeedsAfterDetailsBean;
import garneren.com.GongJiang.order.bean.OrderProgressBean;
import garneren.com.GongJiang.order.lib.OrderLogic;
import garneren.com.GongJiang.order.lib.orderdetails.member.MemberOrderDetails;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.YunXin.SessionHelper;
import garneren.com.util.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户端-需求订单详情
 */
public class NeedsOrderDetails extends MemberOrderDetails {

    private Context context;
    /**
     * Set by each showView call and read by the click handler, so it holds the most recently
     * displayed order; it stays null if parsing yielded nothing.
     */
    private NeedsAfterDetailsBean bean;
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
    @BindView(R.id.tv_mark_title)
    TextView mtv_mark_title;
    @BindView(R.id.rl_shop_server)
    RelativeLayout mrl_shop_server;
    @BindView(R.id.tv_coupon_title)
    TextView mtv_coupon_title;
    @BindView(R.id.tv_shop_coupon)
    protected TextView tv_shop_coupon;
    @BindView(R.id.tvkh)
    TextView tvkh;
    @BindView(R.id.tvsh)
    TextView tvsh;
    @Override
    public int layoutId() {
        return R.layout.member_layout_orderdetail;
    }

    @Override
    public void initView(Context context, View mContentView) {
        super.initView(context, mContentView);
        this.context = context;
        // Turns on the scheduled-time row, which the base screen may hide; this screen always
        // fills it.
        mll_scheduled_time.setVisibility(View.VISIBLE);
        mtv_mark_title.setText("需求描述：");
        mrl_shop_server.setVisibility(View.GONE);
        mtv_coupon_title.setText("优惠券：");
        mll_scheduled_time.setVisibility(View.VISIBLE);
        iv_contact.setImageResource(R.mipmap.newyellowphone);
        mtv_code.setTextColor(Color.parseColor("#FF973A"));
        tv_contact_name.setText("联系工匠");
    }

    @Override
    public void showView(Object object) {
        super.showView(object);
        // The response is parsed once and then re-serialized, and only the second parse builds the
        // typed bean.
        Object parse = JSON.parse(object.toString());
        bean = JSON.parseObject(parse.toString(), NeedsAfterDetailsBean.class);
        // A null bean stops the method after the base class has already drawn its part, leaving
        // this screen's own fields as they were.
        if (bean == null) {
            return;
        }

        String oid = "";
        String title = "";
        String schTime = "";
        String refundMoney = "";
        NeedsAfterDetailsBean.OrderBean order = bean.getOrder();
        if (null != order) {
            // These setters store values the base class and onViewClicked read back through
            // getShop_id and getYx_id.
            setCode(order.getSafe_code());
            setYx_id(order.getYunxin_accid());
            setShop_id(order.getArtisan_id() + "");
            oid = order.getId() + "";
            tv_sn.setText(order.getSn());
            title = order.getFinal_price();
            refundMoney = order.getRefund_money();
            tv_shop_name.setText(order.getRealname());
            tv_final_price.setText("¥" + order.getFinal_price());
            mtv_order_time.setText(utils.transForDate2(order.getCreated_at()));
            mtv_scheduled_time.setText(utils.transForDate2(order.getService_time()));
        }
        NeedsAfterDetailsBean.NeedBean need = bean.getNeed();
        // Without a need object, the cover, title, address, note and attachment views keep their
        // previous content.
        if (null != need) {
            Glide.with(mContext).load(need.getCover()).into(iv_cover);
            mtv_name.setText(need.getTitle());
            title = need.getTitle();
            schTime = need.getScheduled_time();
            mtv_price.setText("¥ " + need.getArtisan_price());
            mtv_service_time.setText(utils.transForDate2(need.getScheduled_time()));
            String note = need.getNote();
            // An empty or null note shows "无" both here and in the note view below.
            mtv_addr_note.setText(TextUtils.isEmpty(note) ? "无" : note);
            mtv_nickname.setText(need.getNickname());
            mtv_address.setText(need.getAddress() + need.getAddress_detail());
            mtv_note.setText(TextUtils.isEmpty(note) ? "无" : note);
            List<NeedsAfterDetailsBean.NeedBean.FilesBean> files = need.getFiles();
            // Each file is turned into an AnnexBean whose value is Contacts.PhotoURl followed by
            // the file key, so keys are relative to that base URL.
            List<AnnexBean> videos = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                AnnexBean annexBean = new AnnexBean();
                annexBean.setType(files.get(i).getType() + "");
                annexBean.setValue(Contacts.PhotoURl + files.get(i).getKey());
                videos.add(annexBean);
            }
            // The attachment row is hidden when the list is empty and shown with the loaded
            // annexes otherwise.
            if (videos.size() > 0) {
                mll_details_video.setVisibility(View.VISIBLE);
                GoodsHelper.getInstance().loadAnnex(mContext, mVideoRecyclerView, 5, 63, 63, 2, videos);
            } else {
                mll_details_video.setVisibility(View.GONE);
            }
        }

        NeedsAfterDetailsBean.CouponBean coupon = bean.getCoupon();
        // Both amounts must be non-empty, or the screen shows "无优惠". For example, money_off "100"
        // and use_money "10" give "满100减10".
        if (coupon != null && !TextUtils.isEmpty(coupon.getMoney_off()) && !TextUtils.isEmpty(coupon.getUse_money())) {
            tv_shop_coupon.setText("满" + coupon.getMoney_off() + "减" + coupon.getUse_money());
        } else {
            tv_shop_coupon.setText("无优惠");
        }
        // A count of 3 shows "（3条）".
        mtv_after_number.setText("（" + bean.getAfter() + "条）");
        if (bean.getAfter() > 0) {
            // The after-sale history flag is only ever set to true here, so a later reload with
            // zero records does not clear it.
            isServedHistory = true;
            miv_after_more.setVisibility(View.VISIBLE);
            ll_aftersale_history.setVisibility(View.VISIBLE);
        } else {
            miv_after_more.setVisibility(View.GONE);
            ll_aftersale_history.setVisibility(View.GONE);
        }
        List<NeedsAfterDetailsBean.ProgressBean> progress = bean.getProgress();
        List<OrderProgressBean> orderProgress = new ArrayList<>();
        for (int i = 0; i < progress.size(); i++) {
            OrderProgressBean progressBean = new OrderProgressBean();
            progressBean.setContent(progress.get(i).getContent());
            progressBean.setCreated_at(progress.get(i).getCreated_at() + "");
            orderProgress.add(progressBean);
        }
        // The progress row is only made visible; with no entries its earlier visibility is left as
        // it was.
        if (orderProgress.size() > 0) {
            mll_order_progress.setVisibility(View.VISIBLE);
            // The adapter receives the order id taken from the order object, which is an empty
            // string when there was no order.
            orderProgressAdapter.setOrder_id(oid);
            orderProgressAdapter.setNewData(orderProgress);
        }

        //oid 订单id, 空, title 标题, schTime 预约时间, refundMoney 退款金额
        setArgams(new String[]{oid, "", title, schTime, refundMoney});
        // The status flags are passed to OrderLogic, which returns the bottom buttons and also
        // receives tv_status and tvsh.
        if (null != order) {
            setBottomButton(new OrderLogic().NeedsLogic(order.getClosed_at(),order
                .getCancel_status(),order.getMain_status(),order.getAfter_status(),
                order.getComment_status(),tv_status,2,tvsh));

            // Sharing needs an order that is not closed, has no cancel status and has main status
            // 2. Nothing here hides the share row for other states.
            if(order.getClosed_at()!=1 && order.getCancel_status()==0 && order.getMain_status()==2){
                ll_order_share.setVisibility(View.VISIBLE);
            }
        }

    }

    @SuppressWarnings("ALL")
    @OnClick({R.id.tvkh, R.id.tvsh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvkh:
                // Uses the shop and IM identifiers stored through setShop_id and setYx_id during
                // showView.
                OrderWork.contactCustom(mContext,order_type,getShop_id(),1,oid,getYx_id());
                break;
            case R.id.tvsh:
                // Needs need and order from the bean; tapping before showView has loaded both does
                // nothing.
                if (bean == null || bean.getNeed() == null || bean.getOrder() == null) break;
                // Builds the message card for the chat from the stored need and order: note,
                // title, order number, id, cover and scheduled time.
                initKefu(new AllorderBean(11,"1",bean.getNeed().getNote(),bean.getNeed().getTitle(),bean.getOrder().getSn(),
                    bean.getOrder().getId()+"",bean.getNeed().getCover(),bean.getNeed().getScheduled_time()+"",""));
                break;
        }
    }

    /**
     * Posts the order id with type "1" to the Contacts.kfjr endpoint. On success it reads
     * data.im_id and opens a one-to-one session that carries order_message. A malformed reply is
     * only printed, so no chat opens.
     */
    private void initKefu(final AllorderBean order_message) {
        Map<String, String> params = new HashMap<>();
        params.put("oid",order_message.getOrder_id());
        params.put("type","1");
        OkgoRequest.OkgoPostWay(mContext, Contacts.kfjr, params, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    SessionHelper.startP2PSession(mContext, 0,jsonObject1.getString("im_id"), order_message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 3);
    }
}
