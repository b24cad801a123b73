/*
 * Shows the artisan side's after-sale detail screen: initView binds the views and sets the header
 * images, then showView parses the server JSON into an ArtisanAfterDetailBean and fills the order
 * number, status, bottom buttons, item card, request type, reason, attached images and history
 * count. The parsed bean is kept in detailBean, which onClick later reads for the order id, so
 * showView must run before either click is handled.
 */
package garneren.com.GongJiang.order.lib.serverdetails.artisan;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import java.util.List;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.goods.bean.AnnexBean;
import garneren.com.GongJiang.goods.util.GoodsHelper;
import garneren.com.GongJiang.order.bean.ArtisanAfterDetailBean;
import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.GongJiang.order.lib.OrderEnumer;
import garneren.com.GongJiang.order.lib.serverdetails.AllServerDetails;
import garneren.com.R;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

import org.json.JSONObject;

/**
 * 工匠端退款详情
 */

public class ArtisanServerDetails extends AllServerDetails {


    @BindView(R.id.iv_No)
    ImageView iv_No;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.ll_title_bg)
    LinearLayout ll_title_bg;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_after_title)
    TextView tv_after_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_status_text)
    TextView tv_status_text;
    @BindView(R.id.tv_created_at)
    TextView tv_created_at;
    @BindView(R.id.ll_prince)
    LinearLayout ll_prince;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_after_reason)
    TextView tv_after_reason;
    @BindView(R.id.recyclerview_vedio)
    RecyclerView recyclerview_vedio;
    @BindView(R.id.tv_after_number)
    TextView tv_after_number;
    @BindView(R.id.order_details)//订单详情
    View order_details;
    /**
     * Set by showView and null until then.
     */
    ArtisanAfterDetailBean detailBean;
    Context context;
    /**
     * Attachments built from the after_info images in showView and handed to
     * GoodsHelper.loadAnnex.
     */
    List<AnnexBean> annexBeanList=new ArrayList<>();
    /**
     * Buttons passed to setBottomButton; filled only when pay_status is 1 and the after-sale
     * status is 0.
     */
    List<OperationButtonBean.ButtonBean> list=new ArrayList<>();
    @Override
    public int layoutId() {
        return R.layout.artisan_layout_orderdetail_aftersale;
    }

    @Override
    public void initView(Context context, View view) {
        super.initView(context, view);
        // The header background and number icon can only be set after this bind has filled the
        // fields.
        ButterKnife.bind(this,view);
        this.context=context;
        ll_title_bg.setBackgroundResource(R.mipmap.neworderdetialbg);
        iv_No.setImageResource(R.mipmap.neworderdetailordernum);
    }

    @Override
    public void showView(Object object) {
        //我的售后详情操作按钮 默认按钮
        detailBean=new Gson().fromJson(((JSONObject) object).toString(),ArtisanAfterDetailBean.class);
        tv_sn.setText(detailBean.getOrder().getSn());
        // Status text is set only when pay_status is 1, and status values outside 0 to 4 leave
        // tv_status unchanged; only status 0 adds buttons, entries 4 and 5 of OrderEnumer.btnArr.
        if (detailBean.getOrder().getPay_status()==1){
            if (detailBean.getAfter_info().getStatus()==0){
                tv_status.setText("售后申请中");
                list.add(OrderEnumer.btnArr[4]);
                list.add(OrderEnumer.btnArr[5]);
            }else if (detailBean.getAfter_info().getStatus()==1){
                tv_status.setText("售后处理中");
            }else if (detailBean.getAfter_info().getStatus()==2){
                tv_status.setText("售后已完成");
            }else if (detailBean.getAfter_info().getStatus()==3){
                tv_status.setText("售后被拒绝");
            }else if (detailBean.getAfter_info().getStatus()==4){
                tv_status.setText("用户取消售后");
            }

        }
        // Runs in every case, so when no branch added buttons an empty list is passed.
        setBottomButton(list,0);
        int after_info_id=detailBean.getAfter_info().getId();
        int oid=detailBean.getOrder().getId();
        String rewardId="";
        // Arguments are the order id, the after-sale id and an empty reward id; for order 12 and
        // after-sale 7 this is {"12", "7", ""}.
        setArgams(new String[]{String.valueOf(oid),String.valueOf(after_info_id),rewardId});
        Picasso.get().load(detailBean.getNeed().getCover()).into(iv_cover);
        tv_after_title.setText(detailBean.getNeed().getTitle());
        tv_price.setText(detailBean.getNeed().getPrice()+"元");

        // apply_type 1 also shows the price row; any value other than 1 or 2 leaves the type text
        // and the row as the layout set them.
        if (detailBean.getAfter_info().getApply_type()==1){//退款
            tv_status_text.setText("退款");
            ll_prince.setVisibility(View.VISIBLE);
        }else if(detailBean.getAfter_info().getApply_type()==2){//售后维修
            tv_status_text.setText("售后维修");
        }
        tv_created_at.setText(utils.transForDate2(detailBean.getAfter_info().getCreated_at()));
        tv_reason.setText(detailBean.getAfter_info().getReason());
        tv_after_reason.setText(detailBean.getAfter_info().getReason());
        // Each image becomes an AnnexBean whose type is the numeric type turned into a string and
        // whose value is the image value prefixed with Contacts.PhotoURl.
        for (int i = 0; i < detailBean.getAfter_info().getImages().size(); i++) {
            AnnexBean annexBean = new AnnexBean();
            annexBean.setType("" + detailBean.getAfter_info().getImages().get(i).getType());
            annexBean.setValue(Contacts.PhotoURl + detailBean.getAfter_info().getImages().get(i).getValue());
            annexBeanList.add(annexBean);
        }
        GoodsHelper.getInstance().loadAnnex(context, recyclerview_vedio, 5, 63, 63, 2, annexBeanList);

        //设置订单历史状态
        tv_after_number.setText("("+String.valueOf(detailBean.getAfter())+"条)");
        if (detailBean.getAfter()>0){
            ll_aftersale_history.setVisibility(View.VISIBLE);
        }else {
            ll_aftersale_history.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.order_details,R.id.rl_history_server})
    @Override
    public void onClick(View view) {
        // Base handling runs first; both cases then send the order id from detailBean with
        // order_type "order_artisan".
        super.onClick(view);
        Bundle bundle = new Bundle();
        switch (view.getId()){
            case R.id.order_details:
                bundle.putString("oid",String.valueOf(detailBean.getOrder().getId()));
                bundle.putString("order_type","order_artisan");//订单类型
                UIHelper.showOrderDetailsActivity(context,bundle);
                break;
            case R.id.rl_history_server:
                bundle.putString("oid",String.valueOf(detailBean.getOrder().getId()));
                bundle.putString("order_type","order_artisan");//订单类型
                // This case opens through mContext from the base class, while the order detail
                // case uses the context saved in initView.
                UIHelper.showServiceHistoryActivity(mContext,bundle);
                break;
        }
    }
}
