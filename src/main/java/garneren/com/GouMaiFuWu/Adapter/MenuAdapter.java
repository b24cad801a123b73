/*
 * Fills a ListView-style menu with area names, one row per GjlbArea.DataBean, and colours the row
 * whose position equals selectItem with colorStytleTitle while the rest use colorBlack. Rows are
 * recycled through the convertView tag, which holds the TextView.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import garneren.com.GongJiang.Gson.GjlbArea;
import garneren.com.R;

public class MenuAdapter extends BaseAdapter {
    /**
     * Defaults to 0, so the first row is highlighted until setSelectItem is called.
     */
    private  int selectItem;
    private Context context;
    private List<GjlbArea.DataBean> dataBeans;

    public MenuAdapter(Context context, List<GjlbArea.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged for the highlight to move.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when no recycled view is given; otherwise the cached holder
        // from the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_menu, null);
            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a colour, so a recycled row never keeps the highlight from its
        // previous position.
        if (position == selectItem) {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.colorStytleTitle));
        } else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.colorBlack));
        }
        holder.tv_name.setText(dataBeans.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
    }
}
