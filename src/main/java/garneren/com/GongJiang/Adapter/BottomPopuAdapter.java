/*
 * Shows a bottom sheet's options with the platform's single-line list item, centring each line's
 * text.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** Options of a bottom sheet, one centred line each. */
public class BottomPopuAdapter extends ArrayAdapter<String> {

    public BottomPopuAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view comes from ArrayAdapter, recycled or new, and gravity is set on every call, so
        // recycled rows stay centred.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
