/*
 * Shows sort options as text rows and marks the row whose position equals the selected index with
 * a check icon and orange text. Taps are reported to the listener as the position and the option
 * text.
 */
package garneren.com.GongJiang.classfity.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.R;

public class CategorySortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnItemClickListener onItemClickListener;
    private int selected = 0;

    public CategorySortAdapter() {
        super(R.layout.category_sort_item);
    }

    /**
     * Only stores the index. Rows change when they are next bound, so the list needs a refresh to
     * show the new selection.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);

        if (selected == helper.getAdapterPosition()) {
            helper.getView(R.id.iv_check).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.color_F87817));
        } else {
            helper.getView(R.id.iv_check).setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.color_010101));
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does not move the mark. The listener receives the position and the text
                // and decides what to do.
                onItemClickListener.onClick(helper.getAdapterPosition(), item);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position, String item);
    }
}
