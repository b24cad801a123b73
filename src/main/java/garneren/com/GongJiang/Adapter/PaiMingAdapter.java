/*
 * Shows a ranking list in which each row has a rank number, name, follower count, round avatar and
 * follow button. Taps on the row and on the follow button go to two separate listeners, which must
 * both be set. The follow listener gets the button itself so it can relabel it. The viewer's own
 * row hides the follow button by comparing member_id with each row's uid, and add and refresh
 * change the same list object that was given to the constructor.
 */
package garneren.com.GongJiang.Adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.GongJiang.Gson.PaiMingGson;
import garneren.com.R;
import garneren.com.util.CircleTransform;

public class PaiMingAdapter extends RecyclerView.Adapter<PaiMingAdapter.ViewHolder> {

    private List<PaiMingGson.DataBean> data1;

    /**
     * The viewer's id as a string; binding parses it with Integer.valueOf, so a non-empty value
     * must be numeric.
     */
    private String member_id;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_paiming_name;
        TextView tv_paiming_fensi;
        ImageView img_paiming_touxiang;
        TextView tv_mingci;
        TextView tv_follow;//关注取消关注

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_paiming_name = itemView.findViewById(R.id.tv_paiming_name);
            tv_paiming_fensi = itemView.findViewById(R.id.tv_paiming_fensi);
            img_paiming_touxiang = itemView.findViewById(R.id.img_paiming_touxiang);
            tv_mingci = itemView.findViewById(R.id.tv_mingci);
            tv_follow = itemView.findViewById(R.id.tv_follow);
        }
    }

    public PaiMingAdapter(List<PaiMingGson.DataBean> data1,String member_id) {
        this.data1 = data1;
        this.member_id = member_id;
    }


    public interface OnItemClickListener {
        void OnItemClick(int position);

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnFocusClickListener{
        /**
         * Receives the follow TextView so the caller can change its label and style directly.
         */
        void OnFocus(int position,TextView textView);
    }
    private OnFocusClickListener onFocusClickListener;

    public void setOnFocusClickListener(OnFocusClickListener onFocusClickListener) {
        this.onFocusClickListener = onFocusClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paiming_rcv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolde, final int position) {
        viewHolde.tv_paiming_name.setText(data1.get(position).getRealname());
        viewHolde.tv_paiming_fensi.setText("粉丝数：" + String.valueOf(data1.get(position).getFollow_num()));
        // The rank is the list position plus one, so the list must already be in ranking order;
        // row 0 shows 1.
        viewHolde.tv_mingci.setText(String.valueOf(position + 1));
        // A null or empty avatar URL shows the placeholder, so a recycled row does not keep
        // another user's picture.
        if(data1.get(position).getAvatar_url() != null && data1.get(position).getAvatar_url().length()>0){
            Picasso.get()
            .load(data1.get(position).getAvatar_url())
                    .transform(new CircleTransform())
            .into(viewHolde.img_paiming_touxiang);
        }else {
            viewHolde.img_paiming_touxiang.setImageResource(R.mipmap.zhanweituzfx);
        }


        // Status 2 shows a red "+ 关注" (follow) button and status 1 a grey "已关注" (followed) one;
        // other values keep the recycled row's label.
        if(data1.get(position).getFollow_status() == 2 ){
            viewHolde.tv_follow.setText("+ 关注");
            viewHolde.tv_follow.setTextColor(Color.parseColor("#ffffff"));
            viewHolde.tv_follow.setBackgroundResource(R.drawable.button_red);
        }else if( data1.get(position).getFollow_status() == 1){
            viewHolde.tv_follow.setText("已关注");
            viewHolde.tv_follow.setTextColor(Color.parseColor("#999999"));
            viewHolde.tv_follow.setBackgroundResource(R.drawable.button_foc_color);
        }

        // With no member_id the visibility is left untouched; otherwise the button is hidden only
        // on the row whose uid equals the parsed id.
        if(member_id != null && member_id.length()>0){
            if(Integer.valueOf(member_id) == data1.get(position).getUid()){
                viewHolde.tv_follow.setVisibility(View.GONE);
            }else {
                viewHolde.tv_follow.setVisibility(View.VISIBLE);
            }
        }

        viewHolde.tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFocusClickListener.OnFocus(position,viewHolde.tv_follow);
            }
        });

        viewHolde.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data1.size();
    }

    /**
     * Appends rows and announces every new one.
     */
    public void add(List<PaiMingGson.DataBean> mList) {
        int startPosition = data1.size();
        data1.addAll(startPosition, mList);
        notifyItemRangeInserted(startPosition, mList.size());
    }

    public void refresh(List<PaiMingGson.DataBean> mList) {
        // Empties the list in place rather than replacing it, so the constructor's caller sees the
        // new contents too.
        data1.removeAll(data1);
        data1.addAll(mList);
        notifyDataSetChanged();
    }
}
