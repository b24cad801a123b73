/*
 * Pages coupon lists. One CouponFragment is made per label, up front, with its label, its index
 * and the shared selected coupon id.
 */
package garneren.com.GongJiang.preorder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.preorder.fragment.CouponFragment;

public class OrderCouponFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList();
       private String[] labary;
       private String selectId;
    public OrderCouponFragmentAdapter(FragmentManager fm,String[] labary,String selectId) {
        super(fm);
             this.labary=labary;
        this.selectId=selectId;
        for (int i=0;i<labary.length;i++){
            // Fragments are built in label order, so position i holds the fragment for labary[i].
            fragments.add(CouponFragment.newInstance(labary[i],i,selectId));
        }
    }



    /**
     * Unlike getItem, returns null instead of throwing when the position is at or past the number
     * of fragments.
     */
    public Fragment getFragment(int position) {
        if(position >= fragments.size()) {
            return null;
        } else {
            return fragments.get(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        // A null or empty label array gives zero pages.
        return labary != null && labary.length > 0? labary.length:0 ;
    }

}
