/*
 * Shows one row per Focus object, inflated from item_fuwu_pingjia_photo, with the object's title
 * and content in tv_title and tv_content. The list handed to the constructor is read directly,
 * both for the row count and for each bind. Changes the owner makes to that list need a notify
 * call before they appear.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import garneren.com.GongJiang.Gson.Focus;
import garneren.com.R;

public class BillingRecordsDetailsAdapter extends RecyclerView.Adapter<BillingRecordsDetailsAdapter.ViewHolder> {
    private List<Focus> list_focus;
    private Context context;

    public BillingRecordsDetailsAdapter(Context context,List<Focus> list_focus ) {
        this.context=context;
        this.list_focus = list_focus;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private  TextView tv_content;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_title=view.findViewById(R.id.tv_title);
            tv_content=view.findViewById(R.id.tv_content);

        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false applies the parent's layout
        // params, while leaving RecyclerView to add the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fuwu_pingjia_photo,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // Both texts are set on every bind, so a recycled holder never keeps the previous row's
        // title or content.
        viewHolder.tv_title.setText(list_focus.get(position).getTitle());
        viewHolder.tv_content.setText(list_focus.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return list_focus.size();
    }
}
