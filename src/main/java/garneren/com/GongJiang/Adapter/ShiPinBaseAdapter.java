/*
 * Shows a list of video entries in a RecyclerView, one row per entry with its title, content text
 * and a cover image that Picasso loads from the entry's file domain joined to its cover path. Row
 * clicks and long clicks report the bound position to one listener. That listener has to be set
 * before rows bind, because click handlers are attached only when it exists at bind time.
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

import garneren.com.GongJiang.Gson.GongJiangVideo;
import garneren.com.R;

/**
 * 视频数据
 */

public class ShiPinBaseAdapter extends RecyclerView.Adapter<ShiPinBaseAdapter.ViewHoder> {
    /**
     * The backing list is held by reference; the row count and every bind read it directly.
     */
    private List<GongJiangVideo.DataBean> mDatas;

    public ShiPinBaseAdapter(List<GongJiangVideo.DataBean> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Single receiver for both kinds of click; while it is null, rows get no handlers.
     */
    private ShiPinBaseAdapter.OnItemClickListener mOnItemClickListener;

    //设置提供给外面的调用的接口
    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int postion);
    }

    public void setOnItemClickListener(ShiPinBaseAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public ViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate_layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_gongjiangxiangqingshipin, parent, false);
        ViewHoder viewHoderBase = new ViewHoder(inflate_layout);
        return viewHoderBase;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoder holder, final int position) {
        holder.tv_xiangqing_title.setText(mDatas.get(position).getTitle());
        holder.tv_xiangqing_neirong.setText(mDatas.get(position).getContent());
        // The URL is plain string concatenation of domain and cover, so the domain must carry any
        // separator the path lacks.
        Picasso.get().load(mDatas.get(position).getFiles().getDomain() + mDatas.get(position).getFiles().getCover()).into(holder.shipin_fengmian);
        //为itemView设置点击事件
        if (mOnItemClickListener != null) {
            // position is captured at bind time, so a handler reports the index the row had when
            // it was last bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);

                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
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

        return mDatas.size();
    }

    /**
     * Caches the three views found once per inflated row.
     */
    static class ViewHoder extends RecyclerView.ViewHolder {
        TextView tv_xiangqing_title;
        ImageView shipin_fengmian;
        TextView tv_xiangqing_neirong;


        public ViewHoder(@NonNull View itemView) {
            super(itemView);
            tv_xiangqing_title = itemView.findViewById(R.id.tv_xiangqing_title);
            tv_xiangqing_neirong = itemView.findViewById(R.id.tv_xiangqing_neirong);
            shipin_fengmian = itemView.findViewById(R.id.img_gongjiangxiangqingxiangqing_shipin_fengmian);


        }
    }
}
