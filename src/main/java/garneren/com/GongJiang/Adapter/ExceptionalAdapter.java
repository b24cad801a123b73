/*
 * Shows each entry in an Exceptional response's data list as a RecyclerView row with its title,
 * creation time, price and description. The adapter keeps the response object and reads getData()
 * again on every bind and count, so the rows follow whatever list that object holds at that
 * moment.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import garneren.com.GongJiang.Gson.Exceptional;
import garneren.com.R;
import garneren.com.util.utils;

public class ExceptionalAdapter extends RecyclerView.Adapter<ExceptionalAdapter.ViewHolder> {
    public Exceptional exceptional;

    public ExceptionalAdapter(Exceptional exceptional) {
        this.exceptional = exceptional;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exceptional, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Position i indexes getData() directly, so it is valid only below the size that
        // getItemCount() reports from the same list.
        String title = exceptional.getData().get(i).getTitle();
        viewHolder.tv_title.setText(title);

        //转换时间戳
        String time = utils.transForDate2(Integer.valueOf(exceptional.getData().get(i).getCreate_at()));
        // The existing comment covers the conversion: create_at is parsed with Integer.valueOf and
        // then formatted by utils.transForDate2.
        viewHolder.tv_time.setText(time);

        // The price goes through String.valueOf so setText gets text; if the getter returns an
        // int, setText(int) would instead treat it as a string resource id.
        String price = String.valueOf(exceptional.getData().get(i).getPrice());
        viewHolder.tv_price.setText(price);

        String discribe = exceptional.getData().get(i).getDiscribe();
        viewHolder.tv_discribe.setText(discribe);
    }

    @Override
    public int getItemCount() {
        return exceptional.getData().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_price;

        public TextView tv_time;
        public TextView tv_discribe;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);

            tv_time = itemView.findViewById(R.id.tv_time);
            tv_discribe = itemView.findViewById(R.id.tv_discribe);

        }
    }
}
