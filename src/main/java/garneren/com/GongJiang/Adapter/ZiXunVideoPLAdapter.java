/*
 * Lists the comments under a video in a RecyclerView: nickname, content, time, and a circular
 * avatar or a placeholder. Two optional callbacks report the bound position, one for a click or
 * long press on the row and one for a tap on the avatar. The adapter holds the caller's list by
 * reference, and add and refresh change it in place and then notify.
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

import garneren.com.GongJiang.Gson.WenZhangPingLunGson;
import garneren.com.R;
import garneren.com.util.CircleTransform;

public class ZiXunVideoPLAdapter extends RecyclerView.Adapter<ZiXunVideoPLAdapter.ViewHoder> {
    private OnItemClickListener mOnItemClickListener;
    private OnTouXiangClickListener onTouXiangClickListener;
    /**
     * This is the caller's list, not a copy, so changes made through add and refresh are visible
     * to the caller as well.
     */
    private List<WenZhangPingLunGson.DataBean> data1;

    public ZiXunVideoPLAdapter(List<WenZhangPingLunGson.DataBean> data11) {
        this.data1 = data11;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnTouXiangClickListener(OnTouXiangClickListener onTouXiangClickListener) {
        this.onTouXiangClickListener = onTouXiangClickListener;
    }

    @NonNull
    @Override
    public ViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.item_zixunshipin_pinglun, parent, false);
        return new ViewHoder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoder hoder, final int position) {
        hoder.tv_shipin_pinglun_name.setText(data1.get(position).getNickname());
        hoder.tv_shiping_pinglun_xiangqing.setText(data1.get(position).getContent());
        hoder.tv_shipin_pinglun_time.setText(data1.get(position).getCreate_time());
        // getAvatar_url must not be null here. A non-empty URL loads a circular avatar. An empty
        // one sets the placeholder explicitly, so a recycled holder never keeps a previous row's
        // avatar.
        if (data1.get(position).getAvatar_url().length() > 0) {
            Picasso.get().load(data1.get(position).getAvatar_url()).transform(new CircleTransform()).into(hoder.img_gongjiang_detail_touxiang);//头像
        }else {
            hoder.img_gongjiang_detail_touxiang.setImageResource(R.mipmap.zhanweituzfx);
        }
        // The item listener is read at bind time, so it must be set before rows are bound. Because
        // add only appends, positions captured in rows that are already bound stay correct.
        if (mOnItemClickListener != null) {
            hoder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });
            hoder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(position);
                    // Returning false leaves the long press unconsumed, so the ordinary click can
                    // still fire when the finger lifts.
                    return false;
                }
            });
        }
        // This listener is attached whether or not an avatar callback exists, so
        // setOnTouXiangClickListener must be called before the user can tap an avatar.
        hoder.img_gongjiang_detail_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTouXiangClickListener.OnTouXiangClick(position);
            }
        });
    }

    /**
     * Callbacks for a click or long press on a whole row, each given the bound position.
     */
    public static interface OnItemClickListener {
        void onClick(int pos);

        void onLongClick(int pos);
    }
    /**
     * Callback for a tap on a comment's avatar, given the bound position.
     */
    public static interface OnTouXiangClickListener {
        void OnTouXiangClick(int pos);
    }
    @Override
    public int getItemCount() {
        return data1.size();
    }

    //往底部添加数据的方法
    public void add(List<WenZhangPingLunGson.DataBean> list) {
        // The append starts at the old size, and every new index is announced as inserted.
        int size =data1.size();
        // With 8 comments, adding 4 announces positions 8 to 11 as inserted.
        data1.addAll(size, list);
        notifyItemRangeInserted(size, list.size());
    }

    //刷新数据的方法
    public void refresh(List<WenZhangPingLunGson.DataBean> list) {
        // Passing the list to its own removeAll empties it in place. The full refresh then rebinds
        // every row, so each one captures its new position.
        data1.removeAll(data1);
        data1.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Caches each comment row's views so that binding does not look them up again.
     */
    static class ViewHoder extends RecyclerView.ViewHolder{
        TextView tv_shipin_pinglun_name,tv_shiping_pinglun_xiangqing,tv_shipin_pinglun_time,tv_pinglunshu;
        ImageView img_gongjiang_detail_touxiang;

        public ViewHoder(@NonNull View itemView) {
            super(itemView);
            tv_shipin_pinglun_name = itemView.findViewById(R.id.tv_shipin_pinglun_name);
            tv_shiping_pinglun_xiangqing = itemView.findViewById(R.id.tv_shiping_pinglun_xiangqing);
            tv_shipin_pinglun_time = itemView.findViewById(R.id.tv_shipin_pinglun_time);
            tv_pinglunshu = itemView.findViewById(R.id.tv_pinglunshu);
            img_gongjiang_detail_touxiang = itemView.findViewById(R.id.img_gongjiang_detail_touxiang);
        }
    }
}
