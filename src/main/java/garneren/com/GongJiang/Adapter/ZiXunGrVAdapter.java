/*
 * Feeds an adapter view with one image per string in split, loading each one with Picasso. getItem
 * returns null and getItemId returns 0, so only the position identifies an entry.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import garneren.com.R;

public class ZiXunGrVAdapter extends BaseAdapter {
    private Context mcontext;
    private String[] split;

    public ZiXunGrVAdapter(Context mcontext, String[] split) {
        this.mcontext = mcontext;
        this.split = split;
    }

    @Override
    public int getCount() {
        return split.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no recycled view can
        // carry over an earlier image. Inflating with a null parent means the item layout's root
        // layout parameters are not applied.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_zixun_grv,null);
        ImageView img_yule1 = view.findViewById(R.id.img_yule1);
        // An empty string loads nothing, and the image view keeps whatever the layout gives it.
        if (!split[position].isEmpty()) {
            Picasso.get().load(split[position]).into(img_yule1);
        }
        return view;
    }
}
