/*
 * Fills ArrayAdapter rows from simple_list_item_1 with the given strings and centres each row's
 * text.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** Grid of need-type words to pick from. */
public class XuQiuSouSuoAdapter extends ArrayAdapter<String> {

    public XuQiuSouSuoAdapter(Context context, String[] titles) {
        super(context, android.R.layout.simple_list_item_1, titles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root of simple_list_item_1 is a TextView. Gravity is set
        // again on reused views too.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
