package garneren.com.View.listdialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import garneren.com.GouMaiFuWu.OrderUtil;

/** Rows of an order's "more" menu: each code shows its OrderUtil.moreStrArray label. */
public class ContentAdapter extends BaseAdapter {

    private final Context context;
    private final List<Integer> list;
    private final ContentItemListener contentItemListener;

    public ContentAdapter(Context context, List<Integer> list, ContentItemListener contentItemListener) {
        this.context = context;
        this.list = list;
        this.contentItemListener = contentItemListener;
    }

    static TextView row(Context context) {
        TextView textView = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad * 2, pad, pad * 2, pad);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(14);
        return textView;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : row(context);
        final int code = list.get(position);
        textView.setText(OrderUtil.moreStrArray[code]);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentItemListener.onItemClick(v, position, String.valueOf(code));
            }
        });
        return textView;
    }
}
