/*
 * Shows the entries of a CollectionCenterFra as RecyclerView rows, each showing the amount, count,
 * usable range, end time and a title built from its fields. Every bind reads its values from
 * collectionCenterFra.getData() at the bound position, and getItemCount reads the same list, so
 * that list alone decides both content and row count. Each row's claim-status string decides which
 * of two overlay areas is visible. Tapping the rl_ljlq area reports the row position to the
 * listener stored by setOnButtonljlqClickListener, which must be set before any row is tapped
 * because the click handler calls it directly.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import garneren.com.GouMaiFuWu.Gson.CollectionCenterFra;
import garneren.com.R;

public class CollectionCenterAdapter extends RecyclerView.Adapter<CollectionCenterAdapter.ViewHolder> {
    private OnButtonljlqClickListener onButtonljlqClickListener;

    public void setOnButtonljlqClickListener(OnButtonljlqClickListener onButtonljlqClickListener) {
        this.onButtonljlqClickListener = onButtonljlqClickListener;
    }

    public interface OnButtonljlqClickListener {

        void OnButtonljlqClick(int position);

    }

    /**
     * Public and read on every bind; the adapter makes no notify calls itself, so whoever changes
     * this object's data must notify the adapter.
     */
    public CollectionCenterFra collectionCenterFra;

    public
    CollectionCenterAdapter(CollectionCenterFra collectionCenterFra) {
        this.collectionCenterFra = collectionCenterFra;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_collect_center, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        String use_money = String.valueOf(collectionCenterFra.getData().get(i).getUse_money());
        viewHolder.tv_achieve.setText("已抢" + collectionCenterFra.getData().get(i).getAchieve());
        viewHolder.tv_use_money.setText(String.valueOf(collectionCenterFra.getData().get(i).getUse_money()));
        viewHolder.tv_usable_range.setText(collectionCenterFra.getData().get(i).getUsable_range());
        viewHolder.tv_end_time.setText("截止领取至：" + collectionCenterFra.getData().get(i).getFormat_end_time());
        // The title joins use_money, a fixed unit text, the shop name and a fixed suffix with no
        // spaces, so a use_money of 50 yields 50 followed directly by the unit text, the shop name
        // and the suffix.
        viewHolder.tv_shop_name.setText(String.valueOf(collectionCenterFra.getData().get(i).getUse_money()) + "元" + collectionCenterFra.getData().get(i).getShop_name() + "代金券");
        String is_get = collectionCenterFra.getData().get(i).getIs_get();
        // Only the two status strings compared here change visibility; any other value leaves
        // iv_is_get, rl_qsy and rl_ljlq as the recycled holder last had them.
        if (is_get.equals("已领取")){
            viewHolder.iv_is_get.setVisibility(View.VISIBLE);
            viewHolder.rl_qsy.setVisibility(View.VISIBLE);
            viewHolder.rl_ljlq.setVisibility(View.GONE);
        }else if (is_get.equals("未领取")){
            viewHolder.iv_is_get.setVisibility(View.GONE);
            viewHolder.rl_ljlq.setVisibility(View.VISIBLE);
            viewHolder.rl_qsy.setVisibility(View.GONE);
        }
        // The handler captures the bind-time index i, so it reports the position the row had when
        // it was last bound.
        viewHolder.rl_ljlq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onButtonljlqClickListener.OnButtonljlqClick(i);
            }
        });


    }

    @Override
    public int getItemCount() {
        // An empty data list gives zero rows, so onBindViewHolder is never called.
        return collectionCenterFra.getData().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_use_money;
        TextView tv_achieve;
        ImageView iv_is_get;
        TextView tv_usable_range;
        TextView tv_end_time;
        TextView tv_shop_name;
        RelativeLayout rl_qsy;
        RelativeLayout rl_ljlq;


        /**
         * Looks up the eight child views once per holder so that binding only has to set their
         * contents.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_use_money = itemView.findViewById(R.id.tv_use_money);
            tv_achieve = itemView.findViewById(R.id.tv_achieve);
            iv_is_get = itemView.findViewById(R.id.iv_is_get);
            tv_usable_range = itemView.findViewById(R.id.tv_usable_range);
            tv_end_time = itemView.findViewById(R.id.tv_end_time);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            rl_qsy = itemView.findViewById(R.id.rl_qsy);
            rl_ljlq = itemView.findViewById(R.id.rl_ljlq);

        }
    }
}
