/*
 * Feeds a BaseAdapter-backed list with one text cell per string, inflated from item_title_gwc, and
 * marks one selected cell. The selected cell gets white text on button_zhuce_red, and all others
 * get colorFontBlack on button_zhuce_gray. setCheckItem moves the selection and redraws the cells;
 * until it is called, the first cell is selected.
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

import java.util.List;

import garneren.com.R;

public class BillingFenLeiAdapter extends BaseAdapter {
    List<String> list_bin;
    Context context;
    /**
     * Index of the highlighted cell; a value of -1 makes fillValue skip the colour and background
     * step entirely.
     */
    private int checkItemPosition = 0;
  public BillingFenLeiAdapter(Context context, List<String> list_bin ){
            this.list_bin=list_bin;
            this.context=context;
    }

    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        // A full redraw is needed because both the previously selected cell and the newly selected
        // one change style.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return list_bin.size();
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
        ViewHolder holder = null;
        // A reused convertView already carries its holder in its tag, so findViewById runs only
        // once per created cell.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_title_gwc, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {

        holder.mText.setText(list_bin.get(position));
        // The selected-or-not styling runs for every cell, because a reused cell may still carry
        // the style of the position it showed before.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.white));
                holder.mText.setBackgroundResource(R.drawable.button_zhuce_red);
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.colorFontBlack));
                holder.mText.setBackgroundResource(R.drawable.button_zhuce_gray);
            }
        }
    }

    /**
     * Holds the tv_subclass view found once per cell and is kept in the cell's tag between reuses.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.tv_subclass);
        }
    }
}
