/*
 * Shows the entries of a BalanceSubsidiary response as rows with a title, description, price and
 * formatted creation time. It reads balanceSubsidiary.getData() on every bind and count and keeps
 * no list of its own; unlike the other adapters it has no add method.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import garneren.com.GongJiang.Gson.BalanceSubsidiary;
import garneren.com.R;
import garneren.com.util.utils;

public class BalanceSubsidiaryAdapter extends RecyclerView.Adapter<BalanceSubsidiaryAdapter.ViewHolder> {
    /**
     * The whole response object is kept, and every row is read from its getData() list by
     * position.
     */
    private BalanceSubsidiary balanceSubsidiary;

    public BalanceSubsidiaryAdapter(BalanceSubsidiary balanceSubsidiary) {
        this.balanceSubsidiary = balanceSubsidiary;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balancesubsidiary, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_title.setText(balanceSubsidiary.getData().get(position).getTitle());
        holder.tv_discribe.setText(balanceSubsidiary.getData().get(position).getDiscribe());
        holder.tv_price.setText(balanceSubsidiary.getData().get(position).getPrice());
        // create_at is converted with Integer.valueOf and formatted by utils.transForDate2 before
        // it is shown.
        String transForDate2 = utils.transForDate2(Integer.valueOf(balanceSubsidiary.getData().get(position).getCreate_at()));
        holder.tv_time.setText(transForDate2);
    }

    @Override
    public int getItemCount() {
        // The row count follows getData().size(); an empty list shows no rows.
        return balanceSubsidiary.getData().size();
    }

    /**
     * Holds the four text views of one item_balancesubsidiary row, found once when the row is
     * inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price,tv_title,tv_discribe,tv_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_discribe = itemView.findViewById(R.id.tv_discribe);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
