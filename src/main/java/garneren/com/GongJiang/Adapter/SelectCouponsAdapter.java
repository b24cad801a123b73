/*
 * Shows coupons on an order screen in one of two modes fixed at construction. Type 0 lists usable
 * coupons with a checkbox; a map from row position to checked state keeps at most one of them
 * selected. Type 1 lists unusable coupons greyed out with a note and no checkbox. The caller
 * supplies the list for its mode through the matching setter before the list is shown. It can read
 * the selection back through getMap.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.GongJiang.Gson.SelectCoupons;
import garneren.com.R;
import garneren.com.util.utils;

public class SelectCouponsAdapter extends RecyclerView.Adapter<SelectCouponsAdapter.ViewHolder> {

    private List<SelectCoupons.DataBean.UsableBean> usableDataBean;
    private List<SelectCoupons.DataBean.UnusableBean> unusableDataBean;
    /**
     * Maps each usable row position to its checked state; setSelectDataList fills keys 0 to n-1,
     * and binding reads these keys.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();

    private Context context;
    /**
     * 0 selects the usable-coupon layout and 1 the unusable one; it also picks the list that
     * getItemCount measures.
     */
    private int type;
    /**
     * Keeps its last value, so a type other than 0 or 1 always reports 0 rows.
     */
    private int size;

    public SelectCouponsAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Resets every row to unchecked; in type 0 this must be called before the first layout, since
     * getItemCount and binding read this list.
     */
    public void setSelectDataList(List<SelectCoupons.DataBean.UsableBean> usableBeans) {
        this.usableDataBean = usableBeans;
        for (int i = 0; i < usableBeans.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * 单选
     */
    public void singleSelect(int CurrentCheckPosition) {
        // Clears every entry and then checks only the given position; with three rows and row 0
        // checked, singleSelect(2) leaves false, false, true.
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            entry.setValue(false);
        }
        map.put(CurrentCheckPosition, true);
        notifyDataSetChanged();
    }
    /**
     * Returns the live map, not a copy, so a caller holding it sees later selection changes.
     */
    public HashMap<Integer, Boolean> getMap(){
       return  map;
    }

    public void setUnSelectDataList(List<SelectCoupons.DataBean.UnusableBean> unusableBeans) {
        // Does not notify, so the list must be set before the first layout or followed by a
        // refresh; type 1 reads only this list.
        this.unusableDataBean = unusableBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coupons, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        // The extra button is hidden in both modes.
        holder.tv_button.setVisibility(View.GONE);

        if (type == 0) {
            holder.iv_newshoplogoagain.setVisibility(View.GONE);
            holder.rl_head.setBackgroundResource(R.mipmap.newcouponred);
            holder.tv_usable_range.setText(usableDataBean.get(i).getTitle());
            holder.tv_use_money.setText(String.valueOf(usableDataBean.get(i).getUse_money()));
            holder.tv_shop_name.setText(usableDataBean.get(i).getShop_name());
            holder.tv_money_off.setText("满" + String.valueOf(usableDataBean.get(i).getMoney_off()) + "元可用");
            holder.tv_use_end_time.setText("有效期：" + utils.transByDay("" + usableDataBean.get(i).getUse_start_time()) + " 至 " + utils.transByDay("" + usableDataBean.get(i).getUse_end_time()));
            holder.tv_note.setVisibility(View.GONE);
            holder.cb_is_default.setVisibility(View.VISIBLE);
            // Unboxing map.get(i) needs a key for every usable row, which setSelectDataList
            // provides.
            holder.cb_is_default.setChecked(map.get(i));
            holder.cb_is_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle is then overridden by singleSelect(i), so the tapped row always
                    // ends checked. Tapping the already checked row 1 flips it to false, then
                    // singleSelect sets it back to true.
                    map.put(i, !map.get(i));
                    notifyDataSetChanged();
                    singleSelect(i);
                }
            });
        } else if (type == 1) {
            holder.tv_usable_range.setText(unusableDataBean.get(i).getTitle());
            holder.iv_newshoplogoagain.setVisibility(View.VISIBLE);
            holder.rl_head.setBackgroundResource(R.mipmap.newcoupongray);
            holder.tv_use_money.setText(String.valueOf(unusableDataBean.get(i).getUse_money()));
            holder.tv_shop_name.setText(unusableDataBean.get(i).getShop_name());
            holder.tv_note.setText(unusableDataBean.get(i).getNote());
            holder.tv_note.setVisibility(View.VISIBLE);

            holder.tv_money_off.setText("满" + String.valueOf(unusableDataBean.get(i).getMoney_off()) + "元可用");
            holder.tv_use_end_time.setText("有效期：" + utils.transByDay("" + unusableDataBean.get(i).getUse_start_time()) + " 至 " + utils.transByDay("" + unusableDataBean.get(i).getUse_end_time()));
            holder.cb_is_default.setVisibility(View.GONE);
            // Grey text marks coupons that cannot be used on this order.
            holder.tv_usable_range.setTextColor(Color.parseColor("#A6A6A6"));
            holder.tv_use_end_time.setTextColor(Color.parseColor("#A6A6A6"));
            holder.tv_shop_name.setTextColor(Color.parseColor("#A6A6A6"));
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the list for the current mode, so that list must already be set
        // when the RecyclerView first measures.
        if (type == 0) {
            size = usableDataBean.size();
        } else if (type == 1) {
            size = unusableDataBean.size();
        }
        return size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_use_money, tv_usable_range, tv_shop_name, tv_money_off, tv_use_end_time, tv_button, tv_note;
        private RelativeLayout rl_head;
        private ImageView iv_newshoplogoagain;
        private CheckBox cb_is_default;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_use_money = itemView.findViewById(R.id.tv_use_money);
            tv_usable_range = itemView.findViewById(R.id.tv_usable_range);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_money_off = itemView.findViewById(R.id.tv_money_off);
            tv_use_end_time = itemView.findViewById(R.id.tv_use_end_time);
            rl_head = itemView.findViewById(R.id.rl_head);
            cb_is_default = itemView.findViewById(R.id.cb_is_default);
            iv_newshoplogoagain = itemView.findViewById(R.id.iv_newshoplogoagain);
            tv_button = itemView.findViewById(R.id.tv_button);
            tv_note = itemView.findViewById(R.id.tv_note);
        }
    }
}
