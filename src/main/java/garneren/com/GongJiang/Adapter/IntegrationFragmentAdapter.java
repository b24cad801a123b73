/*
 * Lists point records, each row showing its creation time and a label built from the record's
 * symbol and score. The caller appends more pages through add.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import garneren.com.GongJiang.Gson.Integration;
import garneren.com.R;

/**
 * @desc: 我的积分适配器
 */

public class IntegrationFragmentAdapter extends RecyclerView.Adapter<IntegrationFragmentAdapter.ViewHolder> {

    /**
     * Held by reference from the constructor; add grows this same list.
     */
    private List<Integration.DataBean> dataBeans;

    public IntegrationFragmentAdapter(List<Integration.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_integration, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tv_create_time.setText(dataBeans.get(i).getCreate_time());
        // Builds the score label from the record's symbol and score with +, symbol first.
        viewHolder.tv_score.setText(dataBeans.get(i).getSymbol() + dataBeans.get(i).getScore());
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Appends a page of records after the existing ones and announces every new row.
     */
    public void add(List<Integration.DataBean> listTwo) {
        // For 20 records and a page of 10, the page is inserted at indexes 20 to 29 and only
        // notifyItemRangeInserted(20, 10) is sent, so existing rows are not rebound.
        int position = dataBeans.size();
        dataBeans.addAll(position, listTwo);
        notifyItemRangeInserted(position, listTwo.size());
    }

    /**
     * Looks up the time and score views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_create_time, tv_score;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_create_time = (TextView) itemView.findViewById(R.id.tv_create_time);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
        }
    }

}
