/*
 * Shows home categories as rows of icon and name, skipping the first DataBean, so row n shows
 * entry n + 1. Tapping a row stores 0 under the "type" preference. It then opens the category
 * screen with that entry's parent id, name and id, the value 1, and the tag "fast_timely". The
 * list is the caller's own and is not copied.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import garneren.com.GongJiang.Gson.TimelyHomeBean;
import garneren.com.R;
import garneren.com.util.SpUtils;
import garneren.com.util.UIHelper;

public class TimelyHomeAdapter extends RecyclerView.Adapter<TimelyHomeAdapter.ViewHolder> {
    Context context;
    List<TimelyHomeBean.DataBean> dataBeans;

    public TimelyHomeAdapter(Context context, List<TimelyHomeBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timely_home, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With five entries, getItemCount returns 4 and positions 0 to 3 bind entries 1 to 4.
        holder.textView.setText(dataBeans.get(position + 1).getName());
        Glide.with(context).load(dataBeans.get(position + 1).getHome_img()).into(holder.iv_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before the category screen is launched.
                SpUtils.setInt("type",0);
                UIHelper.showCategoryActivity(context, String.valueOf(dataBeans.get(position + 1).getParent_id()), dataBeans.get(position + 1).getName(), String.valueOf(dataBeans.get(position + 1).getId()),1,"fast_timely");
            }
        });
    }

    @Override
    public int getItemCount() {
        // the first entry is skipped when binding
        return Math.max(0, dataBeans.size() - 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView iv_icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_text);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
