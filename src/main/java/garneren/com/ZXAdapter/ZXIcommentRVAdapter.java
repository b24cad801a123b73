/*
 * Shows article comments as rows with avatar, nickname, time and text, all bound from one list
 * that the caller passes in and that this adapter then changes in place. Tapping an avatar opens
 * the author page for that commenter's uid. Long-pressing a row that belongs to the current user
 * asks for confirmation, posts the comment id to the delete endpoint, and removes the row only
 * when the request succeeds. The add, refresh and removeData methods change the same list and then
 * notify the RecyclerView.
 */
package garneren.com.ZXAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.dialog.v2.SelectDialog;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.WenZhangPingLunGson;
import garneren.com.GongJiang.myactivitys.AuthorCenterDataActivity;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.CircleTransform;

/**
 * 评论列表适配器，长按自己的评论可删除
 */
public class ZXIcommentRVAdapter extends RecyclerView.Adapter<ZXIcommentRVAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so every change made here is also
     * visible to the caller.
     */
    public List<WenZhangPingLunGson.DataBean> dataBeans;
    public Context context;

    public ZXIcommentRVAdapter(List<WenZhangPingLunGson.DataBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public ZXIcommentRVAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_gongjiangxiangqingpinglun, viewGroup, false);
        return new ZXIcommentRVAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ZXIcommentRVAdapter.ViewHolder viewHolder, final int i) {
        Picasso.get().load(dataBeans.get(i).getAvatar_url()).transform(new CircleTransform()).into(viewHolder.iv_avatar_url);
        viewHolder.tv_nickname.setText(dataBeans.get(i).getNickname());
        viewHolder.tv_create_time.setText(dataBeans.get(i).getCreate_time());
        viewHolder.tv_content.setText(dataBeans.get(i).getContent());
        viewHolder.iv_avatar_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position i was captured at bind time, which is why removeData rebinds every
                // row so these listeners stay in step.
                Intent intent = new Intent(context, AuthorCenterDataActivity.class);
                intent.putExtra("uid", String.valueOf(dataBeans.get(i).getUid()));
                context.startActivity(intent);
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The confirm dialog appears only when the comment's uid matches the current
                // user's uid; other rows ignore the long press.
                if (dataBeans.get(i).getUid() == RequestPermissionsUtil.getUid(context)) {
                    SelectDialog.show(context, "提示", "你确定此条评论吗？", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("id", dataBeans.get(i).getId() + "");
                            // The comment object is kept, not its index, because rows may move
                            // before the server responds; indexOf finds where the comment is when
                            // the response arrives.
                            final WenZhangPingLunGson.DataBean comment = dataBeans.get(i);
                            OkgoRequest.OkgoPostWay(context, Contacts.ShanChuPingLunlurl, map, new OkgoCallback() {
                                @Override
                                public void onSuccess(String response, String message) {
                                    ToastUtil.showShortToast("删除成功");
                                    // The row leaves the list only once the server has deleted
                                    // the comment.
                                    removeData(dataBeans.indexOf(comment));
                                }
                            }, 0);
                            // The dialog closes right away; the request keeps running.
                            dialog.dismiss();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCanCancel(true);
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Looks up the four child views once per row so that binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_avatar_url;
        public TextView tv_nickname;
        public TextView tv_create_time;
        public TextView tv_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_avatar_url = itemView.findViewById(R.id.iv_avatar_url);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * New items go after the existing ones: with 10 rows and 5 new items, startPos is 10 and rows
     * 10 to 14 are announced as inserted.
     */
    public void add(List<WenZhangPingLunGson.DataBean> list) {
        int startPos = dataBeans.size();
        dataBeans.addAll(startPos, list);
        notifyItemRangeInserted(startPos, list.size());
    }

    /**
     * The list is cleared and refilled rather than replaced, so the caller's reference stays the
     * same list.
     */
    public void refresh(List<WenZhangPingLunGson.DataBean> list) {
        dataBeans.removeAll(dataBeans);
        dataBeans.addAll(list);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        dataBeans.remove(position);
        //刷新
        notifyItemRemoved(position);
        // A full rebind follows the removal so rows below it get new click positions; after
        // removing row 2 of 5, old rows 3 and 4 are bound again as 2 and 3.
        notifyDataSetChanged();
    }
}
