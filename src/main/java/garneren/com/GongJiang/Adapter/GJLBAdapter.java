/*
 * Binds a list of artisan records to rows of a RecyclerView, showing avatar, level frame, order
 * count, deposit status, category, score, distance and a follow icon. onBindViewHolder fills a
 * ViewHolder from the record at the given position and attaches two click handlers. The follow
 * icon posts a follow or unfollow request and, on success, flips both the icon and the record's
 * follow status. Tapping the row opens the artisan's detail page. add appends further records, for
 * paging, to the same list the adapter reads.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.GJLBGson;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.util.UIHelper;

public class GJLBAdapter extends RecyclerView.Adapter<GJLBAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds the caller's list itself: add appends to it and a successful follow request writes the
     * new status into its items, so the caller sees those changes.
     */
    private List<GJLBGson.DataBean> dataBeans;

    public GJLBAdapter(Context context, List<GJLBGson.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        this.context  = context;
    }

    @NonNull
    @Override
    public GJLBAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gjlb, viewGroup, false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // The avatar is loaded, cropped to a circle, only when the URL is non-empty; otherwise the
        // view keeps whatever image it already shows.
        if(!TextUtils.isEmpty(dataBeans.get(i).getAvatar_url().getUrl())){
            Glide.with(context)
                    .load(dataBeans.get(i).getAvatar_url().getUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(viewHolder.iv_avatar_url);
        }
        // Levels 1, 2 and 3 pick the bronze, silver and gold frames; any other level sets no frame
        // image.
        if(dataBeans.get(i).getLevel()==1){
            viewHolder.iv_avatar_background.setImageResource(R.mipmap.newbronzecraftsman);
        }else if(dataBeans.get(i).getLevel()==2){
            viewHolder.iv_avatar_background.setImageResource(R.mipmap.newsilvercraftsman);
        }else if(dataBeans.get(i).getLevel()==3){
            viewHolder.iv_avatar_background.setImageResource(R.mipmap.newgoldcraftsman);
        }
        viewHolder.tv_realname.setText(dataBeans.get(i).getRealname());
        // Shows the order count between a label prefix and a unit suffix, e.g. an order_num of 12
        // yields the prefix, "12", then the suffix.
        viewHolder.tv_order_num.setText("接单量："+String.valueOf(dataBeans.get(i).getOrder_num())+"单");
        // An earnest_money_status of 2 shows the not-paid text; every other value shows the paid
        // text.
        if(dataBeans.get(i).getEarnest_money_status()==2){
            viewHolder.tv_earnest_money_status.setText("未缴纳保证金");
        }else {
            viewHolder.tv_earnest_money_status.setText("已缴纳保证金");
        }
        viewHolder.tv_cname.setText(dataBeans.get(i).getCname());
        viewHolder.tv_score.setText(dataBeans.get(i).getScore()+"分");
        // A follow_status of 2 means not followed; any other value is shown as followed.
        if(dataBeans.get(i).getFollow_status()==2){
            viewHolder.iv_isfocus.setImageResource(R.mipmap.newunattention);
        }else {
            viewHolder.iv_isfocus.setImageResource(R.mipmap.newattention);
        }
        viewHolder.tv_distance.setText(dataBeans.get(i).getDistance());
        viewHolder.iv_isfocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored token no request is sent and the login screen opens instead.
                if(TextUtils.isEmpty(RequestPermissionsUtil.getToken(context))){
                    UIHelper.showLoginActivity(context);
                }else {
                    Map<String, String> map=new HashMap<>();
                    // The requested status is the opposite of the current one: 2 (not followed)
                    // sends "1", anything else sends "2".
                    if(dataBeans.get(i).getFollow_status()==2){
                        map.put("status","1");
                    }else {
                        map.put("status","2");
                    }
                    // The follow request identifies the artisan by id, while the row click below
                    // uses uid.
                    map.put("artisan_id",String.valueOf(dataBeans.get(i).getId()));
                    OkgoRequest.OkgoPostWay(context, Contacts.artisan_followUrl, map, new OkgoCallback() {
                        @Override
                        public void onSuccess(String result, String Message) {
                            // Flips the icon and the stored status together, so the next tap sends
                            // the opposite request and a later rebind draws the matching icon.
                            if(dataBeans.get(i).getFollow_status()==2){
                                viewHolder.iv_isfocus.setImageResource(R.mipmap.newattention);
                                dataBeans.get(i).setFollow_status(1);
                            }else {
                                viewHolder.iv_isfocus.setImageResource(R.mipmap.newunattention);
                                dataBeans.get(i).setFollow_status(2);
                            }

                        }
                    }, 2);
                }

            }
        });
        // Tapping anywhere else on the row opens the artisan detail screen for this record's uid.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showArtisanInfoActivity(context,String.valueOf(dataBeans.get(i).getUid()));
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_avatar_background,iv_avatar_url, iv_isfocus;
        TextView tv_realname, tv_order_num, tv_earnest_money_status, tv_cname, tv_score,
                tv_distance;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_realname=(TextView)itemView.findViewById(R.id.tv_realname);
            iv_avatar_url=(ImageView) itemView.findViewById(R.id.iv_avatar_url);
            iv_avatar_background=(ImageView) itemView.findViewById(R.id.iv_avatar_background);
            tv_order_num=(TextView)itemView.findViewById(R.id.tv_order_num);
            tv_earnest_money_status=(TextView)itemView.findViewById(R.id.tv_earnest_money_status);
            tv_cname=(TextView)itemView.findViewById(R.id.tv_cname);
            tv_score=(TextView)itemView.findViewById(R.id.tv_score);
            iv_isfocus=(ImageView) itemView.findViewById(R.id.iv_isfocus);
            tv_distance=(TextView)itemView.findViewById(R.id.tv_distance);
        }
    }
    /**
     * Inserts at the end and notifies only the new range; e.g. 10 existing items plus 5 new ones
     * notify positions 10 to 14, so the existing rows are not rebound.
     */
    public void add(List<GJLBGson.DataBean> newItems) {
        int position = dataBeans.size();
        dataBeans.addAll(position, newItems);
        notifyItemRangeInserted(position, newItems.size());
    }
    @Override
    public int getItemCount() {
        return dataBeans.size();
    }
}
