/*
 * Shows a list of names as text chips in a RecyclerView, painting the row at selectItem
 * highlighted and every other row in the plain style. A tap does not move the highlight itself; it
 * only hands the position to the registered OnItemClickListener, and the owner calls setSelectItem
 * to move it.
 */
package garneren.com.GongJiang.classfity.timely;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import garneren.com.R;

public class TimelyCateTwoAdapter extends RecyclerView.Adapter<TimelyCateTwoAdapter.ViewHolder> {
    private Context content;
    List<TimelyCategoryTwoBean.DataBean> dataBeans;
    /**
     * Starts at 0, so the first row is highlighted until setSelectItem is called.
     */
    private int selectItem;
    public TimelyCateTwoAdapter(Context content, List<TimelyCategoryTwoBean.DataBean> dataBeans) {
        this.content=content;
        this.dataBeans=dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timely_catetwo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_text.setText(dataBeans.get(position).getName());

        // Both branches set background and text colour because holders are recycled; without the
        // else branch, a reused row would keep an old highlight.
        if(selectItem == position){
            holder.tv_text.setBackgroundResource(R.drawable.new_2_f87b1c_null);
            holder.tv_text.setTextColor(Color.parseColor("#ffffff"));
        }else{
            //未选择的情况---恢复原来的背景和文字颜色
            holder.tv_text.setBackgroundResource(R.drawable.new_2_ebebeb_null);
            holder.tv_text.setTextColor(Color.parseColor("#333333"));
        }

        //点击时把position回调出去
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener is called without a null check, so setOnClickListener must run
               // before the first tap; the position is the one captured at bind time.
               onClickListener.OnItemClick(position);
            }
        });

    }

    /**
     * 刷新选中的item
     * @param selectItem
     */
    public void setSelectItem(int selectItem) {
        this.selectItem=selectItem;
        // Rebinding the whole list repaints both the previously selected row and the newly
        // selected one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);

        }
    }




    //1.定义接口------>2.定义公开方法接受传进来的实例对象------>3.定义私有成员变量接受实例对象------>4.设置回调
    private OnItemClickListener onClickListener;
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
