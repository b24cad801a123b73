/*
 * Shows a list of need invitations in a RecyclerView and lets the user answer them. Each row binds
 * the cover, note, formatted scheduled time and price, then sets up two buttons from the row's
 * status and is_enroll values. Refusing goes through a confirmation bottom menu and then a POST to
 * Contacts.refuse_Invite. On success the row is removed from the shared list, and the refresh
 * layout is hidden when it was the last row. Agreeing, or tapping the row, opens
 * MyRegistrationDetailActivity with the need id, and add and removeData change the constructor's
 * list in place.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import garneren.com.GongJiang.Gson.NeedToInvite;
import garneren.com.GongJiang.myactivitys.MyRegistrationDetailActivity;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.utils;

public class NeedToInviteAdapter extends RecyclerView.Adapter<NeedToInviteAdapter.ViewHolder> {

   /**
    * Same list object the caller passed in; add and removeData change it directly, so the caller
    * sees every insertion and removal.
    */
   private List<NeedToInvite.DataBean> dataBeans;
   /**
    * Hidden when the last row is refused; nothing in this adapter shows it again.
    */
   private SmartRefreshLayout refreshLayout;
   /**
    * Used for Glide, for starting activities and for the bottom menu, so it must be an
    * AppCompatActivity for a refusal to work.
    */
   private Context context;

   public NeedToInviteAdapter(Context context, SmartRefreshLayout refreshLayout, List<NeedToInvite.DataBean> dataBeans) {
      this.dataBeans = dataBeans;
      this.refreshLayout = refreshLayout;
      this.context = context;
   }

   @NonNull
   @Override
   public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view;
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_need_invite, parent, false);
      return new ViewHolder(view);
   }

   @Override
   public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
      // An empty cover leaves whatever image the recycled view already held.
      if (!TextUtils.isEmpty(dataBeans.get(position).getCover())) {
         Glide.with(context).load(dataBeans.get(position).getCover()).into(viewHolder.iv_cover);
      }
      viewHolder.tv_title.setText(dataBeans.get(position).getNote());
      // scheduled_time is parsed with Integer.valueOf before formatting, so a non-numeric value
      // throws NumberFormatException.
      viewHolder.tv_scheduled_time.setText(utils.transForDate2(Integer.valueOf(dataBeans.get(position).getScheduled_time())));
      viewHolder.tv_price.setText(dataBeans.get(position).getPrice());
      // Buttons are shown only for status 1; rows with other statuses show none.
      viewHolder.tv_button_left.setVisibility(View.GONE);
      viewHolder.tv_button_right.setVisibility(View.GONE);
      if (dataBeans.get(position).getStatus() == 1) {
         // is_enroll "0" gets a refuse/agree pair; any other value shows only an "已接受" (accepted)
         // label on the right. A null is_enroll throws here.
         if (dataBeans.get(position).getIs_enroll().equals("0")) {
            viewHolder.tv_button_left.setVisibility(View.VISIBLE);
            viewHolder.tv_button_right.setVisibility(View.VISIBLE);
            viewHolder.tv_button_left.setText("拒绝");
            viewHolder.tv_button_left.setTextColor(Color.parseColor("#4F7AED"));
            viewHolder.tv_button_left.setBackgroundResource(R.drawable.new_2_4f7aee_line);
            viewHolder.tv_button_right.setText("同意");
            viewHolder.tv_button_right.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.tv_button_right.setBackgroundResource(R.drawable.new_2_4f7aee_null);
         } else {
            viewHolder.tv_button_left.setVisibility(View.GONE);
            viewHolder.tv_button_right.setVisibility(View.VISIBLE);
            viewHolder.tv_button_right.setText("已接受");
            viewHolder.tv_button_right.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.tv_button_right.setBackgroundResource(R.drawable.new_2_4f7aee_null);
         }
      }
      // Listeners are rebound on every bind and capture this bind's position; the full refresh in
      // removeData keeps those positions current after a removal.
      viewHolder.tv_button_left.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The action is chosen by the visible label rather than by status, so only rows
            // labelled "拒绝" (refuse) can trigger a refusal.
            if (viewHolder.tv_button_left.getText().toString().equals("拒绝")) {
               List<String> list = new ArrayList<>();
               list.add("确定");
               // Shows a one-item menu ("确定", confirm) titled as a refusal prompt; the request is
               // sent only when that item is picked.
               BottomMenu.show((AppCompatActivity) context, list, new OnMenuItemClickListener() {
                  @Override
                  public void onClick(String text, int index) {
                     Map<String, String> map = new HashMap<>();
                     map.put("need_id", String.valueOf(dataBeans.get(position).getNeed_id()));
                     // The row object is captured so that, after the network round trip, the
                     // removal finds it by identity and not by a position that may have shifted.
                     final NeedToInvite.DataBean item = dataBeans.get(position);
                     OkgoRequest.OkgoPostWay(context, Contacts.refuse_Invite, map, new OkgoCallback() {
                        @Override
                        public void onSuccess(String result, String msg) {
                           // Checked before removing: a size of 1 means the list is about to
                           // become empty, so the refresh layout is hidden.
                           if (dataBeans.size() == 1) {
                              refreshLayout.setVisibility(View.GONE);
                           }
                           removeData(dataBeans.indexOf(item));
                        }

                        @Override
                        public void onFaild(String result) {
                           super.onFaild(result);
                           // On failure the row stays and the server's message is shown.
                           ToastUtil.showShortToast(result);
                        }
                     }, 2);
                  }
               }, true).setTitle("确定要拒绝此需求的邀请吗？");
            }
         }
      });
      viewHolder.tv_button_right.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Only "同意" (agree) opens the detail screen; the "已接受" (accepted) label takes the tap
            // and does nothing.
            if (viewHolder.tv_button_right.getText().toString().equals("同意")) {
               Intent intent = new Intent(context, MyRegistrationDetailActivity.class);
               intent.putExtra("id", String.valueOf(dataBeans.get(position).getNeed_id()));
               context.startActivity(intent);
            }
         }
      });
      // Tapping elsewhere on the row opens the same detail screen whatever the status, passing
      // need_id as a string under "id".
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Intent intent = new Intent(context, MyRegistrationDetailActivity.class);
            intent.putExtra("id", String.valueOf(dataBeans.get(position).getNeed_id()));
            context.startActivity(intent);
         }
      });
   }


   @Override
   public int getItemCount() {
      return dataBeans.size();
   }

   public class ViewHolder extends RecyclerView.ViewHolder {
      ImageView iv_cover;
      TextView tv_title;
      TextView tv_scheduled_time;
      TextView tv_button_left;
      TextView tv_button_right;
      ImageView iv_disabled;
      TextView tv_price;

      public ViewHolder(@NonNull View itemView) {
         super(itemView);
         iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
         tv_title = (TextView) itemView.findViewById(R.id.tv_title);
         tv_scheduled_time = (TextView) itemView.findViewById(R.id.tv_scheduled_time);
         tv_button_left = (TextView) itemView.findViewById(R.id.tv_button_left);
         tv_button_right = (TextView) itemView.findViewById(R.id.tv_button_right);
         iv_disabled = (ImageView) itemView.findViewById(R.id.iv_disabled);
         tv_price = (TextView) itemView.findViewById(R.id.tv_price);

      }
   }

   /**
    * Appends at the end and announces every new row.
    */
   public void add(List<NeedToInvite.DataBean> list) {
      // Inserting at the current size is an append; with 10 rows and 5 new ones, positions 10 to
      // 14 are announced.
      int startPosition = dataBeans.size();
      dataBeans.addAll(startPosition, list);
      notifyItemRangeInserted(startPosition, list.size());
   }

   /**
    * notifyItemRemoved plays the removal animation, then notifyDataSetChanged rebinds every row so
    * the positions captured by click listeners match the shifted list. The position must lie
    * within the list or remove throws.
    */
   public void removeData(int position) {
      dataBeans.remove(position);
      notifyItemRemoved(position);
      notifyDataSetChanged();
   }

}
