/*
 * Shows the photos attached to one review as a RecyclerView list, one ImageView row per entry of
 * files.getI(). The size of that list gives the item count, and each bound row loads
 * Contacts.PhotoURl joined with its entry's path through Picasso.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import garneren.com.Config.Contacts;
import garneren.com.GouMaiFuWu.Gson.DPPingJia;
import garneren.com.R;

public class PingJiaPhotoAdapter extends RecyclerView.Adapter<PingJiaPhotoAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds the photo paths and is read on every count and every bind, so it must not be null when
     * the RecyclerView asks for items.
     */
    private DPPingJia.DataBean.ListBean.FilesBean files;

    public PingJiaPhotoAdapter(Context context,DPPingJia.DataBean.ListBean.FilesBean files){
        this.context=context;
        this.files=files;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fuwu_pingjia_photo, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (files.getI().size()>0){
            // Each entry is a relative path, so the base address is put in front of it before
            // Picasso fetches the image asynchronously into the row's ImageView.
            Picasso.get().load(Contacts.PhotoURl + files.getI().get(position)).into(holder.fuwu_pingjia_photo);
        }else {
            holder.fuwu_pingjia_photo.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return files.getI().size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView fuwu_pingjia_photo;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            fuwu_pingjia_photo=itemView.findViewById(R.id.fuwu_pingjia_photo);
        }
    }
}
