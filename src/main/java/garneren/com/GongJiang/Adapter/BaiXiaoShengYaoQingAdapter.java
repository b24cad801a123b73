/*
 * Lists need items for one artisan, each with a note, price, scheduled time, cover and an invite
 * button whose background and text follow the item's invite_status, 1 or 2. Tapping the button
 * posts the opposite status, together with the artisan and need ids, to Contacts.invited through
 * OkgoRequest. The bean's status and the button change only once the request succeeds; a failure
 * shows the message as a toast. All requests share one map field, and add appends pages the same
 * way the other list adapters do.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.MyNeedGson;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.utils;

public class BaiXiaoShengYaoQingAdapter extends RecyclerView.Adapter<BaiXiaoShengYaoQingAdapter.ViewHolder> {
    private List<MyNeedGson.DataBean.NeedBean> dataBeans;
    /**
     * Only its getId() is used, sent as artisan_id with every invite request.
     */
    private MyNeedGson.DataBean.ArtisanBean artisanDataBeans;
    private Context context;
    /**
     * One map reused by every request; each call overwrites status, artisan_id and need_id before
     * posting.
     */
    private Map<String, String> map = new HashMap<>();


    public BaiXiaoShengYaoQingAdapter(Context context, MyNeedGson.DataBean.ArtisanBean artisanDataBeans, List<MyNeedGson.DataBean.NeedBean> dataBeans) {
        this.artisanDataBeans = artisanDataBeans;
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcv_yaoqing, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tv_title.setText(dataBeans.get(position).getNote());
        // The price is shown after a currency sign by string concatenation.
        holder.tv_prince.setText("¥" + dataBeans.get(position).getPrice());
        // The scheduled time is converted with Integer.valueOf and formatted by
        // utils.transForDate2 before display.
        holder.tv_scheduled_time.setText(utils.transForDate2(Integer.valueOf(dataBeans.get(position).getScheduled_time())));
        Glide.with(context).load(dataBeans.get(position).getCover()).into(holder.iv_cover);

        // A status other than 1 or 2 leaves the background and text a recycled holder had before.
        if (dataBeans.get(position).getInvite_status() == 1) {
            holder.tv_invite.setBackgroundResource(R.drawable.new_5_999999_null);
            holder.tv_invite.setText("已邀约");
        } else if (dataBeans.get(position).getInvite_status() == 2) {
            holder.tv_invite.setBackgroundResource(R.drawable.new_5_ff973a_null);
            holder.tv_invite.setText("确认邀约");
        }
        holder.tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the status at tap time rather than bind time, so after a successful toggle
                // the next tap sends the reverse request.
                if (dataBeans.get(position).getInvite_status() == 1) {
                    InvitedNeed(1, position, holder.tv_invite);
                } else if (dataBeans.get(position).getInvite_status() == 2) {
                    InvitedNeed(2, position, holder.tv_invite);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_prince, tv_scheduled_time, tv_invite;
        private ImageView iv_cover;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_prince = itemView.findViewById(R.id.tv_prince);
            tv_scheduled_time = itemView.findViewById(R.id.tv_scheduled_time);
            tv_invite = itemView.findViewById(R.id.tv_invite);
        }
    }


    // Toggles the invitation: type 1 (currently invited) sends status 2, type 2 sends status 1
    private void InvitedNeed(final int type, final int position, final TextView tv_invite) {
        if (type == 1) {
            map.put("status", "2");
        } else if (type == 2) {
            map.put("status", "1");
        }
        // The ids are turned into strings by concatenation because the map only holds strings.
        map.put("artisan_id", "" + artisanDataBeans.getId());
        map.put("need_id", "" + dataBeans.get(position).getId());
        Log.e("dsadasdsa", map.toString());
        OkgoRequest.OkgoPostWay(context, Contacts.invited, map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String L) {
                // Example: a need with status 1 is tapped, "2" is posted, and on success the
                // button takes the ff973a background and the status-2 text.
                if (type == 1) {
                    tv_invite.setBackgroundResource(R.drawable.new_5_ff973a_null);
                    // Writing the new status into the bean keeps later rebinds and taps consistent
                    // with the button.
                    dataBeans.get(position).setInvite_status(2);
                    tv_invite.setText("确认邀约");
                } else if (type == 2) {
                    tv_invite.setBackgroundResource(R.drawable.new_5_999999_null);
                    dataBeans.get(position).setInvite_status(1);
                    tv_invite.setText("已邀约");
                }
            }

            @Override
            public void onFaild(String s) {
                // On failure the bean and button stay as they were, so the user can tap again.
                ToastUtil.showShortToast(s);
            }
        }, 2);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Example: 8 needs plus a page of 4 puts the new ones at 8 to 11 and notifies only that range.
     */
    public void add(List<MyNeedGson.DataBean.NeedBean> addMessageList) {
        int futureSize = dataBeans.size();
        dataBeans.addAll(futureSize, addMessageList);
        notifyItemRangeInserted(futureSize, addMessageList.size());
    }

}
