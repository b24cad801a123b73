/*
 * Shows short videos from a ShiPinGson response. Each row has a JZVideoPlayerStandard with title
 * and cover, plus like and comment counts. Taps and long presses go to an optional listener. Every
 * read and write goes through shipingson.getData(), so add and refresh change the response's own
 * list in place.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.GongJiang.Gson.ShiPinGson;
import garneren.com.R;

public class XSPAdapter extends RecyclerView.Adapter<XSPAdapter.ViewHolder> {
    private Context mcontext;
    private ShiPinGson shipingson;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    /**
     * The activity is used only as the context for inflating rows.
     */
    public XSPAdapter(FragmentActivity activity, ShiPinGson shipin) {
        mcontext=activity;
        this.shipingson=shipin;
    }

    @NonNull
    @Override
    public XSPAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_zixunguanzhu_rcv_three, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String video_url = shipingson.getData().get(position).getVideo_url();
        String title = shipingson.getData().get(position).getTitle();
        String cover_url = shipingson.getData().get(position).getCover_url();
        // The player is set up only when a video URL is present. releaseAllVideos is static and
        // acts on every player, not just this holder's.
        if (video_url != null && video_url.length() > 0) {
            holder.zixun_video.setUp(video_url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, title);
            JZVideoPlayerStandard.releaseAllVideos();
        }

        // The cover is loaded into the player's own thumbnail image rather than a separate view.
        if (cover_url != null && cover_url.length() > 0) {
            Picasso.get().
                    load(shipingson.getData().get(position).getCover_url()).
                    into(holder.zixun_video.thumbImageView);
        }

        // Prefixing the count with "" makes it a String. Passing a bare int to setText would look
        // it up as a resource id.
        holder.tv_zixun_shipin_dianzan.setText(""+shipingson.getData().get(position).getZan());
        holder.tv_zixun_shipin_pinglun.setText(""+shipingson.getData().get(position).getPinglun_number());
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemClickListener.onLongClick(position);
                    // Returning false leaves the long press unconsumed, so a click may follow it.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return shipingson.getData().size();
    }
    /**
     * Appends to the shared data list and announces every new row.
     */
    public void add( List<ShiPinGson.DataBean> list ){

        // The old size is the first new position. For example, 6 videos plus 3 more gives
        // notifyItemRangeInserted(6, 3).
        int size = shipingson.getData().size();
        shipingson.getData().addAll(size,list);
        notifyItemRangeInserted(size, list.size());
    }
    public void refresh(List<ShiPinGson.DataBean> ls) {
        // The data list is emptied in place, then filled with the new items, and then every row is
        // rebound.
        shipingson.getData().removeAll(shipingson.getData());
        shipingson.getData().addAll(ls);
        notifyDataSetChanged();

    }
     class ViewHolder extends RecyclerView.ViewHolder {
        JZVideoPlayerStandard zixun_video;
         TextView tv_zixun_shipin_pinglun,tv_zixun_shipin_dianzan;
         public ViewHolder(@NonNull View itemView) {
            super(itemView);
            zixun_video=itemView.findViewById(R.id.zixun_video);
            tv_zixun_shipin_pinglun=itemView.findViewById(R.id.tv_zixun_shipin_pinglun);
            tv_zixun_shipin_dianzan=itemView.findViewById(R.id.tv_zixun_shipin_dianzan);
        }
    }


    /**
     * The host implements this to receive the adapter position of a tapped or long-pressed video
     * row.
     */
    public  interface OnItemClickListener{

        void onClick(int position);

        void onLongClick(int position);
    }

}
