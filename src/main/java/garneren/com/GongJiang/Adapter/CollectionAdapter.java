/*
 * Holds the collected services and the ids ticked in edit mode. setDataList replaces the data, and
 * add appends a page. Both setDataList and setEditeCollect clear the ticks. Binding keeps each
 * checkbox in step with selectList, and a tap on a row opens that service.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GouMaiFuWu.Gson.MyCollectService;
import garneren.com.R;
import garneren.com.util.GlideUtils;
import garneren.com.util.UIHelper;

/** My collected services; in edit mode (setEditeCollect 1) each row has a tick, and getSelectList gives the ticked ids. */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {

    private final Context context;
    private final List<MyCollectService.DataBean> dataList = new ArrayList<>();
    /**
     * Ticked ids as strings, added and removed only by the checkbox listener set during binding.
     */
    private final List<String> selectList = new ArrayList<>();
    /**
     * 1 shows the checkboxes; any other value hides them.
     */
    private int editeCollect;

    public CollectionAdapter(Context context, SmartRefreshLayout refreshLayout) {
        this.context = context;
    }

    public void setDataList(List<MyCollectService.DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        // Ticks from the old data are dropped, since those ids may no longer be listed.
        selectList.clear();
        notifyDataSetChanged();
    }

    public void add(List<MyCollectService.DataBean> list) {
        // For example, with 10 rows and a page of 5, rows 10 to 14 are reported as inserted.
        int index = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(index, list.size());
    }

    public void setEditeCollect(int editeCollect) {
        this.editeCollect = editeCollect;
        selectList.clear();
        notifyDataSetChanged();
    }

    /**
     * The live list, not a copy, so later ticks show up in it.
     */
    public List<String> getSelectList() {
        return selectList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MyCollectService.DataBean bean = dataList.get(position);
        final String id = String.valueOf(bean.getId());
        GlideUtils.roundTrans(bean.getThumb(), holder.iv_thumb, 2);
        holder.tv_name.setText(bean.getName());
        holder.tv_price.setText("¥" + bean.getCurrent_price());
        // Detaches the listener before setChecked, so the state set for this row does not add or
        // remove another row's id through a recycled holder's old listener.
        holder.cb_select.setOnCheckedChangeListener(null);
        holder.cb_select.setVisibility(editeCollect == 1 ? View.VISIBLE : View.GONE);
        // Checked state comes from selectList, not from the recycled view.
        holder.cb_select.setChecked(selectList.contains(id));
        holder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectList.add(id);
                } else {
                    // Removes by value, because id is a String.
                    selectList.remove(id);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps open the service in edit mode as well.
                UIHelper.showGoods(context, id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb_select;
        ImageView iv_thumb;
        TextView tv_name, tv_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cb_select = itemView.findViewById(R.id.cb_o2_select);
            iv_thumb = itemView.findViewById(R.id.iv_o2_thumb);
            tv_name = itemView.findViewById(R.id.tv_o2_name);
            tv_price = itemView.findViewById(R.id.tv_o2_price);
        }
    }
}
