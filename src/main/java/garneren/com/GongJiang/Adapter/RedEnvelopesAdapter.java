/*
 * Shows a user's red-envelope boxes in a RecyclerView, one row per BaoXiang.DataBean. Each row
 * shows a creation time and an action button whose label and visibility depend on the help count
 * and status. The row reports three kinds of click to listeners set from outside. The share and
 * open-box listeners get the row position. The helper-list listener also gets the row's nested
 * RecyclerView, so the caller can fill it. add() appends further pages to the same list and
 * inserts only the new rows.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import garneren.com.GongJiang.Gson.BaoXiang;
import garneren.com.R;

public class RedEnvelopesAdapter extends RecyclerView.Adapter<RedEnvelopesAdapter.ViewHolder> {
    /**
     * All three listeners must be set before any row is clicked, because the click handlers in
     * onBindViewHolder call them directly.
     */
    private OnFenXiangClickListener onFenXiangClickListener;
    private OnChaiBaoXiangClickListener onChaiBaoXiangClickListener;
    private OnBangChaiClickListener onBangChaiClickListener;

    public void setOnFenXiangClickListener(OnFenXiangClickListener onFenXiangClickListener) {

        this.onFenXiangClickListener = onFenXiangClickListener;
    }

    public interface OnFenXiangClickListener {

        void OnFenXiangClick(int position, TextView textView);

    }


    public void setOnChaiBaoXiangClickListener(OnChaiBaoXiangClickListener onChaiBaoXiangClickListener) {

        this.onChaiBaoXiangClickListener = onChaiBaoXiangClickListener;
    }

    public interface OnChaiBaoXiangClickListener {

        void OnChaiBaoXiangClick(int position);

    }

    public void setOnBangChaiClickListener(OnBangChaiClickListener onBangChaiClickListener) {

        this.onBangChaiClickListener = onBangChaiClickListener;
    }

    public interface OnBangChaiClickListener {

        void OnBCjlClick(int position, RecyclerView recyclerView);

    }

    /**
     * Holds the caller's list by reference with no copy, so add() also grows the list the caller
     * passed in.
     */
    private List<BaoXiang.DataBean > dataBeans;
    private Context context;

    public RedEnvelopesAdapter(List<BaoXiang.DataBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baoxiamg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        viewHolder.tv_create_time.setText(dataBeans.get(position).getCreate_time());
        // The button has three states: help_num 0 gives the "分享好友" button, status 3 gives the red
        // "打开红包" button, and any other status hides it; the hidden case keeps the old text but is
        // not shown.
        if (dataBeans.get(position).getHelp_num() == 0) {
            viewHolder.tv_fenxianghaoyou.setVisibility(View.VISIBLE);
            viewHolder.tv_fenxianghaoyou.setText("分享好友");
            viewHolder.tv_fenxianghaoyou.setBackgroundResource(R.drawable.button_stytle_color);
            viewHolder.tv_fenxianghaoyou.setTextColor(Color.parseColor("#ffffff"));
        } else {
            if (dataBeans.get(position).getStatus() == 3) {
                viewHolder.tv_fenxianghaoyou.setVisibility(View.VISIBLE);
                viewHolder.tv_fenxianghaoyou.setText("打开红包");
                viewHolder.tv_fenxianghaoyou.setBackgroundResource(R.drawable.button_zhuce_red);
                viewHolder.tv_fenxianghaoyou.setTextColor(Color.parseColor("#ffffff"));
            } else {
                viewHolder.tv_fenxianghaoyou.setVisibility(View.GONE);
            }
        }
        // The position is captured when the row is bound; it stays right after add() because new
        // rows only go at the end and earlier positions never shift.
        viewHolder.tv_fenxianghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFenXiangClickListener.OnFenXiangClick(position, viewHolder.tv_fenxianghaoyou);
            }
        });
        viewHolder.tv_kaiqibaoxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChaiBaoXiangClickListener.OnChaiBaoXiangClick(position);
            }
        });
        viewHolder.ll_bangchaihaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this row's nested RecyclerView so the listener can load and attach the
                // helper list for this row.
                onBangChaiClickListener.OnBCjlClick(position, viewHolder.recyclerView);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_create_time, tv_fenxianghaoyou, tv_kaiqibaoxiang;
        RecyclerView recyclerView;
        LinearLayout ll_bangchaihaoyou;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            tv_fenxianghaoyou = itemView.findViewById(R.id.tv_fenxianghaoyou);
            tv_kaiqibaoxiang = itemView.findViewById(R.id.tv_kaiqibaoxiang);
            ll_bangchaihaoyou = itemView.findViewById(R.id.ll_bangchaihaoyou);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Appends at the current end and notifies just that range; with 10 rows and 5 new ones, rows
     * 10 to 14 are inserted and rows 0 to 9 are not rebound.
     */
    public void add(List<BaoXiang.DataBean> list) {
        int lastIndex = this.dataBeans.size();
        this.dataBeans.addAll(lastIndex, list);
        notifyItemRangeInserted(lastIndex, list.size());
    }

}
