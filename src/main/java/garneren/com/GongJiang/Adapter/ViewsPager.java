/*
 * Serves fragment pages that are keyed by a type string. typeList fixes the page order, and the
 * map holds the fragment for each type. addFragment appends a page and clearCraftsmanFragment
 * removes the CRAFTSMAN page, and both then call notifyDataSetChanged. Because getItemPosition
 * returns POSITION_NONE, the pager then treats every page as changed and fetches them again
 * through getItem.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewsPager  extends FragmentPagerAdapter {

   public static String MEMBERS = "Members";
   public static String CRAFTSMAN = "Craftsman";
   private List<String> mTilteLis;
   private List<String> typeList=new ArrayList<>();
   private Map<String, Fragment> mFragmentList = new HashMap<>();
   public ViewsPager(FragmentManager fm) {
        super(fm);
    }


    public void addFragment(String type,Fragment fragment){
       typeList.add(type);
        mFragmentList.put(type,fragment);
        notifyDataSetChanged();
    }

    public void clearCraftsmanFragment() {
        typeList.remove(CRAFTSMAN);
        Log.d("type",""+typeList.toString());
        mFragmentList.remove(CRAFTSMAN);
        Log.d("fragment",""+mFragmentList.size());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The page count comes from the map, while getItem resolves a position through typeList.
        // The two must therefore stay in step for every position below the count.
        return mFragmentList.size()>0?mFragmentList.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTilteLis is never assigned in this class, so without it the default (no title) is used.
        return mTilteLis != null ? mTilteLis.get(position) : super.getPageTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(typeList.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop all current pages after each change. Without it,
        // removing the craftsman page could leave the old fragment on screen.
        return POSITION_NONE;
    }
}
