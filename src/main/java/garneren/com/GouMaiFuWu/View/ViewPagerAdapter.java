/*
 * Serves a fixed list of already built views to a ViewPager; each page's key object is the view
 * itself, so the pager adds, matches and removes views directly.
 */
package garneren.com.GouMaiFuWu.View;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pager whose pages are ready-made views (e.g. one GridView per page). */
public class ViewPagerAdapter<T extends View> extends PagerAdapter {

    private final List<T> views;

    public ViewPagerAdapter(List<T> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must have no parent here, since addView rejects a child that already has one;
        // destroyItem removing it first keeps that true when the page comes back.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
