/*
 * Binds a list of post records to RecyclerView rows showing a cover image, title, update time,
 * click, comment, like and collect counts, and a round author avatar, and forwards taps to
 * listeners supplied by the caller. The caller passes the backing list to the constructor,
 * registers the three listeners through the setters before the list can be tapped, and grows the
 * list with add. Each row's handlers capture the position the row was bound at and hand that
 * position back. The actual open, share and like work is left to the listener implementations.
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

import com.bm.library.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.GongJiang.Gson.MyPosting;
import garneren.com.R;
import garneren.com.util.CircleTransform;

//底部带点赞和分享的我的帖子Adapter
public class MyPostingAdapter extends RecyclerView.Adapter<MyPostingAdapter.ViewHolder> {
    /**
     * Held by reference; add changes it in place, and every position passed to the listeners is an
     * index into it.
     */
    private List<MyPosting.DataBean> dataBeans;
    /**
     * Called on tap and on long press with no null check, so it must be set before any row can be
     * touched.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Like the share listener below it, this is invoked with no null check, so both must be set
     * before those areas of a row are tapped.
     */
    private OnItemFenXiangClickListener onItemFenXiangClickListener;
    private OnItemDianZanClickListener onItemDianZanClickListener;
    public MyPostingAdapter(List<MyPosting.DataBean> dataBeans){
        this.dataBeans = dataBeans;
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public void setOnItemFenXiangClickListener(OnItemFenXiangClickListener onItemFenXiangClickListener){
        this.onItemFenXiangClickListener = onItemFenXiangClickListener;
    }
    public void setOnItemDianZanClickListener(OnItemDianZanClickListener onItemDianZanClickListener){
        this.onItemDianZanClickListener = onItemDianZanClickListener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull  ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false so that RecyclerView, not the parent, attaches the row
        // view.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_post, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull  ViewHolder viewHolder, final int i) {

        // The cover URL is the record's file domain followed by its first cover path, so domain D
        // and path P load D+P. With no cover paths the bundled notload image is loaded instead, so
        // a recycled row does not keep the previous post's cover.
        if(dataBeans.get(i).getFiles().getCover().size()>0){
            String url = dataBeans.get(i).getFiles().getDomain()+dataBeans.get(i).getFiles().getCover().get(0);
            Picasso.get().load(url).into(viewHolder.iv_cover_img);
        }else {
            Picasso.get().load(R.mipmap.notload).into(viewHolder.iv_cover_img);
        }

        viewHolder.tv_titles.setText(dataBeans.get(i).getTitle());
        viewHolder.tv_update_time.setText(dataBeans.get(i).getUpdate_time());
        // Counts go through String.valueOf because an int passed straight to setText would be read
        // as a string resource id.
        viewHolder.tv_click_num.setText(String.valueOf(dataBeans.get(i).getClick_num()));
        viewHolder.tv_comment_num.setText(String.valueOf(dataBeans.get(i).getComment_num()));
        viewHolder.tv_laud_num.setText(String.valueOf(dataBeans.get(i).getLaud_num()));
        viewHolder.tv_collect_num.setText(String.valueOf(dataBeans.get(i).getCollect_num()));
        viewHolder.tv_author.setText(dataBeans.get(i).getAuthor());
        // The avatar is cropped to a circle by CircleTransform before it is set.
        Picasso.get().load(dataBeans.get(i).getAvatar()).transform(new CircleTransform()).into(viewHolder.iv_avatar);
        /**
         * 各种点击事件
         */
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is the position captured at bind time; add only appends, so rows already bound
                // keep valid positions.
                mOnItemClickListener.onClick(i);
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the ordinary click may also
                // be delivered when the finger lifts.
                mOnItemClickListener.onLongClick(i);
                return false;
            }
        });
        viewHolder.ll_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemFenXiangClickListener.OnItemFenXiangClick(i);
            }
        });
        //判断是否点赞，点击后变化
        viewHolder.ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The like count text and like icon are handed to the listener so it can
                    // update this row directly without rebinding the list.
                    onItemDianZanClickListener.OnItemDianZanClick(i,viewHolder.tv_laud_num,viewHolder.iv_is_laud);
            }
        });
    }
    @Override
    public int getItemCount() {
        return dataBeans.size();
    }
    /**
     * Appends after the current last item and notifies only the new range. For example, 10 rows
     * plus 5 new ones inserts positions 10 to 14, and rows already shown are not rebound.
     */
    public void add(List<MyPosting.DataBean> list){
        int position = dataBeans.size();
        dataBeans.addAll(position,list);
        notifyItemRangeInserted(position, list.size());
    }
    /**
     * Looks up each row's child views once, so binding does not repeat the findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        PhotoView iv_cover_img;
        TextView tv_titles;
        TextView tv_update_time;
        TextView tv_comment_num;
        TextView tv_click_num;
        ImageView iv_avatar;
        TextView tv_author;
        ImageView iv_is_laud;
        ImageView iv_is_collect;
        TextView tv_laud_num;
        TextView tv_collect_num;
        private LinearLayout ll_fenxiang,ll_dianzan;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_cover_img = (PhotoView)itemView.findViewById(R.id.iv_cover_img);
            tv_titles = (TextView)itemView.findViewById(R.id.tv_titles);
            tv_update_time = (TextView)itemView.findViewById(R.id.tv_update_time);
            tv_comment_num = (TextView)itemView.findViewById(R.id.tv_comment_num);
            tv_click_num = (TextView)itemView.findViewById(R.id.tv_click_num);
            iv_avatar = (ImageView)itemView.findViewById(R.id.iv_avatar);
            tv_author = (TextView)itemView.findViewById(R.id.tv_author);
            iv_is_laud = (ImageView)itemView.findViewById(R.id.iv_is_laud);
            iv_is_collect = (ImageView)itemView.findViewById(R.id.iv_is_collect);
            tv_laud_num = (TextView)itemView.findViewById(R.id.tv_laud_num);
            tv_collect_num = (TextView)itemView.findViewById(R.id.tv_collect_num);
            ll_fenxiang = (LinearLayout)itemView.findViewById(R.id.ll_fenxiang);
            ll_dianzan = (LinearLayout)itemView.findViewById(R.id.ll_dianzan);

        }
    }
    /**
     * Both methods receive the adapter position of the row that was tapped or long-pressed.
     */
    public interface OnItemClickListener{
        void onClick(int position);
        void onLongClick(int position);
    }
    public interface OnItemFenXiangClickListener{
        void OnItemFenXiangClick(int position);
    }
    public interface OnItemDianZanClickListener{
        void OnItemDianZanClick(int position, TextView num, ImageView img);
    }
}
