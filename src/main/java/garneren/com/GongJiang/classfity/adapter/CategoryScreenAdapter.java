/*
 * Binds filter rows with the category screen layout. Each row's title is set to an empty string,
 * and no field of the item is read.
 */
package garneren.com.GongJiang.classfity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.classfity.bean.CategoryScreenBean;
import garneren.com.R;

public class CategoryScreenAdapter extends BaseQuickAdapter<CategoryScreenBean.DataBean, BaseViewHolder> {

    public CategoryScreenAdapter() {
        super(R.layout.category_screen_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryScreenBean.DataBean item) {
        helper.setText(R.id.tv_title, "");

    }
}
