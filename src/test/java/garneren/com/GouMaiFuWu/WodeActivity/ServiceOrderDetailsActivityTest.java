/*
 * Tests the details screen for one service order. DETAIL is a shared reply for a paid order with
 * one goods line, a coupon and a shop chat account. The open helper stores a token, registers that
 * reply or an edited copy made with String.replace, and starts the screen with order_sn SN88. It
 * returns once the shop name is drawn. The tests then check the rendered text and the effect of
 * each control: the intents started for the goods, shop, pay, after-sale, review, refund and
 * refund-detail screens, the peer account passed to a chat, and the deleteOrder call that closes
 * the screen. recyclerIn finds the list inside a dialog's view tree.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import garneren.com.AppTestBase;
import garneren.com.GouMaiFuWu.Activity.DianPuActivity;
import garneren.com.GouMaiFuWu.Activity.FuWuDetailActivity;
import garneren.com.R;

/**
 * One service order's details.
 */
public class ServiceOrderDetailsActivityTest extends AppTestBase {
    /**
     * main_status 3 is expected to read 商家已接单. pay_status 1 shows pay_money as 105元 under 已付金额,
     * and coupon money_off 50 with use_money 5 reads 满50减5. Other tests build variants by
     * replacing exact substrings such as "\"main_status\":3" and "\"pay_status\":1", so those
     * substrings must stay byte for byte unchanged, or the replace silently does nothing.
     */
    private static final String DETAIL = "{\"code\":1,\"data\":{\"shop_name\":\"洁净店\",\"order_sn\":\"SN88\",\"shop_yunxin\":\"shop7\",\"shop_phone\":\"0571-1\","
            + "\"user_note\":\"请带鞋套\",\"service_time\":\"1900000000\",\"created_at\":\"1600000000\",\"pay_time\":\"1600000100\",\"pay_name\":\"微信\",\"safe_code\":\"4321\","
            + "\"consignee\":\"张三\",\"mobile\":\"13800000000\",\"address\":\"文三路1号\",\"main_status\":3,\"cancel_status\":0,\"break_status\":0,\"pay_status\":1,"
            + "\"confirm_status\":1,\"score_status\":0,\"after_status\":0,\"coupon\":{\"money_off\":\"50\",\"use_money\":\"5\"},\"door_price\":\"10\",\"pay_money\":\"105\","
            + "\"total_amount\":\"110\",\"order_id\":88,\"shop_id\":7,\"staffs\":[],"
            + "\"goods\":[{\"id\":12,\"name\":\"空调清洗\",\"thumb\":\"http://x/t.png\",\"current_price\":\"50\",\"unit\":\"元\",\"num\":\"2\"}]}}";

    /**
     * The reply is registered before the activity is built, so the detail request made during
     * setup receives it.
     */
    private ServiceOrderDetailsActivity open(String detail) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/order_controller/detail", detail);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceOrderDetailsActivity.class).putExtra("order_sn", "SN88");
        ServiceOrderDetailsActivity details = Robolectric.buildActivity(ServiceOrderDetailsActivity.class, intent).setup().get();
        // Waiting for 洁净店 ensures the detail reply has been applied before any test reads or taps
        // the screen.
        waitFor(() -> texts(details).contains("洁净店"));
        return details;
    }

    @Test
    public void showsTheOrderAndLeadsToItsServiceShopAndChat() throws Exception {
        ServiceOrderDetailsActivity details = open(DETAIL);
        assertEquals("SN88", backend.calls("/api/order_controller/detail").get(0).form.get("order_sn"));
        String shown = texts(details);
        assertTrue(shown, shown.contains("商家已接单") && shown.contains("105元") && shown.contains("已付金额") && shown.contains("满50减5")
                && shown.contains("微信") && shown.contains("请带鞋套") && shown.contains("张三"));
        details.findViewById(R.id.ll_details_safecode).performClick();
        // After the safe-code row is tapped, the safe_code value is expected in
        // tv_details_confirmcode.
        assertEquals("4321", ((TextView) details.findViewById(R.id.tv_details_confirmcode)).getText().toString());

        RecyclerView goods = details.findViewById(R.id.recylerView);
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 1000);
        // The goods list is laid out first so that its first row exists. Tapping that row opens
        // the service screen with goods id 12 as an int extra under 详情.
        goods.getChildAt(0).performClick();
        Intent service = shadowOf(details).getNextStartedActivity();
        assertEquals(FuWuDetailActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(12, service.getIntExtra("详情", 0));
        details.findViewById(R.id.rl_dianpu).performClick();
        Intent shop = shadowOf(details).getNextStartedActivity();
        assertEquals(DianPuActivity.class.getName(), shop.getComponent().getClassName());
        // The reply's numeric shop_id 7 reaches the shop screen as an int extra, whereas the
        // after-sale screens get it as the string "7".
        assertEquals(7, shop.getIntExtra("id", 0));
        details.findViewById(R.id.ll_liaotian).performClick();
        // The chat entry is expected to pass shop_yunxin, here shop7, as the peer account.
        assertEquals("shop7", NimUIKit.getLastP2PAccount());
    }

    @Test
    public void unpaidOrderWithoutPayTimeIsShownWhole() throws Exception {
        // Blanking pay_time and setting pay_status to 0 makes the order unpaid. The amount is then
        // expected to be total_amount 110元 under 待付金额, not pay_money 105.
        ServiceOrderDetailsActivity details = open(DETAIL.replace("\"pay_time\":\"1600000100\"", "\"pay_time\":\"\"").replace("\"pay_status\":1", "\"pay_status\":0"));
        // Lets any replies still pending be applied before the text is read.
        waitForReplies();
        String shown = texts(details);
        // The contact and address are checked too, so an empty pay_time must not stop the rest of
        // the page from being filled.
        assertTrue(shown, shown.contains("待付金额") && shown.contains("110元") && shown.contains("张三") && shown.contains("文三路1号"));
    }

    /**
     * Depth-first search that checks a view itself before its children and returns the first
     * RecyclerView it meets. It returns null when there is none, for example for a leaf view that
     * is not a list.
     */
    private static RecyclerView recyclerIn(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // Only ViewGroups have children to search, so any other non-list view ends the branch.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recyclerIn(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void contactDialogStartsAChatWithTheShop() throws Exception {
        ServiceOrderDetailsActivity details = open(DETAIL);
        // The phone control opens a dialog, and its decor view is searched because the options
        // live in a list inside it.
        details.findViewById(R.id.order_service_ll_phone).performClick();
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView items = recyclerIn(dialog);
        // Exact 1000 by 1000 specs give the dialog's list a definite size, so its option rows are
        // created and the text check can see them.
        items.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1000, 1000);
        assertTrue(texts(dialog).contains("拨打电话") && texts(dialog).contains("即时通讯"));
        // Choosing 即时通讯 is expected to start the same chat as the ll_liaotian entry, with shop7.
        ServiceOrderActivityTest.tap(dialog, "即时通讯");
        assertEquals("shop7", NimUIKit.getLastP2PAccount());
    }

    @Test
    public void payReviewAfterSaleAndRefundScreensGetTheOrder() throws Exception {
        ServiceOrderDetailsActivity details = open(DETAIL);
        // getNextStartedActivity removes the intent it returns, so each check reads the intent
        // started by the click just before it.
        details.findViewById(R.id.tv_pay_order).performClick();
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(ServiceOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("SN88", pay.getStringExtra("order_sn"));
        // The pay screen receives pay_money 105, not total_amount 110.
        assertEquals("105", pay.getStringExtra("pay_money"));
        details.findViewById(R.id.tv_application_for_after_sale).performClick();
        Intent apply = shadowOf(details).getNextStartedActivity();
        assertEquals(ApplicationAfterSaleActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("SN88", apply.getStringExtra("order_sn"));
        assertEquals("105", apply.getStringExtra("pay_money"));
        // The after-sale screen also needs the shop, passed as the string shop_id and the
        // shop_name.
        assertEquals("7", apply.getStringExtra("shop_id"));
        assertEquals("洁净店", apply.getStringExtra("shop_name"));
        details.findViewById(R.id.tv_to_evaluate).performClick();
        Intent review = shadowOf(details).getNextStartedActivity();
        assertEquals(PublishedEvaluationActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("SN88", review.getStringExtra("order_sn"));
        // The review screen receives order_id "88", turned into a string from the reply's numeric
        // order_id.
        assertEquals("88", review.getStringExtra("order_id"));
        details.findViewById(R.id.tv_refund_application).performClick();
        // The refund action asks for confirmation first, and its positive button leads on to the
        // refund screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refund screen may start only after a later main-thread step, so the test waits with
        // peekNextStartedActivity, which looks without removing the intent.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent money = shadowOf(details).getNextStartedActivity();
        assertEquals(ApplicationMoneyActivity.class.getName(), money.getComponent().getClassName());
        assertEquals("88", money.getStringExtra("order_id"));
        // tv_cancel_application leads to the refund details, keyed by order_sn rather than by
        // order_id.
        details.findViewById(R.id.tv_cancel_application).performClick();
        Intent refund = shadowOf(details).getNextStartedActivity();
        assertEquals(RefundDetailsActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("SN88", refund.getStringExtra("order_sn"));
    }

    @Test
    public void bottomAfterSaleGetsTheOrdersShop() throws Exception {
        // With main_status 2, the bottom button list is expected to offer 申请售后.
        ServiceOrderDetailsActivity details = open(DETAIL.replace("\"main_status\":3", "\"main_status\":2"));
        RecyclerView buttons = details.findViewById(R.id.order_service_recycler);
        buttons.measure(0, 0);
        buttons.layout(0, 0, 1000, 1000);
        // This route to the after-sale screen must also pass the shop's name and id, like the top
        // button.
        ServiceOrderActivityTest.tap(buttons, "申请售后");
        Intent apply = shadowOf(details).getNextStartedActivity();
        assertEquals(ApplicationAfterSaleActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("洁净店", apply.getStringExtra("shop_name"));
        assertEquals("7", apply.getStringExtra("shop_id"));
    }

    @Test
    public void deleteSendsTheOrderAndCloses() throws Exception {
        ServiceOrderDetailsActivity details = open(DETAIL);
        // The delete reply is registered before the confirm click, so the request sent on confirm
        // receives a success.
        backend.reply("/api/order_controller/deleteOrder", "{\"code\":\"1\",\"msg\":\"删除成功\"}");
        details.findViewById(R.id.tv_delect_order).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting is expected to finish the screen. The order_sn is checked only after that, so
        // the request has surely been sent.
        waitFor(details::isFinishing);
        assertEquals("SN88", backend.calls("/api/order_controller/deleteOrder").get(0).form.get("order_sn"));
    }
}
