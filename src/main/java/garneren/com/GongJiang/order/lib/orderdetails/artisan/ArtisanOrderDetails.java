/*
 * Shows the artisan's view of one order's details. initView binds this class's views through
 * ButterKnife and stores the Context. showView parses the order JSON into detailBean and fills
 * every text, the status, the bottom buttons, the attachments and the progress list. onClick reads
 * that same detailBean to contact the customer, open a customer-service chat or open the service
 * history. Members such as mContext, order_type, ll_aftersale_history and orderProgressAdapter are
 * not declared here, so they come from AllOrderDetails. showView must run after initView, because
 * it writes into the views that initView binds.
 */
package garneren.com.GongJiang.order.lib.orderdetails.artisan;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.goods.bean.AnnexBean;
import garneren.com.GongJiang.goods.util.GoodsHelper;
import garneren.com.GongJiang.order.OrderWork;
import garneren.com.GongJiang.order.bean.AllorderBean;
import garneren.com.GongJiang.order.bean.ArtisanDetailBean;
import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.GongJiang.order.bean.OrderProgressBean;
import garneren.com.GongJiang.order.lib.OrderEnumer;
import garneren.com.GongJiang.order.lib.orderdetails.AllOrderDetails;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.YunXin.SessionHelper;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtisanOrderDetails extends AllOrderDetails {
    /**
     * Context stored by initView; contactCustom and GoodsHelper.loadAnnex use it, while initKefu
     * and the history screen use the inherited mContext.
     */
    Context context;

    @BindView(R.id.iv_No)
    ImageView iv_No;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_created_at)
    TextView tv_created_at;
    @BindView(R.id.tv_scheduled_time)
    TextView tv_scheduled_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_addr_note)
    TextView tv_addr_note;
    @BindView(R.id.tv_final_price)
    TextView tv_final_price;
    @BindView(R.id.tv_after_number)
    TextView tv_after_number;
    @BindView(R.id.recyclerview_vedio)
    RecyclerView recyclerview_vedio;
    @BindView(R.id.ll_order_progress)
    protected LinearLayout mll_order_progress;
    @BindView(R.id.ll_details_video)protected LinearLayout ll_details_video;
    @BindView(R.id.ll_contact_customer)LinearLayout ll_contact_customer;
    @BindView(R.id.tvsh)TextView tvsh;
    @BindView(R.id.tvkh)TextView tvkh;
    @BindView(R.id.ll_title_bg)LinearLayout ll_title_bg;
    /**
     * Attachment entries for the video section, rebuilt as a new list on each showView call.
     */
    List<AnnexBean> annexBeanList=new ArrayList<>();
    /**
     * Bottom buttons picked by showView's status checks and handed to setBottomButton; only
     * showView adds to it.
     */
    List<OperationButtonBean.ButtonBean> list=new ArrayList<>();
    /**
     * Parsed order details; null until showView has run, and replaced on each call.
     */
    ArtisanDetailBean detailBean;
    @Override
    public int layoutId() {
        // Its view ids must match those looked up in ArtisanOrderDetails_ViewBinding, or binding
        // throws.
        return R.layout.artisan_layout_orderdetail;
    }

    @Override
    public void initView(Context context, View view) {
        super.initView(context, view);
        // Creates ArtisanOrderDetails_ViewBinding, which fills both the inherited fields and this
        // class's own fields from view.
        ButterKnife.bind(this,view);
        this.context=context;
        ll_title_bg.setBackgroundResource(R.mipmap.neworderdetialbg);
        iv_No.setImageResource(R.mipmap.neworderdetailordernum);

    }
    @OnClick({R.id.tvkh,R.id.ll_contact_customer,R.id.tvsh,R.id.rl_history_server})
    @Override
    public void onClick(View v) {
        // Every case but the default reads detailBean, so a click that arrives before showView
        // has filled it throws a NullPointerException.
        switch (v.getId()) {
            // tvkh and ll_contact_customer make the same call, passing the order id in both id
            // positions plus the customer's Yunxin account id.
            case R.id.tvkh:
                //联系顾客
                OrderWork.contactCustom(context, order_type, detailBean.getOrder().getId(), detailBean.getOrder().getId(), detailBean.getOrder().getYunxin_accid());
                break;
            case R.id.tvsh:
                // Builds an AllorderBean with 11 and "2" as its first two arguments, the need's
                // note, title, cover and scheduled time as text, and the order's sn and id;
                // initKefu opens a chat only once the server replies with an im_id.
                initKefu(new AllorderBean(11, "2", detailBean.getNeed().getNote(), detailBean.getNeed().getTitle(), detailBean.getOrder().getSn(), detailBean.getOrder().getId(), detailBean.getNeed().getCover(), detailBean.getNeed().getScheduled_time() + "", ""));
                break;
            case R.id.ll_contact_customer:
                OrderWork.contactCustom(context, order_type, detailBean.getOrder().getId(), detailBean.getOrder().getId(), detailBean.getOrder().getYunxin_accid());
                break;
            // Passes the order id as a string under "oid", with order_type fixed to
            // "order_artisan".
            case R.id.rl_history_server:
                Bundle data = new Bundle();
                data.putString("oid", detailBean.getOrder().getId() + "");
                data.putString("order_type","order_artisan");
                UIHelper.showServiceHistoryActivity(mContext,data);
                break;
            default:
                super.onClick(v);
                break;
        }
    }
    /**
     * Posts the order id (as "oid") with type "1" to Contacts.kfjr. It then reads data.im_id from
     * the reply and starts a peer-to-peer session with that id, passing the bean along. If the
     * reply lacks data or im_id, the JSONException is only printed and no chat opens.
     */
    private void initKefu(final AllorderBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("oid", bean.getOrder_id());
        map.put("type", "1");
        OkgoRequest.OkgoPostWay(mContext, Contacts.kfjr, map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String msg) {
                try {
                    JSONObject json = new JSONObject(s).getJSONObject("data");
                    SessionHelper.startP2PSession(mContext, 0, json.getString("im_id"), bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 3);
    }
    @Override
    public void showView(Object data) {
        // data must be a JSONObject; it is turned back into text so Gson can map it onto
        // ArtisanDetailBean.
        detailBean=new Gson().fromJson(((JSONObject)data).toString(),ArtisanDetailBean.class);
        tv_sn.setText(detailBean.getOrder().getSn());
        // Status text and buttons are set only when pay_status is 1; otherwise tv_status keeps its
        // current text and list gets nothing. Within main_status 0 and 1, if cancel_status and
        // break_status are both non-zero, no branch matches and tv_status and tvsh stay as they
        // were.
        if (detailBean.getOrder().getPay_status()==1){
            if (detailBean.getOrder().getMain_status()==0){
                //待接单(包含用户取消)
                if (detailBean.getOrder().getCancel_status()==0&&detailBean.getOrder().getBreak_status()==0){
                    //无取消状态
                    tv_status.setText("待服务");
                    // Waiting for service: the button at btnArr index 2 is added, then index 0,
                    // and tvsh is shown.
                    list.add(OrderEnumer.btnArr[2]);
                    list.add(OrderEnumer.btnArr[0]);
                    tvsh.setVisibility(View.VISIBLE);
                }else if (detailBean.getOrder().getCancel_status()!=0&&detailBean.getOrder().getBreak_status()==0){
                    //取消状态
                    tvsh.setVisibility(View.GONE);
                    // Cancel codes other than 1 or 2 still hide tvsh but leave the status text
                    // untouched; break codes below behave the same way.
                    if (detailBean.getOrder().getCancel_status()==1){
                        //用户取消
                        tv_status.setText("用户已取消订单");
                    }else if (detailBean.getOrder().getCancel_status()==2){
                        //商家取消
                        tv_status.setText("您已取消订单");
                    }
                }else if (detailBean.getOrder().getCancel_status()==0&&detailBean.getOrder().getBreak_status()!=0){
                    //无取消状态,违约状态
                    tvsh.setVisibility(View.GONE);
                    if (detailBean.getOrder().getBreak_status()==1){
                        //用户违约
                        tv_status.setText("用户已违约");
                    }else if (detailBean.getOrder().getBreak_status()==2){
                        //商家违约
                        tv_status.setText("您已违约");
                    }
                }
            }else if (detailBean.getOrder().getMain_status()==1){
                //接单中
                if (detailBean.getOrder().getCancel_status()==0&&detailBean.getOrder().getBreak_status()==0){
                    //无取消状态
                    tv_status.setText("服务中");
                    // In service: the button at btnArr index 2 is added, then index 1.
                    list.add(OrderEnumer.btnArr[2]);
                    list.add(OrderEnumer.btnArr[1]);
                    tvsh.setVisibility(View.VISIBLE);
                }else if (detailBean.getOrder().getCancel_status()!=0&&detailBean.getOrder().getBreak_status()==0){
                    //取消状态
                    tvsh.setVisibility(View.GONE);
                    if (detailBean.getOrder().getCancel_status()==1){
                        //用户取消
                        tv_status.setText("用户已取消订单");
                    }else if (detailBean.getOrder().getCancel_status()==2){
                        //商家取消
                        tv_status.setText("您已取消订单");
                    }
                }else if (detailBean.getOrder().getCancel_status()==0&&detailBean.getOrder().getBreak_status()!=0){
                    //无取消状态,违约状态
                    tvsh.setVisibility(View.GONE);
                    if (detailBean.getOrder().getBreak_status()==1){
                        //用户违约
                        tv_status.setText("用户已违约");
                    }else if (detailBean.getOrder().getBreak_status()==2){
                        //商家违约
                        tv_status.setText("您已违约");
                    }
                }
            }else if (detailBean.getOrder().getMain_status()==2){
                //已完成
                tvsh.setVisibility(View.GONE);
                // Completed orders add no buttons, so list stays as it was.
                tv_status.setText("已完成");
            }
        }
        // Called even when list is empty, for example on an unpaid or completed order.
        setBottomButton(list);
        // Only the first of the five strings carries data, the order id as text; the other four
        // are empty.
        setArgams(new String[]{(detailBean.getOrder().getId()+""), (""), (""), (""), ("")});
        //数据的填充放到这里
        Picasso.get().load(detailBean.getNeed().getCover()).into(iv_cover);
        tv_name.setText(detailBean.getNeed().getTitle());
        tv_total_price.setText("¥" + detailBean.getOrder().getTotal_price());
        // The service, scheduled and created times arrive as numeric strings. Integer.valueOf
        // converts each one before transForDate2 formats it, and a non-numeric value throws
        // NumberFormatException.
        tv_service_time.setText(utils.transForDate2(Integer.valueOf(detailBean.getOrder().getService_time())));
        tv_addr_note.setText(detailBean.getNeed().getNote());
        tv_final_price.setText("¥" + detailBean.getOrder().getFinal_price());
        tv_nickname.setText(detailBean.getNeed().getNickname());
        tv_address.setText(detailBean.getNeed().getAddress()+" "+detailBean.getNeed().getAddress_detail());
        tv_note.setText(detailBean.getNeed().getNote());
        tv_scheduled_time.setText(utils.transForDate2(Integer.valueOf(detailBean.getNeed().getScheduled_time())));
        tv_created_at.setText(utils.transForDate2(Integer.valueOf(detailBean.getOrder().getCreated_at())));
        // getAfter is the after-sale count as text; "3" gives "(3条)".
        tv_after_number.setText("("+detailBean.getAfter()+"条)");
        // "3" shows the after-sale history row, while an empty string or "0" hides it; a
        // non-numeric value makes parseInt throw.
        if (!TextUtils.isEmpty(detailBean.getAfter())){
            if (Integer.parseInt(detailBean.getAfter()) > 0){
                ll_aftersale_history.setVisibility(View.VISIBLE);
            }else {
                ll_aftersale_history.setVisibility(View.GONE);
            }
        }else {
            ll_aftersale_history.setVisibility(View.GONE);
        }
        annexBeanList=new ArrayList<>();
        for (int i=0;i<detailBean.getNeed().getFiles().size();i++){
            AnnexBean annexBean=new AnnexBean();
            annexBean.setType(detailBean.getNeed().getFiles().get(i).getType()+"");
            // Each file's key is prefixed with Contacts.PhotoURl to form its address, and its type
            // is stored as text.
            annexBean.setValue(Contacts.PhotoURl+detailBean.getNeed().getFiles().get(i).getKey());
            annexBeanList.add(annexBean);
        }
        // With at least one attachment, the section is shown and GoodsHelper fills
        // recyclerview_vedio using the values 5, 63, 63 and 2; with none, it is hidden.
        if (annexBeanList!=null&&annexBeanList.size()>0){
            ll_details_video.setVisibility(View.VISIBLE);
            GoodsHelper.getInstance().loadAnnex(context,recyclerview_vedio,5,63,63,2,annexBeanList);
        }else {
            ll_details_video.setVisibility(View.GONE);
        }
        List<OrderProgressBean> orderProgressBeans=new ArrayList<>();
        for (int i=0;i<detailBean.getProgress().size();i++){
            OrderProgressBean bean=new OrderProgressBean();
            bean.setContent(detailBean.getProgress().get(i).getContent());
            // created_at is copied as text, in the order the server sent the entries.
            bean.setCreated_at(detailBean.getProgress().get(i).getCreated_at()+"");
            orderProgressBeans.add(bean);
        }
        // With entries, the section is shown and the adapter gets the order id before the new
        // data; with none, this code leaves the section's visibility unchanged.
        if (orderProgressBeans.size()>0){
            mll_order_progress.setVisibility(View.VISIBLE);
            orderProgressAdapter.setOrder_id(detailBean.getOrder().getId()+"");
            orderProgressAdapter.setNewData(orderProgressBeans);
        }

    }
}
