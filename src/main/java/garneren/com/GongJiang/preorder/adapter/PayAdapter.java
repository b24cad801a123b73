/*
 * Lists payment methods as rows with a name, an icon and a selected or unselected mark; the row
 * whose id equals pay_way is marked. Tapping a row with a different id makes it the choice,
 * redraws every row so the mark moves, and then reports the bean to the listener.
 */
package garneren.com.GongJiang.preorder.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import garneren.com.GongJiang.preorder.bean.PayBean;
import garneren.com.R;

public class PayAdapter extends BaseQuickAdapter<PayBean,BaseViewHolder>{
    /**
     * Starts at 3, so a row whose PayBean id is 3 shows as selected before any tap.
     */
    private int pay_way=3;
    private OnItemClickListener onItemClickListener;
    
    public PayAdapter(@Nullable List<PayBean> data) {
        super(R.layout.pay_item_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final PayBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setImageResource(R.id.iv_image,item.getImage());
        if (pay_way==item.getId())
        {
            helper.setImageResource(R.id.iv_select,R.mipmap.newrechargeselect);
        }
        else 
        {

            helper.setImageResource(R.id.iv_select,R.mipmap.newreunchargeselect);
        }
        
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // A tap on the row already chosen does nothing, so the listener hears only
                 // changes.
                 if (pay_way!=item.getId())
                 {
                     pay_way=item.getId();
                     notifyDataSetChanged();
                     onItemClickListener.onClick(item);

                 }
                 

            }
        }); 
        
        
    }

    public void setOnItemClickListener(OnItemClickListener listener /*写回调接口的暴露方法*/) {
        this.onItemClickListener = listener;
    }
    public  interface OnItemClickListener{
        void onClick(PayBean item);
   }
}
