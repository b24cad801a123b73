/*
 * Shows sibling items of a product as rows with a CheckBox, name, price and unit, and allows at
 * most one checked row at a time. The constructor seeds a position-keyed map with false for every
 * item. A CheckBox click routes through singleSelect, which clears all entries, marks the clicked
 * one and remembers its index so getsingleSelect can return that item's id. Row clicks and long
 * clicks are separate from the CheckBox and are forwarded by position to an optional listener.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.GouMaiFuWu.Gson.ShangPinDetail;
import garneren.com.R;

public class TongLeiXiangMuAdapter extends RecyclerView.Adapter<TongLeiXiangMuAdapter.ViewHolder> {
    private Context context;
    /**
     * Index of the last single-selected row. It stays 0 until singleSelect runs.
     */
    private int postion;
    private List<ShangPinDetail.DataBean.BrothersBean> tongleixiangmu;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Checked state per position, filled once in the constructor, so it covers only the items
     * present at that time.
     */
    private HashMap<Integer, Boolean> map;

    public TongLeiXiangMuAdapter(Context context, List<ShangPinDetail.DataBean.BrothersBean> tongleixiangmu) {
        this.context = context;
        this.tongleixiangmu = tongleixiangmu;
        map = new HashMap<>();
        for (int i = 0; i < tongleixiangmu.size(); i++) {
            map.put(i, false);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView tv_tongleixiangmu_name;
        TextView tv_tongleixiangmu_price;
        TextView tv_tongleixiangmu_danwei;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            tv_tongleixiangmu_name = itemView.findViewById(R.id.tv_tongleixiangmu_name);
            tv_tongleixiangmu_price = itemView.findViewById(R.id.tv_tongleixiangmu_price);
            tv_tongleixiangmu_danwei = itemView.findViewById(R.id.tv_tongleixiangmu_danwei);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_fuwu_tongleifuwu, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {

        viewHolder.checkBox.setChecked(map.get(i));

        // singleSelect overwrites the toggle, so a click always leaves this row checked and every
        // other row unchecked, and clicking a checked row keeps it checked. notifyDataSetChanged
        // only schedules a rebind, which runs after singleSelect has updated the map. Example:
        // with rows 0 to 2, clicking row 1 makes the map {0:false, 1:true, 2:false}.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(i, !map.get(i));
                notifyDataSetChanged();
                singleSelect(i);
            }
        });

        // A null or empty name leaves the name view untouched.
        if (tongleixiangmu.get(i).getName() != null && tongleixiangmu.get(i).getName().length() > 0) {
            viewHolder.tv_tongleixiangmu_name.setText(tongleixiangmu.get(i).getName());
        }
        viewHolder.tv_tongleixiangmu_price.setText(tongleixiangmu.get(i).getPrice());
        viewHolder.tv_tongleixiangmu_danwei.setText(tongleixiangmu.get(i).getUnit());

        // Row-level callbacks are wired only when a listener is set at bind time. Long click
        // returns false and so does not consume the event.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(i);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(i);
                    return false;
                }
            });
        }
    }


    /**
     * Sets every existing entry to false, then marks postion true and stores it for
     * getsingleSelect. It does not redraw by itself.
     */
    public void singleSelect(int postion) {
        this.postion = postion;
        for (Map.Entry<Integer, Boolean> entery : map.entrySet()) {
            entery.setValue(false);
        }
        map.put(postion, true);
    }

    /**
     * Returns the id of the item at postion, which is the first item's id if nothing has been
     * selected yet. An empty list makes get throw.
     */
    public int getsingleSelect() {
        return tongleixiangmu.get(postion).getId();
    }

    @Override
    public int getItemCount() {
        return tongleixiangmu.size();
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }
}
