/*
 * Feeds a list of image addresses to an AdapterView, inflating one item layout per cell and
 * loading each address into its ImageView with Picasso. Inflated cells are reused, and the holder
 * stored in each view's tag saves repeated findViewById calls.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.R;

public class RefundDetailsAdapter extends BaseAdapter {

    private Context context;
    private List<String> itemimagesList;

    public RefundDetailsAdapter(Context context, List<String> itemimagesList) {
        this.context = context;
        this.itemimagesList = itemimagesList;
    }


    @Override
    public int getCount() {
        return itemimagesList.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        MyViewHolder myViewHolder = null;
        if(view == null){
            myViewHolder = new MyViewHolder();
            // First use of this cell: inflate the layout and keep its ImageView in a holder that
            // is stored as the view's tag.
            view = View.inflate(context, R.layout.item_refunddetails_gridview,null);
            myViewHolder.iv_item_image = view.findViewById(R.id.iv_item_image);

            view.setTag(myViewHolder);
        }else{
            myViewHolder = (MyViewHolder) view.getTag();
        }
        // Addresses go to Picasso unchanged, so the list must hold full addresses and not relative
        // paths.
        Picasso.get().load(itemimagesList.get(position)).into(myViewHolder.iv_item_image);

        return view;
    }

    public static class MyViewHolder{
        ImageView iv_item_image;
    }
}
