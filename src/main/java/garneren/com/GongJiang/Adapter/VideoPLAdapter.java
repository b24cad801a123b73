/*
 * Shows a list of comments (nickname, text, creation time and avatar) and passes taps and long
 * presses on a row to an optional listener. The adapter keeps a reference to the caller's list,
 * and add grows that same list in place. Set the listener before rows are bound, because
 * onBindViewHolder attaches click handlers only when one exists at that moment.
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

import garneren.com.GongJiang.Gson.GJVideoPingLun;
import garneren.com.R;
import garneren.com.util.CircleTransform;

public class VideoPLAdapter extends RecyclerView.Adapter<VideoPLAdapter.ViewHoder> {

    /**
     * Holds the caller's list object, so changes made through add are also seen by the caller.
     */
    private List<GJVideoPingLun.DataBean> data;
    private OnItemClickListener mOnItemClickListener;

    public VideoPLAdapter(List<GJVideoPingLun.DataBean> data) {
        this.data = data;
    }
    /**
     * Appends a page of comments after the existing ones and announces every new row.
     */
    public void add(List<GJVideoPingLun.DataBean> list ){

        // The old size is both the insertion index and the first new adapter position. For
        // example, 10 existing comments plus 5 new ones gives notifyItemRangeInserted(10, 5),
        // which covers rows 10 to 14.
        int size = data.size();
        data.addAll(size,list);
        notifyItemRangeInserted(size, list.size());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_shipin_pinglun, parent, false);
        return new ViewHoder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoder holder, int position) {
        holder.tv_shipin_pinglun_name.setText(data.get(position).getNickname());
        holder.tv_shiping_pinglun_xiangqing.setText(data.get(position).getContent());
        holder.tv_shipin_pinglun_time.setText(data.get(position).getCreate_time());

        // The avatar URL must not be null, because length() is called on it. An empty URL shows
        // the placeholder image. Setting the placeholder explicitly also replaces any avatar left
        // over from the row's previous binding.
        if (data.get(position).getAvatar_url().length()>0) {
            Picasso.get().load(data.get(position).getAvatar_url())
                    .transform(new CircleTransform())
                    .into(holder.img_gongjiang_detail_touxiang);
        }else {
            holder.img_gongjiang_detail_touxiang.setImageResource(R.mipmap.zhanweituzfx);
        }

        // Handlers are attached only if a listener is set at bind time. The index they report is
        // the position captured at this binding.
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
                    // Returning false leaves the long press unconsumed, so the view may still
                    // treat the release as an ordinary click.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the four child views once per inflated row, so later bindings reuse them.
     */
    static class ViewHoder extends RecyclerView.ViewHolder {
        TextView tv_shipin_pinglun_name;
        TextView tv_shiping_pinglun_xiangqing;
        TextView tv_shipin_pinglun_time;
        ImageView img_gongjiang_detail_touxiang;


        public ViewHoder(@NonNull View itemView) {
            super(itemView);
            img_gongjiang_detail_touxiang=itemView.findViewById(R.id.img_gongjiang_detail_touxiang);

            tv_shipin_pinglun_name = itemView.findViewById(R.id.tv_shipin_pinglun_name);
            tv_shipin_pinglun_time = itemView.findViewById(R.id.tv_shipin_pinglun_time);
            tv_shiping_pinglun_xiangqing = itemView.findViewById(R.id.tv_shiping_pinglun_xiangqing);

        }
    }

    /**
     * The host implements this to receive the adapter position of a tapped or long-pressed comment
     * row.
     */
    public interface OnItemClickListener {

        void onClick(int position);

        void onLongClick(int position);
    }

}
