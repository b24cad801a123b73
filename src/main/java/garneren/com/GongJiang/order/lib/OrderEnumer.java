/*
 * Holds the order-type strings and two tables that pair an action code with a button label, plus
 * an icon for some entries. Every code that ButtonManager.onClick handles appears in one of these
 * tables, but 23 and 27 appear here and have no case there.
 */
package garneren.com.GongJiang.order.lib;

import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.R;

/**
 * @描述     各种情况下的枚举类
 */
public class OrderEnumer {

    /**
     * This value matches OrderFragment's default order_type, and ORDER_NEEDS is what ButtonManager
     * compares against to skip the penalty check.
     */
    public static final String ORDER_PURCHASE = "order_purchase";
    public static final String ORDER_NEEDS  = "order_needs";
    public static final String ORDER_ARTISAN  = "order_artisan";


    /**
     * Codes in this table run artisan-side actions in ButtonManager. Entry "3" is the only one
     * here built with an extra image resource.
     */
    public static OperationButtonBean.ButtonBean[] btnArr = {
            new OperationButtonBean.ButtonBean("0", "确认上门"),
            new OperationButtonBean.ButtonBean("1", "确认完工"),
            new OperationButtonBean.ButtonBean("2", "取消订单"),
            new OperationButtonBean.ButtonBean("3", "分享领红包", R.mipmap.btn_share),
            new OperationButtonBean.ButtonBean("11", "拒绝售后"),
            new OperationButtonBean.ButtonBean("12", "同意售后"),
            new OperationButtonBean.ButtonBean("4", "删除订单"),
    };


    /**
     * Member-side codes, where "28" carries the share image. The 41 to 43 group acts on an
     * after-sale request.
     */
    public static OperationButtonBean.ButtonBean[] memberBtnArr = {
            new OperationButtonBean.ButtonBean("21", "立即支付"),
            new OperationButtonBean.ButtonBean("22", "取消订单"),
            new OperationButtonBean.ButtonBean("23", "再次申请"),
            new OperationButtonBean.ButtonBean("24", "删除订单"),
            new OperationButtonBean.ButtonBean("25", "立即评价"),
            new OperationButtonBean.ButtonBean("26", "编辑评价"),
            new OperationButtonBean.ButtonBean("27", "删除评价"),
            new OperationButtonBean.ButtonBean("28", "分享领红包", R.mipmap.btn_share),
            new OperationButtonBean.ButtonBean("29", "申请售后"),

            new OperationButtonBean.ButtonBean("41", "取消申请"),
            new OperationButtonBean.ButtonBean("42", "确认完成"),
            new OperationButtonBean.ButtonBean("43", "再次申请"),

            new OperationButtonBean.ButtonBean("50", "投诉商家"),
    };
}
