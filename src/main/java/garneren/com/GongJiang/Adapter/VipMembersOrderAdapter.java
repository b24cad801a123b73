/*
 * Shows a list of orders in a RecyclerView, one item_order row per OrderAll.DataBean, and lets the
 * screen that owns it append, replace or remove entries. For each row, onBindViewHolder loads the
 * cover with Picasso and fills the text fields. It also picks the state label and which of two
 * action buttons appear. That choice depends on the order's status code and on the or_art_mem
 * string fixed at construction; for status 200 it also depends on the comment and after-sale
 * codes. Clicks on the row, the phone area, either button or the iv_slh image go to callback
 * interfaces, which must be set through their setters before the user can click.
 */
package garneren.com.GongJiang.Adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.GongJiang.Gson.OrderAll;
import garneren.com.R;
import garneren.com.util.utils;

/**
 * One adapter instance serves every row, so anything a row shows must be written into its
 * ViewHolder on every bind; nothing per row is kept in the adapter except the list itself.
 */
public class VipMembersOrderAdapter extends RecyclerView.Adapter<VipMembersOrderAdapter.ViewHolder> {
    /**
     * Holds the very list passed to the constructor, not a copy, so add, refresh and removeData
     * also change the caller's list.
     */
    private List<OrderAll.DataBean> dataBeans;
    /**
     * Only a scratch value for the cover of the row currently being bound; it holds the last bound
     * row's cover afterwards and is read nowhere else.
     */
    private String url;
    private String or_art_mem;

    /**
     * or_art_mem must not be null, because every status branch calls equals on it. A value other
     * than "1" or "2" shows no buttons.
     */
    public VipMembersOrderAdapter(List<OrderAll.DataBean> data, String or_art_mem) {
        // The list reference is stored as given; a null list would make getItemCount and every
        // update method throw.
        this.dataBeans = data;
        this.or_art_mem = or_art_mem;
    }

    /**
     * 添加数据
     *
     * @param data 添加的数据
     */
    public void add(List<OrderAll.DataBean> data) {
        // Appends at the end: with 10 items and 5 new ones, positionStart is 10 and rows 10 to 14
        // are announced as inserted, so only those rows are bound.
        int positionStart = dataBeans.size();
        dataBeans.addAll(positionStart, data);
        // The inserted range must be announced after the list has grown, otherwise RecyclerView
        // would bind positions that do not exist yet.
        notifyItemRangeInserted(positionStart, data.size());
    }

    /**
     * 刷新数据
     *
     * @param data 新的数据
     */

    public void refresh(List<OrderAll.DataBean> data) {
        // Passing the list to its own removeAll empties it; the new data is then copied into the
        // same list object, so the reference held by the caller stays valid.
        dataBeans.removeAll(dataBeans);
        dataBeans.addAll(data);
        // A full change notification is used because old and new contents are not compared, so
        // every visible row is bound again.
        notifyDataSetChanged();
    }

    /**
     * position must be between 0 and size minus 1, or List.remove throws IndexOutOfBoundsException
     * before any notification is sent.
     */
    public void removeData(int position) {
        dataBeans.remove(position);
        // notifyItemRemoved gives the removal animation, and the following notifyDataSetChanged
        // rebinds the remaining rows so their captured positions match the shortened list.
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still lets the layout's own width and height parameters apply.
        View view = inflater.inflate(R.layout.item_order, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // A missing cover (null or empty) shows the bundled placeholder image instead. Any other
        // string is handed to Picasso as is.
        url = dataBeans.get(i).getNeed_cover();
        if (TextUtils.isEmpty(url)) {
            Picasso.get().load(R.mipmap.notload).into(viewHolder.iv_img);
        } else {
            Picasso.get().load(url).into(viewHolder.iv_img);
        }
        // The order number is shown with a fixed prefix; a null order number would appear as the
        // text "null".
        viewHolder.tv_order_number.setText("订单号：" + dataBeans.get(i).getOrder_no());

        // Status codes form a single if/else chain, so only the first matching code is applied. A
        // code that matches none of them, such as 6, changes no label and shows no button.
        viewHolder.tv_button_blue.setVisibility(View.GONE);
        // Buttons and the after-sale line are hidden first because ViewHolders are recycled:
        // without this, a row reused from an order that showed buttons would keep them when its
        // new status turns none on.
        viewHolder.tv_button_gray.setVisibility(View.GONE);
        viewHolder.tv_applinction_state.setVisibility(View.GONE);
        // The status is compared with ==, so getStatus is expected to give a number; each branch
        // sets the label and then the buttons according to or_art_mem.
        if (dataBeans.get(i).getStatus() == 1) {
            viewHolder.tv_state.setText("待付款");
            // For a pending-payment order, "1" gets both buttons (cancel and pay now), while "2"
            // gets only the blue button with a waiting text.
            if (or_art_mem.equals("1")) {
                viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                viewHolder.tv_button_gray.setText("取消订单");
                viewHolder.tv_button_blue.setText("立即付款");
            } else if (or_art_mem.equals("2")) {
                viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                viewHolder.tv_button_gray.setVisibility(View.GONE);
                viewHolder.tv_button_blue.setText("等待付款");
            }
        } else if (dataBeans.get(i).getStatus() == 2) {
            //已付款
            if (or_art_mem.equals("1")) {
                // For status 2, both values of or_art_mem get the paid label; only "2" also gets
                // the blue "同意上门" button next to cancel.
                viewHolder.tv_state.setText("已付款");
                viewHolder.tv_button_blue.setVisibility(View.GONE);
                viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                viewHolder.tv_button_gray.setText("取消订单");
            } else if (or_art_mem.equals("2")) {
                viewHolder.tv_state.setText("已付款");
                viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                viewHolder.tv_button_gray.setText("取消订单");
                viewHolder.tv_button_blue.setText("同意上门");
            }
        } else if (dataBeans.get(i).getStatus() == 3) {
            //会员已取消
            if (or_art_mem.equals("1")) {
                // Statuses 3, 4 and 5 share one pattern: "1" gets a single gray delete button,
                // while "2" gets no buttons and a differently worded cancelled label.
                viewHolder.tv_state.setText("已取消 ");
                viewHolder.tv_button_blue.setVisibility(View.GONE);
                viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                viewHolder.tv_button_gray.setText("删除订单");
            } else if (or_art_mem.equals("2")) {
                viewHolder.tv_state.setText("会员已取消 ");
                viewHolder.tv_button_blue.setVisibility(View.GONE);
                viewHolder.tv_button_gray.setVisibility(View.GONE);
                // The gray text is set here even though the button was just hidden; it only shows
                // if a later bind makes the button visible without setting new text.
                viewHolder.tv_button_gray.setText("删除订单");
            }
        } else if (dataBeans.get(i).getStatus() == 4) {
            //客户取消
            if (or_art_mem.equals("1")) {
                viewHolder.tv_state.setText("已取消 ");
                viewHolder.tv_button_blue.setVisibility(View.GONE);
                viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                viewHolder.tv_button_gray.setText("删除订单");
                viewHolder.tv_applinction_state.setVisibility(View.GONE);
            } else if (or_art_mem.equals("2")) {
                viewHolder.tv_state.setText("会员已取消 ");
                viewHolder.tv_button_blue.setVisibility(View.GONE);
                viewHolder.tv_button_gray.setVisibility(View.GONE);
                viewHolder.tv_button_gray.setText("删除订单");
                viewHolder.tv_applinction_state.setVisibility(View.GONE);
            }
        } else if (dataBeans.get(i).getStatus() == 5) {
            //工匠已取消
            if (or_art_mem.equals("1")) {
                viewHolder.tv_state.setText("工匠已取消");
                viewHolder.tv_button_blue.setVisibility(View.GONE);
                viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                viewHolder.tv_button_gray.setText("删除订单");
            } else if (or_art_mem.equals("2")) {
                viewHolder.tv_state.setText("已取消");
                viewHolder.tv_button_blue.setVisibility(View.GONE);
                viewHolder.tv_button_gray.setVisibility(View.GONE);
                viewHolder.tv_button_gray.setText("删除订单");
            }
        } else if (dataBeans.get(i).getStatus() == 9) {
            //订单失效
            if (or_art_mem.equals("1")) {
                // For an expired order, "1" can delete it and "2" sees only the label.
                viewHolder.tv_state.setText("订单失效");
                viewHolder.tv_button_blue.setVisibility(View.GONE);
                viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                viewHolder.tv_button_gray.setText("删除订单");
            } else if (or_art_mem.equals("2")) {
                viewHolder.tv_state.setText("订单失效");
                viewHolder.tv_button_blue.setVisibility(View.GONE);
                viewHolder.tv_button_gray.setVisibility(View.GONE);
            }
        } else if (dataBeans.get(i).getStatus() == 100) {
            // The label is set before the role check, so both roles see it; the buttons then
            // differ, with "2" getting the blue "确认完工" button besides cancel.
            viewHolder.tv_state.setText("上门中");
            if (or_art_mem.equals("1")) {
                viewHolder.tv_button_blue.setVisibility(View.GONE);
                viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                viewHolder.tv_button_gray.setText("取消订单");
            } else if (or_art_mem.equals("2")) {
                viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                viewHolder.tv_button_gray.setText("取消订单");
                viewHolder.tv_button_blue.setText("确认完工");
            }
        } else if (dataBeans.get(i).getStatus() == 110) {
            //会员取消
            viewHolder.tv_state.setText("已取消");
            if (or_art_mem.equals("1")) {
                viewHolder.tv_button_blue.setVisibility(View.GONE);
                viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                viewHolder.tv_button_gray.setText("删除订单");
            } else if (or_art_mem.equals("2")) {
                viewHolder.tv_button_blue.setVisibility(View.GONE);
                viewHolder.tv_button_gray.setVisibility(View.GONE);
            }
        } else if (dataBeans.get(i).getStatus() == 120) {
            //工匠取消
            viewHolder.tv_state.setText("已取消");
            if (or_art_mem.equals("1")) {
                viewHolder.tv_button_blue.setVisibility(View.GONE);
                viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                viewHolder.tv_button_gray.setText("删除订单");
            } else if (or_art_mem.equals("2")) {
                viewHolder.tv_button_blue.setVisibility(View.GONE);
                viewHolder.tv_button_gray.setVisibility(View.GONE);
            }
        } else if (dataBeans.get(i).getStatus() == 200) {
            //订单完成
            viewHolder.tv_state.setText("订单完成");
            if (or_art_mem.equals("1")) {
                // The equality test comes first, so it wins over every later pair: with comment
                // status 300 and after-sale status 300 this branch runs, not the 300/200 branch
                // below.
                if (dataBeans.get(i).getComment_status() == dataBeans.get(i).getAfter_status()) {
                    viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setText("去评价");
                    viewHolder.tv_button_blue.setText("申请售后");
                } else if (dataBeans.get(i).getComment_status() == 300 && dataBeans.get(i).getAfter_status() == 200) {
                    //无售后已评价
                    viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_blue.setText("申请售后");
                    viewHolder.tv_button_gray.setText("分享红包");
                } else if (dataBeans.get(i).getAfter_status() == 420 && dataBeans.get(i).getComment_status() == 300) {
                    //工匠拒绝售后
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_blue.setVisibility(View.GONE);
                    viewHolder.tv_button_gray.setText("分享红包");
                    viewHolder.tv_applinction_state.setVisibility(View.VISIBLE);
                    viewHolder.tv_applinction_state.setText("工匠已拒绝售后");
                    viewHolder.tv_applinction_state.setTextColor(Color.parseColor("#FD2E4A"));
                } else if (dataBeans.get(i).getAfter_status() == 420 && dataBeans.get(i).getComment_status() == 200) {
                    // Where the comment status is 200 the gray button offers "去评价"; where it is
                    // 300 it offers "分享红包" instead, and this split repeats for every after-sale
                    // code below.
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setText("去评价");
                    viewHolder.tv_button_blue.setText("售后完成");
                    viewHolder.tv_applinction_state.setVisibility(View.VISIBLE);
                    viewHolder.tv_applinction_state.setText("工匠已拒绝售后");
                    viewHolder.tv_applinction_state.setTextColor(Color.parseColor("#FD2E4A"));
                } else if (dataBeans.get(i).getAfter_status() == 430 && dataBeans.get(i).getComment_status() == 300) {
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_blue.setVisibility(View.GONE);
                    viewHolder.tv_button_gray.setText("分享红包");
                    viewHolder.tv_applinction_state.setVisibility(View.VISIBLE);
                    viewHolder.tv_applinction_state.setText("工匠已同意售后");
                    viewHolder.tv_applinction_state.setTextColor(Color.parseColor("#1d7cf3"));
                } else if (dataBeans.get(i).getAfter_status() == 430 && dataBeans.get(i).getComment_status() == 200) {
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_blue.setText("售后完成");
                    viewHolder.tv_button_gray.setText("去评价");
                    viewHolder.tv_applinction_state.setVisibility(View.VISIBLE);
                    viewHolder.tv_applinction_state.setText("工匠已同意售后");
                    viewHolder.tv_applinction_state.setTextColor(Color.parseColor("#1d7cf3"));
                } else if (dataBeans.get(i).getAfter_status() == 400 && dataBeans.get(i).getComment_status() == 300) {
                    // After-sale code 400 shows a "售后中" blue button under either comment status,
                    // with no after-sale line.
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setText("分享红包");
                    viewHolder.tv_button_blue.setText("售后中");
                } else if (dataBeans.get(i).getAfter_status() == 400 && dataBeans.get(i).getComment_status() == 200) {
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setText("去评价");
                    viewHolder.tv_button_blue.setText("售后中");
                } else if (dataBeans.get(i).getAfter_status() == 410 && dataBeans.get(i).getComment_status() == 200) {
                    //客户取消售后
                    viewHolder.tv_button_blue.setVisibility(View.GONE);
                    // For after-sale code 410 the blue button is hidden, leaving only the gray
                    // button.
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setText("去评价");
                } else if (dataBeans.get(i).getAfter_status() == 410 && dataBeans.get(i).getComment_status() == 300) {
                    //客户取消售后
                    viewHolder.tv_button_blue.setVisibility(View.GONE);
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setText("分享红包");
                }
            } else if (or_art_mem.equals("2")) {
                // The branch for "2" tests the same pairs in the same order as "1", but the gray
                // button always reads "分享红包" and the wording of the after-sale line differs.
                if (dataBeans.get(i).getComment_status() == dataBeans.get(i).getAfter_status()) {
                    viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_blue.setText("待评价");
                    viewHolder.tv_button_gray.setText("分享红包");
                } else if (dataBeans.get(i).getComment_status() == 300 && dataBeans.get(i).getAfter_status() == 200) {
                    //无售后已评价
                    viewHolder.tv_button_blue.setVisibility(View.GONE);
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setText("分享红包");
                } else if (dataBeans.get(i).getAfter_status() == 420 && dataBeans.get(i).getComment_status() == 300) {
                    //工匠拒绝售后
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    // Unlike the "1" branch, "2" keeps the blue button visible for codes 420 and
                    // 430, labelled "售后完成" or "待评价".
                    viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setText("分享红包");
                    viewHolder.tv_button_blue.setText("售后完成");
                    viewHolder.tv_applinction_state.setVisibility(View.VISIBLE);
                    viewHolder.tv_applinction_state.setText("已拒绝此单售后");
                    viewHolder.tv_applinction_state.setTextColor(Color.parseColor("#FD2E4A"));
                } else if (dataBeans.get(i).getAfter_status() == 420 && dataBeans.get(i).getComment_status() == 200) {
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_blue.setText("待评价");
                    viewHolder.tv_button_gray.setText("分享红包");
                    viewHolder.tv_applinction_state.setVisibility(View.VISIBLE);
                    viewHolder.tv_applinction_state.setText("已拒绝此单售后");
                    viewHolder.tv_applinction_state.setTextColor(Color.parseColor("#FD2E4A"));
                } else if (dataBeans.get(i).getAfter_status() == 430 && dataBeans.get(i).getComment_status() == 300) {
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setText("分享红包");
                    viewHolder.tv_button_blue.setText("售后完成");
                    viewHolder.tv_applinction_state.setVisibility(View.VISIBLE);
                    viewHolder.tv_applinction_state.setText("已同意此单售后");
                    viewHolder.tv_applinction_state.setTextColor(Color.parseColor("#1d7cf3"));
                } else if (dataBeans.get(i).getAfter_status() == 430 && dataBeans.get(i).getComment_status() == 200) {
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setText("分享红包");
                    viewHolder.tv_button_blue.setText("售后完成");
                    viewHolder.tv_applinction_state.setVisibility(View.VISIBLE);
                    viewHolder.tv_applinction_state.setText("已同意此单售后");
                    viewHolder.tv_applinction_state.setTextColor(Color.parseColor("#1d7cf3"));
                } else if (dataBeans.get(i).getAfter_status() == 400 && dataBeans.get(i).getComment_status() == 300) {
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setText("分享红包");
                    viewHolder.tv_button_blue.setText("售后中");
                } else if (dataBeans.get(i).getAfter_status() == 400 && dataBeans.get(i).getComment_status() == 200) {
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setText("分享红包");
                    viewHolder.tv_button_blue.setText("售后中");
                } else if (dataBeans.get(i).getAfter_status() == 410 && dataBeans.get(i).getComment_status() == 200) {
                    //客户取消售后
                    viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_blue.setText("待评价");
                    viewHolder.tv_button_gray.setText("分享红包");
                } else if (dataBeans.get(i).getAfter_status() == 410 && dataBeans.get(i).getComment_status() == 300) {
                    //客户取消售后
                    viewHolder.tv_button_blue.setVisibility(View.GONE);
                    viewHolder.tv_button_gray.setVisibility(View.VISIBLE);
                    viewHolder.tv_button_gray.setText("分享红包");
                }
            }

        } else if (dataBeans.get(i).getStatus() == 300) {
            //待评价
            viewHolder.tv_state.setText("待评价");
        } else if (dataBeans.get(i).getStatus() == 320) {
            //回复评价
            viewHolder.tv_state.setText("回复评价");
        } else if (dataBeans.get(i).getStatus() == 400) {
            //申请售后
            viewHolder.tv_state.setText("申请售后");
        } else if (dataBeans.get(i).getStatus() == 410) {
            //客户取消售后
            viewHolder.tv_state.setText("客户取消");
        } else if (dataBeans.get(i).getStatus() == 420) {
            //工匠拒绝售后
            viewHolder.tv_state.setText("工匠拒绝");
        } else if (dataBeans.get(i).getStatus() == 430) {
            //已同意售后
            viewHolder.tv_state.setText("工匠同意");
        }

        // Title, details, price and date are set after the status chain and apply to every status,
        // including codes that match no branch.
        viewHolder.tv_title.setText(dataBeans.get(i).getNeed_title());
        viewHolder.tv_content.setText("需求详情：" + dataBeans.get(i).getNeed_note());
        // The amount is concatenated as returned by getPay_money, with the unit appended and no
        // number formatting.
        viewHolder.tv_price.setText(dataBeans.get(i).getPay_money() + "元");
        // The scheduled time goes through Integer.valueOf before utils.transForDate2 formats it.
        viewHolder.tv_create_at.setText(utils.transForDate2(Integer.valueOf(dataBeans.get(i).getScheduled_time())));

        // Each bind attaches fresh listeners that capture the position i passed to this bind; a
        // click hands that position to the callback, not the holder's current position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so setOnItemClickListener must have been called before
                // any row is tapped or the tap throws NullPointerException.
                mOnItemClickListener.onClick(i);
            }
        });

        viewHolder.ll_phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone area forwards only the position; the callback looks up the order
                // itself.
                onItemCallClickListener.OnItemCallClick(i);
            }
        });

        viewHolder.tv_button_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The gray button and the state label are passed along so a handler can change
                // their text in place without rebinding the row.
                onItemGrayClickListener.OnItemGrayClick(i, viewHolder.tv_button_gray, viewHolder.tv_state);
            }
        });
        viewHolder.tv_button_blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blue button sends the same trio as the gray one; the handler tells the
                // actions apart by the button's current text or the order at that position.
                onItemBlueClickListener.OnItemBlueClick(i, viewHolder.tv_button_blue, viewHolder.tv_state);
            }
        });

        viewHolder.iv_slh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The iv_slh view is passed so a handler can anchor something to it or change it.
                onItemSLHClickListener.OnItemSLHClick(i, viewHolder.iv_slh);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is always the current list size, which keeps it in step with the notifications
        // in add, refresh and removeData.
        return dataBeans.size();
    }

    /**
     * Looks up every child view once when a row is inflated; onBindViewHolder then writes into
     * these fields on every reuse.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * A PhotoView from com.bm.library takes the cover, which Picasso loads into it like any
         * ImageView.
         */
        PhotoView iv_img;
        ImageView iv_slh;
        TextView tv_order_number, tv_state, tv_title,
                tv_content, tv_price, tv_create_at, tv_button_gray, tv_button_blue;
        LinearLayout ll_phone_call;
        /**
         * The after-sale line is shown only in the status 200 branches; every bind hides it first.
         */
        TextView tv_applinction_state;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_slh = itemView.findViewById(R.id.iv_slh);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_create_at = itemView.findViewById(R.id.tv_create_at);
            tv_button_gray = itemView.findViewById(R.id.tv_button_gray);
            tv_button_blue = itemView.findViewById(R.id.tv_button_blue);
            ll_phone_call = itemView.findViewById(R.id.ll_phone_call);
            tv_applinction_state = itemView.findViewById(R.id.tv_applinction_state);
        }
    }

    /**
     * Callback for a tap on the whole row; receives the adapter position captured at bind time.
     */
    public interface OnItemClickListener {
        void onClick(int i);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Callback for the phone area; like the others, it is held in a single field, so calling the
     * setter again replaces the previous listener.
     */
    public interface OnItemCallClickListener {
        void OnItemCallClick(int i);
    }

    private OnItemCallClickListener onItemCallClickListener;

    public void setOnItemCallClickListener(OnItemCallClickListener listener) {
        this.onItemCallClickListener = listener;
    }

    /**
     * Callback for the gray button; textView is the tapped button and tv_state is that row's state
     * label.
     */
    public interface OnItemGrayClickListener {
        void OnItemGrayClick(int i, TextView textView, TextView tv_state);
    }

    private OnItemGrayClickListener onItemGrayClickListener;

    public void setOnItemGrayClickListener(OnItemGrayClickListener listener) {
        this.onItemGrayClickListener = listener;
    }

    /**
     * Callback for the blue button, with the same arguments as the gray one.
     */
    public interface OnItemBlueClickListener {
        void OnItemBlueClick(int i, TextView textView, TextView tv_state);
    }

    private OnItemBlueClickListener onItemBlueClickListener;

    public void setOnItemBlueClickListener(OnItemBlueClickListener listener) {
        this.onItemBlueClickListener = listener;
    }

    /**
     * Callback for the iv_slh image; receives the position and the image view itself.
     */
    public interface OnItemSLHClickListener {
        void OnItemSLHClick(int i, ImageView imageView);
    }

    private OnItemSLHClickListener onItemSLHClickListener;

    /**
     * Like every setter here, this only stores the reference; rows bound earlier still reach the
     * new listener because their click handlers read the field when clicked.
     */
    public void setOnItemSLHClickListener(OnItemSLHClickListener listener) {
        this.onItemSLHClickListener = listener;
    }
}
