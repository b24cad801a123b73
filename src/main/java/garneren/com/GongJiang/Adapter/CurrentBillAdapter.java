/*
 * Turns each CurrentBill.DataBean in a caller-supplied list into a row from item_current_bill,
 * showing its title, creation time and symbol-prefixed amount. The adapter holds the caller's list
 * itself, so loadMore grows that same list. A tap on a row builds an Intent for
 * BillingRecordsDetailsActivity that carries the bill id as a String extra named "id".
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import garneren.com.GongJiang.Gson.CurrentBill;
import garneren.com.GongJiang.myactivitys.BillingRecordsDetailsActivity;
import garneren.com.R;

/** Wallet bill rows (kind, time, signed amount); a tap opens the bill's details. */
public class CurrentBillAdapter extends RecyclerView.Adapter<CurrentBillAdapter.ViewHolder> {

    private Context context;
    /**
     * This is the caller's list, not a copy, so it must accept addAll for loadMore to work.
     */
    private List<CurrentBill.DataBean> dataBeans;

    public CurrentBillAdapter(Context context, List<CurrentBill.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_current_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CurrentBill.DataBean bean = dataBeans.get(position);
        holder.tv_bill_title.setText(bean.getTitle());
        holder.tv_bill_time.setText(bean.getCreated_at());
        // Symbol and money are joined as text: "-" and "30.00" give "-30.00", and a null part
        // prints as "null".
        holder.tv_bill_money.setText(bean.getSymbol() + bean.getMoney());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BillingRecordsDetailsActivity.class);
                // The id is sent as a String, so the receiving screen has to read it with
                // getStringExtra, not getIntExtra.
                intent.putExtra("id", String.valueOf(bean.getId()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public void loadMore(List<CurrentBill.DataBean> list) {
        // The size is read before appending. With 10 rows and 5 new ones, this notifies positions
        // 10 to 14 only and leaves rows already bound untouched.
        int index = dataBeans.size();
        dataBeans.addAll(list);
        notifyItemRangeInserted(index, list.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_bill_title, tv_bill_time, tv_bill_money;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_bill_title = (TextView) itemView.findViewById(R.id.tv_bill_title);
            tv_bill_time = (TextView) itemView.findViewById(R.id.tv_bill_time);
            tv_bill_money = (TextView) itemView.findViewById(R.id.tv_bill_money);
        }
    }
}
