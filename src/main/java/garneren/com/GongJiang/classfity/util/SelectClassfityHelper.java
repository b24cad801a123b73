/*
 * Shared helper for the category picker. setSelect switches the base class into selection mode and
 * stores the lists that fragments are built with, freshOtherViewpager pushes a new selection to
 * every page, and onDestory drops the singleton so the next getInstance starts from default
 * settings.
 */
package garneren.com.GongJiang.classfity.util;

import java.util.List;

import garneren.com.GongJiang.classfity.fragment.ClassifyRightFragment;

public class SelectClassfityHelper extends ClassfityHelper {
   private static SelectClassfityHelper mInstance;
   public static SelectClassfityHelper getInstance(){
       if (mInstance == null) {
           mInstance = new SelectClassfityHelper();
       }
       return mInstance;
   }

   /**
    * Must run before loadClassfity, since getData reads these values when it builds the fragments.
    */
   public ClassfityHelper setSelect(int selectWay,List<String> selectIds,List<String> names ){
       this.isSelect = true;
       this.selectWay =selectWay;
       this.selectIds = selectIds;
       this.names = names;
       return this;
   }
   public void freshOtherViewpager(List<String> selectIds,List<String>names){
       // Loops over the count of built fragments but reads each page back from the adapter,
       // casting it on the assumption that every page came from getData.
       for (int i = 0; i <fragments.size(); i++) {
           ClassifyRightFragment classifyRightFragment =  (ClassifyRightFragment)fragmentAdapter.getFragment(i);
           classifyRightFragment.notifityAdapter(selectIds,names);
       }
   }

    /**
     * Clears only the static reference; an instance already held elsewhere keeps its state.
     */
    public void onDestory(){
       if (mInstance!=null)
          mInstance= null;
    }
}
