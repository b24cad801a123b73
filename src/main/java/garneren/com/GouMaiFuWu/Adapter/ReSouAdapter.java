/*
 * Lists the strings from ReSouGson.getData() as text rows and passes taps on to an optional
 * OnItemClickListener. The row text and the item count both come from that one list. Listeners are
 * attached during binding, so setOnItemClickListener must be called before rows are bound for
 * those rows to react.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import garneren.com.GouMaiFuWu.Gson.ReSouGson;
import garneren.com.R;

public class ReSouAdapter extends RecyclerView.Adapter<ReSouAdapter.ViewHolder> {
    private Context context;
    private ReSouGson resou;
    public ReSouAdapter(Context context, ReSouGson resou) {
        this.context = context;
        this.resou = resou;
    }

    /**
     * Callback that receives the adapter position of the row that was tapped or long-pressed.
     */
    public interface OnItemClickListener {

        void onClick(int i);

        void onLongClick(int i);
    }
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view= LayoutInflater.from(context).inflate(R.layout.item_rcv_resou,viewGroup,false);
        ViewHolder viewHoder = new ViewHolder(view);


        return viewHoder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.tv_resou.setText(resou.getData().get(i));
        // If no listener is set at bind time, the row gets no handlers, and rows already on screen
        // only gain them when they are bound again.
        if (mOnItemClickListener != null) {

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOnItemClickListener.onClick(i);
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    mOnItemClickListener.onLongClick(i);

                    // Returning false leaves the long press unconsumed, so Android can also
                    // deliver onClick for the same row when the finger is lifted.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return resou.getData().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_resou;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_resou=itemView.findViewById(R.id.tv);
        }
    }
}
