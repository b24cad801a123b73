/*
 * Applies one fixed configuration to a SmartRefreshLayout. Pull-to-refresh and overscroll are on,
 * content is locked while loading, and load-more is off for lists shorter than a page. Classic
 * header and footer views are attached.
 */
package garneren.com.Utils;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * @PackageName:garneren.com.Utils
 * @ClassName: RefreshLayoutUtil
 * @Description: 刷新的工具类
 */
public class RefreshLayoutUtil {

    public static void setStyle(Context context, SmartRefreshLayout smartRefreshLayout) {
        //禁止在刷新过程中操作内容区视图
        smartRefreshLayout.setDisableContentWhenLoading(true);
        //滑动到顶部和底部时的回弹效果
        smartRefreshLayout.setEnableOverScrollBounce(true);
        //滑动到顶部和底部时可继续拖动
        smartRefreshLayout.setEnableOverScrollDrag(true);
        // 是否启用下拉刷新功能
        smartRefreshLayout.setEnableRefresh(true);
        //列表不满一页时候是否可以上拉加载更多
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        //setEnableLastTime(true)(Header标准时可显示上次刷新时间)
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context).setEnableLastTime(true));
        // Each call creates a new header and footer bound to the given context, so the layout
        // never shares these views with another layout.
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Scale));
    }
}
