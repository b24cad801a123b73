/*
 * Serves a fixed list of prebuilt views as ViewPager pages, adding each page to the container when
 * the pager asks for it and removing it again by the same index. A tap on a page is reported by
 * its index to the listener set through setOnItemClickListener.
 */
package garneren.com.GongJiang.Adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BannerLayoutsAdapter extends PagerAdapter {

    int [] layouts;
    List<View> view_list;

    public BannerLayoutsAdapter(int[] layouts,List<View> view_list) {
        this.layouts = layouts;
        this.view_list=view_list;
    }

    @Override
    public int getCount() {
        return view_list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so the key returned by instantiateItem is matched by
        // identity.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // One view object exists per index, and a view can have only one parent, so destroyItem
        // must remove it before the pager adds it again.
        final View view =  view_list.get(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, so it can be set after the
                // pager has been filled.
                onItemClickListener.OnItemClick(position);
            }
        });
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(view_list.get(position));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void OnItemClick(int position);
    }
}
