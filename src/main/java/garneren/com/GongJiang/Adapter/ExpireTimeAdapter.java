/*
 * Fills a ListView-style list of expiry-time choices from a string array and highlights the chosen
 * one. checkItemPosition holds the selection. setCheckItem changes it and asks for a redraw, and
 * getView reuses row views, with fillValue setting each row's text and its selected or unselected
 * style.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import garneren.com.R;

public class ExpireTimeAdapter extends BaseAdapter {
    private Context context;
    private String[] list;
    /**
     * Starts at 0, so the first entry is highlighted until setCheckItem is called. A value of -1
     * skips the styling in fillValue.
     */
    private int checkItemPosition = 0;

    public ExpireTimeAdapter(Context context, String[] list) {
        this.context = context;
        this.list = list;
    }

    /**
     * notifyDataSetChanged redraws every visible row, so the old selection loses its highlight and
     * the new one gains it.
     */
    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.length;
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
        // A recycled row already carries its holder as a tag, so the findViewById lookup runs only
        // once, when a row is first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expiretime, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        holder.mText.setText(list[position]);
        // With -1 neither branch runs, so the text color and background stay as the row last had
        // them.
        if (checkItemPosition != -1) {
            // For example, after setCheckItem(2), row 2 gets white text on the red background and
            // every other row gets the unselected color and background.
            if (checkItemPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.white));
                holder.mText.setBackgroundResource(R.drawable.button_zhuce_red);
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                holder.mText.setBackgroundResource(R.drawable.new_select_expiretime);
            }
        }
    }

    /**
     * Only used as a container for the row's TextView, stored in the row's tag by getView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.text);
        }

    }
}
