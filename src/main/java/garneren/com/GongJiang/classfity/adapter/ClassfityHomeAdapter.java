/*
 * Binds each top category as a titled section that holds a nested three-column grid of its
 * children, built with a new CategoryAdapter on every bind. The selection mode and the shared id
 * and name lists given to setSelect are handed to every nested grid, so all sections edit the same
 * lists. Taps inside a grid are passed up through this adapter's own listener.
 */
package garneren.com.GongJiang.classfity.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.Gson.ClassfityBean;
import garneren.com.GongJiang.classfity.util.ClassifySelectListener;
import garneren.com.R;
import garneren.com.View.ScrollerGridLayoutManager;

public class ClassfityHomeAdapter extends BaseQuickAdapter<ClassfityBean.DataBean, BaseViewHolder> {
    private ClassifySelectListener onSelectClickListener;
    private boolean isSelect = false;
    private int selectWay = 2;
    private List<String> selectIds = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    public ClassfityHomeAdapter() {
        super(R.layout.classfity_home_item);
    }

    /**
     * Call this before data is bound, because each nested adapter receives these values when
     * convert runs.
     */
    public void setSelect(boolean select, int selectWay, List<String> selectIds, List<String> names) {
        isSelect = select;
        this.selectWay = selectWay;
        this.selectIds = selectIds;
        this.names = names;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassfityBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getName());
        RecyclerView mRecyclerView = helper.getView(R.id.rv_category);
        CategoryAdapter adapter = new CategoryAdapter();
        adapter.setSelect(isSelect, selectWay, selectIds, names);
        // Gives the nested grid this section's name, which its tiles pass on when they open the
        // category screen.
        adapter.setParent_name(item.getName());

        ScrollerGridLayoutManager scrollerGridLayoutManager = new ScrollerGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        scrollerGridLayoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(scrollerGridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(item.getChildren());

        adapter.setOnSelectClickListener(new ClassifySelectListener() {
            @Override
            public void onSelect(List<String> selectIds, List<String> names) {
                // single choice clears other items, so redraw the whole grid
                if (selectWay == 1) {
                    adapter.notifyDataSetChanged();
                }

                // The outer listener must be set before any tap, because it is called without a
                // null check.
                onSelectClickListener.onSelect(selectIds, names);
            }
        });
    }

    public void setOnSelectClickListener(ClassifySelectListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }
}
