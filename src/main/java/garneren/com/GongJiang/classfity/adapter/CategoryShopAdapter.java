/*
 * Lists shops as checkable rows, each showing a name and a score. A row's checkbox state mirrors
 * whether the shop's id, as a string, is in the selected list given to the constructor. Tapping a
 * row toggles that id in the list in place and reports the row position and the same list to the
 * listener.
 */
package garneren.com.GongJiang.classfity.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.classfity.bean.CategoryShopBean;
import garneren.com.R;

public class CategoryShopAdapter extends BaseQuickAdapter<CategoryShopBean.DataBean, BaseViewHolder> {
    private OnItemClickListener onItemClickListener;
    private List<String> selectedList = new ArrayList<>();

    /**
     * The list must not be null, because it is logged here and changed on every tap.
     */
    public CategoryShopAdapter(List<String> selectedList) {
        super(R.layout.category_shop_item);
        this.selectedList = selectedList;
        Log.d("shop-ad-select", selectedList.toString());
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryShopBean.DataBean item) {
        helper.setText(R.id.tv_shop_name, item.getName());
        helper.setText(R.id.tv_shop_rate, item.getScore() + "分");

        CheckBox checkBox = helper.getView(R.id.cb_check);
        if (selectedList != null && selectedList.size() > 0) {
            if (selectedList.contains(item.getId() + "")) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            checkBox.setChecked(false);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list edit is decided from the checkbox state before the box is flipped, so
                // the list and the box stay in step. A checked row removes its id, and an
                // unchecked row adds it.
                if (checkBox.isChecked()) {
                    selectedList.remove(String.valueOf(item.getId()));
                } else {
                    selectedList.add(String.valueOf(item.getId()));
                }
                checkBox.setChecked(!checkBox.isChecked());

                onItemClickListener.onClick(helper.getAdapterPosition(), selectedList);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position, List<String> selected);
    }
}
