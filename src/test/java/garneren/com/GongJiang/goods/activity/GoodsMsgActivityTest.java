/*
 * Covers the goods screen itself and supplies shared pieces for the other goods tests: the GOODS
 * reply, the login helper and the open helper. The tests show and follow the goods, add it to the
 * cart and buy it with a stored token, and buy goods without pictures. They also close the page
 * after a details reply with a failure code. Tests that need a signed-in user call login before
 * open.
 */
package garneren.com.GongJiang.goods.activity;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.preorder.activity.PreOrderActivity;
import garneren.com.GongJiang.preorder.bean.PreOrderBean;
import garneren.com.R;

/**
 * The goods page: details, follow, add to cart, buy now, and the goods taken off sale.
 */
public class GoodsMsgActivityTest extends AppTestBase {
    /**
     * Goods 9 of shop 3, priced 80 per 次, with min_num 1, addr_id 6 and a default service time.
     * Other tests build their replies by replacing substrings of it, such as "min_num":1, and the
     * thumb array, so those must stay exactly as written.
     */
    static final String GOODS = "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"id\":\"9\",\"shop_id\":\"3\",\"name\":\"疏通下水道\",\"sales\":\"12\",\"is_follow\":0,"
            + "\"current_price\":\"80\",\"unit\":\"次\",\"door_price\":\"10\",\"original_price\":\"100\",\"shop_name\":\"老王维修\",\"goods_rate\":\"98\","
            + "\"comments_num\":\"4\",\"thumb\":[\"http://img/1.png\"],\"min_num\":1,\"addr_id\":\"6\",\"service_time\":{\"time\":\"1700000000\",\"clever\":\"明天 09:00\"}}}";

    /**
     * Stores token tk under key "name" in the "token" preferences, where MemberLoginActivityTest
     * also reads the saved token; commit writes before it returns.
     */
    static void login() {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", MODE_PRIVATE).edit().putString("name", "tk").commit();
    }

    /**
     * Waits for the goods name to appear, so a reply containing it must be registered before this
     * is called.
     */
    static GoodsMsgActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsMsgActivity.class).putExtra("sid", "3").putExtra("gid", "9");
        GoodsMsgActivity goods = Robolectric.buildActivity(GoodsMsgActivity.class, intent).setup().get();
        waitFor(() -> texts(goods).contains("疏通下水道"));
        return goods;
    }

    @Test
    public void showsTheGoodsAndFollowsIt() throws Exception {
        backend.reply("/api/goodsDetails", GOODS);
        backend.reply("/api/goodsCollect", "{\"code\":\"1\",\"msg\":\"\"}");
        GoodsMsgActivity goods = open();
        String shown = texts(goods);
        // Sales 12 appears as "月销12" and the rate as "好评98%". comments_num appears as "4条评论", the
        // clever text of the service time is marked as default, and the title ends with the
        // min_num quantity in brackets.
        assertTrue(shown, shown.contains("月销12") && shown.contains("80") && shown.contains("老王维修") && shown.contains("好评98%")
                && shown.contains("4条评论") && shown.contains("明天 09:00（默认）") && shown.contains("疏通下水道 （1）"));
        assertEquals("9", backend.calls("/api/goodsDetails").get(0).form.get("gid"));

        // With is_follow 0, the first tap posts status 1 and the second tap posts status 0.
        goods.findViewById(R.id.iv_is_follow).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", backend.calls("/api/goodsCollect").get(0).form.get("status"));
        goods.findViewById(R.id.iv_is_follow).performClick();
        waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", backend.calls("/api/goodsCollect").get(1).form.get("status"));
    }

    @Test
    public void addsToTheCartWhenLoggedIn() throws Exception {
        login();
        backend.reply("/api/goodsDetails", GOODS);
        backend.reply("/api/shopcarAdd", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"num\":5}}");
        GoodsMsgActivity goods = open();
        goods.findViewById(R.id.ll_add_shopcart).performClick();
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart badge shows the num returned by shopcarAdd (5), not the quantity sent (1).
        waitFor(() -> texts(goods.findViewById(R.id.tv_cart_num_v)).equals("5\n"));
        assertEquals("9", backend.calls("/api/shopcarAdd").get(0).form.get("gid"));
        assertEquals("1", backend.calls("/api/shopcarAdd").get(0).form.get("num"));
        // addr_id comes from the goods reply.
        assertEquals("6", backend.calls("/api/shopcarAdd").get(0).form.get("addr_id"));
    }

    @Test
    public void buyNowCarriesTheChosenTimeToTheOrder() throws Exception {
        login();
        backend.reply("/api/goodsDetails", GOODS);
        GoodsMsgActivity goods = open();
        goods.findViewById(R.id.ll_select_time).performClick();
        // The time picker receives the goods id and the time value from the reply's service_time.
        Intent pick = shadowOf(goods).getNextStartedActivity();
        assertEquals("9", pick.getStringExtra("goods_id"));
        assertEquals("1700000000", pick.getStringExtra("select_time"));
        // The returned time value is expected in the order's service_time; the looper is idled so
        // the result is handled before the buy tap.
        shadowOf(goods).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("week", "1700006400").putExtra("time", "1700040000"));
        shadowOf(getMainLooper()).idle();
        goods.findViewById(R.id.ll_btn_buy).performClick();
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(PreOrderActivity.class.getName(), next.getComponent().getClassName());
        // The order travels as a serializable PreOrderBean holding shop 3 and goods 9 with
        // quantity 1.
        PreOrderBean order = (PreOrderBean) next.getSerializableExtra("preorder_data");
        assertEquals("1700040000", order.getService_time());
        assertEquals("3", order.getShop_id());
        assertEquals("9", order.getGoods().get(0).getGoods_id());
        assertEquals(1, order.getGoods().get(0).getGoods_num());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void buyNowTakesGoodsWithoutPictures() throws Exception {
        login();
        backend.reply("/api/goodsDetails", GOODS.replace("[\"http://img/1.png\"]", "[]"));
        GoodsMsgActivity goods = open();
        goods.findViewById(R.id.ll_btn_buy).performClick();
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(PreOrderActivity.class.getName(), next.getComponent().getClassName());
        PreOrderBean order = (PreOrderBean) next.getSerializableExtra("preorder_data");
        assertEquals("9", order.getGoods().get(0).getGoods_id());
        // An empty thumb array gives an empty goods_url, not null.
        assertEquals("", order.getGoods().get(0).getGoods_url());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void goodsTakenOffSaleClosesThePage() throws Exception {
        // A reply with a non-success code and no data, for an intent without a sid, leads to a
        // notice dialog whose confirm button closes the screen.
        backend.reply("/api/goodsDetails", "{\"code\":\"285288\",\"msg\":\"下架\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsMsgActivity.class).putExtra("gid", "9");
        GoodsMsgActivity goods = Robolectric.buildActivity(GoodsMsgActivity.class, intent).setup().get();
        waitFor(() -> backend.calls("/api/goodsDetails").size() == 1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("商品已下架提示"));
        notice.findViewById(R.id.tv_commit).performClick();
        assertTrue(goods.isFinishing());
    }
}
