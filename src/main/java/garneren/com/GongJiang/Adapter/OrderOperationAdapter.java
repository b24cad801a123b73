/*
 * Shows a row of order action buttons whose labels come from OrderUtil.btnStrArray, indexed by the
 * integer codes in the list. Taps are reported to a listener that receives both the position and
 * the code.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GouMaiFuWu.OrderUtil;
import garneren.com.R;

public class OrderOperationAdapter extends RecyclerView.Adapter<OrderOperationAdapter.ViewHolder> {

    private Context mContext;
    private List<Integer> list = new ArrayList<>();
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.order_operation_item_text);
        }
    }

    public OrderOperationAdapter(Context context, List<Integer> list) {
        this.list = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_operation_item, parent, false);
        return new OrderOperationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each list value is an index into btnStrArray, so it must lie within that array's bounds.
        holder.mText.setText(OrderUtil.btnStrArray[list.get(position)]);
        // A single button keeps the layout's default look; with more, positions alternate grey
        // then blue, so three codes give grey, blue, grey.
        if (list.size() != 1) {
            if (position % 2 == 0) {
                holder.mText.setBackgroundResource(R.mipmap.btn_grey_conner_bg);
                holder.mText.setTextColor(mContext.getResources().getColor(R.color.colorFontGray));
            } else {
                holder.mText.setBackgroundResource(R.mipmap.btn_blue_conner_bg);
                holder.mText.setTextColor(mContext.getResources().getColor(R.color.text_blue));
            }
        }
        holder.mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before any tap, since it is called without a null
                // check.
                onItemClickListener.onItemClick(position, list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list instead of failing.
        return (null != list && list.size() > 0) ? list.size() : 0;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, int value);
    }

    private OrderOperationAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OrderOperationAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
