/*
 * Lists coupons with their usage range, amount, shop, minimum order and validity period, and lets
 * the user claim a coupon or open its shop. A row's look depends on user_status. Status 2 shows a
 * red header and a filled claim button; any other value shows a gray header and an outlined "立即使用"
 * button. Claiming posts the coupon id to Contacts.YouhuiquanLingqu. On success it sets the status
 * to 1 and switches the row to the claimed look in place.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.VoucherCentreCup;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

public class VoucherCentreCupAdapter extends RecyclerView.Adapter<VoucherCentreCupAdapter.ViewHolder> {

    private List<VoucherCentreCup.DataBean> dataBeans;
    private Context mContext;

    public VoucherCentreCupAdapter(Context context, List<VoucherCentreCup.DataBean> dataBeans) {
        mContext = context;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public VoucherCentreCupAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons, parent, false);
        return new VoucherCentreCupAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final VoucherCentreCupAdapter.ViewHolder viewHolder,  final int position) {
        // Only range values 0 and 1 are mapped. Any other value sets no text here, so the label
        // keeps whatever the view already showed.
        if (dataBeans.get(position).getUsable_range()==0) {
            viewHolder.tv_usable_range.setText("全品类可用优惠券");
        }else if (dataBeans.get(position).getUsable_range()==1){
            viewHolder.tv_usable_range.setText("个别商品可用优惠券");
        }
        viewHolder.tv_use_money.setText(String.valueOf(dataBeans.get(position).getUse_money()));
        viewHolder.tv_shop_name.setText(String.valueOf(dataBeans.get(position).getShop_name()));
        // For example, a money_off of 100 produces "订单满100元使用".
        viewHolder.tv_money_off.setText("订单满"+String.valueOf(dataBeans.get(position).getMoney_off())+"元使用");
        // Prefixing each time with "" turns it into a String before it is passed to
        // utils.transByDay. The two results are joined with " 至 ".
        viewHolder.tv_use_end_time.setText("使用时间："+
               utils.transByDay(""+dataBeans.get(position).getUse_start_time())
                +" 至 "+ utils.transByDay(""+dataBeans.get(position).getUse_end_time()));
        //2 未领取，其余为已领取
        if (dataBeans.get(position).getUser_status()==2){
            viewHolder.rl_head.setBackgroundResource(R.mipmap.newcouponred);
            viewHolder.tv_button.setBackgroundResource(R.drawable.new_2_fe5b4c_null);
            viewHolder.tv_button.setText("立即领取");
            viewHolder.tv_button.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            viewHolder.rl_head.setBackgroundResource(R.mipmap.newcoupongray);
            viewHolder.tv_button.setBackgroundResource(R.drawable.new_2_fe5b4c_line);
            viewHolder.tv_button.setText("立即使用");
            viewHolder.tv_button.setTextColor(Color.parseColor("#FE5B4C"));
        }
        // A new handler is set on every bind, replacing the one left by the row's previous item.
        viewHolder.tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button's current label, not the data, chooses the action. After a successful
                // claim the label becomes "立即使用", so the next tap opens the shop.
                if (viewHolder.tv_button.getText().toString().equals("立即使用")) {
                    UIHelper.showShopInfoActivity(mContext, String.valueOf(dataBeans.get(position).getShop_id()));
                }else {
                    // A claim request is sent only while the status is still 2. With any other
                    // status and the claim label showing, the tap does nothing.
                    if (dataBeans.get(position).getUser_status()==2){

                        Map<String, String> params = new HashMap<>();
                        params.put("id", String.valueOf(dataBeans.get(position).getId()));
                        //参数一定要为String
                        OkgoRequest.OkgoPostWay(mContext, Contacts.YouhuiquanLingqu, params,
                                new OkgoCallback() {
                                    @Override
                                    public void onSuccess(String data, String message) {
                                        // The bean is updated as well as the views, so the row
                                        // still shows the claimed look when it is bound again
                                        // later, for example after scrolling.
                                        dataBeans.get(position).setUser_status(1);
                                        viewHolder.rl_head.setBackgroundResource(R.mipmap.newcoupongray);
                                        viewHolder.tv_button.setBackgroundResource(R.drawable.new_2_fe5b4c_line);
                                        viewHolder.tv_button.setTextColor(Color.parseColor("#FE5B4C"));
                                        viewHolder.tv_button.setText("立即使用");
                                        ToastUtil.showShortToast("优惠券领取成功！");
                                    }
                                    @Override
                                    public void onFaild(String message) {
                                        // Runs the base failure handling first, then shows the
                                        // server's message as a toast.
                                        super.onFaild(message);
                                        ToastUtil.showShortToast(message);
                                    }
                                }, 0);
                    }
                }

            }
        });
        // Tapping the shop-name area opens the shop whatever the coupon's status.
        viewHolder.rl_shop_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showShopInfoActivity(mContext, String.valueOf(dataBeans.get(position).getShop_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The ternary gives the same result as size(), because a size is never negative.
        return dataBeans.size() > 0 ? dataBeans.size() : 0;
    }

    /**
     * Appends a page of coupons and announces every new row.
     */
    public void add(List<VoucherCentreCup.DataBean> list) {
        // The old size is the first new position. For example, 20 coupons plus 10 more inserts
        // rows 20 to 29.
        int size = dataBeans.size();
        dataBeans.addAll(size,list);
        notifyItemRangeInserted(size, list.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_usable_range;
        private TextView tv_use_money;
        private TextView tv_shop_name;
        private TextView tv_money_off;
        private TextView tv_use_end_time;
        private TextView tv_button;
        private RelativeLayout rl_head;
        private RelativeLayout rl_shop_name;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_usable_range = itemView.findViewById(R.id.tv_usable_range);
            tv_use_money = itemView.findViewById(R.id.tv_use_money);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_money_off = itemView.findViewById(R.id.tv_money_off);
            tv_use_end_time = itemView.findViewById(R.id.tv_use_end_time);
            tv_button = itemView.findViewById(R.id.tv_button);
            rl_head = itemView.findViewById(R.id.rl_head);
            rl_shop_name = itemView.findViewById(R.id.rl_shop_name);
        }
    }

}
