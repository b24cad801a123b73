/*
 * Displays service reviews as RecyclerView rows: an avatar drawn circular with Picasso, a
 * nickname, a formatted time, the text, a star rating and a grid of attached pictures. Tapping a
 * picture opens PlusImageActivity with that review's full picture list and the tapped index. The
 * comment list is kept by reference from the constructor, and add and refresh change it in place
 * before notifying the RecyclerView.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.UploadPictures.GridViewAdapter;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.GouMaiFuWu.Gson.PingJiaGson;
import garneren.com.R;
import garneren.com.util.CircleTransform;
import garneren.com.util.MyGridView;
import garneren.com.util.RatingBar;
import garneren.com.util.utils;

public class PingJiaAdapter extends RecyclerView.Adapter<PingJiaAdapter.ViewHolder> {

    private List<PingJiaGson.DataBean.CommentsBean> commentDean;
    private Context context;
    /**
     * mPicList is replaced on every bind and mGridViewAddImgAdapter on every bind with pictures,
     * so each holds the latest bound row's values rather than any particular row's.
     */
    private GridViewAdapter mGridViewAddImgAdapter;
    private ArrayList<String> mPicList;

    public PingJiaAdapter(Context context, List<PingJiaGson.DataBean.CommentsBean> arcordDean) {
        this.context = context;
        this.commentDean = arcordDean;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rcv_fuwu_pinglun, parent, false);
        return new ViewHolder(view);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        MyGridView myGridView = holder.gridView;
        // Reset to visible first; the picture check below hides it again when the review has no
        // images.
        myGridView.setVisibility(View.VISIBLE);

        // Without an avatar URL, any pending load is cancelled and the recycled row's image is cleared.
        if (!TextUtils.isEmpty(commentDean.get(position).getAvatar_url())) {
            Picasso.get().load(commentDean.get(position).getAvatar_url()).transform(new CircleTransform()).into(holder.img_gongjiang_detail_touxiang);
        } else {
            Picasso.get().cancelRequest(holder.img_gongjiang_detail_touxiang);
            holder.img_gongjiang_detail_touxiang.setImageDrawable(null);
        }

        holder.tv_fuwu_pinglun_name.setText(commentDean.get(position).getNickname());
        // create_time must be a numeric string within int range, otherwise Integer.valueOf throws
        // NumberFormatException.
        holder.tv_fuwu_pinglun_time.setText(utils.transForDate2(Integer.valueOf(commentDean.get(position).getCreate_time())));
        holder.tv_fuwu_pinglun_xiangqing.setText(commentDean.get(position).getContent());
        holder.ratingBar.setStar(commentDean.get(position).getStar());
        // A new list per bind, so rows neither share nor accumulate each other's pictures.
        mPicList= new ArrayList<>();
        // getAnnex() and its image list must be non-null for every review.
        if (commentDean.get(position).getAnnex().getImages().size() > 0) {
            holder.gridView.setVisibility(View.VISIBLE);
            for (int i = 0; i < commentDean.get(position).getAnnex().getImages().size(); i++) {
                mPicList.add(commentDean.get(position).getAnnex().getImages().get(i));
            }
            // 每个条目保留自己的图片列表，点击时打开对应条目的图片
            final ArrayList<String> picList = mPicList;
            // A new GridViewAdapter is set on each bind, since a recycled grid would otherwise
            // keep showing the previous row's pictures.
            mGridViewAddImgAdapter = new GridViewAdapter(context, mPicList);
            holder.gridView.setAdapter(mGridViewAddImgAdapter);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // i is the tapped cell's index in the grid, which matches the index in
                    // picList.
                    viewPluImg(picList, i);
                }
            });
        } else {
            holder.gridView.setVisibility(View.GONE);
        }

    }

    /**
     * Passes the picture list and index to PlusImageActivity under the keys "img_list" and
     * "position", which that activity must read by the same names.
     */
    private void viewPluImg(ArrayList<String> picList, int position) {

        Intent intent = new Intent(context, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", picList);
        intent.putExtra("position", position);
        context.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        return commentDean.size();
    }

    public void add(List<PingJiaGson.DataBean.CommentsBean> data) {
        // New comments go after the current last item, e.g. 10 existing and 5 new give
        // notifyItemRangeInserted(10, 5), so only the new rows are bound.
        int pos = commentDean.size();
        // The list must be mutable, and it is the same list the caller passed to the constructor.
        commentDean.addAll(pos, data);
        notifyItemRangeInserted(pos, data.size());
    }


    public void refresh(List<PingJiaGson.DataBean.CommentsBean> list) {
        // removeAll on itself empties the list; if list is this same list, it ends up empty.
        commentDean.removeAll(commentDean);
        commentDean.addAll(list);
        // The whole list is notified, since items may be both removed and replaced.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_gongjiang_detail_touxiang;
        TextView tv_fuwu_pinglun_name, tv_fuwu_pinglun_time, tv_fuwu_pinglun_xiangqing, tv_fuwu_pinglun_leixing;
        MyGridView gridView;
        RatingBar ratingBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_gongjiang_detail_touxiang = itemView.findViewById(R.id.img_gongjiang_detail_touxiang);
            tv_fuwu_pinglun_name = itemView.findViewById(R.id.tv_fuwu_pinglun_name);
            tv_fuwu_pinglun_time = itemView.findViewById(R.id.tv_fuwu_pinglun_time);
            tv_fuwu_pinglun_leixing = itemView.findViewById(R.id.tv_fuwu_pinglun_leixing);
            tv_fuwu_pinglun_xiangqing = itemView.findViewById(R.id.tv_fuwu_pinglun_xiangqing);
            ratingBar = itemView.findViewById(R.id.stars);
            gridView = itemView.findViewById(R.id.gridView);
        }
    }

    //点击事件
    public interface OnItemClickListener {

        void onClick(int position);

        void onLongClick(int position);

    }
}
