/*
 * Holds one order state as a status string, two integer lists and an integer icon value, with
 * plain getters and setters and no checks.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

public class OrderStatusBean {
    private String orderStatus;
    /**
     * Lists are stored and returned as given, so callers share and can change the same list.
     */
    private List<Integer> orderBtn;
    private List<Integer> orderMore;
    private int orderIcon;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<Integer> getOrderBtn() {
        return orderBtn;
    }

    public void setOrderBtn(List<Integer> orderBtn) {
        this.orderBtn = orderBtn;
    }

    public List<Integer> getOrderMore() {
        return orderMore;
    }

    public void setOrderMore(List<Integer> orderMore) {
        this.orderMore = orderMore;
    }

    public int getOrderIcon() {
        return orderIcon;
    }

    public void setOrderIcon(int orderIcon) {
        this.orderIcon = orderIcon;
    }
}
