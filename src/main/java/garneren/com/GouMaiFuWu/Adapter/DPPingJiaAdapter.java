/*
 * Shows reviews from a DPPingJia response as rows with an avatar, name, time, text, goods name,
 * star rating and an optional image grid. The row count is the size given to the constructor
 * rather than the list length, so it must not exceed the number of entries in getData().getList().
 * For reviews with image files, each file name is joined to a fixed static host prefix to form a
 * URL. These URLs feed a GridViewAdapter, and tapping a grid cell opens PlusImageActivity at that
 * image with the row's full URL list.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

import garneren.com.GongJiang.UploadPictures.GridViewAdapter;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.GouMaiFuWu.Gson.DPPingJia;
import garneren.com.R;
import garneren.com.util.CircleTransform;
import garneren.com.util.MyGridView;
import garneren.com.util.RatingBar;

public class DPPingJiaAdapter extends RecyclerView.Adapter<DPPingJiaAdapter.ViewHolder> {
    private Context context;
    /**
     * Returned unchanged by getItemCount; the caller must keep it in step with the review list.
     */
    private int size;
    private DPPingJia pingJiaGson;
    private GridViewAdapter mGridViewAddImgAdapter;
    /**
     * Replaced on every bind, so it only holds the URLs of the last bound row; grid clicks use the
     * captured picList instead.
     */
    private ArrayList<String> mPicList = new ArrayList<>();

    public DPPingJiaAdapter(Context context, DPPingJia pingJiaGson, int size) {
        this.context = context;
        this.pingJiaGson = pingJiaGson;
        this.size = size;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rcv_fuwu_pinglun, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DPPingJia.DataBean.ListBean listBean = pingJiaGson.getData().getList().get(position);
        String[] split = listBean.getAvatar_url().split("http");
        // Picasso loads the avatar URL asynchronously and applies CircleTransform before the image
        // reaches the view.
        Picasso.get().load(pingJiaGson.getData().getList().get(position).getAvatar_url()).transform(new CircleTransform()).into(holder.img_gongjiang_detail_touxiang);
        holder.tv_fuwu_pinglun_name.setText(listBean.getNickname());
        holder.tv_fuwu_pinglun_time.setText(listBean.getCreate_time());
        holder.tv_fuwu_pinglun_xiangqing.setText(listBean.getContent());
        holder.tv_fuwu_pinglun_leixing.setText(listBean.getGoods_name());
        Log.e("评价", String.valueOf(listBean.getStar()));
        holder.stars.setStar(listBean.getStar());
        // A fresh list per bind stops each row's grid and click handler from sharing URLs with
        // other rows.
        mPicList = new ArrayList<>();
        // A row without image files hides the grid; the else branch matters because a recycled
        // holder may still be showing an earlier row's grid.
        if (pingJiaGson.getData().getList().get(position).getFiles().getI().size() > 0) {
            //GridView 点击后会放大图片
            holder.gridView.setVisibility(View.VISIBLE);
            for (int i = 0; i < pingJiaGson.getData().getList().get(position).getFiles().getI().size(); i++) {
                // Each file entry is appended as-is to the fixed prefix, so an entry of a.jpg
                // becomes the prefix followed directly by a.jpg.
                mPicList.add("http://static.appserver.example/" + pingJiaGson.getData().getList().get(position).getFiles().getI().get(i));
            }
            // The final copy lets the anonymous listener keep this row's list after later binds
            // replace mPicList.
            final ArrayList<String> picList = mPicList;
            mGridViewAddImgAdapter = new GridViewAdapter(context, mPicList);
            holder.gridView.setAdapter(mGridViewAddImgAdapter);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Here position is the tapped cell inside the grid, shadowing the row
                    // position, and it picks which image the viewer opens first.
                    viewPluImg(picList, position);

                }

            });
        } else {
            holder.gridView.setVisibility(View.GONE);
        }

    }

    /**
     * Passes the URL list under img_list and the start index under position, so with three images
     * and a tap on the second cell the viewer opens at index 1.
     */
    private void viewPluImg(ArrayList<String> picList, int position) {
        Intent intent = new Intent(context, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", picList);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return size;
    }

    public interface OnItemClickListener {

        void onClick(int position);

        void onLongClick(int position);

    }

    private DPPingJiaAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_gongjiang_detail_touxiang;
        TextView tv_fuwu_pinglun_time;
        TextView tv_fuwu_pinglun_name;
        TextView tv_fuwu_pinglun_leixing;
        TextView tv_fuwu_pinglun_xiangqing;
        RatingBar stars;
        MyGridView gridView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_gongjiang_detail_touxiang = itemView.findViewById(R.id.img_gongjiang_detail_touxiang);
            tv_fuwu_pinglun_name = itemView.findViewById(R.id.tv_fuwu_pinglun_name);
            tv_fuwu_pinglun_time = itemView.findViewById(R.id.tv_fuwu_pinglun_time);
            tv_fuwu_pinglun_leixing = itemView.findViewById(R.id.tv_fuwu_pinglun_leixing);
            tv_fuwu_pinglun_xiangqing = itemView.findViewById(R.id.tv_fuwu_pinglun_xiangqing);
            stars = itemView.findViewById(R.id.stars);
            gridView = itemView.findViewById(R.id.gridView);

        }


    }

}
