package garneren.com.View.listdialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** Rows of plain option texts for a ListDialog. */
public class ContentNewAdapter extends BaseAdapter {

    private final Context context;
    private String[] data = new String[0];
    private ContentItemListener contentItemListener;

    public ContentNewAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(String[] data) {
        this.data = data == null ? new String[0] : data;
        notifyDataSetChanged();
    }

    public void setContentItemListener(ContentItemListener contentItemListener) {
        this.contentItemListener = contentItemListener;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : ContentAdapter.row(context);
        textView.setText(data[position]);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentItemListener != null) {
                    contentItemListener.onItemClick(v, position, data[position]);
                }
            }
        });
        return textView;
    }
}
