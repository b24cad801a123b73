/*
 * Lists coupons for an order, showing amount, title, shop, minimum spend and validity range. A
 * coupon with no deny reason is usable: red styling, a visible mark and a tap listener. A coupon
 * with a reason is greyed out and shows the reason. selectId holds the chosen coupon id as a
 * string, empty for none. A tap on a usable coupon toggles it and reports either the new id and
 * bean, or an empty id and null, to the listener. setSelectId lets the caller set the starting
 * choice.
 */
package garneren.com.GongJiang.preorder.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.preorder.bean.PreCouponBean;
import garneren.com.R;
import garneren.com.util.utils;

public class SelectCouponAdapter extends BaseQuickAdapter<PreCouponBean,BaseViewHolder> {
    /**
     * Compared with the coupon id as a string, so "12" matches a coupon whose getId is 12.
     */
    private String selectId="";
    private OnCouponSelectListener onCouponSelectListener;
    private  int  currentPositon = 0;
    public  interface OnCouponSelectListener{
        void onSelect(String selectId,PreCouponBean  bean);
    }

    public SelectCouponAdapter() {
        super(R.layout.coupon_select_item);
    }
    public  void setSelectId(String selectId,int currentPosition){
        this.selectId=selectId;
        this.currentPositon=currentPosition;
        Log.d("select_id",selectId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PreCouponBean item) {

        helper.setText(R.id.tv_coupon_money, String.valueOf(item.getUse_money()));
        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_shop_name,item.getShop_name());
        // A null reason becomes the text "null" here, but the view is then hidden, because
        // TextUtils.isEmpty treats null as empty.
        helper.setText(R.id.tv_nocan_reason,""+item.getDeny_reason());
        helper.setText(R.id.tv_use_des,"满"+item.getMoney_off()+"元可用");
        // Start and end times are turned into strings, formatted by utils.transByHGDay and joined
        // into one validity line.
        helper.setText(R.id.tv_use_time,"有效期："+utils.transByHGDay(String.valueOf(item.getUse_start_time()))+"至"+utils.transByHGDay(String.valueOf(item.getUse_end_time())));
        if (TextUtils.isEmpty(item.getDeny_reason())) {
            helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
            helper.setBackgroundRes(R.id.rl_coupon_info, R.mipmap.newcouponred);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FC4747"));
            helper.setTextColor(R.id.tv_use_time, Color.parseColor("#010101"));
            helper.getView(R.id.tv_nocan_reason).setVisibility(View.GONE);
        }
        else {

            helper.getView(R.id.iv_select).setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.rl_coupon_info, R.mipmap.newcoupongray);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#A6A6A6"));
            helper.setTextColor(R.id.tv_use_time, Color.parseColor("#A7A7A7"));
            helper.getView(R.id.tv_nocan_reason).setVisibility(View.VISIBLE);
        }





        
        
          // The mark image is chosen after the visibility block, so a denied coupon still gets an
          // image set while its mark stays hidden.
          if (!TextUtils.isEmpty(selectId)&&selectId.equals(""+item.getId()))
          {
              helper.setImageResource(R.id.iv_select,R.mipmap.coupon_item_select);

          }
        else  helper.setImageResource(R.id.iv_select,R.mipmap.coupon_item_default);
               if (TextUtils.isEmpty(item.getDeny_reason()))
               {
                   helper.itemView.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           // Tapping the chosen coupon clears selectId and passes null; tapping
                           // another one replaces the choice, so at most one id is held.
                           if (!TextUtils.isEmpty(selectId)&&selectId.equals(""+item.getId()))
                           {
                               selectId="";
                               // Only selectId and the listener are updated here; the mark images
                               // change on the next bind.
                               onCouponSelectListener.onSelect(selectId,null);
                           }
                           else
                           {
                               selectId = "" + item.getId();
                               onCouponSelectListener.onSelect(selectId,item);
                           }



                       }
                   });
               }

        
    }
    public void setOnCouponSelectListener(OnCouponSelectListener onCouponSelectListener) {
        this.onCouponSelectListener = onCouponSelectListener;
    }
}
