/*
 * Feeds service time slots to a flow-layout tag view, each shown as an hour-and-minute label
 * inflated from plant_time_item. A slot whose busy flag is the string "1" gets a busy background
 * and ignores selection changes. Other slots switch between a red selected style and a black
 * normal style. The datas list is the one given to the superclass, and the selection handlers read
 * slots from it by position.
 */
package garneren.com.GongJiang.preorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.preorder.bean.ServiceTimeBean;
import garneren.com.R;
import garneren.com.util.utils;

public class PlantTimeAdapter extends TagAdapter {
    private Context context;
    private List   datas = new ArrayList();


    public PlantTimeAdapter(Context context, List datas) {
        super(datas);
        this.context = context;
        this.datas=datas;
    }



    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        TextView textView=(TextView)LayoutInflater.from(context).inflate(R.layout.plant_time_item, parent, false);
        // The tag item must be a ServiceTimeBean.ServiceBean; any other type throws
        // ClassCastException.
        ServiceTimeBean.ServiceBean item=(ServiceTimeBean.ServiceBean)o;
        textView.setText(utils.timeFormatByHm(item.getTime()));
        if (item.getBusy().equals("1")) {
            textView.setBackgroundResource(R.mipmap.plant_time_item_buy);
        }
        return textView;
    }

    @Override
    public void onSelected(int position, View view) {

        // Returning early skips both super.onSelected and the restyle, so a busy slot keeps its
        // busy background.
        if (((ServiceTimeBean.ServiceBean)datas.get(position)).getBusy().equals("1")) return;
        super.onSelected(position, view);
        TextView textView=(TextView)view;
        textView.setTextColor(Color.parseColor("#EB2E2E"));
        textView.setBackgroundResource(R.drawable.plant_time_item_selected);

    }

    @Override
    public void unSelected(int position, View view) {
        // Same early return as onSelected, so a busy slot is never restyled back to normal.
        if (((ServiceTimeBean.ServiceBean)datas.get(position)).getBusy().equals("1")) return;
        super.unSelected(position, view);
        TextView textView=(TextView)view;
        textView.setTextColor(context.getResources().getColor(R.color.black));
        textView.setBackgroundResource(R.drawable.plant_time_item_normal);

    }
}
