/*
 * Binds author-center video posts to list rows. Each row shows the avatar, author, counts, title
 * and time, plus a JZVideoPlayerStandard whose source is Contacts.PhotoURl joined with the key of
 * the post's first file, using the first cover as its thumbnail. Row clicks, long-clicks and taps
 * on ll_fenxiang and ll_dianzan go to listeners the host sets through the setters, each receiving
 * the adapter position captured at bind time. add appends a page to the shared list and notifies
 * only the inserted range.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.AuthorCenterSP;
import garneren.com.R;
import garneren.com.util.CircleTransform;

public class AuthorCenterSPAdapter extends RecyclerView.Adapter<AuthorCenterSPAdapter.ViewHolder> {
    /**
     * Held by reference, so add() and the caller's own edits both change what is shown; after an
     * outside edit the caller must call a notify method itself.
     */
    private List<AuthorCenterSP.DataBean> dataBeans;
    /**
     * Optional: when null, onBindViewHolder attaches no click or long-click handler to the row.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Called directly from the ll_fenxiang handler, so set it before rows can be tapped.
     */
    private OnFenXiangClickListener onFenXiangClickListener;
    /**
     * Called directly from the ll_dianzan handler, so set it before rows can be tapped.
     */
    private OnDianZanClickListener onDianZanClickListener;

    public AuthorCenterSPAdapter(List<AuthorCenterSP.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnFenXiangClickListener(OnFenXiangClickListener onFenXiangClickListener) {
        this.onFenXiangClickListener = onFenXiangClickListener;
    }

    public void setOnDianZanClickListener(OnDianZanClickListener onDianZanClickListener) {
        this.onDianZanClickListener = onDianZanClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_authorcenter_shipin, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // CircleTransform crops the avatar before Picasso places it in the view.
        Picasso.get().load(dataBeans.get(position).getAvatar_url()).transform(new CircleTransform()).into(holder.iv_zuozhetouxiang);
        holder.tv_namne.setText(dataBeans.get(position).getAuthor());
        // Counts go through String.valueOf because setText(int) would treat the number as a string
        // resource id.
        holder.tv_zixun_shipin_pinglun.setText(String.valueOf(dataBeans.get(position).getComment_num()));
        holder.tv_zixun_shipin_dianzan.setText(String.valueOf(dataBeans.get(position).getLaud_num()));
        holder.tv_zixun_shipin_title.setText(dataBeans.get(position).getTitle());
        holder.tv_click_num.setText(String.valueOf(dataBeans.get(position).getLaud_num()));
        holder.tv_time.setText(dataBeans.get(position).getCreate_time());
        // getFiles().get(0) and getCover().get(0) need each post to carry at least one file and
        // one cover, or binding throws IndexOutOfBoundsException.
        holder.zixun_video.setUp(Contacts.PhotoURl + dataBeans.get(position).getFiles().get(0).getKey(),
                1
                , "");
        // The cover goes into the player's own thumbImageView, which the player shows before
        // playback starts.
        Picasso.get().load(dataBeans.get(position).getCover().get(0)).into(holder.zixun_video.thumbImageView);
        // Runs on every bind, so scrolling a new row into view stops whatever video is playing.
        JZVideoPlayer.releaseAllVideos();
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the row is bound; add only appends, so earlier rows
                    // keep valid positions.
                    mOnItemClickListener.onClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(position);
                    // Returning false leaves the long press unconsumed, so on release the row's
                    // click handler can also run.
                    return false;
                }
            });
        }
        holder.ll_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFenXiangClickListener.OnFenXiangClick(position);
            }
        });
        holder.ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's icon and count views are passed so the listener can repaint them at
                // once; the data bean is not changed here, so a later rebind shows getLaud_num
                // again unless the listener updates the bean.
                onDianZanClickListener.OnDianZanClick(position,
                        holder.ic_zixun_dianzan, holder.tv_zixun_shipin_dianzan);
            }
        });
    }

    /**
     * Example: with 10 items and a page of 5, the new items land at indices 10 to 14, and
     * notifyItemRangeInserted(10, 5) binds only those rows. An empty page notifies a zero-length
     * range.
     */
    public void add(List<AuthorCenterSP.DataBean> addMessageList) {
        int futureSize = dataBeans.size();
        dataBeans.addAll(futureSize, addMessageList);
        notifyItemRangeInserted(futureSize, addMessageList.size());
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse the references instead
     * of calling findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView
                tv_namne,
                tv_zixun_shipin_pinglun,
                tv_zixun_shipin_dianzan,
                tv_zixun_shipin_title,
                tv_time,
                tv_click_num,
                tv_collect_num;
        ImageView
                iv_zuozhetouxiang,
                ic_zixun_dianzan,
                iv_is_collect;
        JZVideoPlayerStandard zixun_video;
        LinearLayout
                ll_fenxiang,
                ll_shoucang,
                ll_dianzan;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_zuozhetouxiang = itemView.findViewById(R.id.iv_zuozhetouxiang);
            tv_namne = itemView.findViewById(R.id.tv_namne);
            zixun_video = itemView.findViewById(R.id.zixun_video);
            tv_zixun_shipin_pinglun = itemView.findViewById(R.id.tv_zixun_shipin_pinglun);
            tv_zixun_shipin_dianzan = itemView.findViewById(R.id.tv_zixun_shipin_dianzan);
            tv_zixun_shipin_title = itemView.findViewById(R.id.tv_zixun_shipin_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_click_num = itemView.findViewById(R.id.tv_click_num);
            ll_fenxiang = itemView.findViewById(R.id.ll_fenxiang);
            ll_shoucang = itemView.findViewById(R.id.ll_shoucang);
            iv_is_collect = itemView.findViewById(R.id.iv_is_collect);
            tv_collect_num = itemView.findViewById(R.id.tv_collect_num);
            ll_dianzan = (LinearLayout) itemView.findViewById(R.id.ll_dianzan);
            ic_zixun_dianzan = (ImageView) itemView.findViewById(R.id.ic_zixun_dianzan);
        }
    }

    /**
     * Both callbacks receive the position captured when the row was last bound.
     */
    public interface OnItemClickListener {
        void onClick(int postion);

        void onLongClick(int postion);
    }

    public interface OnFenXiangClickListener {
        void OnFenXiangClick(int postion);
    }

    public interface OnDianZanClickListener {
        void OnDianZanClick(int postion, ImageView iv, TextView tv);
    }

}
