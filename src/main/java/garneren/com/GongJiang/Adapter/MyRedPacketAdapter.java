/*
 * Lists red-packet records as rows showing their creation time next to a share button, and
 * forwards share taps by position to a listener set through setOnShareClickListener. The
 * current-time string given at construction is parsed on every bind and logged beside the record's
 * expiry. The backing list can be extended with add or replaced wholesale with refresh.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import garneren.com.GongJiang.Gson.MyRedPacket;
import garneren.com.R;

public class MyRedPacketAdapter extends RecyclerView.Adapter<MyRedPacketAdapter.ViewHolder> {
    private List<MyRedPacket.DataBean> dataBeans;
    /**
     * Holds the current time as a decimal string; each bind parses it with Long, so a non-numeric
     * value throws NumberFormatException.
     */
    private String now_data;
    private OnShareClickListener onShareClickListener;
    public MyRedPacketAdapter(List<MyRedPacket.DataBean> dataBeans,String now_data){
        this.dataBeans = dataBeans;
        this.now_data = now_data;
    }
    public void setOnShareClickListener(OnShareClickListener onShareClickListener){
        this.onShareClickListener = onShareClickListener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull  ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_myredpacket, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder viewHolder, final int i) {
        viewHolder.tv_create_time.setText(dataBeans.get(i).getCreate_time());
        //红包分享点击功能
        viewHolder.tv_share_redpacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so the share listener must be set before any share
                // button is tapped.
                onShareClickListener.OnShareClick(i);
            }
        });
        int now_time = (int)new Long(now_data).longValue();
        int expire_time = dataBeans.get(i).getExpire_time()*1000;
        Log.e("红包时间判断",String.valueOf(now_time)+"和"+String.valueOf(expire_time));
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }
    public void add(List<MyRedPacket.DataBean> list){
        // Appends at the old end, so for example 4 rows plus 3 new ones notifies insertion at
        // positions 4 to 6.
        int position = dataBeans.size();
        dataBeans.addAll(position,list);
        notifyItemRangeInserted(position, list.size());
    }
    /**
     * Empties and refills the list passed to the constructor instead of swapping the reference, so
     * the caller's list object stays in use. notifyDataSetChanged rebinds every row because old
     * positions no longer match.
     */
    public void refresh(List<MyRedPacket.DataBean> list){
        dataBeans.removeAll(dataBeans);
        dataBeans.addAll(list);
        notifyDataSetChanged();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_create_time;
        TextView tv_share_redpacket;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_create_time = (TextView)itemView.findViewById(R.id.tv_create_time);
            tv_share_redpacket = (TextView)itemView.findViewById(R.id.tv_share_redpacket);
        }
    }
    public interface OnShareClickListener{
        void OnShareClick(int position);
    }
}
