/*
 * Lists the entries of a ComplaintsSeller as rows of title, value and checkbox, and a click leaves
 * exactly the clicked row checked. Selection state lives in map, keyed by row index, which
 * setDataList fills with false for each index of the list it receives. Binding reads each checkbox
 * from that map, so setDataList must be called with a list at least as long as the
 * ComplaintsSeller list before rows are bound. Callers read the chosen row back through getMap.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.GouMaiFuWu.Gson.ComplaintsSeller;
import garneren.com.R;

public class ComplaintsSellerAdapter extends RecyclerView.Adapter<ComplaintsSellerAdapter.ViewHolder> {

    /**
     * Only its size is read, to decide how many map entries setDataList seeds.
     */
    private List<String> mList = new ArrayList<>();
    private HashMap<Integer, Boolean> map = new HashMap<>();

    public ComplaintsSellerAdapter(ComplaintsSeller complaintsSeller) {
        this.complaintsSeller = complaintsSeller;
    }

    private ComplaintsSeller complaintsSeller;

    public void setDataList(List<String> list) {
        mList = list;
        for (int i = 0; i < mList.size(); i++)
            map.put(i, false);
        notifyDataSetChanged();
    }

    /**
     * 单选
     */
    public void singleSelect(int position) {
        // Clearing every entry before marking position means clicking the row that is already
        // checked leaves it checked rather than unchecking it.
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            entry.setValue(false);
        }
        map.put(position, true);
        notifyDataSetChanged();
    }

    /**
     * 获取选择结果
     */
    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_complainr_seller, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        viewHolder.tv_title.setText(complaintsSeller.getData().getList().get(i).getTitle());
        viewHolder.tv_values.setText(complaintsSeller.getData().getList().get(i).getVal());
        viewHolder.checkBox.setChecked(map.get(i));
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is overwritten by singleSelect straight after, so a click's net
                // effect is all entries false and then entry i true; with rows 0 to 2 and row 1
                // checked, clicking row 2 leaves 0 false, 1 false, 2 true.
                map.put(i, !map.get(i));
                notifyDataSetChanged();
                singleSelect(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from the ComplaintsSeller list, not from mList, which only sizes the
        // map.
        return complaintsSeller.getData().getList().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_values;
        CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_values = itemView.findViewById(R.id.tv_values);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }

}
