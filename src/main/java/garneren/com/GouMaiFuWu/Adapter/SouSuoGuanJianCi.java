/*
 * Shows category entries as CheckBox rows and keeps each row's checked state in a position-keyed
 * map that survives view recycling. Each bind sets the label, installs a listener that writes
 * check changes into the map, and restores the stored state. When checkItemPosition is not -1, the
 * bind also applies black text on a white background and wires click and long-click forwarding to
 * an optional listener. Callers change the selection with setSelectItem, which toggles one entry
 * or resets them all, and read it through the map returned by getMap.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.GouMaiFuWu.Gson.SouSuoDetail;
import garneren.com.R;

public class SouSuoGuanJianCi extends RecyclerView.Adapter<SouSuoGuanJianCi.ViewHolder> {
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Defaults to 0. Binding only tests it against -1, and -1 turns off styling and click wiring
     * for rows bound while it holds.
     */
    private int checkItemPosition = 0;
    private int item_rcv_shaixuanxiang;
    private HashMap<Integer, Boolean> Maps = new HashMap<>();
    private HashMap<Integer, Boolean> AllMaps = new HashMap<>();
    private List<SouSuoDetail.DataBean.CatInfoBean> screenBeans;

    public SouSuoGuanJianCi(Context context, List<SouSuoDetail.DataBean.CatInfoBean> screenBeans, int item_rcv_shaixuanxiang) {
        this.context = context;
        this.screenBeans = screenBeans;
        this.item_rcv_shaixuanxiang = item_rcv_shaixuanxiang;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Saves the position and rebinds every row so the -1 test is applied again.
     */
    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();//刷新状态
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox chb_shaixuan;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            chb_shaixuan = (CheckBox) itemView.findViewById(R.id.chb_shaixuan);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_rcv_shaixuanxiang, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    /**
     * Flips one entry and rebinds only that row. This relies on the entry already existing,
     * created by a bind or by the no-arg overload, since a missing Boolean cannot be unboxed.
     */
    public void setSelectItem(int position) {
        if (Maps.get(position)) {
            Maps.put(position, false);
        } else {
            Maps.put(position, true);
        }
        notifyItemChanged(position);
    }

    /**
     * Sets false for each index of screenBeans and rebinds everything, leaving no row checked.
     */
    public void setSelectItem() {
        for (int i = 0; i < screenBeans.size(); i++) {
            Maps.put(i, false);
        }
        notifyDataSetChanged();
    }

    public Map<Integer, Boolean> getMap() {
        return Maps;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {
        holder.chb_shaixuan.setText(screenBeans.get(i).getName());
        // Installed before setChecked, so when a recycled holder is restored, the listener that
        // fires is this position's and records into its entry.
        holder.chb_shaixuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Maps.put(i, b);
            }
        });

        // A position seen for the first time is stored as unchecked, which keeps setChecked from
        // unboxing null.
        if (Maps.get(i) == null) {
            Maps.put(i, false);
        }
        holder.chb_shaixuan.setChecked(Maps.get(i));
        AllMaps.put(i, true);

        if (checkItemPosition != -1) {
            if (checkItemPosition == i) {
                holder.chb_shaixuan.setTextColor(context.getResources().getColor(R.color.black));
                holder.chb_shaixuan.setBackgroundResource(R.color.white);
            } else {
                holder.chb_shaixuan.setTextColor(context.getResources().getColor(R.color.black));
                holder.chb_shaixuan.setBackgroundResource(R.color.white);
            }
            // Row callbacks are wired only if a listener exists at bind time. Returning false from
            // the long click leaves the event unconsumed.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onClick(i);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mOnItemClickListener.onLongClick(i);
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return screenBeans.size();
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }
}
