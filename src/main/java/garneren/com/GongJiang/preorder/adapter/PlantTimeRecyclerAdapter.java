/*
 * Shows service time slots in a RecyclerView and keeps a single selection as a layout position in
 * selectId, where -1 means none. A row whose busy flag is the string "true" shows a corner badge
 * and grey text and cannot be tapped. Tapping any other row stores its position and redraws the
 * whole list, so the old and new choices both restyle. Callers read the choice through
 * getSelectId.
 */
package garneren.com.GongJiang.preorder.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.preorder.bean.ServiceTimeBean;
import garneren.com.R;
import garneren.com.util.utils;

public class PlantTimeRecyclerAdapter extends BaseQuickAdapter<ServiceTimeBean.ServiceBean,BaseViewHolder>{
        /**
         * Holds a row position, not a slot id, so it refers to whatever slot sits at that position
         * after the data changes.
         */
        private  int  selectId=-1;

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public int getSelectId() {
        return selectId;
    }

    public PlantTimeRecyclerAdapter(){
        super(R.layout.plant_time_recycler_item);
    }
    @Override
    protected void convert(final BaseViewHolder helper, ServiceTimeBean.ServiceBean item) {
        helper.setText(R.id.tv_text, utils.timeFormatByHm(item.getTime()));
        // The normal background is set first, so a recycled row that was selected does not carry
        // that look into a busy slot.
        helper.setBackgroundRes(R.id.ll_plant_time_item,R.drawable.plant_time_item_normal);
        if (item.getBusy().equals("true"))
        {

            helper.setVisible(R.id.iv_corner,true);
            helper.setTextColor(R.id.tv_text,Color.parseColor("#AEAEAE"));
        }
        else
        {
            helper.setVisible(R.id.iv_corner,false);
            // With selectId 2, only the free row at layout position 2 gets the selected background
            // and red text; every other free row is reset to normal.
            if (selectId==helper.getLayoutPosition())
            {


                helper.setBackgroundRes(R.id.ll_plant_time_item,R.drawable.plant_time_item_selected);
                helper.setTextColor(R.id.tv_text,Color.parseColor("#EB2E2E"));
            }
           else
            {
                helper.setBackgroundRes(R.id.ll_plant_time_item,R.drawable.plant_time_item_normal);
                helper.setTextColor(R.id.tv_text,mContext.getResources().getColor(R.color.black));
            }

        }
          // Busy rows get no listener; any listener kept from an earlier bind is cleared.
          if (!item.getBusy().equals("true"))
          {
              helper.itemView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        // The position is read at tap time, not bind time, so it reflects where
                        // the row is now.
                        selectId=helper.getLayoutPosition();
                        PlantTimeRecyclerAdapter.this.notifyDataSetChanged();
                  }
              });
          }
          else
          {
              helper.itemView.setOnClickListener(null);
          }

    }

}
