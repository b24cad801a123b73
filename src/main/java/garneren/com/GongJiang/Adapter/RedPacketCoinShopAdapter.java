/*
 * Fills a ListView of exchangeable vouchers from four parallel string lists: the order threshold,
 * the voucher value, the red-envelope-coin cost, and a numeric id. getView reuses row views
 * through a tagged holder. It fills the texts for the position and sends clicks on the exchange
 * button to a listener by position.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import garneren.com.R;

public class RedPacketCoinShopAdapter extends BaseAdapter {
    /**
     * The four lists are read at the same index, and getCount uses only money_offList, so the
     * other three must be at least as long.
     */
    private List<String> money_offList, use_moneyList, cost_list, id_list;
    private Context context;
    private ItemOnClickListener itemOnClickListener;

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {

        this.itemOnClickListener = itemOnClickListener;
    }

    public interface ItemOnClickListener {

        void ItemOnClick(int position);
    }

    public RedPacketCoinShopAdapter(List<String> money_offList, List<String> use_moneyList, List<String> cost_list, List<String> id_list, Context context) {
        this.money_offList = money_offList;
        this.use_moneyList = use_moneyList;
        this.cost_list = cost_list;
        this.context = context;
        this.id_list = id_list;
    }

    @Override
    public int getCount() {
        return money_offList.size();
    }

    @Override
    public Object getItem(int i) {
        // Always returns 0, not the row's data, so callers must work from the position given to
        // the listener.
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A recycled view already carries its holder in its tag, so findViewById runs only when a
        // new row view is inflated.
        MyViewHolder myViewHolder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_redpacket, null);
            myViewHolder = new MyViewHolder();
            myViewHolder.tv_money_off = (TextView) view.findViewById(R.id.tv_money_off);
            myViewHolder.tv_use_money = (TextView) view.findViewById(R.id.tv_use_money);
            myViewHolder.tv_cost = (TextView) view.findViewById(R.id.tv_cost);
            myViewHolder.tv_exchange = (TextView) view.findViewById(R.id.tv_exchange);
            view.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) view.getTag();
        }
        myViewHolder.tv_money_off.setText("订单满" + money_offList.get(position));
        myViewHolder.tv_use_money.setText("¥" + use_moneyList.get(position) + "元 抵用券");
        myViewHolder.tv_cost.setText(cost_list.get(position) + "红包币");
        // The exchange button's view id is replaced by the item's id, parsed as an integer; a
        // non-numeric entry throws NumberFormatException during layout.
        myViewHolder.tv_exchange.setId(Integer.valueOf(id_list.get(position)));
        myViewHolder.tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemOnClickListener must be set before a button is tapped, since it is called
                // without a check.
                itemOnClickListener.ItemOnClick(position);
            }
        });
        return view;
    }

    public static class MyViewHolder {
        TextView tv_money_off, tv_use_money, tv_cost, tv_exchange;
    }
}
