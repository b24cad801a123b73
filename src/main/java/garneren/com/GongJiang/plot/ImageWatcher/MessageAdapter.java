/*
 * Binds a list of CraEvaluation entries to RecyclerView rows. Each row shows the reviewer's
 * circular avatar, nickname, time and note, the review's pictures in a MessagePicturesLayout, and
 * the order's cover, title, content, scheduled time and price. set swaps the list without
 * notifying the view, while add appends and notifies only the inserted range. The picture click
 * callback is captured when each ViewHolder is built, so setPictureClickCallback should be called
 * before rows are created.
 */
package garneren.com.GongJiang.plot.ImageWatcher;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.Gson.CraEvaluation;
import garneren.com.R;
import garneren.com.util.CircleTransform;
import garneren.com.util.utils;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    /**
     * Null until set is called; getItemCount, binding and add all dereference it.
     */
    private   List<CraEvaluation.DataBean>dataList;
    /**
     * Read once in each ViewHolder constructor, so holders created before a later
     * setPictureClickCallback keep the earlier value.
     */
    private MessagePicturesLayout.Callback mCallback;
    /**
     * Replaced on every bind, so these fields only hold the lists of the row bound most recently.
     */
    private List<Uri> PictureThumbList = new ArrayList<>();
    private List<Uri> PictureList = new ArrayList<>();

    public MessageAdapter(@NonNull Context context) {}

    public MessageAdapter setPictureClickCallback(MessagePicturesLayout.Callback mCallback) {
        this.mCallback = mCallback;
        return this;

    }
    /**
     * Does not call any notify method, so the RecyclerView shows the new list only after a notify
     * or a fresh layout.
     */
    public void set(List<CraEvaluation.DataBean>datas){
        this.dataList=datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_main_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Picasso.get().load(dataList.get(position).getAvatar_url()).transform(new CircleTransform()).into(holder.iAvatar);
        holder.tNickname.setText(dataList.get(position).getNickname());
        holder.tTime.setText(dataList.get(position).getCreate_time());
        holder.tContent.setText(dataList.get(position).getUser_note());
        // 每条评价只显示自己的图片
        PictureThumbList = new ArrayList<>();
        PictureList = new ArrayList<>();
        // Both lists get the same URI, built as domain plus key; for example, domain "d/" and key
        // "k" give "d/k". getFiles must not be null, and an empty list passes two empty lists on.
        for (int i=0;i<dataList.get(position).getFiles().size();i++){
            PictureThumbList.add(Uri.parse(dataList.get(position).getFiles().get(i).getDomain()+dataList.get(position).getFiles().get(i).getKey()));
            PictureList.add(Uri.parse(dataList.get(position).getFiles().get(i).getDomain()+dataList.get(position).getFiles().get(i).getKey()));
        }
        holder.lPictures.set(PictureThumbList,PictureList);
        Picasso.get().load(dataList.get(position).getNeed_cover()).into(holder.iv_img);

        holder.tv_title.setText("标题："+dataList.get(position).getNeed_title());
        holder.tv_service_category.setText("内容："+dataList.get(position).getNeed_note());
        String timeStamp = dataList.get(position).getScheduled_time();
        // The scheduled time must be a numeric string that fits an int; null or non-numeric text
        // throws NumberFormatException during binding.
        holder.tv_scheduled_time.setText("预约时间："+utils.transForDate2(Integer.valueOf(timeStamp)));
        // The pay amount is shown as is, followed by the yuan suffix.
        holder.tv_price.setText(dataList.get(position).getPay_money()+"元");

    }



    @Override
    public int getItemCount() {
        return dataList.size();
    }
    public void add( List<CraEvaluation.DataBean>dataBeanList){
        // New items go after the current end; for example, 10 existing items and 5 new ones notify
        // positions 10 to 14.
        int addStartIndex = dataList.size();
        dataList.addAll(addStartIndex, dataBeanList);
        notifyItemRangeInserted(addStartIndex, dataBeanList.size());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iAvatar;
        TextView tNickname;
        TextView tTime;
        TextView tContent;
        MessagePicturesLayout lPictures;
        PhotoView iv_img;//评价内容-订单图片
        TextView tv_title;//评价内容-订单标题
        TextView tv_scheduled_time;//评价内容-订单预约时间
        TextView tv_price;//评价内容-订单价格

        TextView tv_service_category;//评价内容-订单内容

        ViewHolder(View itemView) {
            super(itemView);
            iAvatar = itemView.findViewById(R.id.i_avatar);
            tNickname = itemView.findViewById(R.id.t_nickname);
            tTime = itemView.findViewById(R.id.t_time);
            tContent = itemView.findViewById(R.id.t_content);
            lPictures = itemView.findViewById(R.id.l_pictures);
            // The callback is captured when this holder is created, not on each bind.
            lPictures.setCallback(mCallback);
            iv_img = (PhotoView) itemView.findViewById(R.id.iv_img);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_scheduled_time = itemView.findViewById(R.id.tv_scheduled_time);
            tv_service_category = itemView.findViewById(R.id.tv_service_category);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }
}
