/*
 * Shows filter options as checkbox rows and tracks which ones are ticked. Maps is the shared
 * selection state keyed by adapter position: rows write to it when a box changes, setSelectItem
 * toggles or clears entries, and getMap hands the same map to callers to read the result.
 * checkItemPosition decides whether rows get colours and click forwarding, and setCheckItem
 * changes it and rebinds every row.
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

import garneren.com.GouMaiFuWu.Gson.FuWuDetailGson;
import garneren.com.R;

public class ListDropDownAdapter extends RecyclerView.Adapter<ListDropDownAdapter.ViewHolder> {

    private Context context;
    private int item_rcv_shaixuanxiang;
    private List<FuWuDetailGson.DataBean.ScreenListBean.ChilBean> strings;
    /**
     * Starts at 0; a value of -1 makes onBindViewHolder skip both colouring and click listeners.
     */
    private int checkItemPosition = 0;
    //Maps：选择数据
    private HashMap<Integer, Boolean> Maps = new HashMap<Integer, Boolean>();
    /* 记录初始数据状态 */
    private HashMap<Integer, Boolean> AllMaps = new HashMap<Integer, Boolean>();

    public ListDropDownAdapter(Context context, List<FuWuDetailGson.DataBean.ScreenListBean.ChilBean> strings, int
            item_shouye_aicheche) {
        this.context = context;
        this.strings = strings;
        this.item_rcv_shaixuanxiang = item_shouye_aicheche;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Stores the position and redraws every row, since each row is compared against it in
     * onBindViewHolder.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rcv_shaixuanxiang, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 刷新数据，多选 并且添加联动
     *
     * @param position
     */
    public void setSelectItem(int position) {
        // Maps must already hold an entry for position, which onBindViewHolder or setSelectItem()
        // adds; unboxing a missing entry throws NullPointerException.
        if (Maps.get(position)) {
            Maps.put(position, false);
        } else {
            Maps.put(position, true);
        }
        // Only this row is rebound, so its checkbox picks up the new value from Maps.
        notifyItemChanged(position);

    }

    /**
     * 刷新数据，多选 没有添加联动
     */
    public void setSelectItem() {
        // Writes one false entry per option, e.g. three options give keys 0, 1 and 2, all false.
        for (int i = 0; i < strings.size(); i++) {
            Maps.put(i, false);
        }
        notifyDataSetChanged();
    }

    public Map<Integer, Boolean> getMap() {
        // Returns the field itself rather than a copy, so later checkbox changes show up in the
        // caller's reference.
        return Maps;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        //选择状态的取得
        holder.chb_shaixuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Maps.put(position, isChecked);
            }
        });

        // Positions not yet seen default to unticked, so setChecked never unboxes a null.
        if (Maps.get(position) == null) Maps.put(position, false);
        holder.chb_shaixuan.setChecked(Maps.get(position));
        holder.chb_shaixuan.setText(strings.get(position).getName());

        //设置初始值
       AllMaps.put(position,true);


        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                holder.chb_shaixuan.setTextColor(context.getResources().getColor(R.color.black));
                holder.chb_shaixuan.setBackgroundResource(R.color.white);
            } else {
                holder.chb_shaixuan.setTextColor(context.getResources().getColor(R.color.black));
                holder.chb_shaixuan.setBackgroundResource(R.color.white);
            }

            if (mOnItemClickListener != null) {
                //进行判断，如果设置了监听器，那么才需要调用 onClick 方法
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onClick(position);
                    }
                });
                //为 ItemView 添加长点击事件，同上
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        mOnItemClickListener.onLongClick(position);
                        // Returning false lets the row's click listener fire as well after a long
                        // press.
                        return false;
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox chb_shaixuan;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            chb_shaixuan = (CheckBox) itemView.findViewById(R.id.chb_shaixuan);
        }
    }

    //点击事件
    public interface OnItemClickListener {

        void onClick(int position);

        void onLongClick(int position);

    }
}
