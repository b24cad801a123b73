/*
 * Tests the goods page for the fixed goods id 290. The activity posts /api/goodsDetails with gid
 * 290 and renders the reply. Its buy button leads to the pre-order screen when a token is stored,
 * and to the login screen when none is. GOODS is the full success reply; one test empties its
 * picture list to check that buying still works without pictures.
 */
package garneren.com.GongJiang.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.login.MemberLoginActivity;
import garneren.com.R;

/**
 * The goods page demo (fixed goods id 290).
 */
public class MainTwoActivityTest extends AppTestBase {
    /**
     * Success reply with empty coupons, comments, recommend and label lists; the fields checked
     * below are name, sales, shop_name and goods_rate.
     */
    public static final String GOODS = "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"thumb\":[\"http://localhost/t.png\"],\"shop_id\":\"6\",\"name\":\"空调清洗\","
            + "\"sales\":\"88\",\"is_follow\":0,\"current_price\":\"99\",\"unit\":\"台\",\"door_price\":\"10\",\"original_price\":\"120\",\"coupons\":[],"
            + "\"shop_name\":\"洁净店\",\"goods_rate\":\"98\",\"comments_num\":\"5\",\"comments\":[],\"recommend\":[],\"min_num\":1,"
            + "\"content\":\"PHA+aGk8L3A+\",\"label\":[],\"addr_id\":\"3\",\"id\":\"290\"}}";

    @Test
    public void showsGoodsAndBuyOpensPreOrder() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").commit();
        backend.reply("/api/goodsDetails", GOODS);
        MainTwoActivity a = Robolectric.buildActivity(MainTwoActivity.class).setup().get();
        waitFor(() -> texts(a).contains("空调清洗"));
        assertEquals("290", backend.calls("/api/goodsDetails").get(0).form.get("gid"));
        // Sales of 88 are shown as a monthly count, and a goods_rate of 98 as a percentage.
        assertTrue(texts(a).contains("月销88"));
        assertTrue(texts(a).contains("洁净店"));
        assertTrue(texts(a).contains("好评98%"));
        a.findViewById(R.id.ll_btn_buy).performClick();
        // Starting the next screen is posted to the main looper, so the looper is run before the
        // started intent is read.
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("garneren.com.GongJiang.preorder.activity.PreOrderActivity", next.getComponent().getClassName());
    }

    @Test
    public void goodsWithoutPicturesCanStillBeBought() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").commit();
        // Only the thumb array is replaced with an empty one; every other field matches the first
        // test.
        backend.reply("/api/goodsDetails", GOODS.replace("[\"http://localhost/t.png\"]", "[]"));
        MainTwoActivity a = Robolectric.buildActivity(MainTwoActivity.class).setup().get();
        waitFor(() -> texts(a).contains("空调清洗"));
        a.findViewById(R.id.ll_btn_buy).performClick();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("garneren.com.GongJiang.preorder.activity.PreOrderActivity", next.getComponent().getClassName());
    }

    @Test
    public void buyWithoutLoginOpensLogin() throws Exception {
        // No token is stored in this test, and the refused goods reply leaves the page without
        // data; buying must still lead to login.
        backend.reply("/api/goodsDetails", "{\"code\":\"0\",\"msg\":\"商品不存在\"}");
        MainTwoActivity a = Robolectric.buildActivity(MainTwoActivity.class).setup().get();
        waitFor(() -> backend.calls("/api/goodsDetails").size() == 1);
        // The refusal is handled before the click, so its handling cannot overlap the tap.
        waitForReplies();
        a.findViewById(R.id.ll_btn_buy).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(MemberLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
