package garneren.com.GongJiang.order.bean;

/** Reply of an order list request; the items are read from the raw JSON. */
public class OrderListT {
}
