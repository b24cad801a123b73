/*
 * Fills a list-style view with the names of child categories from XuQiuFenLeiGson, reusing each
 * inflated row through a holder kept as its tag.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import garneren.com.GongJiang.Gson.XuQiuFenLeiGson;
import garneren.com.R;

public class HomeItemAdapter extends BaseAdapter {

    private List<XuQiuFenLeiGson.DataBean.ChildsBean> title2;
    private Context context;

    public HomeItemAdapter(Context context, List<XuQiuFenLeiGson.DataBean.ChildsBean> title2) {
        this.title2 = title2;
        this.context = context;
    }

    @Override
    public int getCount() {
        return title2.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the ChildsBean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        // A new row is inflated only when there is no view to recycle; the holder stored as its
        // tag saves the view lookup on later reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_goumaifuwu, null);
            viewHold = new ViewHold();

            viewHold.tv_name = (TextView) convertView.findViewById(R.id.item_home_name);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        // Every call rewrites the name, since a recycled row still shows the previous category's
        // text.
        viewHold.tv_name.setText(title2.get(position).getName());


        return convertView;
    }

    private static class ViewHold {
        private SimpleDraweeView iv_icon;
        private TextView tv_name;
    }
}
