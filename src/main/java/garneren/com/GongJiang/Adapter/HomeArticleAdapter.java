/*
 * Shows home articles, each row with title, source, creation time and its first cover image
 * rounded through GlideUtils, and opens FaWuActivity for the tapped article. Rows are read by
 * index from the list passed to the constructor.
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

import java.util.List;

import garneren.com.GongJiang.Gson.HomeArticle;
import garneren.com.GongJiang.ZXActivity.FaWuActivity;
import garneren.com.R;
import garneren.com.util.GlideUtils;

public class HomeArticleAdapter extends RecyclerView.Adapter<HomeArticleAdapter.ViewHolder> {

    /**
     * Held by reference; each article needs at least one cover entry, because the first one is
     * read for the thumbnail and for the click extras.
     */
    private List<HomeArticle.DataBean> dataBeans;
    private Context context;

    public HomeArticleAdapter(Context context, List<HomeArticle.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_flash, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.tv_titles.setText(dataBeans.get(position).getTitle());
        viewHolder.tv_source.setText(dataBeans.get(position).getSource());
        viewHolder.tv_create_time.setText(dataBeans.get(position).getCreate_time());
        // Only the first cover is shown, with 2 passed as roundTrans' rounding argument.
        GlideUtils.roundTrans(dataBeans.get(position).getCover().get(0), viewHolder.iv_cover, 2);
        // The listener captures the bound position and reads the row again at tap time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", dataBeans.get(position).getId());
                // The avatar address comes from the article's user, so both the user and its
                // avatar object must be present.
                intent.putExtra("avatar_url", dataBeans.get(position).getUser().getAvatar_url().getUrl());
                // The user id is sent as a string, while id keeps the type its getter returns.
                intent.putExtra("uid", String.valueOf(dataBeans.get(position).getUid()));
                intent.putExtra("image_url", dataBeans.get(position).getCover().get(0));
                intent.setClass(context, FaWuActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_titles, tv_source, tv_create_time;
        ImageView iv_cover;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_titles = (TextView) itemView.findViewById(R.id.tv_titles);
            tv_source = (TextView) itemView.findViewById(R.id.tv_source);
            tv_create_time = (TextView) itemView.findViewById(R.id.tv_create_time);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);

        }
    }
}
