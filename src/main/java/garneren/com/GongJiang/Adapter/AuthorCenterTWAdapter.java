/*
 * Binds author-center image-and-text posts to item_my_post rows. Each row shows a cover, or a
 * placeholder when the post has none, along with the title, update time, comment, click and laud
 * counts, collect state, author and a circular avatar. Five listeners set through the setters
 * receive taps by bind-time position. The ll_dianzan and ll_shoucang listeners also get that row's
 * views so they can repaint them without a rebind. add appends a page to the shared list and
 * notifies only the new range.
 */
package garneren.com.GongJiang.Adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.GongJiang.Gson.AuthorCenterTW;
import garneren.com.R;
import garneren.com.util.CircleTransform;

public class AuthorCenterTWAdapter extends RecyclerView.Adapter<AuthorCenterTWAdapter.ViewHolder> {
    /**
     * Held by reference; add() grows this same list, so the host and the adapter see one set of
     * posts.
     */
    private List<AuthorCenterTW.DataBean> dataBeans;
    /**
     * Called without a null check, as are the other four listeners, so each must be set before a
     * row or its button is tapped.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemPinLunClickListener onItemPinLunClickListener;
    private OnItemDianZanClickListener onItemDianZanClickListener;
    private OnItemShouCangClickListener onItemShouCangClickListener;
    private OnItemFenXiangClickListener onItemFenXiangClickListener;

    public AuthorCenterTWAdapter(List<AuthorCenterTW.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemPinLunClickListener(OnItemPinLunClickListener onItemPinLunClickListener) {
        this.onItemPinLunClickListener = onItemPinLunClickListener;
    }

    public void setOnItemDianZanClickListener(OnItemDianZanClickListener onItemDianZanClickListener) {
        this.onItemDianZanClickListener = onItemDianZanClickListener;
    }

    public void setOnItemShouCangClickListener(OnItemShouCangClickListener onItemShouCangClickListener) {
        this.onItemShouCangClickListener = onItemShouCangClickListener;
    }

    public void setOnItemFenXiangClickListener(OnItemFenXiangClickListener onItemFenXiangClickListener) {
        this.onItemFenXiangClickListener = onItemFenXiangClickListener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_post, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // An empty cover list falls back to R.mipmap.notload; getCover() itself must not be null.
        if (dataBeans.get(position).getCover().size() > 0) {
            // Only the first cover is shown, loaded into a PhotoView, which Picasso accepts as an
            // ImageView.
            Picasso.get().load(dataBeans.get(position).getCover().get(0)).into(holder.iv_cover_img);
        } else {
            Picasso.get().load(R.mipmap.notload).into(holder.iv_cover_img);
        }
        holder.tv_titles.setText(dataBeans.get(position).getTitle());
        holder.tv_update_time.setText(dataBeans.get(position).getUpdate_time());
        holder.tv_comment_num.setText(String.valueOf(dataBeans.get(position).getComment_num()));
        // Numbers pass through String.valueOf so setText does not read them as resource ids.
        holder.tv_click_num.setText(String.valueOf(dataBeans.get(position).getClick_num()));
        // laud status: 1 = lauded, 2 = not lauded
        if (dataBeans.get(position).getLaud_status() == 1) {
            // Lauded rows get the highlight colour and the fbd_hdianzan icon.
            holder.tv_laud_num.setTextColor(Color.parseColor("#ff3b3b"));
            holder.iv_is_laud.setImageResource(R.drawable.fbd_hdianzan);
        } else if (dataBeans.get(position).getLaud_status() == 2) {
            holder.tv_laud_num.setTextColor(Color.parseColor("#707070"));
            holder.iv_is_laud.setImageResource(R.drawable.fbd_dianzan);
        }
        // The count is set after the status branch and shows getLaud_num whatever the status.
        holder.tv_laud_num.setText(String.valueOf(dataBeans.get(position).getLaud_num()));
        // collect status: 1 = collected, 2 = not collected
        if (dataBeans.get(position).getCollect_status()==2){
            holder.iv_is_collect.setImageResource(R.mipmap.fb_shoucang);
            holder.tv_collect_num.setText("收藏");
            holder.tv_collect_num.setTextColor(Color.parseColor("#707070"));
        }else if (dataBeans.get(position).getCollect_status()==1){
            holder.iv_is_collect.setImageResource(R.mipmap.fb_hshoucang);
            holder.tv_collect_num.setText("已收藏");
            holder.tv_collect_num.setTextColor(Color.parseColor("#ff3b3b"));
        }
        holder.tv_author.setText(dataBeans.get(position).getAuthor());
        // CircleTransform crops the avatar to a circle before it is placed in iv_avatar.
        Picasso.get().load(dataBeans.get(position).getAvatar_url()).transform(new CircleTransform()).into(holder.iv_avatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at this bind, which stays valid because add only
                // appends.
                mOnItemClickListener.onClick(position);
            }
        });
        holder.ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemPinLunClickListener.OnItemPinLunClick(position);
            }
        });
        holder.ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the container, icon and count of this row, so the listener can change the
                // laud display in place; the bean's laud status is not updated here.
                onItemDianZanClickListener.OnItemDianZanClick(position,
                        holder.ll_dianzan, holder.iv_is_laud, holder.tv_laud_num);
            }
        });
        holder.ll_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gives the listener the collect icon and label so it can switch them after its
                // own handling.
                onItemShouCangClickListener.onItemShouCangClick(position,holder.iv_is_collect,holder.tv_collect_num);
            }
        });
        holder.ll_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemFenXiangClickListener.onItemFenXiangClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Example: a list of 20 gets a page of 10 at indices 20 to 29, and notifyItemRangeInserted(20,
     * 10) binds only those rows. An empty page notifies nothing visible.
     */
    public void add(List<AuthorCenterTW.DataBean> addMessageList) {
        int futureSize = dataBeans.size();
        dataBeans.addAll(futureSize, addMessageList);
        notifyItemRangeInserted(futureSize, addMessageList.size());
    }


    /**
     * Caches the child views of one item_my_post row so each bind only sets their values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_titles, tv_update_time,
                tv_comment_num, tv_click_num,
                tv_author, tv_laud_num, tv_collect_num;
        ImageView iv_avatar, iv_is_laud, iv_is_collect;
        PhotoView iv_cover_img;
        LinearLayout ll_pinglun,
                ll_dianzan,
                ll_shoucang,
                ll_fenxiang;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_cover_img = itemView.findViewById(R.id.iv_cover_img);
            tv_titles = itemView.findViewById(R.id.tv_titles);
            tv_update_time = itemView.findViewById(R.id.tv_update_time);
            tv_comment_num = itemView.findViewById(R.id.tv_comment_num);
            tv_click_num = itemView.findViewById(R.id.tv_click_num);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_author = itemView.findViewById(R.id.tv_author);
            iv_is_laud = itemView.findViewById(R.id.iv_is_laud);
            iv_is_collect = itemView.findViewById(R.id.iv_is_collect);
            tv_laud_num = itemView.findViewById(R.id.tv_laud_num);
            tv_collect_num = itemView.findViewById(R.id.tv_collect_num);
            ll_pinglun = itemView.findViewById(R.id.ll_pinglun);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            ll_shoucang = itemView.findViewById(R.id.ll_shoucang);
            ll_fenxiang = itemView.findViewById(R.id.ll_fenxiang);
        }
    }

    public interface OnItemClickListener {
        void onClick(int postion);
    }


    public interface OnItemPinLunClickListener {
        void OnItemPinLunClick(int postion);
    }

    public interface OnItemDianZanClickListener {
        /**
         * The extra arguments are views from the tapped row: its ll_dianzan container, laud icon
         * and laud count.
         */
        void OnItemDianZanClick(int postion, LinearLayout ll, ImageView iv_laud, TextView tv_laud_num);
    }

    public interface OnItemShouCangClickListener {
        /**
         * Receives the collect icon and label of the tapped row along with its position.
         */
        void onItemShouCangClick(int postion,ImageView iv_collect ,TextView tv_collect_num);
    }

    public interface OnItemFenXiangClickListener {
        void onItemFenXiangClick(int postion);
    }
}
