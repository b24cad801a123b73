/*
 * Backs a list-style AdapterView with shop names and scores taken from two parallel lists and
 * highlights one selected row. getCount follows list_shop_name, so list_shop_score must hold at
 * least as many entries. Rows are recycled through a holder kept in each view's tag. setCheckItem
 * changes the highlighted index and redraws every row, and the highlight starts on the first row.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import garneren.com.R;

public class ConstellationGysAdapter extends BaseAdapter {

    private Context context;
    private List<String> list_shop_name;
    private List<String> list_shop_score;

    public ConstellationGysAdapter(Context context, List<String> list_shop_name, List<String> list_shop_score) {
        this.context = context;
        this.list_shop_name = list_shop_name;
        this.list_shop_score = list_shop_score;
    }


    /**
     * Index of the highlighted row; 0 highlights the first row before setCheckItem is called, and
     * -1 makes fillValue skip all color, background and logo changes.
     */
    private int checkItemPosition = 0;

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list_shop_name.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // A recycled view already carries the holder that was stored in its tag when it was
            // first inflated below.
            holder = (ViewHolder) convertView.getTag();

        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rcv_fuwushang_fenlei, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // fillValue runs for new and recycled views alike, so it must set every styled property or
        // a row would keep another row's look.
        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder viewHolder) {
        viewHolder.tv_shop_name.setText(list_shop_name.get(position));
        viewHolder.tv_score.setText(list_shop_score.get(position) + "分");
        // With a selected index of 2, row 2 gets white text, the red background and the white
        // logo, and every other row gets the unselected color, the unchecked background and the
        // normal logo.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                viewHolder.tv_shop_name.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tv_score.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.rl_all.setBackgroundResource(R.drawable.button_zhuce_red);
                viewHolder.iv_dianpu_logo.setImageResource(R.mipmap.dianpulogowhite);
            } else {
                viewHolder.tv_shop_name.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                viewHolder.tv_score.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                viewHolder.rl_all.setBackgroundResource(R.drawable.uncheck_bg);
                viewHolder.iv_dianpu_logo.setImageResource(R.mipmap.dianpulogo);
            }
        }


    }

    /**
     * Used only as a container for the looked-up views; this BaseAdapter keeps it in the row's tag
     * rather than through RecyclerView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_shop_name;
        TextView tv_score;
        private RelativeLayout rl_all;
        private ImageView iv_dianpu_logo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_score = itemView.findViewById(R.id.tv_score);
            rl_all = itemView.findViewById(R.id.rl_all);
            iv_dianpu_logo = itemView.findViewById(R.id.iv_dianpu_logo);
        }
    }

}
