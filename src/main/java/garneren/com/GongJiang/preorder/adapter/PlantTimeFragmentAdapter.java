package garneren.com.GongJiang.preorder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.preorder.bean.ServiceTimeBean;
import garneren.com.GongJiang.preorder.fragment.PlantTimeFragment;

/** One PlantTimeFragment page per service day, each told the time picked before. */
public class PlantTimeFragmentAdapter extends FragmentStatePagerAdapter {

    private final String selectTime;
    private List<ServiceTimeBean.DataBean> data = new ArrayList<>();
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public PlantTimeFragmentAdapter(FragmentManager fm, String selectTime) {
        super(fm);
        this.selectTime = selectTime;
    }

    public void setData(List<ServiceTimeBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return PlantTimeFragment.newInstance(data.get(position), selectTime);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
