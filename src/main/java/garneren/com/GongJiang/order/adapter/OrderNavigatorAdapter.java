/*
 * Supplies the tab title views for a MagicIndicator CommonNavigator from a list of OrderMenuBean
 * entries, each tab showing an icon and a title. When the navigator selects a tab, its title color
 * and icon switch to the entry's selected resources, and deselecting restores the normal ones.
 * Taps and selection changes are forwarded to one OnClickListener set through setOnClickListener.
 * No pager indicator is drawn.
 */
package garneren.com.GongJiang.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.order.bean.OrderMenuBean;
import garneren.com.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class OrderNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * The constructor replaces the empty initial list with its argument, which can be null;
     * getCount covers that case.
     */
    private List<OrderMenuBean> menuList = new ArrayList<>();
    public OnClickListener onClickListener;



    public OrderNavigatorAdapter(List<OrderMenuBean> menuList){
        this.menuList = menuList;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, so no title views are requested.
        return menuList != null && menuList.size() > 0 ? menuList.size() : 0;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.new_order_magic_layout);
        // These views are kept as finals so the change listener below restyles this tab's own icon
        // and title.
        final ImageView mImage = (ImageView) commonPagerTitleView.findViewById(R.id.iv_image);
        final TextView mTitle = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
        // A tab starts with its normal icon; its title color comes from the layout until the first
        // select or deselect.
        mTitle.setText(menuList.get(index).getTitle());
        mImage.setImageResource(menuList.get(index).getIconNormal());
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {

                onClickListener.onSelected(index);
                OrderMenuBean orderMenuBean = menuList.get(index);
                mTitle.setTextColor(context.getResources().getColor(orderMenuBean.getTextSelectColor()));
                mImage.setImageResource(orderMenuBean.getIconSelect());
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // Puts the entry's normal text color and icon back.
                OrderMenuBean orderMenuBean = menuList.get(index);
                mTitle.setTextColor(context.getResources().getColor(orderMenuBean.getTextNormalColor()));
                mImage.setImageResource(orderMenuBean.getIconNormal());

            }

            // onLeave and onEnter do nothing, so the style switches at once on select or deselect
            // instead of blending while the pager is dragged.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        // A tap only reports the tab index and view; switching the page is left to the listener.
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onClickListener.onClick(index,view);

            }
        });

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {


        // Returning null leaves the navigator without an indicator under the tabs.
        return null;
    }

    /**
     * onClick is for taps on a tab; onSelected fires whenever the navigator selects a tab,
     * including selections not caused by a tap.
     */
    public interface OnClickListener {
        void onClick(int postion, View v);
        void onSelected(int postion);

    }
    public void setOnClickListener(OnClickListener onClickListener) {

        this.onClickListener = onClickListener;
    }


}
