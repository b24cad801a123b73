/*
 * Shows one page of an order list inside a grid, so several adapters, one per page index, can
 * split a single shared list. Each position on the page maps to an absolute index into mData as
 * position + curIndex * pageSize, and getCount caps the page at pageSize or at the items left.
 * Each cell shows the order's cover, title, formatted service time and address. Its map, phone and
 * WeChat icons report the absolute index to listeners registered through the three setters.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import garneren.com.GongJiang.Gson.ArtisanOrderModel;
import garneren.com.R;
import garneren.com.util.utils;

public class GridViewPagerArtisanAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * Zero-based index of the page this adapter shows.
     */
    private int curIndex;
    /**
     * Maximum number of cells on one page.
     */
    private int pageSize;
    private OnWeChatClickListener onWeChatClickListener;
    private OnPhoneClickListener onPhoneClickListener;
    private OnMapClickListener onMapClickListener;

    //数据集
    private List<ArtisanOrderModel> mData;
    public GridViewPagerArtisanAdapter(Context context, List<ArtisanOrderModel> mData, int curIndex, int pageSize) {
        this.inflater = LayoutInflater.from(context);
        this.mData = mData;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
        this.context=context;
    }

    @Override
    public int getCount() {
        // Returns pageSize unless this is the last page; e.g. with 10 items and pageSize 8, page 0
        // returns 8 because 10 > 8, and page 1 returns 10 - 8 = 2 because 10 > 16 is false.
        return mData.size() > (curIndex + 1) * pageSize
                ? pageSize : (mData.size() - curIndex * pageSize);
    }

    @Override
    public ArtisanOrderModel getItem(int position) {
        // Maps the page-local position to the shared list, e.g. position 1 on page 1 with pageSize
        // 8 returns mData.get(9).
        return mData.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_banner_order, parent, false);
            holder = new ViewHolder();
            holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.tv_title=(TextView)convertView.findViewById(R.id.tv_title);
            holder.tv_service_time=(TextView)convertView.findViewById(R.id.tv_service_time);
            holder.tv_address=(TextView)convertView.findViewById(R.id.tv_address);
            holder.iv_phone=(ImageView)convertView.findViewById(R.id.iv_phone);
            holder.iv_wechat=(ImageView)convertView.findViewById(R.id.iv_wechat);
            holder.iv_map=(ImageView)convertView.findViewById(R.id.iv_map);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Absolute index into mData; this, not the page position, is what the click listeners
        // receive.
        final int dataIndex = position + curIndex * pageSize;
        Glide.with(context).load(mData.get(dataIndex).getCover()).into(holder.iv_cover);
        holder.tv_title.setText(mData.get(dataIndex).getTitle());
        // service_time is parsed as an int before formatting, so a non-numeric string makes
        // Integer.valueOf throw NumberFormatException.
        holder.tv_service_time.setText(utils.transForDate2(Integer.valueOf(mData.get(dataIndex).getService_time())));
        // The address and its detail are joined with no separator between them.
        holder.tv_address.setText(mData.get(dataIndex).getAddress()+mData.get(dataIndex).getAddress_detail());

        // The click handlers call the listeners directly, so the matching setter must be called
        // before a user taps an icon.
        holder.iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMapClickListener.onMapClick(dataIndex);
            }
        });
        holder.iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhoneClickListener.OnPhoneClick(dataIndex);
            }
        });
        holder.iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWeChatClickListener.OnWeChatClick(dataIndex);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_cover,iv_wechat,iv_phone,iv_map;
        TextView tv_title, tv_service_time, tv_address;
    }
    /**
     * Receives the absolute mData index of the order whose WeChat icon was tapped.
     */
    public interface OnWeChatClickListener {
        void OnWeChatClick(int index);
    }
    public void setOnWeChatClickListener(OnWeChatClickListener onWeChatClickListener) {//adapter将点击事件传递给外部
        this.onWeChatClickListener = onWeChatClickListener;
    }

    /**
     * Receives the absolute mData index of the order whose phone icon was tapped.
     */
    public interface OnPhoneClickListener {
        void OnPhoneClick(int index);
    }
    public void setOnPhoneClickListener(OnPhoneClickListener onPhoneClickListener) {//adapter将点击事件传递给外部
        this.onPhoneClickListener = onPhoneClickListener;
    }

    /**
     * Receives the absolute mData index of the order whose map icon was tapped.
     */
    public interface OnMapClickListener {
        void onMapClick(int index);
    }
    public void setOnMapClickListener(OnMapClickListener onMapClickListener) {//adapter将点击事件传递给外部
        this.onMapClickListener = onMapClickListener;
    }
}
