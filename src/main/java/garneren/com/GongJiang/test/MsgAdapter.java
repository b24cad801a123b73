/*
 * Shows a list of Msg objects, one row per message, built from a single layout that holds both a
 * left and a right bubble. Binding picks which bubble to show from the message type. The adapter
 * keeps the caller's list object, so the caller adds to that list and then notifies the adapter.
 */
package garneren.com.GongJiang.test;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import garneren.com.R;

/** Chat lines: received ones on the left, sent ones on the right. */
public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {

    private final List<Msg> msgList;

    public MsgAdapter(List<Msg> msgList) {
        this.msgList = msgList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Msg msg = msgList.get(position);
        // Any type other than TYPE_SENT, such as 0, is shown as received on the left.
        boolean sent = msg.getType() == Msg.TYPE_SENT;
        // Both visibilities are set on every bind because a recycled holder keeps whatever the
        // previous message left.
        holder.leftMsg.setVisibility(sent ? View.GONE : View.VISIBLE);
        holder.rightMsg.setVisibility(sent ? View.VISIBLE : View.GONE);
        (sent ? holder.rightMsg : holder.leftMsg).setText(msg.getContent());
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView leftMsg, rightMsg;

        ViewHolder(View view) {
            super(view);
            leftMsg = view.findViewById(R.id.left_msg);
            rightMsg = view.findViewById(R.id.right_msg);
        }
    }
}
