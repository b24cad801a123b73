/*
 * Lists comments under a small video, each with a circular avatar, nickname, text and time.
 * Tapping the avatar opens the author page with that comment's uid. Long-pressing a row whose uid
 * matches the signed-in user's uid asks for confirmation and posts the comment id to the delete
 * endpoint. Only after the server reports success is the comment removed from the list. The list
 * passed in is held directly, so removals here also change the caller's list.
 */
package garneren.com.GongJiang.Adapter;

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

public class SmallVideoPinglunAdapter extends RecyclerView.Adapter<SmallVideoPinglunAdapter.ViewHolder> {
    private Context context;
    private List<WenZhangPingLunGson.DataBean> data;

    @NonNull
    @Override
    public SmallVideoPinglunAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_smallvideo_pinglun, parent, false);
        return new ViewHolder(inflate);
    }

    public SmallVideoPinglunAdapter(Context context, List<WenZhangPingLunGson.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void onBindViewHolder(@NonNull SmallVideoPinglunAdapter.ViewHolder holder, int position) {
        // A null avatar URL skips the Picasso call entirely, so no load or circle transform runs
        // for that row.
        if (data.get(position).getAvatar_url() != null) {
            Picasso.get().load(data.get(position).getAvatar_url()).transform(new CircleTransform()).into(holder.img_touxiang);
        }
        holder.tv_name.setText(data.get(position).getNickname());
        holder.tv_neirong.setText(data.get(position).getContent());
        holder.tv_time.setText(data.get(position).getCreate_time());
        holder.img_touxiang.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         //跳转到作者主页
                         Intent intent = new Intent(context, AuthorCenterDataActivity.class);
                         // The numeric uid travels as a String extra under the key "uid".
                         intent.putExtra("uid", String.valueOf(data.get(position).getUid()));
                         context.startActivity(intent);
                     }
                 }
        );

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                 @Override
                 public boolean onLongClick(View v) {
                     // Only when the comment's uid equals RequestPermissionsUtil.getUid(context)
                     // is the delete dialog shown; for any other row the long press just returns.
                     if (data.get(position).getUid() == RequestPermissionsUtil.getUid(context)) {
                         SelectDialog.show(context, "提示", "你确定此条评论吗？", "确定", new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 Map<String, String> map = new HashMap<>();
                                 map.put("id", "" + data.get(position).getId());
                                 // The bean itself is captured rather than the index, so the
                                 // success callback can look up its current index even if rows
                                 // shifted while the request was pending.
                                 final WenZhangPingLunGson.DataBean comment = data.get(position);
                                 // The delete request is asynchronous; the success toast appears
                                 // and the row leaves the list only after the server answers.
                                 OkgoRequest.OkgoPostWay(context, Contacts.ShanChuPingLunlurl, map, new OkgoCallback() {
                                     @Override
                                     public void onSuccess(String data, String message) {
                                         ToastUtil.showShortToast("删除成功");
                                         // The outer list is reached through
                                         // SmallVideoPinglunAdapter.this because the callback's
                                         // own parameter named data hides the field.
                                         removeData(SmallVideoPinglunAdapter.this.data.indexOf(comment));
                                     }
                                 }, 0);
                                 // The dialog closes at once, before the delete request answers.
                                 dialog.dismiss();
                             }
                         }, "取消", new DialogInterface.OnClickListener() {
                             // Cancel does nothing more; the dialog is also marked cancelable.
                             @Override
                             public void onClick(DialogInterface dialog, int which) {

                             }
                         }).setCanCancel(true);
                     }
                     // Returning false leaves the long press unconsumed, so the view's default
                     // long-click handling still runs.
                     return false;
                 }
             }
        );
    }

    /**
     * position must be a valid index in data, since List.remove throws IndexOutOfBoundsException
     * otherwise.
     */
    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        // Rebinding every row after the removal also rebuilds each row's listeners with its new
        // position, since those listeners capture the bind-time position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_neirong, tv_time;
        ImageView img_touxiang;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_neirong = itemView.findViewById(R.id.tv_neirong);
            tv_time = itemView.findViewById(R.id.tv_time);
            img_touxiang = itemView.findViewById(R.id.img_touxiang);

        }
    }
}
