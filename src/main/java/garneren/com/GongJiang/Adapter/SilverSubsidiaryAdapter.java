/*
 * Shows subsidy records in a RecyclerView, one row per DataBean, filling each row with the record
 * type's name, its creation time and the amount prefixed by its symbol. The adapter keeps the
 * caller's list without copying it, so add() and any outside change to that list both change what
 * is shown.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import garneren.com.GongJiang.Gson.SilverSubsidiary;
import garneren.com.R;

public class SilverSubsidiaryAdapter extends RecyclerView.Adapter<SilverSubsidiaryAdapter.ViewHolder> {
    private List<SilverSubsidiary.DataBean> dataBeans;

    public SilverSubsidiaryAdapter(List<SilverSubsidiary.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_silversubsidiary, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_note.setText(dataBeans.get(position).getType().getName());
        holder.tv_create_at.setText(dataBeans.get(position).getCreate_time());
        // Symbol and number are joined as plain text: a symbol of "+" and a num of 5 give "+5".
        holder.tv_price.setText(dataBeans.get(position).getSymbol()+String.valueOf(dataBeans.get(position).getNum()));
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_note, tv_create_at, tv_price;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_note = itemView.findViewById(R.id.tv_note);
            tv_create_at = itemView.findViewById(R.id.tv_create_at);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }

    public void add(List<SilverSubsidiary.DataBean> list) {
        // start is read before addAll, so it is the first new index: 10 existing rows plus 5 new
        // ones announce positions 10 to 14.
        int start = dataBeans.size();
        dataBeans.addAll(start, list);
        notifyItemRangeInserted(start, list.size());
    }
}
