/*
 * Shows the user's uploaded videos with cover, title, text, update time and play count, and offers
 * delete and play actions on each row. Delete opens a BottomMenu with a single confirm entry.
 * Choosing it posts the video id to Contacts.videoDelete and, on success, removes that item and
 * hides the SmartRefreshLayout once the last video is gone. Play starts WaitingForAuditActivity
 * with the video and cover URLs as extras. add appends items, and refresh replaces the contents of
 * the same list object the caller passed in.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.WorkVideo;
import garneren.com.GongJiang.myactivitys.WaitingForAuditActivity;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;

public class WorkVideoAdapter extends RecyclerView.Adapter<WorkVideoAdapter.ViewHolder> {

    private List<WorkVideo.DataBean> dataBeans;
    private SmartRefreshLayout refreshLayout;
    private Context context;

    /**
     * The context must be an AppCompatActivity, because the delete handler casts it to that type
     * for BottomMenu.
     */
    public WorkVideoAdapter(List<WorkVideo.DataBean> workVideos, SmartRefreshLayout refreshLayout ,Context context) {
        dataBeans = workVideos;
        this.refreshLayout = refreshLayout;
        this.context = context;
    }

    @NonNull
    @Override
    public WorkVideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);

        return new WorkVideoAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final WorkVideoAdapter.ViewHolder holder,  final int position) {
        // The cover is loaded only when its URL is non-empty. Otherwise the image view keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(dataBeans.get(position).getFile().getCover())){
            Glide.with(context).load(dataBeans.get(position).getFile().getCover()).into(holder.iv_cover);
        }
        holder.tv_title.setText(dataBeans.get(position).getTitle());
        holder.tv_content.setText(dataBeans.get(position).getContent());
        holder.tv_update_time.setText(dataBeans.get(position).getUpdate_time());
        holder.tv_play_num.setText("播放量："+dataBeans.get(position).getPlay_num());
        holder.iv_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> res = new ArrayList<String>();
                res.add("确定");
                BottomMenu.show(((AppCompatActivity) context), res, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                Map<String, String> params = new HashMap<>();
                                // The item is captured before the request so that the success
                                // handler can find its current index with indexOf. By the time the
                                // response arrives, the bound position may no longer match if
                                // earlier rows were removed.
                                final WorkVideo.DataBean item = dataBeans.get(position);
                                params.put("id",String.valueOf(dataBeans.get(position).getId()));
                                OkgoRequest.OkgoPostWay(context, Contacts.videoDelete, params,new OkgoCallback() {
                                    @Override
                                    public void onSuccess(String data, String message) {
                                        // This check runs before the removal. A size of 1 means
                                        // this delete empties the list, so the refresh layout is
                                        // hidden.
                                        if (dataBeans.size() == 1) {
                                            refreshLayout.setVisibility(View.GONE);
                                        }
                                        removeData(dataBeans.indexOf(item));
                                    }
                                    @Override
                                    public void onFaild(String message) {
                                        super.onFaild(message);
                                        ToastUtil.showShortToast(message);
                                    }
                                }, 2);
                            }
                        },
                true).setTitle("确定要删除这条视频吗？");
            }
        });

        holder.iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WaitingForAuditActivity.class);
                intent.putExtra("video_url",dataBeans.get(position).getFile().getUrl());
                intent.putExtra("cover_url",dataBeans.get(position).getFile().getCover());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeans.size() > 0 ? dataBeans.size() : 0;
    }

    /**
     * notifyItemRemoved animates the removal, and notifyDataSetChanged then rebinds every row.
     * Rebinding renews the positions captured by each row's handlers after the later rows shift up
     * by one.
     */
    public void removeData(int position) {
        dataBeans.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    //追加数据
    public  void add(List<WorkVideo.DataBean> list){
        // The old size is where the new items start. For example, 8 videos plus 4 more inserts
        // rows 8 to 11.
        int size=dataBeans.size();
        dataBeans.addAll(size,list);
        notifyItemRangeInserted(size, list.size());
    }
    //替换全部数据
    public void refresh(List<WorkVideo.DataBean> ls) {
        // removeAll on the list itself empties it in place, so the adapter and the caller keep
        // sharing one list object.
        dataBeans.removeAll(dataBeans);
        dataBeans.addAll(ls);
        notifyDataSetChanged();

    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_update_time;
        private TextView tv_play_num;
        private ImageView iv_cover;
        private ImageView iv_delect;
        private ImageView iv_play;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_update_time = itemView.findViewById(R.id.tv_update_time);
            tv_play_num = itemView.findViewById(R.id.tv_play_num);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_delect = itemView.findViewById(R.id.iv_delect);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }
}
