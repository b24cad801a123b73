/*
 * Shows a list of image URLs in zoomable PhotoView rows, loading each with Picasso into a recycled
 * view whose holder is kept as its tag.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bm.library.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.R;

public class ImageAdapter extends BaseAdapter {

    private List<String> imageList;
    private Context context;

    public ImageAdapter(List<String> imageList, Context context) {
        this.imageList = imageList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageAdapter.MyViewHolder myViewHolder = null;
        // A row is inflated only when no view is offered for reuse; otherwise the stored holder
        // gives back its PhotoView.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_image, null);
            myViewHolder = new ImageAdapter.MyViewHolder();
            myViewHolder.iv_image = (PhotoView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (ImageAdapter.MyViewHolder) convertView.getTag();
        }

        // Picasso cancels any earlier request on the same target view, so a recycled row does not
        // end up showing the previous position's image.
        Picasso.get().load(imageList.get(position)).into(myViewHolder.iv_image);
        return convertView;
    }

    public static class MyViewHolder{
        PhotoView iv_image;
    }
}
