/*
 * Shows the user's registration records as rows with a cover, note, scheduled time and price, and
 * turns each record's status into row styling and actions. Binding picks the buttons, text colour
 * and badge from the status. Clicks then act on the button's current text: cancel and delete each
 * open a confirmation bottom menu and post the record id to the registration endpoint, while
 * re-register and row taps open the detail screen. On a successful post the record is removed from
 * the shared list, and the refresh layout passed in is hidden once the last record is gone.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.MyRegistration;
import garneren.com.GongJiang.myactivitys.MyRegistrationDetailActivity;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.utils;

public class MyRegistrationAdapter extends RecyclerView.Adapter<MyRegistrationAdapter.ViewHolder> {
    /**
     * Shared with the caller; add and removeData change it in place.
     */
    private List<MyRegistration.DataBean> dataBeans;
    /**
     * Hidden when the final record is removed, so the empty list area disappears.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Must be an AppCompatActivity because the confirmation menus cast it to one; it is also used
     * to start the detail screen.
     */
    private Context context;
    public MyRegistrationAdapter(Context context,SmartRefreshLayout refreshLayout,List<MyRegistration.DataBean> dataBeans){
        this.dataBeans = dataBeans;
        this.refreshLayout = refreshLayout;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_myregistration, viewGroup, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // The cover is loaded only when its URL is non-empty.
        if(!TextUtils.isEmpty(dataBeans.get(i).getCover())){
            Picasso.get().load(dataBeans.get(i).getCover()).into(viewHolder.iv_cover);
        }

        viewHolder.tv_title.setText(dataBeans.get(i).getNote());
        // The scheduled time arrives as a string and is parsed to an int before formatting, so a
        // non-numeric value throws NumberFormatException.
        viewHolder.tv_scheduled_time.setText(utils.transForDate2(Integer.valueOf(dataBeans.get(i).getScheduled_time())));
        viewHolder.tv_price.setText(dataBeans.get(i).getPrice());
        // Status 1 shows cancel and re-register. Status 2 and statuses 5, 6 and 56 show delete
        // with greyed text and a badge. Each row starts with plain text, no badge and no left button.
        viewHolder.tv_button_left.setVisibility(View.GONE);
        viewHolder.iv_disabled.setVisibility(View.GONE);
        // The reset matters because ViewHolders are recycled: without it, a row that last showed a
        // status-2 badge and grey text would keep them when rebound to a status-1 record.
        viewHolder.tv_title.setTextColor(Color.parseColor("#333333"));
        viewHolder.tv_scheduled_time.setTextColor(Color.parseColor("#333333"));
        viewHolder.tv_price.setTextColor(Color.parseColor("#333333"));
        if(dataBeans.get(i).getStatus() == 1){
            viewHolder.tv_button_left.setVisibility(View.VISIBLE);
            viewHolder.tv_button_left.setText("取消报名");
            viewHolder.tv_button_left.setTextColor(Color.parseColor("#fe5b4c"));
            viewHolder.tv_button_left.setBackgroundResource(R.drawable.new_2_fe5b4c_line);
            viewHolder.tv_button_right.setVisibility(View.VISIBLE);
            viewHolder.tv_button_right.setText("重新报名");
            viewHolder.tv_button_right.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.tv_button_right.setBackgroundResource(R.drawable.new_2_fe5b4c_null);
        }else if(dataBeans.get(i).getStatus() == 2){
            viewHolder.tv_button_right.setVisibility(View.VISIBLE);
            viewHolder.tv_button_right.setText("删除");
            viewHolder.tv_button_right.setTextColor(Color.parseColor("#656565"));
            viewHolder.tv_button_right.setBackgroundResource(R.drawable.new_2_656565_line);
            viewHolder.tv_title.setTextColor(Color.parseColor("#999999"));
            viewHolder.tv_scheduled_time.setTextColor(Color.parseColor("#999999"));
            viewHolder.tv_price.setTextColor(Color.parseColor("#999999"));
            viewHolder.iv_disabled.setVisibility(View.VISIBLE);
            viewHolder.iv_disabled.setImageResource(R.mipmap.newassigned);
        }else if(dataBeans.get(i).getStatus() == 56||dataBeans.get(i).getStatus() == 5||dataBeans.get(i).getStatus() == 6){
            viewHolder.tv_button_right.setVisibility(View.VISIBLE);
            viewHolder.tv_button_right.setText("删除");
            viewHolder.tv_button_right.setTextColor(Color.parseColor("#656565"));
            viewHolder.tv_button_right.setBackgroundResource(R.drawable.new_2_656565_line);
            viewHolder.tv_title.setTextColor(Color.parseColor("#999999"));
            viewHolder.tv_scheduled_time.setTextColor(Color.parseColor("#999999"));
            viewHolder.tv_price.setTextColor(Color.parseColor("#999999"));
            viewHolder.iv_disabled.setVisibility(View.VISIBLE);
            viewHolder.iv_disabled.setImageResource(R.mipmap.newexpired);
        }
        //取消报名按钮
        viewHolder.tv_button_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action follows the button text set during binding, and binding shows this
                // button only for status 1.
                if (viewHolder.tv_button_left.getText().toString().equals("取消报名")){
                    List<String> list = new ArrayList<>();
                    list.add("确定");
                    // The menu has a single confirm entry, so its text and index are ignored and
                    // choosing it runs the request.
                    BottomMenu.show((AppCompatActivity) context, list, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            //取消报名请求网络
                            Map<String,String> params = new HashMap<>();
                            // Cancel sends status 2 with the record id as need_id; delete below
                            // sends the same parameters.
                            params.put("status","2");
                            params.put("need_id",String.valueOf(dataBeans.get(i).getId()));
                            // The record is captured before the request so that, when the response
                            // arrives, its current index is found with indexOf instead of relying
                            // on i, which other removals may have shifted.
                            final MyRegistration.DataBean item = dataBeans.get(i);
                            OkgoRequest.OkgoPostWay(context, Contacts.baomingurl, params, new OkgoCallback() {
                                @Override
                                public void onSuccess(String response,String extra) {
                                    // Size is checked before removal, so a value of 1 means this
                                    // removal empties the list and the refresh layout is hidden.
                                    if(dataBeans.size()==1){
                                        refreshLayout.setVisibility(View.GONE);
                                    }
                                    removeData(dataBeans.indexOf(item));
                                }

                                @Override
                                public void onFaild(String errormassage) {
                                    // On failure the row stays in place and the returned message
                                    // is shown as a short toast.
                                    ToastUtil.showShortToast(errormassage);
                                }
                            },2);
                        }
                    },true).setTitle("确定要取消报名吗？");
                }
            }
        });
        //重新报名和删除
        viewHolder.tv_button_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-register opens the detail screen at once, with no confirmation, passing
                // "重新报名" as status plus the record id.
                if(viewHolder.tv_button_right.getText().toString().equals("重新报名")){
                    Intent intent = new Intent(context, MyRegistrationDetailActivity.class);
                    intent.putExtra("status","重新报名");
                    intent.putExtra("id",String.valueOf(dataBeans.get(i).getId()));
                    context.startActivity(intent);
                }
                // Delete repeats the cancel flow with the same menu, the same parameters and the
                // same removal on success; only the menu title differs.
                if(viewHolder.tv_button_right.getText().toString().equals("删除")){
                    List<String> list = new ArrayList<>();
                    list.add("确定");
                    BottomMenu.show((AppCompatActivity) context, list, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            //取消报名请求网络
                            Map<String,String> params = new HashMap<>();
                            params.put("status","2");
                            params.put("need_id",String.valueOf(dataBeans.get(i).getId()));
                            final MyRegistration.DataBean item = dataBeans.get(i);
                            OkgoRequest.OkgoPostWay(context, Contacts.baomingurl, params, new OkgoCallback() {
                                @Override
                                public void onSuccess(String response,String extra) {
                                    if(dataBeans.size()==1){
                                        refreshLayout.setVisibility(View.GONE);
                                    }
                                    removeData(dataBeans.indexOf(item));
                                }

                                @Override
                                public void onFaild(String errormassage) {
                                    ToastUtil.showShortToast(errormassage);
                                }
                            },2);
                        }
                    },true).setTitle("确定要删除这条过期需求吗？");
                }
            }
        });
        /**
         * 设置子条目的点击事件
         */
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyRegistrationDetailActivity.class);
                intent.putExtra("id",String.valueOf(dataBeans.get(i).getId()));
                // Only status 5 passes its status to the detail screen; for other statuses the
                // screen receives just the id.
                if(dataBeans.get(i).getStatus() == 5){
                    intent.putExtra("status",String.valueOf(dataBeans.get(i).getStatus()));
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }
    /**
     * Appends at the old end and notifies only that range, for example positions 6 to 7 when 2
     * records join 6.
     */
    public void add(List<MyRegistration.DataBean> list){
        int position = dataBeans.size();
        dataBeans.addAll(position,list);
        notifyItemRangeInserted(position, list.size());
    }
    /**
     * notifyItemRemoved animates the removal, and notifyDataSetChanged then rebinds every row so
     * each click listener captures its new position. Without the rebind, rows after the removed
     * one would still act on their old index.
     */
    public void removeData(int position) {
        dataBeans.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_title;
        TextView tv_scheduled_time;
        TextView tv_button_left;
        TextView tv_button_right;
        ImageView iv_disabled;
        TextView tv_price;
        LinearLayout ll_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_cover = (ImageView)itemView.findViewById(R.id.iv_cover);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            tv_scheduled_time = (TextView)itemView.findViewById(R.id.tv_scheduled_time);
            tv_button_left = (TextView)itemView.findViewById(R.id.tv_button_left);
            tv_button_right = (TextView)itemView.findViewById(R.id.tv_button_right);
            iv_disabled = (ImageView)itemView.findViewById(R.id.iv_disabled);
            tv_price = (TextView)itemView.findViewById(R.id.tv_price);
            ll_item = (LinearLayout)itemView.findViewById(R.id.ll_item);

        }
    }
}
