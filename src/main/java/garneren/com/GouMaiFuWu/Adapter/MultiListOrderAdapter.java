/*
 * Lists complaint options from ComplaintsSeller as rows with a title, a value and a checkbox, and
 * keeps the ticked state in mMap keyed by position. The constructor seeds every position as false,
 * rows update the map whenever their box changes, and getMap exposes that same map so callers can
 * read the selection.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import garneren.com.GouMaiFuWu.Gson.ComplaintsSeller;
import garneren.com.R;

public class MultiListOrderAdapter extends RecyclerView.Adapter<MultiListOrderAdapter.MultiListOrderViewHolder> {

    private ComplaintsSeller complaintsSeller;
    private Map<Integer, Boolean> mMap = new HashMap<>();
    private Context mContext;

    public MultiListOrderAdapter(Context mContext, ComplaintsSeller complaintsSeller) {
        this.mContext = mContext;
        this.complaintsSeller = complaintsSeller;
        initMap();
        notifyDataSetChanged();
    }

    /**
     * Adds one false entry per list item, e.g. four items give keys 0 to 3; the list must be
     * non-null when the adapter is built.
     */
    private void initMap() {
        for (int i = 0; i < complaintsSeller.getData().getList().size(); i++) {
            mMap.put(i, false);
        }
    }

    /**
     * Returns the field itself, not a copy.
     */
    public Map<Integer, Boolean> getMap() {
        return mMap;
    }


    @Override
    public MultiListOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_multi_list_order, parent, false);
        return new MultiListOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MultiListOrderViewHolder holder, final int position) {

        holder.tvName.setText(complaintsSeller.getData().getList().get(position).getTitle());
        holder.tvSonName.setText(complaintsSeller.getData().getList().get(position).getVal());


        // Set before setChecked so the callback fired by setChecked on a recycled holder updates
        // this position, not the one the holder showed before.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mMap.put(position, isChecked);
            }
        });
        // Covers positions beyond those seeded in the constructor, for example items added to the
        // list later.
        if (mMap.get(position) == null) mMap.put(position, false);
        holder.checkBox.setChecked(mMap.get(position));
    }

    @Override
    public int getItemCount() {
        return complaintsSeller.getData().getList().size();
    }

    public class MultiListOrderViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvSonName;
        CheckBox checkBox;

        public MultiListOrderViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_multi);
            tvName = (TextView) itemView.findViewById(R.id.tv_name_multi);
            tvSonName = (TextView) itemView.findViewById(R.id.tv_son_name_multi);
        }

    }
}
