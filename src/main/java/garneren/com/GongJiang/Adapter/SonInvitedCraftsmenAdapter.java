/*
 * Shows the craftsmen a user has invited, one card per ArtisanBean. Each card has a circular
 * avatar (or a bundled placeholder when the URL is empty), real name, main service, level badge,
 * enrollment time, and a star mark with its score. Clicks and long clicks go to an
 * OnItemClickListener as row positions. Binding attaches these handlers only when a listener is
 * present, so it must be set before rows are bound. removeData drops a row from the caller's list,
 * which the adapter holds without copying.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.GongJiang.Gson.InvitedCraftsmen;
import garneren.com.GongJiang.view.Star;
import garneren.com.R;
import garneren.com.util.CircleTransform;

/**
 * The adapter is untyped, so each bind casts the holder to ItemViewHolder; onCreateViewHolder
 * creates no other holder type.
 */
public class SonInvitedCraftsmenAdapter extends RecyclerView.Adapter {
    private List<InvitedCraftsmen.ArtisanBean> invitedCraftsmen;
    private Context context;
    private OnItemClickListener mOnItemClickListener;


    public SonInvitedCraftsmenAdapter(List<InvitedCraftsmen.ArtisanBean> invitedCraftsmen, Context context) {
        this.invitedCraftsmen = invitedCraftsmen;
        this.context = context;
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.initvitecra_son_item, parent, false);
        return new ItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        String avatar_url = invitedCraftsmen.get(position).getAvatar_url();
        // An empty URL loads the placeholder through the same circle transform, so both cases have
        // the same round shape.
        if (avatar_url.isEmpty()) {
            Picasso.get().load(R.mipmap.zhanweituzfx).transform(new CircleTransform()).into(((ItemViewHolder) holder).iv_avatar_url);

        } else {
            Picasso.get().load(avatar_url).transform(new CircleTransform()).into(((ItemViewHolder) holder).iv_avatar_url);
        }
        ((ItemViewHolder) holder).tv_name.setText(invitedCraftsmen.get(position).getRealname());
        ((ItemViewHolder) holder).tv_service_type.setText("主营：" + invitedCraftsmen.get(position).getCname());

        // Levels 1, 2 and 3 each pick a badge; any other level sets nothing and leaves iv_type
        // unchanged.
        int level = invitedCraftsmen.get(position).getLevel();

        if (level == 1) {
            ((ItemViewHolder) holder).iv_type.setImageResource(R.mipmap.enteringtheriverslake);
        } else if (level == 2) {
            ((ItemViewHolder) holder).iv_type.setImageResource(R.mipmap.riverslakecraftsmen);
        } else if (level == 3) {
            ((ItemViewHolder) holder).iv_type.setImageResource(R.mipmap.goldmedalartisan);
        }

        // The creation time is shown exactly as received, with no formatting.
        String createTime = invitedCraftsmen.get(position).getCreate_time();

        ((ItemViewHolder) holder).tv_enroll_time.setText(createTime);

        ((ItemViewHolder) holder).star.setMark(Float.valueOf(invitedCraftsmen.get(position).getScore()));
        ((ItemViewHolder) holder).tv_score.setText(invitedCraftsmen.get(position).getScore() + "分");

        // Without a listener the row gets no click handlers at all, and a listener set later
        // affects only rows bound after that.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });
            ((ItemViewHolder) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(position);
                    // The listener is told first; returning false then leaves the long press
                    // unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return invitedCraftsmen.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_avatar_url, iv_type;
        TextView tv_name, tv_service_type, tv_enroll_time, tv_score;
        Star star;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_avatar_url = itemView.findViewById(R.id.iv_avatar_url);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_service_type = itemView.findViewById(R.id.tv_service_type);
            iv_type = itemView.findViewById(R.id.iv_type);
            tv_enroll_time = itemView.findViewById(R.id.tv_enroll_time);
            tv_score = itemView.findViewById(R.id.tv_score);
            star = itemView.findViewById(R.id.star);
        }
    }

    /**
     * 删除item的方法
     *
     * @param position
     */
    public  void removeData(int position) {
        // The item leaves the list before the removal is announced. The full rebind then gives
        // each row's listeners its new position: removing row 2 of 5 makes the old row 3 report
        // position 2.
        invitedCraftsmen.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Receives the position of the row that was tapped or long-pressed, as captured when that row
     * was last bound.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }
}
