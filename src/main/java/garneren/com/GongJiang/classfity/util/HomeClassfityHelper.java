/*
 * Shared helper for the home category screen that can open on a chosen category. setFromId stores
 * the target id; after the base class fills the menu it calls fromJump, which finds the menu row
 * with that id and moves the pager there.
 */
package garneren.com.GongJiang.classfity.util;

import android.util.Log;

import java.util.List;

import garneren.com.GongJiang.classfity.bean.ClassfityFirstBean;

public class HomeClassfityHelper extends ClassfityHelper {
    private static HomeClassfityHelper mInstance;
    /**
     * Created on first call and kept in a static field, so state such as fromId carries over
     * between uses.
     */
    public static HomeClassfityHelper getInstance(){
        if (mInstance == null) {
            mInstance = new HomeClassfityHelper();
        }
        return mInstance;
    }

    public HomeClassfityHelper setFromId(int fromId) {
        this.fromId = fromId;
        return this;
    }

    public void fromJump(int fromId){
        Log.d("id",""+fromId);
        if (menuAdapter!=null)
        {
            List<ClassfityFirstBean.DataBean> menuData = menuAdapter.getData();
            if (menuData!=null&&menuData.size()>0)
            {
                // If no row id equals fromId, position stays 0 and the first page opens; if
                // several match, the last one wins.
                int position = 0;
                for (int i = 0; i < menuData.size(); i++) {
                    if (menuData.get(i).getId().equals(String.valueOf(fromId))){
                        position = i ;
                    }
                }
                // Only the pager moves here; the menu highlight follows through the base class
                // onPageSelected listener.
                if (mViewPager!=null)
                    mViewPager.setCurrentItem(position);


            }
        }
    }


}
