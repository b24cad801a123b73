/*
 * Backs an AdapterView with the sub-category list. getCount and getItem read the list directly,
 * getItemId is the position, and each cell shows the sub-category name in item_text2.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import garneren.com.GouMaiFuWu.Gson.FenLeiGson;
import garneren.com.R;

/** Grid of a category's sub-categories (names) on the buy-services category tab. */
public class HomeItemAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference and must be non-null; getCount calls size() on it.
     */
    private final List<FenLeiGson.DataBean.CaleBean> list;

    public HomeItemAdapter(Context context, List<FenLeiGson.DataBean.CaleBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a cell only when no recycled one is passed in. The text view is looked up on
        // every call, because no holder is cached.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text2, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_o2_title)).setText(list.get(position).getName());
        return convertView;
    }
}
