/*
 * Binds VideoTeaching beans into item_video rows showing cover, title and content, with the delete
 * icon and its container hidden. Tapping a row starts WaitingForAuditActivity with the bean's url
 * as the extra "video_url". The list is held as given and is never changed here.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import garneren.com.GongJiang.Gson.VideoTeaching;
import garneren.com.GongJiang.myactivitys.WaitingForAuditActivity;
import garneren.com.R;

/** Tutorial videos (cover, title, text); a tap plays the video. */
public class VideoTeachingAdapter extends RecyclerView.Adapter<VideoTeachingAdapter.ViewHolder> {

    private final List<VideoTeaching.DataBean> data;
    private final Context context;

    public VideoTeachingAdapter(List<VideoTeaching.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final VideoTeaching.DataBean bean = data.get(position);
        // Glide is tied to the constructor's context and reloads the cover on every bind,
        // replacing a recycled row's image.
        Glide.with(context).load(bean.getCover()).into(holder.iv_cover);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getContent());
        holder.iv_delect.setVisibility(View.GONE);
        ((View) holder.iv_delect.getParent()).setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WaitingForAuditActivity.class);
                // The receiving screen reads the url under the key "video_url", and a null url is
                // passed as a null extra.
                intent.putExtra("video_url", bean.getUrl());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover, iv_delect;
        TextView tv_title, tv_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_delect = itemView.findViewById(R.id.iv_delect);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
