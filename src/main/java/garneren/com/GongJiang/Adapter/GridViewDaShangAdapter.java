/*
 * Shows a grid of plain text cells, one per string in the given list. getView reuses a recycled
 * cell when possible and otherwise inflates a new one, caching its TextView in a ViewHolder stored
 * as the view's tag, and then sets the text for the position.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import garneren.com.R;

public class GridViewDaShangAdapter extends BaseAdapter {
    private Context context;
    private List<String> list_subclass;

    public GridViewDaShangAdapter(Context context, List<String> list_subclass) {
        this.context = context;
        this.list_subclass = list_subclass;
    }

    @Override
    public int getCount() {
        return list_subclass.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the grid's layout params without
            // adding the view, which the grid does itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_dashang, parent, false);
            holder = new ViewHolder();
            holder.tv_subclass = (TextView) convertView.findViewById(R.id.tv_subclass);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_subclass.setText(list_subclass.get(position));
        return convertView;
    }

    /**
     * Caches the cell's TextView so a recycled cell needs no repeated findViewById lookup.
     */
    private class ViewHolder {
        TextView tv_subclass;
    }
}
