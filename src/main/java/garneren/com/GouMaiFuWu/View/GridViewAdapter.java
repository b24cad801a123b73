/*
 * Adapter that shows one page of a shared list of Model items in a grid. curIndex chooses the
 * zero-based page and pageSize sets how many items a page holds. Every position the grid asks
 * about is shifted by curIndex * pageSize into the full list. Each cell shows a cover, a title, a
 * price prefixed with ¥ and an enrollment label. Cell views are recycled through a ViewHolder kept
 * in the view's tag.
 */
package garneren.com.GouMaiFuWu.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import garneren.com.GouMaiFuWu.Gson.Model;
import garneren.com.R;
import garneren.com.util.GlideUtils;
import garneren.com.util.ViewDrawUtils;

/**
 * GridViewAdapter
 */
public class GridViewAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private List<Model> mData;
    /**
     * Zero-based page number, so page 0 covers list indexes 0 to pageSize - 1.
     */
    private int curIndex;
    private int pageSize;

    public GridViewAdapter(Context context, List<Model> mData, int curIndex, int pageSize) {
        inflater = LayoutInflater.from(context);
        this.mData = mData;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A full page is returned if items remain beyond this page, otherwise only the remainder.
        // With 10 items and pageSize 8, page 0 gives 8 because 10 > 8, and page 1 gives 10 - 8 = 2
        // because 10 > 16 is false. With exactly 8 items, page 0 still gives 8 - 0 = 8.
        return mData.size() > (curIndex + 1) * pageSize ? pageSize : (mData.size() - curIndex *
                pageSize);
    }

    @Override
    public Model getItem(int position) {
        // Converts the page-relative position into an index in the full list. Position 1 on page 1
        // with pageSize 8 reads item 9.
        return mData.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a cell and caches its child views only when no recycled view is offered. A
        // reused view gets its holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gridview, parent, false);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_enroll_status = (TextView) convertView
                    .findViewById(R.id.tv_enroll_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int index = position + curIndex * pageSize;
        ViewDrawUtils.viewWidthFindHeight(holder.iv_cover, 1.0);
        GlideUtils.roundTrans(mData.get(index).getCover(), holder.iv_cover, 2);
        holder.tv_title.setText(mData.get(index).getTitle());
        holder.tv_price.setText("¥" + mData.get(index).getPrice());
        // Both branches set the background and the text, because a recycled cell still shows the
        // previous item's status. An enroll_status of 1 shows the grey 已报名 label, and any other
        // value shows the yellow 报名 one.
        if (mData.get(index).getEnroll_status() == 1) {
            holder.tv_enroll_status.setBackgroundResource(R.drawable.new_12_aaaaaa_null);
            holder.tv_enroll_status.setText("已报名");
        } else {
            holder.tv_enroll_status.setBackgroundResource(R.drawable.button_yellow);
            holder.tv_enroll_status.setText("报名");
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_cover;
        TextView tv_title;
        TextView tv_price;
        TextView tv_enroll_status;
    }

}
