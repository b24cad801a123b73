/*
 * Binds the first-level category menu. The row at selectItem is drawn in bold black on a white
 * background with its underline view visible. Every other row is drawn in normal gray on a gray
 * background with the line hidden. A tap only reports the row's position and its category id, as a
 * string, to the listener. The highlight moves only when setSelectItem is called, which redraws
 * all rows.
 */
package garneren.com.GongJiang.classfity.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.classfity.bean.ClassfityFirstBean;
import garneren.com.R;

public class ClassfityMenuAdapter extends BaseQuickAdapter<ClassfityFirstBean.DataBean, BaseViewHolder> {
    private OnItemClickListener onItemClickListener;
    private int selectItem = 0;

    public ClassfityMenuAdapter() {
        super(R.layout.classfity_menu_item);
    }

    /**
     * Example: after setSelectItem(2), the third row is highlighted, because the index is compared
     * with the adapter position, which counts from zero.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassfityFirstBean.DataBean item) {
        TextView textView = helper.getView(R.id.tv_text);
        textView.setText(item.getName());

        // Both branches set every styled property, so a recycled row does not keep the look of its
        // previous position.
        if (selectItem == helper.getAdapterPosition()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
            helper.setBackgroundColor(R.id.rl_menu_item, mContext.getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.colorFontGray));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.getView(R.id.view_line).setVisibility(View.GONE);
            helper.setBackgroundColor(R.id.rl_menu_item, mContext.getResources().getColor(R.color.colorBgGray));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(helper.getAdapterPosition(),String.valueOf(item.getId()));
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position,String id);
    }
}
