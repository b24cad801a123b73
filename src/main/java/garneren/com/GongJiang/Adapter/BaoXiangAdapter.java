/*
 * Binds each BaoXiang.DataBean to a row showing its create time and, depending on its status,
 * either the tv_fenxianghaoyou or the tv_kaiqibaoxiang button. Taps on those two buttons and on
 * ll_bangchaihaoyou go to three separate listeners with the row's position. The ll_bangchaihaoyou
 * callback also receives the row's nested RecyclerView so the caller can fill it. The adapter
 * keeps and changes the list it was given, and add appends further entries to it.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import garneren.com.GongJiang.Gson.BaoXiang;
import garneren.com.R;

public class BaoXiangAdapter extends RecyclerView.Adapter<BaoXiangAdapter.ViewHolder> {
    private List<BaoXiang.DataBean> dataBeans;
    private Context context;
    public BaoXiangAdapter(List<BaoXiang.DataBean> dataBeans, Context context) {
        super();
        this.dataBeans = dataBeans;
        this.context = context;
    }

    /**
     * Each listener field is read at tap time, so setting one after rows are bound still takes
     * effect for rows already on screen.
     */
    public void setOnFenXiangClickListener(OnFenXiangClickListener onFenXiangClickListener) {
        this.onFenXiangClickListener = onFenXiangClickListener;
    }

    private OnFenXiangClickListener onFenXiangClickListener;
    public interface OnFenXiangClickListener{
        void OnFenXiangClick(int index);
    }

    public void setOnChaiBaoXiangClickListener(OnChaiBaoXiangClickListener onChaiBaoXiangClickListener) {
        this.onChaiBaoXiangClickListener = onChaiBaoXiangClickListener;
    }

    private OnChaiBaoXiangClickListener onChaiBaoXiangClickListener;
    public interface OnChaiBaoXiangClickListener{
        void OnChaiBaoXiangClick(int index);
    }

    public void setOnBangChaiClickListener(OnBangChaiClickListener onBangChaiClickListener) {
        this.onBangChaiClickListener = onBangChaiClickListener;
    }

    private OnBangChaiClickListener onBangChaiClickListener;
    public interface OnBangChaiClickListener{
        /**
         * Receives the tapped row's own nested RecyclerView as well as its index, so the handler
         * can load content into that row's list.
         */
        void OnBCjlClick(int index, RecyclerView recyclerView);
    }

    //第一步：继承RecyclerView.ViewHolder,实现缓冲功能
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_create_time,tv_fenxianghaoyou,tv_kaiqibaoxiang;
        LinearLayout ll_bangchaihaoyou;
        RecyclerView recyclerView;

        public ViewHolder(@NonNull View view) {
            super(view);
            //在构造函数里面实现控件的绑定
            tv_create_time = (TextView) view.findViewById(R.id.tv_create_time);
            tv_fenxianghaoyou = view.findViewById(R.id.tv_fenxianghaoyou);
            tv_kaiqibaoxiang = view.findViewById(R.id.tv_kaiqibaoxiang);
            ll_bangchaihaoyou= view.findViewById(R.id.ll_bangchaihaoyou);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        }
    }

    //第二步，重写onCreateViewHolder()方法，返回包含上面内部类实例对象的ViewHolder
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建视图实例，一般就是用LayoutInflater将我们写好的布局变成一个View实例
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baoxiamg, parent, false);
        ViewHolder viewHolder=new ViewHolder(view);//将view实例传入内部类，返回一个ViewHolder实例对象对view进行缓冲。
        return viewHolder;
    }

    //第三步，重写onBindViewHolder()方法，对子项数据进行加载和设置,参数表示当前子项的下标
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.tv_create_time.setText(dataBeans.get(position).getCreate_time());
        // Status 1 shows the share button and status 4 shows the open button; both start hidden
        // for each row, so a recycled holder does not keep them from an earlier row.
        int status=dataBeans.get(position).getStatus();
        viewHolder.tv_fenxianghaoyou.setVisibility(View.GONE);
        viewHolder.tv_kaiqibaoxiang.setVisibility(View.GONE);
        if(status==1){
            viewHolder.tv_fenxianghaoyou.setVisibility(View.VISIBLE);
        }else if(status==4){
            viewHolder.tv_kaiqibaoxiang.setVisibility(View.VISIBLE);
        }

        // Listeners are attached on every bind, even while the button is hidden, and they capture
        // this bind's position. A recycled holder therefore never reports an earlier row's index.
        // Because add only appends at the end, positions captured here stay valid after add.
        viewHolder.tv_fenxianghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFenXiangClickListener.OnFenXiangClick(position);
            }
        });
        viewHolder.tv_kaiqibaoxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChaiBaoXiangClickListener.OnChaiBaoXiangClick(position);
            }
        });
        viewHolder.ll_bangchaihaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the recyclerView held by this holder, so anything loaded into it shows
                // under the tapped row until the holder is rebound to another entry.
                onBangChaiClickListener.OnBCjlClick(position,viewHolder.recyclerView);
            }
        });
    }

    //第四步，重写getItemCount()，返回子项个数
    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Appends the list to the end and announces every new row.
     */
    public void add(List<BaoXiang.DataBean> list) {
        // For example, with 10 rows and a list of 5, the new rows land at 10 to 14 and only that
        // range is announced, so rows already shown are not rebound.
        int preSize = dataBeans.size();
        dataBeans.addAll(preSize, list);
        notifyItemRangeInserted(preSize, list.size());
    }
}
