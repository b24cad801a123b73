/*
 * Keeps its own list of Message beans and renders each as a title plus a second line that joins
 * content and creation time. setNewData replaces the whole list and redraws it. add appends a page
 * and notifies only the inserted range.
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

import garneren.com.GongJiang.Gson.Message;
import garneren.com.R;

/** System notices: title, then content and time; pages are appended with add. */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private final Context context;
    private final List<Message.DataBean> dataList = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<Message.DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void add(List<Message.DataBean> list) {
        // The index is read before addAll: with 20 messages and a page of 20, positions 20 to 39
        // are inserted.
        int index = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(index, list.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Message.DataBean bean = dataList.get(position);
        holder.tv_title.setText(bean.getTitle());
        // Visibility is forced on every bind, whatever item_text2 declares for this view.
        holder.tv_sub.setVisibility(View.VISIBLE);
        // Content and time are split by a newline, giving two lines in one TextView.
        holder.tv_sub.setText(bean.getContent() + "\n" + bean.getCreated_at());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_sub;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_o2_title);
            tv_sub = itemView.findViewById(R.id.tv_o2_sub);
        }
    }
}
