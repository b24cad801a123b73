/*
 * Supplies rows for a drop-down list of categories, each showing a text and an icon loaded with
 * Picasso from Contacts.PhotoURl followed by the item's image path. getView reuses a recycled row
 * when one is given, otherwise inflates a new one and stores its ViewHolder as the view's tag,
 * then fillValue writes the values for the position.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.FenLeiAnnexBean;
import garneren.com.R;

public class GirdDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<FenLeiAnnexBean> list;
    /**
     * Starts at 0 and is replaced by setCheckItem.
     */
    private int checkItemPosition = 0;

    public GirdDropDownAdapter(Context context, List<FenLeiAnnexBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Stores the position and calls notifyDataSetChanged, so every visible row is rebound through
     * getView.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with a null parent, so the row gets no layout params from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        holder.mText.setText(list.get(position).getTexts());
        // The image path is appended straight to the base URL with no separator added, so any
        // separator must already be part of one of the two strings.
        Picasso.get().load(Contacts.PhotoURl + list.get(position).getImage())
                .into(holder.mIcon);
    }

    /**
     * Only used as a view tag holding the two child views; the RecyclerView.ViewHolder base just
     * keeps a reference to the row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mText;
        ImageView mIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.tv_text);
            mIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }
}
