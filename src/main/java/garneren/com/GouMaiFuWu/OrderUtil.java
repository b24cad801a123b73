/*
 * Turns an order's raw status codes into what the order list shows and into the actions its
 * buttons run. getStatus picks a status text, an icon and two lists of integers; each integer is
 * an index into btnStrArray or moreStrArray. The same integers come back later as the position
 * passed to onOrderOperationClick or orderMore. There, each position's switch case matches the
 * label at that index, so the index order of the two string arrays and of the switch cases must
 * stay in step. A change to one of the three needs the matching change in the others.
 */
package garneren.com.GouMaiFuWu;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.Gson.OrderStatusBean;
import garneren.com.GouMaiFuWu.Gson.OrderMoreBean;
import garneren.com.GouMaiFuWu.Gson.OrderOperationBean;
import garneren.com.R;

public class OrderUtil {
    /**
     * Labels for the main buttons; an index here is the value getStatus puts in the button list
     * and the case handled by onOrderOperationClick.
     */
    public static String[] btnStrArray = {"取消订单", "删除订单", "立即付款", "删除评价", "取消申请", "申请售后", "售后完成", "添加评价", "查看售后"};
    /**
     * Labels for the "more" menu; an index here is the value getStatus puts in the more list and
     * the case handled by orderMore.
     */
    public static String[] moreStrArray = {"添加评价", "修改/删除评价", "投诉建议", "客服介入", "分享领红包"};
    /**
     * Status icons picked by fixed index in getStatus (0 to 11), so reordering this array changes
     * which icon each status shows.
     */
    public static int[] btnIconArray = {R.mipmap.icon_cancel_order, R.mipmap.icon_wait_pay, R.mipmap.icon_wait_evaluate,
            R.mipmap.icon_evaluate_ok, R.mipmap.icon_evaluate_end,
            R.mipmap.icon_sale_apply, R.mipmap.icon_cancel_sale, R.mipmap.icon_sale_doing,
            R.mipmap.icon_refuse_sale, R.mipmap.icon_sale_end, R.mipmap.icon_payed_waitorder,
            R.mipmap.icon_payed_ordered};


    /*
     * 获取状态及状态操作
     * @param order_type 订单类型 1：工匠 2：服务
     * @param order_status
     * @param cancel_type
     * @param order_pay
     * @param order_shop 1接单/上工
     * @param comments_status
     * @param follow_status
     * @return
     */
    public static OrderStatusBean getStatus(int order_type, int order_status, int cancel_type, int order_pay, int order_shop, int comments_status, int follow_status) {
        // Icon stays -1 when no branch sets it, for example a paid non-craftsman order whose
        // order_shop is not 0, 1 or 2, which also leaves the status text empty.
        OrderStatusBean bean = new OrderStatusBean();
        String status = "";
        List<Integer> btnList = new ArrayList<>();
        List<Integer> moreList = new ArrayList<>();
        int icon = -1;

        // Cancelled orders skip every type, payment and after-sale check. Only a paid cancelled
        // order gets the complaint entry (more index 2).
        if (order_status == 1 || order_status == 2) {//取消
            if (cancel_type == 1) {
                status = "用户违约取消";
            } else if (cancel_type == 2) {
                status = "商家违约取消";
            } else {
                status = "已取消";
            }
            if (order_pay == 1) {
                btnList.add(1);
                moreList.add(2);
            } else {
                btnList.add(1);
            }
            icon = btnIconArray[0];
        } else {
            if (order_type == 2) {
                // The review branches run first, then any non-zero follow_status clears both lists
                // and refills them, so after-sale state wins over review state.
                if (follow_status == 0 && comments_status == 0) {
                    status = "待评价";
                    btnList.add(5);
                    btnList.add(7);
                    moreList.add(2);
                    icon = btnIconArray[2];
                } else if (comments_status == 1) {
                    status = "已评价";
                    btnList.add(5);
                    moreList.add(1);
                    moreList.add(2);
                    icon = btnIconArray[3];
                } else if (comments_status == 2) {
                    status = "评价已关闭";
                    btnList.add(5);
                    moreList.add(2);
                    icon = btnIconArray[4];
                } else if (comments_status == 0) {
                    moreList.add(0);
                    moreList.add(2);
                }

                // Example: type 2, comments_status 1, follow_status 2 first gives "已评价" with
                // buttons [5] and more [1,2]. This clears them, and the follow_status 2 branch
                // sets "售后处理中", buttons [6,8], icon index 7. The share entry then gives more [4].
                if (follow_status != 0) {
                    btnList.clear();
                    moreList.clear();
                }
                // A non-zero follow_status outside 1 to 5 leaves both lists empty but keeps any
                // status text and icon set by the review branches.
                if (follow_status == 1) {
                    status = "售后申请中";
                    btnList.add(4);
                    btnList.add(8);
                    icon = btnIconArray[5];
                } else if (follow_status == 2) {
                    status = "售后处理中";
                    btnList.add(6);
                    btnList.add(8);
                    icon = btnIconArray[7];
                } else if (follow_status == 3) {
                    status = "售后完成";
                    btnList.add(5);
                    btnList.add(8);
                    icon = btnIconArray[9];
                } else if (follow_status == 4) {
                    status = "售后被拒绝";
                    btnList.add(5);
                    btnList.add(8);
                    icon = btnIconArray[8];
                } else if (follow_status == 5) {
                    status = "售后已取消";
                    btnList.add(5);
                    btnList.add(8);
                    icon = btnIconArray[6];
                }

                // Every service order (order_type 2) ends with the share entry, whatever its
                // review or after-sale state.
                moreList.add(4);
            } else {
                // Reached for every order_type other than 2, including 1 and any unknown type.
                if (order_pay == 0) {
                    status = "未付款";
                    btnList.add(0);
                    btnList.add(2);
                    icon = btnIconArray[1];
                } else {
                    if (order_shop == 0) {
                        status = "商家未接单";
                        btnList.add(0);
                        moreList.add(2);
                        icon = btnIconArray[10];
                    } else if (order_shop == 1) {
                        status = order_type == 1 ? "上工中" : "商家已接单";
                        btnList.add(0);
                        moreList.add(2);
                        icon = btnIconArray[11];
                    } else if (order_shop == 2) {
                        status = "商家拒绝接单";
                        btnList.add(1);
                        moreList.add(2);
                        icon = btnIconArray[0];
                    }
                }
                // Craftsman orders replace whatever the payment branches chose with one cancel
                // button and one complaint entry. The status text and icon from those branches are
                // kept, so an unpaid craftsman order shows "未付款" with only button 0.
                if (order_type == 1) {
                    btnList.clear();
                    moreList.clear();
                    btnList.add(0);
                    moreList.add(2);
                }
            }
        }

        bean.setOrderStatus(status);
        bean.setOrderBtn(btnList);
        bean.setOrderMore(moreList);
        bean.setOrderIcon(icon);
        return bean;
    }

    /**
     * 订单操作
     *
     * @param position
     */
    public static void onOrderOperationClick(Context context, int position, OrderOperationBean bean, RequestUtil.SuccessCall successCall) {
        // Position is a button index from getStatus. Positions outside 0 to 8 do nothing, and only
        // the cases that pass successCall get a completion callback.
        switch (position) {
            case 0:// 取消订单
                OrderHelper.cancleOrder(context, bean, successCall);
                break;
            case 1:// 删除订单
                OrderHelper.deleteOrder(context, bean, successCall);
                break;
            case 2:// 立即付款
                OrderHelper.goPay(context, bean);
                break;
            case 3:// 删除评价
                OrderHelper.deleteEvalua(context, bean, successCall);
                break;
            case 4:// 取消申请
                OrderHelper.cancleService(context, bean, successCall);
                break;
            case 5:// 申请售后
                OrderHelper.requestService(context, bean);
                break;
            case 6:// 售后完成
                OrderHelper.serviceFinish(context, bean, successCall);
                break;
            case 7:// 添加评价
                OrderHelper.addEvalua(context, 0, bean);
                break;
            case 8:// 查看售后
                OrderHelper.serviceDetails(context, bean);
                break;
        }
    }

    /**
     * 订单更多操作
     *
     * @param position
     */
    public static void orderMore(Context context, int position, OrderMoreBean bean) {
        // Position is a more-menu index from getStatus; values outside 0 to 4 do nothing.
        switch (position) {
            case 0:// 添加评价
                // The add and edit/delete review entries go to the same OrderHelper call and
                // differ only in the 0 or 1 mode argument. Both build an OrderOperationBean from
                // the order number, shop name and shop thumbnail.
                OrderHelper.addEvalua(context, 0, new OrderOperationBean(bean.getOrder_sn(), bean.getShop_name(), bean.getShop_thum()));
                break;
            case 1:// 修改/删除评价
                OrderHelper.addEvalua(context, 1, new OrderOperationBean(bean.getOrder_sn(), bean.getShop_name(), bean.getShop_thum()));
                break;
            case 2:// 投诉建议
                OrderHelper.complain(context, bean);
                break;
            case 3:// 客服介入
                // Opens a one-to-one chat with the first account in the robot list.
                NimUIKit.startP2PSession(context, NimUIKit.getRobotInfoProvider().getAllRobotAccounts().get(0).getAccount());
                break;
            case 4:// 分享领红包
                OrderHelper.shareReward(context, bean.getOrder_id(), "3");
                break;
        }
    }
}
