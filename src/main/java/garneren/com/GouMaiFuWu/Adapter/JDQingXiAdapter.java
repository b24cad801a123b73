/*
 * Adapts the data list of a LouCengGson into RecyclerView rows inflated from
 * include_jiadianqingxi, one row per element of getData(). Binding fills no views; it only passes
 * taps and long presses on the whole row to the registered OnItemClickListener, along with the
 * row's position.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import garneren.com.GouMaiFuWu.Gson.LouCengGson;
import garneren.com.R;

public class JDQingXiAdapter extends RecyclerView.Adapter<JDQingXiAdapter.ViewHolder> {

    private LouCengGson fenLeiGson;
    private Context context;

    public JDQingXiAdapter(Context context, LouCengGson louCengGson) {
        this.context = context;
        this.fenLeiGson = louCengGson;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.include_jiadianqingxi,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Read on each bind, so a listener set after rows are bound reaches them only once they are
     * rebound, for example after notifyDataSetChanged.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            //进行判断，如果设置了监听器，那么才需要调用 onClick 方法
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time, not looked up again when the
                    // tap happens.
                    mOnItemClickListener.onClick(position);
                }
            });
            //为 ItemView 添加长点击事件，同上
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemClickListener.onLongClick(position);
                    // Returning false leaves the long press unconsumed, so the row's click
                    // listener may also fire when the finger lifts.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // fenLeiGson and its getData() list must be non-null before the RecyclerView first asks
        // for the count.
        return fenLeiGson.getData().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_louleng_title;
        RecyclerView rcv_louceng_zi;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    //点击事件
    public interface OnItemClickListener {

        void onClick(int position);

        void onLongClick(int position);

    }
}
