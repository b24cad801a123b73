/*
 * Displays a comment list: each row shows a circular avatar loaded with Picasso, the nickname, the
 * creation time and the note text. Click and long click on a row are forwarded with its position
 * to the OnItemClickListener. add appends a further page and refresh replaces all rows, both
 * inside the same list object.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.GongJiang.Gson.PingLunGson;
import garneren.com.R;
import garneren.com.util.CircleTransform;

/**
 * @desc: 个人评论列表RvAdapter
 */

public class IcommentRVAdapter extends RecyclerView.Adapter<IcommentRVAdapter.ViewHoder> {


    /**
     * The list given to the constructor, held by reference; add and refresh change it in place.
     */
    private List<PingLunGson.DataBean> dataBeans;
    private OnItemClickListener mOnItemClickListener;

    public IcommentRVAdapter(List<PingLunGson.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    /**
     * 点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHoder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_gongjiangxiangqingpinglun, viewGroup, false);
        return new ViewHoder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoder viewHoder, final int position) {
        // Applies CircleTransform to the avatar before Picasso puts it into the row's image view.
        Picasso.get().load(dataBeans.get(position).getAvatar_url()).transform(new CircleTransform()).into(viewHoder.iv_avatar_url);
        viewHoder.tv_nickname.setText(dataBeans.get(position).getNickname());
        viewHoder.tv_create_time.setText(dataBeans.get(position).getCreate_time());
        viewHoder.tv_content.setText(dataBeans.get(position).getUser_note());

        // Listeners are attached only if one is registered by bind time; a listener set later
        // reaches only rows bound after that.
        if (mOnItemClickListener != null) {
            viewHoder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });
            viewHoder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(position);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Appends a page to the end of the list and announces every new row.
     */
    public void add(List<PingLunGson.DataBean> mDatas2) {
        // With 10 rows and a page of 5, the page lands at indexes 10 to 14 and
        // notifyItemRangeInserted(10, 5) covers just those.
        int position = dataBeans.size();
        dataBeans.addAll(position, mDatas2);
        notifyItemRangeInserted(position, mDatas2.size());
    }

    public void refresh(List<PingLunGson.DataBean> listTwo) {
        // Empties the held list itself rather than swapping references; if listTwo is that same
        // list object, nothing remains to copy back.
        dataBeans.removeAll(dataBeans);
        dataBeans.addAll(listTwo);
        // All rows are rebound, because old and new contents are not compared.
        notifyDataSetChanged();
    }

    static class ViewHoder extends RecyclerView.ViewHolder {
        public ImageView iv_avatar_url;
        public TextView tv_nickname, tv_create_time, tv_content;

        public ViewHoder(@NonNull View itemView) {
            super(itemView);
            iv_avatar_url = itemView.findViewById(R.id.iv_avatar_url);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            tv_content = itemView.findViewById(R.id.tv_content);
        }

    }

    /**
     * Receives the adapter position of the tapped or long-pressed row.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }
}
