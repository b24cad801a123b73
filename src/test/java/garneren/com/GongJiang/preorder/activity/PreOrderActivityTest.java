/*
 * Tests the order confirmation screen. The screen receives a PreOrderBean, fetches the default
 * address for its goods, asks for a quote, and creates the order before moving to payment. open
 * builds a one-goods order for shop 3 with a chosen service time. ADDRESS is a default-address
 * reply that the coupon and invoice tests reuse. The tests check what is shown, the create-order
 * form and the bundle handed to PayActivity, plus the two local checks that stop ordering: no
 * address and no time.
 */
package garneren.com.GongJiang.preorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.preorder.bean.PreOrderBean;
import garneren.com.R;

/**
 * Confirming an order: the default address, the goods and time, placing it and going to pay.
 */
public class PreOrderActivityTest extends AppTestBase {

    /**
     * The service time is passed in, and an empty string leaves no time chosen. The single goods
     * is 9, with count and minimum 1, price 80, door fee 10 and address 6. The bean travels as the
     * "preorder_data" extra.
     */
    static PreOrderActivity open(String time) {
        PreOrderBean order = new PreOrderBean();
        order.setShop_id("3");
        order.setShop_name("老王维修");
        order.setService_time(time);
        PreOrderBean.GoodsBean goods = new PreOrderBean.GoodsBean();
        goods.setGoods_id("9");
        goods.setGoods_name("疏通下水道");
        goods.setGoods_num(1);
        goods.setGoods_min(1);
        goods.setGoods_price("80");
        goods.setDoor_price("10");
        goods.setGoods_unit("次");
        goods.setAddr_id("6");
        List<PreOrderBean.GoodsBean> list = new ArrayList<>();
        list.add(goods);
        order.setGoods(list);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreOrderActivity.class).putExtra("preorder_data", order);
        return Robolectric.buildActivity(PreOrderActivity.class, intent).setup().get();
    }

    /**
     * A default address with id 6, matching the goods' addr_id. Its goods list pairs good_id 9
     * with addr_id 6.
     */
    static final String ADDRESS = "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"id\":6,\"name\":\"张三\",\"mobile\":\"13800000000\",\"address\":\"北京路1号\",\"is_use\":1,"
            + "\"goods\":[{\"good_id\":\"9\",\"addr_id\":\"6\"}]}}";

    @Test
    public void placesTheOrderAndGoesToPay() throws Exception {
        // Three replies are queued: the address, a quote of 90 with no coupons, and a creation
        // result of order 55 at 90.
        backend.reply("/api/defaultAdress", ADDRESS);
        backend.reply("/api/preCreateOrder", "{\"code\":\"1\",\"msg\":\"\",\"final_price\":\"90\",\"can_coupons\":[],\"cant_coupons\":[]}");
        backend.reply("/api/createServiceOrder", "{\"code\":\"1\",\"msg\":\"\",\"order_id\":\"55\",\"final_price\":\"90\",\"order_name\":\"疏通下水道\"}");
        PreOrderActivity pre = open("1700040000");
        waitFor(() -> texts(pre).contains("北京路1号"));
        // The default-address lookup is keyed by the order's goods id.
        assertEquals("9", backend.calls("/api/defaultAdress").get(0).form.get("goods_id"));
        RecyclerView goods = pre.findViewById(R.id.preorder_recycler_goods);
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 1000);
        String shown = texts(pre);
        assertTrue(shown, shown.contains("张三") && shown.contains("13800000000") && shown.contains("老王维修") && shown.contains("疏通下水道"));

        // Pressing the pay row creates the order. The screen then starts PayActivity and finishes,
        // with a success toast.
        pre.findViewById(R.id.ll_pay).performClick();
        waitFor(() -> backend.calls("/api/createServiceOrder").size() == 1);
        waitFor(() -> pre.isFinishing());
        assertEquals("订单生成成功", ShadowToast.getTextOfLatestToast());
        garneren.com.backend.Backend.Call call = backend.calls("/api/createServiceOrder").get(0);
        assertEquals("6", call.form.get("addr_id"));
        assertEquals("1700040000", call.form.get("service"));
        // The goods are sent as a JSON array of goods id, count and address per goods, taken from
        // the bean: 9, 1 and "6".
        assertEquals("[{\"goods\":\"9\",\"num\":1,\"addr_id\":\"6\"}]", call.form.get("goods"));
        Intent next = shadowOf(pre).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // oid and order_money come from the creation reply's order_id and final_price.
        assertEquals("55", next.getBundleExtra("bundle").getString("oid"));
        assertEquals("90", next.getBundleExtra("bundle").getString("order_money"));
        assertEquals("疏通下水道", next.getBundleExtra("bundle").getString("order_name"));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void needsAnAddressAndATime() throws Exception {
        // A null data field means there is no default address. The placeholder text shows, and
        // paying is stopped by a toast.
        backend.reply("/api/defaultAdress", "{\"code\":\"1\",\"msg\":\"\",\"data\":null}");
        PreOrderActivity pre = open("1700040000");
        waitFor(() -> texts(pre).contains("暂无默认地址，请添加"));
        pre.findViewById(R.id.ll_pay).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();

        // Recorded calls are reset and the address reply is queued again, so the second screen's
        // counts start from zero.
        backend.clear();
        backend.reply("/api/defaultAdress", ADDRESS);
        // With an empty service time, the prompt appears both on the screen and as a toast, and no
        // order is created.
        PreOrderActivity noTime = open("");
        waitFor(() -> texts(noTime).contains("北京路1号"));
        assertTrue(texts(noTime).contains("请选择预约时间"));
        noTime.findViewById(R.id.ll_pay).performClick();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls("/api/createServiceOrder").size());
        shadowOf(getMainLooper()).idle();
    }
}
