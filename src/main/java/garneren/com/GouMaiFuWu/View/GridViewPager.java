/*
 * Builds one GridView per page in init and puts them in a ViewPager; a page listener records the
 * selected page, which the click handlers combine with pageSize to map a cell to an index in the
 * full list. setPageSize must be called before init, while the listeners are read at click time
 * and may be set later.
 */
package garneren.com.GouMaiFuWu.View;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.Interface.GridItemClickListener;
import garneren.com.GongJiang.Interface.GridItemLongClickListener;
import garneren.com.GouMaiFuWu.Gson.Model;
import garneren.com.R;

/** Category grid split into swipeable pages of pageSize cells; clicks report the page and the overall position. */
public class GridViewPager extends RelativeLayout {

    private ViewPager mPager;
    /**
     * Cells per page, default 8; with four columns that gives two rows. Must be positive.
     */
    private int pageSize = 8;
    /**
     * Selected page, changed only by onPageSelected; starts at 0, the pager's first page.
     */
    private int curIndex;
    private GridItemClickListener gridItemClickListener;
    private GridItemLongClickListener gridItemLongClickListener;

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the layout to this view and returns this, so the pager is
        // found inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_jishi_viewpager, this);
        mPager = view.findViewById(R.id.viewpager);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                curIndex = position;
            }
        });
    }

    public GridViewPager setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GridViewPager setGridItemClickListener(GridItemClickListener gridItemClickListener) {
        this.gridItemClickListener = gridItemClickListener;
        return this;
    }

    public GridViewPager setGridItemLongClickListener(GridItemLongClickListener gridItemLongClickListener) {
        this.gridItemLongClickListener = gridItemLongClickListener;
        return this;
    }

    public GridViewPager init(final List<Model> data) {
        // With 17 items and pageSize 8: 17.0 / 8 = 2.125, ceil gives 3 pages, the last holding one
        // item; an empty list gives 0 pages. The 1.0 forces floating division so the partial page
        // is kept.
        int pageCount = (int) Math.ceil(data.size() * 1.0 / pageSize);
        List<GridView> pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(4);
            gridView.setAdapter(new GridViewAdapter(getContext(), data, i, pageSize));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // On page 2 (curIndex 1), cell 3 with pageSize 8 gives 3 + 8 = 11; it assumes
                    // the clicked grid is the selected page.
                    int index = position + curIndex * pageSize;
                    if (gridItemClickListener != null) {
                        gridItemClickListener.click(curIndex, index, data.get(index).getTitle());
                    }
                }
            });
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    int index = position + curIndex * pageSize;
                    // Returning false leaves the long press unconsumed when no listener is set.
                    if (gridItemLongClickListener == null) {
                        return false;
                    }
                    gridItemLongClickListener.click(curIndex, index, data.get(index).getTitle());
                    return true;
                }
            });
            pages.add(gridView);
        }
        mPager.setAdapter(new ViewPagerAdapter<>(pages));
        return this;
    }
}
