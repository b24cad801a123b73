/*
 * Holds its own list of comment beans, filled from the reply passed to the constructor, and
 * renders each as nickname, content, time and a circular avatar. After construction only refresh
 * changes the list: it replaces it whole and redraws every row.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.Gson.YuLePingLunGson;
import garneren.com.R;
import garneren.com.util.CircleTransform;

/** Comments of an entertainment post (avatar, name, text, time); refresh replaces them. */
public class YuLePingLunAdapter extends RecyclerView.Adapter<YuLePingLunAdapter.ViewHolder> {

    private final List<YuLePingLunGson.DataBean.CommentsBean> comments = new ArrayList<>();

    public YuLePingLunAdapter(YuLePingLunGson body) {
        // The reply must carry data and a comments list. If either is missing this line throws,
        // since getComments() goes straight into addAll.
        comments.addAll(body.getData().getComments());
    }

    /**
     * Entries are copied into the adapter's list, so the caller may reuse its own list afterwards.
     */
    public void refresh(List<YuLePingLunGson.DataBean.CommentsBean> list) {
        comments.clear();
        comments.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent's context, since the adapter is given none.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zixunshipin_pinglun, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        YuLePingLunGson.DataBean.CommentsBean bean = comments.get(position);
        holder.tv_name.setText(bean.getNickname());
        holder.tv_content.setText(bean.getContent());
        holder.tv_time.setText(bean.getCreate_time());
        // Picasso loads only a non-empty url and applies CircleTransform to it. With an empty or
        // null url the ImageView is left unchanged.
        if (!TextUtils.isEmpty(bean.getAvatar_url())) {
            Picasso.get().load(bean.getAvatar_url()).transform(new CircleTransform()).into(holder.iv_avatar);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_content, tv_time;
        ImageView iv_avatar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_shipin_pinglun_name);
            tv_content = itemView.findViewById(R.id.tv_shiping_pinglun_xiangqing);
            tv_time = itemView.findViewById(R.id.tv_shipin_pinglun_time);
            iv_avatar = itemView.findViewById(R.id.img_gongjiang_detail_touxiang);
        }
    }
}
