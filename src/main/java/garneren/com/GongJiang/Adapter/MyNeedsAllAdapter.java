/*
 * Shows the user's posted needs in a RecyclerView and lets the user act on each one.
 * onBindViewHolder draws a row from one MyNeedAll.DataBean, picking the status label and the text
 * and style of two buttons from its marge_status. It also wires click handlers that open the
 * detail, assignment or re-release screens, or, after a BottomMenu confirmation, post a cancel or
 * delete request through OkgoRequest. The button handlers branch on the text each button currently
 * shows, so a success callback that rewrites those texts also changes what the next click does.
 * Deletes go through removeData, which shrinks the shared list and hides the refresh layout once
 * it is empty, while add appends new items at the end. When select_type is non-empty, each row
 * shows a CheckBox whose state is kept per position in mMap.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.MyNeedAll;
import garneren.com.GongJiang.myactivitys.MyNeedDemandActivity;
import garneren.com.GongJiang.myactivitys.MyNeedDetailActivity;
import garneren.com.GongJiang.myactivitys.ReleaseRequirementsActivity;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.utils;

/**
 * The Context must be an AppCompatActivity, because the cancel and delete handlers cast it for
 * BottomMenu.show; any other Context throws ClassCastException on the first such click.
 */
public class MyNeedsAllAdapter extends RecyclerView.Adapter<MyNeedsAllAdapter.ViewHolder> {

    private Context context;
    /**
     * Hidden by the delete callbacks once the last row is removed; nothing in this adapter makes
     * it visible again.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * This is the caller's list itself, not a copy, so add and removeData also change the list the
     * caller passed in.
     */
    private List<MyNeedAll.DataBean> dataBean;
    private String select_type; // 不为空时显示CheckBox并隐藏底部按钮

    /**
     * Leaves select_type null, which TextUtils.isEmpty treats as empty, so rows keep their buttons
     * and the CheckBox keeps its layout visibility.
     */
    public MyNeedsAllAdapter(Context context, SmartRefreshLayout refreshLayout, List<MyNeedAll.DataBean> dataBean) {
        this.context = context;
        this.refreshLayout = refreshLayout;
        this.dataBean = dataBean;
    }

    /**
     * Turns on selection mode for any non-empty select_type; the value itself is not read anywhere
     * else.
     */
    public MyNeedsAllAdapter(Context context, SmartRefreshLayout refreshLayout, List<MyNeedAll.DataBean> dataBean, String select_type) {
        this.context = context;
        this.refreshLayout = refreshLayout;
        this.dataBean = dataBean;
        this.select_type = select_type;
    }





    /**
     * Keys are the positions passed to onBindViewHolder. removeData does not re-key entries, so
     * after a removal an entry describes whichever row now sits at that position.
     */
    private Map<Integer, Boolean> mMap = new HashMap<>();// 存放所有item状态
    /**
     * Returns the live map, so a caller keeps seeing changes made by later checkbox clicks.
     */
    public Map<Integer, Boolean> getMap() {
        return mMap;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent so its layout params apply, but passes false so RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_need, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Loads only when a cover URL is present; with an empty cover no load starts and the
        // ImageView keeps whatever the recycled holder showed before.
        if (!TextUtils.isEmpty(dataBean.get(position).getCover())) {
            Picasso.get().load(dataBean.get(position).getCover()).into(viewHolder.iv_cover);
        }

        // select_type不为空时，需要显示CheckBox
        if (!TextUtils.isEmpty(select_type)) {
            // Neither view is switched back when select_type is empty, so in that case the
            // layout's own visibility holds.
            viewHolder.rl_below_button.setVisibility(View.GONE);
            viewHolder.checkbox.setVisibility(View.VISIBLE);
        }

        // Only statuses 1, 4, 11, 80 and 81 set the label and buttons; the left button, the sign-up
        // count and the review note start hidden for each row.
        viewHolder.tv_button_left.setVisibility(View.GONE);
        viewHolder.ll_enroll_num.setVisibility(View.GONE);
        viewHolder.rl_check_note.setVisibility(View.GONE);
        // Status 1 shows the sign-up count and both buttons: the left one always cancels, and the
        // right one assigns a craftsman, drawn in grey outline or as a filled red button depending
        // on enroll_num.
        if (dataBean.get(position).getMarge_status() == 1) { // 所有的1都是发布中
            viewHolder.tv_status.setText("发布中");
            viewHolder.ll_enroll_num.setVisibility(View.VISIBLE);
            viewHolder.tv_enroll_num.setText(dataBean.get(position).getEnroll_num());
            viewHolder.tv_button_left.setVisibility(View.VISIBLE);
            viewHolder.tv_button_right.setVisibility(View.VISIBLE);

            if (dataBean.get(position).getEnroll_num().equals("0")) { // 如果还没有人报名，那么指派工匠按钮为灰色
                viewHolder.tv_button_left.setText("取消需求");
                viewHolder.tv_button_left.setTextColor(Color.parseColor("#FE5B4C"));
                viewHolder.tv_button_left.setBackgroundResource(R.drawable.new_2_fe5b4c_line);
                viewHolder.tv_button_right.setText("指派工匠");
                viewHolder.tv_button_right.setTextColor(Color.parseColor("#B6B6B6"));
                viewHolder.tv_button_right.setBackgroundResource(R.drawable.new_2_b7b7b7_line);
            } else { // 都不为0，那么指派工匠能正常点击
                viewHolder.tv_button_left.setText("取消需求");
                viewHolder.tv_button_left.setTextColor(Color.parseColor("#FE5B4C"));
                viewHolder.tv_button_left.setBackgroundResource(R.drawable.new_2_fe5b4c_line);
                viewHolder.tv_button_right.setText("指派工匠");
                viewHolder.tv_button_right.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.tv_button_right.setBackgroundResource(R.drawable.new_2_fe5b4c_null);
            }
        } else if (dataBean.get(position).getMarge_status() == 4) {
            viewHolder.tv_status.setText("已完成");
            viewHolder.tv_button_right.setVisibility(View.VISIBLE);
            viewHolder.tv_button_right.setText("删除需求");
            viewHolder.tv_button_right.setTextColor(Color.parseColor("#FE5B4C"));
            viewHolder.tv_button_right.setBackgroundResource(R.drawable.new_2_fe5b4c_line);
        } else if (dataBean.get(position).getMarge_status() == 11) {
            viewHolder.tv_status.setText("已取消");
            viewHolder.tv_button_left.setVisibility(View.VISIBLE);
            viewHolder.tv_button_left.setText("删除需求");
            viewHolder.tv_button_left.setTextColor(Color.parseColor("#FE5B4C"));
            viewHolder.tv_button_left.setBackgroundResource(R.drawable.new_2_fe5b4c_line);
            viewHolder.tv_button_right.setVisibility(View.VISIBLE);
            viewHolder.tv_button_right.setText("重新发布");
            viewHolder.tv_button_right.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.tv_button_right.setBackgroundResource(R.drawable.new_2_fe5b4c_null);
        } else if (dataBean.get(position).getMarge_status() == 80) {
            viewHolder.tv_status.setText("审核中");
            viewHolder.tv_button_right.setVisibility(View.VISIBLE);
            viewHolder.tv_button_right.setText("取消需求");
            viewHolder.tv_button_right.setTextColor(Color.parseColor("#FE5B4C"));
            viewHolder.tv_button_right.setBackgroundResource(R.drawable.new_2_fe5b4c_line);
        } else if (dataBean.get(position).getMarge_status() == 81) {
            viewHolder.tv_status.setText("审核不通过");
            viewHolder.tv_button_left.setVisibility(View.VISIBLE);
            viewHolder.tv_button_left.setText("取消需求");
            viewHolder.tv_button_left.setTextColor(Color.parseColor("#FE5B4C"));
            viewHolder.tv_button_left.setBackgroundResource(R.drawable.new_2_fe5b4c_line);
            viewHolder.tv_button_right.setVisibility(View.VISIBLE);
            viewHolder.tv_button_right.setText("重新发布");
            viewHolder.tv_button_right.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.tv_button_right.setBackgroundResource(R.drawable.new_2_fe5b4c_null);
            viewHolder.rl_check_note.setVisibility(View.VISIBLE);
            viewHolder.tv_check_note.setText("审核不通过原因：" + dataBean.get(position).getCheck_note());
        }

        viewHolder.tv_note.setText(dataBean.get(position).getNote());
        viewHolder.tv_price.setText(dataBean.get(position).getPrice());
        viewHolder.tv_scheduled_time.setText(utils.transForDate2(Integer.valueOf(dataBean.get(position).getScheduled_time())));

        // 点击条目进入需求详情
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyNeedDetailActivity.class);
                // The id goes as a String extra, together with the fixed status value "self".
                intent.putExtra("id", String.valueOf(dataBean.get(position).getId()));
                intent.putExtra("status", "self");
                context.startActivity(intent);
            }
        });

        // Dispatches on the text the button shows now, not on marge_status. For example, once a
        // successful cancel has rewritten the text to 删除需求, the same button deletes on its next
        // click.
        viewHolder.tv_button_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.tv_button_left.getText().toString().equals("取消需求")) {
                    List<String> stringList = new ArrayList<>();  //创建item集合
                    stringList.add("确定");
                    /* bottomDialog */
                    BottomMenu.show((AppCompatActivity) context, stringList, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {

                            Map<String, String> requestMap = new HashMap<>();
                            requestMap.put("id", String.valueOf(dataBean.get(position).getId()));
                            // The item is captured before the request so the callback can find it
                            // by identity even if the list has shifted meanwhile.
                            final MyNeedAll.DataBean item = dataBean.get(position);
                            OkgoRequest.OkgoPostWay(context, Contacts.cancel_myneeds, requestMap, new OkgoCallback() {
                                @Override
                                public void onSuccess(String result, String msg) {
                                    // A successful cancel gives the item status 11, and the views
                                    // switch to the status-11 layout while the holder still shows
                                    // this item.
                                    item.setMarge_status(11);
                                    // Compares the holder's current adapter position with the
                                    // item's current index. If the holder was recycled, say
                                    // rebound from index 3 to index 7, the two differ and the
                                    // views are left alone; the stored status 11 is drawn on the
                                    // item's next bind.
                                    if (viewHolder.getAdapterPosition() != dataBean.indexOf(item)) {
                                        return;
                                    }
                                    viewHolder.tv_status.setText("已取消");
                                    viewHolder.tv_button_left.setVisibility(View.VISIBLE);
                                    viewHolder.tv_button_left.setText("删除需求");
                                    viewHolder.tv_button_left.setTextColor(Color.parseColor("#FE5B4C"));
                                    viewHolder.tv_button_left.setBackgroundResource(R.drawable.new_2_fe5b4c_line);
                                    viewHolder.tv_button_right.setVisibility(View.VISIBLE);
                                    viewHolder.tv_button_right.setText("重新发布");
                                    viewHolder.tv_button_right.setTextColor(Color.parseColor("#FFFFFF"));
                                    viewHolder.tv_button_right.setBackgroundResource(R.drawable.new_2_fe5b4c_null);
                                }

                                @Override
                                public void onFaild(String errorMsg) {
                                    ToastUtil.showShortToast(errorMsg);
                                }
                            }, 2);


                        }
                    }, true).setTitle("确定要取消发布这条需求吗？");
                } else if (viewHolder.tv_button_left.getText().toString().equals("删除需求")) {
                    List<String> stringList = new ArrayList<>();  //创建item集合
                    stringList.add("确定");
                    /* bottomDialog */
                    BottomMenu.show((AppCompatActivity) context, stringList, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            Map<String, String> requestMap = new HashMap<>();
                            requestMap.put("id", String.valueOf(dataBean.get(position).getId()));
                            // Captured so the success callback can locate this exact item rather
                            // than trusting the position bound earlier.
                            final MyNeedAll.DataBean item = dataBean.get(position);
                            OkgoRequest.OkgoPostWay(context, Contacts.delect_myneeds, requestMap, new OkgoCallback() {
                                @Override
                                public void onSuccess(String result, String msg) {
                                    // indexOf gives the item's index at response time, so rows
                                    // added or removed while the request was pending don't move
                                    // the removal onto another item.
                                    removeData(dataBean.indexOf(item));

                                    if (dataBean.size() == 0) {
                                        refreshLayout.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onFaild(String errorMsg) {
                                    ToastUtil.showShortToast(errorMsg);
                                }
                            }, 2);
                        }
                    }, true).setTitle("确定要删除这条需求吗？");
                }


            }
        });
        // Handles four texts: assign, delete, re-release and cancel. Which one applies depends on
        // what the binding or a success callback last wrote on this button.
        viewHolder.tv_button_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.tv_button_right.getText().toString().equals("指派工匠")) {
                   if (dataBean.get(position).getEnroll_num().equals("0")) { // 人数为0，点击弹出Toast
                       ToastUtil.showShortToast("暂时没有可指派的工匠");
                   } else {
                       Intent intent = new Intent(context, MyNeedDemandActivity.class);
                       // Sends the whole DataBean through the Intent by casting it to
                       // Serializable, which requires the bean class to implement that interface.
                       intent.putExtra("myneed_dataBean", (Serializable) dataBean.get(position));
                       context.startActivity(intent);
                   }
                } else if (viewHolder.tv_button_right.getText().toString().equals("删除需求")) {
                    List<String> stringList = new ArrayList<>();  //创建item集合
                    stringList.add("确定");
                    /* bottomDialog */
                    BottomMenu.show((AppCompatActivity) context, stringList, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            Map<String, String> requestMap = new HashMap<>();
                            requestMap.put("id", String.valueOf(dataBean.get(position).getId()));
                            // Found by identity later, for the same reason as in the left-button
                            // delete.
                            final MyNeedAll.DataBean item = dataBean.get(position);
                            OkgoRequest.OkgoPostWay(context, Contacts.delect_myneeds, requestMap, new OkgoCallback() {
                                @Override
                                public void onSuccess(String result, String msg) {
                                    removeData(dataBean.indexOf(item));

                                    if (dataBean.size() == 0) {
                                        refreshLayout.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onFaild(String errorMsg) {
                                    ToastUtil.showShortToast(errorMsg);
                                }
                            }, 2);


                        }
                    }, true).setTitle("确定要删除这条需求吗？");
                } else if (viewHolder.tv_button_right.getText().toString().equals("重新发布")) {
                    // The result is stored in the customDialog field so the dialog's cancel and
                    // commit buttons can dismiss it. Only commit opens
                    // ReleaseRequirementsActivity, passing the need's id as a String.
                    customDialog = CustomDialog.show(context, R.layout.item_modify_myneed, new CustomDialog.BindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View rootView) {
                            //控件需通过rootView.findViewById获取
                            TextView tv_cancel = rootView.findViewById(R.id.tv_cancel);
                            tv_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    customDialog.doDismiss();
                                }
                            });

                            TextView tv_commit = rootView.findViewById(R.id.tv_commit);
                            tv_commit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    customDialog.doDismiss();

                                    Intent intent = new Intent(context, ReleaseRequirementsActivity.class);
                                    intent.putExtra("id", String.valueOf(dataBean.get(position).getId()));
                                    context.startActivity(intent);
                                }
                            });
                        }
                    });
                } else if (viewHolder.tv_button_right.getText().toString().toString().equals("取消需求")) {
                    List<String> stringList = new ArrayList<>();  //创建item集合
                    stringList.add("确定");
                    /* bottomDialog */
                    BottomMenu.show((AppCompatActivity) context, stringList, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {

                            Map<String, String> requestMap = new HashMap<>();
                            requestMap.put("id", String.valueOf(dataBean.get(position).getId()));
                            OkgoRequest.OkgoPostWay(context, Contacts.cancel_myneeds, requestMap, new OkgoCallback() {
                                @Override
                                public void onSuccess(String result, String msg) {
                                    // On success the row takes the cancelled layout, so the left
                                    // button now deletes and the right button re-releases.
                                    viewHolder.tv_status.setText("已取消");
                                    viewHolder.tv_button_left.setVisibility(View.VISIBLE);
                                    viewHolder.tv_button_left.setText("删除需求");
                                    viewHolder.tv_button_left.setTextColor(Color.parseColor("#FE5B4C"));
                                    viewHolder.tv_button_left.setBackgroundResource(R.drawable.new_2_fe5b4c_line);
                                    viewHolder.tv_button_right.setVisibility(View.VISIBLE);
                                    viewHolder.tv_button_right.setText("重新发布");
                                    viewHolder.tv_button_right.setTextColor(Color.parseColor("#FFFFFF"));
                                    viewHolder.tv_button_right.setBackgroundResource(R.drawable.new_2_fe5b4c_null);
                                }

                                @Override
                                public void onFaild(String errorMsg) {
                                    ToastUtil.showShortToast(errorMsg);
                                }
                            }, 2);


                        }
                    }, true).setTitle("确定要取消发布这条需求吗？");
                }
            }
        });



        // CheckBox
        viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // position is final in this closure; each rebind installs a new listener with the
                // row's current position.
                mMap.put(position, isChecked);
            }
        });
        // 未记录的条目默认未选中
        if (mMap.get(position) == null) {
            mMap.put(position, false);
        }
        // Fires the listener just installed, which writes the same value back for this position,
        // so the map stays unchanged.
        viewHolder.checkbox.setChecked(mMap.get(position));
    }

    /**
     * Appends at the end and notifies only the new range. For example, with 10 rows and 5 new
     * items, positions 10 to 14 are inserted and existing rows are not rebound.
     */
    public void add(List<MyNeedAll.DataBean> data) {
        final int i = dataBean.size();
        dataBean.addAll(i, data);
        notifyItemRangeInserted(i, data.size());
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the click listeners capture positions
     * that match the shortened list. A position outside 0 to size-1, including the -1 that indexOf
     * returns for a missing item, makes List.remove throw IndexOutOfBoundsException.
     */
    public void removeData(int position) {
        dataBean.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();

    }

    /**
     * Shared by all rows; it holds the dialog most recently opened from 重新发布, and that dialog's
     * buttons dismiss through this field.
     */
    private CustomDialog customDialog;
    @Override
    public int getItemCount() {
        // Counts the shared list directly, so changes the caller makes to it outside add and
        // removeData show up only after a notify call.
        return dataBean.size();
    }


    /**
     * Looks up each row's views once, when the row is inflated, so later bindings only set their
     * content and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_status;
        TextView tv_enroll_num;
        TextView tv_note;
        TextView tv_price;
        TextView tv_scheduled_time;
        TextView tv_button_left;
        TextView tv_button_right;
        LinearLayout ll_enroll_num;
        TextView tv_check_note;
        RelativeLayout rl_check_note;
        RelativeLayout rl_below_button;
        CheckBox checkbox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_enroll_num = itemView.findViewById(R.id.tv_enroll_num);
            tv_note = itemView.findViewById(R.id.tv_note);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_scheduled_time = itemView.findViewById(R.id.tv_scheduled_time);
            tv_button_left = itemView.findViewById(R.id.tv_button_left);
            tv_button_right = itemView.findViewById(R.id.tv_button_right);
            ll_enroll_num = itemView.findViewById(R.id.ll_enroll_num);
            tv_check_note = itemView.findViewById(R.id.tv_check_note);
            rl_check_note = itemView.findViewById(R.id.rl_check_note);
            rl_below_button = itemView.findViewById(R.id.rl_below_button);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }
}
