/*
 * Binds addresses from an Address object into rows showing name, phone, region, full address, a
 * default mark and checkbox, and edit and delete buttons. Row, checkbox, edit and delete clicks
 * are passed to listeners the host sets, by position or by address id. When a goods id was given,
 * rows whose is_use is 0 are greyed with a not-usable note. add, removeData and setDefaultAddress
 * change the held data and notify the RecyclerView.
 */
package garneren.com.GongJiang.Adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.Gson.Address;
import garneren.com.R;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {


    private int mSelectedPos = -1;
    private Address address;
    /**
     * Shared across binds; each bind overwrites it with the current row's flag before reading it.
     */
    private int is_default;
    /**
     * Stays null unless the constructor gets non-empty text; whether it is empty decides if
     * availability styling runs at all.
     */
    private String goods_id;

    /**
     * Called from a row's edit button with the position captured when that row was bound.
     */
    private OnEditeClickListener onEditeClickListener;

    public void setOnEditeClickListener(OnEditeClickListener onEditeClickListener) {
        this.onEditeClickListener = onEditeClickListener;
    }

    public interface OnEditeClickListener {
        public void OnEditeClick(int position);
    }


    /**
     * Called from a row's delete button with the position captured when that row was bound.
     */
    private OnDelectClickListener onDelectClickListener;

    public void setOnDelectClickListener(OnDelectClickListener onDelectClickListener) {
        this.onDelectClickListener = onDelectClickListener;
    }

    public interface OnDelectClickListener {
        public void OnDelectClick(int position);
    }

    /**
     * 选中状态变化接口
     */
    public interface OnCheckChangeListener {
        /**
         * Receives the address id as text and the checkbox state after the click.
         */
        void OnCheckChange(String order_send_id, boolean isChecked);
    }

    private OnCheckChangeListener mOnCheckChangeListener;

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.mOnCheckChangeListener = onCheckChangeListener;
    }


    /**
     * item点击接口
     */
    public interface OnItemClickListener {
        public void OnItemClick(int position);
    }
    /**
     * item点击接口赋值
     */
    private OnItemClickListener onClickListener;

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * The Address object is kept, not copied, so add, removeData and setDefaultAddress act on what
     * getData returns from it.
     */
    public AddressAdapter(Address address, String goods_id) {
        this.address = address;
        if(!TextUtils.isEmpty(goods_id)){
            this.goods_id = goods_id;
        }



    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_name.setText(address.getData().get(position).getName());
        holder.tv_mobile.setText(address.getData().get(position).getMobile());
        holder.tv_address.setText(address.getData().get(position).getAddress());
        holder.tv_complete_address.setText(address.getData().get(position).getComplete_address());

        is_default = address.getData().get(position).getIs_default();

        // Flag 1 shows the mark and 0 hides it; any other value leaves the mark as the recycled
        // view had it, while the checkbox is checked only for 1.
        if(is_default == 1){//默认
            holder.tv_default_mark.setVisibility(View.VISIBLE);
        }else{
            if(is_default == 0){//不默认
                holder.tv_default_mark.setVisibility(View.GONE);
            }
        }
        holder.cb_is_default.setChecked(is_default == 1);
        holder.cb_is_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time and turned into text, e.g. id 42 becomes "42".
                mOnCheckChangeListener.OnCheckChange("" + address.getData().get(position).getId(), ((CheckBox) v).isChecked());
            }
        });


        // With a goods id, unusable rows are greyed and usable ones get the normal look back.
        if (!TextUtils.isEmpty(goods_id)) {
            // is_use 0 greys text and icons; the default row keeps its mark with a grey background
            // and a shorter note, other rows hide the mark and get the longer note.
            if (address.getData().get(position).getIs_use() == 0) {
               /*不可用*/
                holder.tv_name.setTextColor(Color.parseColor("#999999"));
                holder.tv_mobile.setTextColor(Color.parseColor("#999999"));
                holder.tv_address.setTextColor(Color.parseColor("#999999"));
                holder.tv_complete_address.setTextColor(Color.parseColor("#999999"));
                holder.tv_editor.setTextColor(Color.parseColor("#999999"));
                holder.tv_delete.setTextColor(Color.parseColor("#999999"));
                holder.iv_editor.setImageResource(R.mipmap.neweditoradrgray);
                holder.iv_delete.setImageResource(R.mipmap.newdelectadrgray);
                if (address.getData().get(position).getIs_default() == 1) {//如果是默认的的话
                    holder.tv_default_mark.setBackgroundResource(R.drawable.new_2_c3c3c3_null);
                    holder.tv_default_mark.setVisibility(View.VISIBLE);
                    holder.tv_unselect.setVisibility(View.VISIBLE);
                    holder.tv_unselect.setText("已超出服务范围，不可用");
                } else {
                    holder.tv_default_mark.setBackgroundResource(R.drawable.default_address_mark);
                    holder.tv_default_mark.setVisibility(View.GONE);
                    holder.tv_unselect.setVisibility(View.VISIBLE);
                    holder.tv_unselect.setText("该地址已超出服务范围，不可用");
                }

            } else {
                // Usable rows get #333333 text, cleared icons, the normal mark background and a
                // hidden note, undoing any grey state a recycled holder carried.
                holder.tv_name.setTextColor(Color.parseColor("#333333"));
                holder.tv_mobile.setTextColor(Color.parseColor("#333333"));
                holder.tv_address.setTextColor(Color.parseColor("#333333"));
                holder.tv_complete_address.setTextColor(Color.parseColor("#333333"));
                holder.tv_editor.setTextColor(Color.parseColor("#333333"));
                holder.tv_delete.setTextColor(Color.parseColor("#333333"));
                holder.iv_editor.setImageDrawable(null);
                holder.iv_delete.setImageDrawable(null);
                holder.tv_default_mark.setBackgroundResource(R.drawable.default_address_mark);
                holder.tv_unselect.setVisibility(View.GONE);
            }
        }
       // position is captured at bind time, so these listeners report the row index as of the last
       // bind.
       holder.rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelectClickListener.OnDelectClick(position);
            }
        });

        holder.rl_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditeClickListener.OnEditeClick(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.OnItemClick(position);
            }
        });

    }
    @Override
    public int getItemCount() {
        // Row count follows the size of the held address data.
        return address.getData().size();
    }


    /**
     * Looks up each row's views once when the row is inflated, so binds only set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        int id;
        TextView tv_default_mark;//是否是默认
        CheckBox cb_is_default;
        TextView tv_name;//姓名
        TextView tv_mobile;//电话
        TextView tv_complete_address;//完整地址
        RelativeLayout rl_delete;//删除按钮
        TextView tv_address;//地区

        RelativeLayout rl_editor;//编辑按钮
        TextView tv_editor;
        TextView tv_delete;//删除

        ImageView iv_editor;
        ImageView iv_delete;

        TextView tv_unselect;//不可用文字

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_default_mark = (TextView) itemView.findViewById(R.id.tv_default_mark);
            cb_is_default = (CheckBox) itemView.findViewById(R.id.cb_is_default);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_mobile = (TextView) itemView.findViewById(R.id.tv_mobile);
            tv_complete_address = (TextView) itemView.findViewById(R.id.tv_complete_address);
            rl_delete = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);

            rl_editor = (RelativeLayout) itemView.findViewById(R.id.rl_editor);
            tv_editor = (TextView) itemView.findViewById(R.id.tv_editor);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);

            iv_editor = (ImageView) itemView.findViewById(R.id.iv_editor);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);

            tv_unselect = (TextView) itemView.findViewById(R.id.tv_unselect);
        }
    }

    /**
     * Appends at the end and announces every new row.
     */
    public void add(List<Address.DataBean> newDatas) {
        // With 10 rows and 5 new ones, the new rows go in at position 10 and positions 10 to 14
        // are announced.
        int posstion = address.getData().size();
        address.getData().addAll(posstion, newDatas);
        notifyItemRangeInserted(posstion, newDatas.size());
    }


    /**
     * After removing, every row is redrawn so the positions captured in the remaining rows'
     * listeners are rebound.
     */
    public void removeData(int position) {
        address.getData().remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


    /**
     * 设置默认地址
     */
    public void setDefaultAddress(Address defaultBean, int id) {
        if (defaultBean.getData() == null) {
            return;
        }
        List<Address.DataBean> data = defaultBean.getData();
        List<Address.DataBean> data1 = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Address.DataBean dataBean = data.get(i);
            if (data.get(i).getId() == id) {
                dataBean.setIs_default(1);
            } else {
                dataBean.setIs_default(0);
            }
            data1.add(dataBean);

        }
        defaultBean.setData(data1);
        address = defaultBean;
        notifyDataSetChanged();
    }

}
