/*
 * Shows the user's saved addresses from an Address object in a RecyclerView. Each row has a
 * default-address checkbox, a delete area and the row itself as click targets. Each target reports
 * to its own listener: the checkbox with the address id as a string, the others with the row
 * position. The default checkbox is drawn from each entry's is_default flag. setDefaultAddress
 * rewrites those flags so that only the entry with the given id is marked, then redraws. add and
 * removeData change the list inside the held Address and notify the RecyclerView.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.Gson.Address;
import garneren.com.R;

public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private OnRelativeLayoutClickListenter mOnRelativeLayoutClickListenter;
    private OnCheckChangeListener mOnCheckChangeListener;
    /**
     * Starts at -1, which matches no position, so on its own it leaves every checkbox unchecked.
     */
    private int mSelectedPos = -1;
    private Address address;

    public SelectAddressAdapter(Address address) {
        this.address = address;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    public void setOnRelativeLayoutClickListenter(OnRelativeLayoutClickListenter mOnRelativeLayoutClickListenter) {
        this.mOnRelativeLayoutClickListenter = mOnRelativeLayoutClickListenter;
    }

    public interface OnRelativeLayoutClickListenter {
        void OnRlClick(int position);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener mOnCheckChangeListener) {
        this.mOnCheckChangeListener = mOnCheckChangeListener;
    }

    public interface OnCheckChangeListener {
        void OnCheckChange(String id, boolean isChecked);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_address, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Shared scratch value, overwritten on every bind with the bound entry's flag; it means
     * nothing between binds.
     */
    private int is_default;

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tv_name.setText(address.getData().get(position).getName());
        holder.tv_mobile.setText(address.getData().get(position).getMobile());
        holder.tv_address.setText(address.getData().get(position).getAddress());
        holder.tv_complete_address.setText(address.getData().get(position).getComplete_address());
        holder.cb_is_default.setChecked(mSelectedPos == position);
        // is_default 1 or 0 overrides the state just set from mSelectedPos; any other value leaves
        // that earlier state in place.
        is_default = address.getData().get(position).getIs_default();
        if (is_default == 1) {
            holder.cb_is_default.setChecked(true);
        } else if (is_default == 0) {
            holder.cb_is_default.setChecked(false);
        }
        holder.cb_is_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always reports true, whatever the checkbox now shows, and sends the id as a
                // string by concatenating it with an empty string.
                mOnCheckChangeListener.OnCheckChange("" + address.getData().get(position).getId(), true);
            }
        });
        // All three listeners must be set before the matching view is touched, because the
        // handlers call them directly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnItemClickListener.onLongClick(position);
                return false;
            }
        });
        holder.rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnRelativeLayoutClickListenter.OnRlClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return address.getData().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout select_address_id;
        TextView tv_name, tv_mobile, tv_address, tv_complete_address;
        RelativeLayout rl_delete;
        CheckBox cb_is_default;
        int id;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cb_is_default = itemView.findViewById(R.id.cb_is_default);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
            tv_complete_address = itemView.findViewById(R.id.tv_complete_address);
            tv_address = itemView.findViewById(R.id.tv_address);
            rl_delete = itemView.findViewById(R.id.rl_delete);

        }
    }

    /**
     * Appends to the Address's own list; with 3 addresses and 2 new ones, positions 3 and 4 are
     * inserted.
     */
    public void add(List<Address.DataBean> list) {
        int lastIndex = address.getData().size();
        address.getData().addAll(lastIndex, list);
        notifyItemRangeInserted(lastIndex, list.size());
    }

    public void removeData(int pos) {
        // The full refresh is needed because each row's click handlers hold the position from its
        // last bind, which is wrong for rows after pos.
        address.getData().remove(pos); // 移除数据
        notifyItemRemoved(pos); //移除对应pos的item
        notifyDataSetChanged(); //刷新刚移除位置后面的item的position
    }

    /**
     * For ids 5, 8 and 9 and id 8, the flags become 0, 1 and 0; if ids repeat, every match gets 1.
     * A null data list returns with nothing changed.
     */
    public void setDefaultAddress(Address address, int id) {
        if (address.getData() == null) {
            return;
        }
        List<Address.DataBean> allData = address.getData();
        List<Address.DataBean> newList = new ArrayList<Address.DataBean>();
        for (int i = 0; i < allData.size(); i++) {
            Address.DataBean a = allData.get(i);
            if (allData.get(i).getId() == id) {
                a.setIs_default(1);
            } else {
                a.setIs_default(0);
            }
            newList.add(a);
        }
        // The same entry objects go into a new list set on the given Address, and the adapter then
        // switches to that Address for later binds.
        address.setData(newList);
        this.address = address;
        this.notifyDataSetChanged();
    }
}
