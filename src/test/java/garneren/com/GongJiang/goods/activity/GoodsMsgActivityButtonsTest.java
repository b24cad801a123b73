/*
 * Tests the goods screen's secondary buttons: claiming a coupon, choosing a variant and quantity,
 * contacting the shop by chat or phone, and sharing. Each test registers a goods reply and then
 * opens the screen with GoodsMsgActivityTest.open. Two helpers find dialog content: shown picks a
 * visible dialog by a view it holds, and menuLine picks a line in a menu dialog by its exact text.
 */
package garneren.com.GongJiang.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * The goods page's other buttons: claim a coupon, choose a variant, contact the shop, share.
 */
public class GoodsMsgActivityButtonsTest extends AppTestBase {
    /**
     * Adds chat account yx3 and one unclaimed coupon, id 77, to the shared reply; the claim test
     * and the online-contact test read these values.
     */
    static final String WITH_COUPON = GoodsMsgActivityTest.GOODS.replace("\"min_num\":1,", "\"min_num\":1,\"shop_yunxin\":\"yx3\","
            + "\"coupons\":[{\"id\":\"77\",\"money_off\":\"100\",\"use_money\":\"10\",\"usable_range\":1,\"name\":\"老王维修\",\"is_Receive\":0,"
            + "\"use_start_time\":\"1700000000\",\"use_end_time\":\"1700600000\"}],");

    /**
     * Looks at the first child of the dialog's content frame and returns its direct child whose
     * text, with the trailing newline that texts adds, matches exactly. When nothing matches it
     * fails and reports the text of all the lines.
     */
    static View menuLine(Dialog dialog, String text) {
        ViewGroup lines = (ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        lines = (ViewGroup) lines.getChildAt(0);
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (texts(lines.getChildAt(i)).equals(text + "\n")) {
                return lines.getChildAt(i);
            }
        }
        throw new AssertionError(texts(lines));
    }

    /**
     * getShownDialogs can include dialogs already dismissed, so isShowing filters them out; the
     * first still-showing dialog that holds the id wins.
     */
    static Dialog shown(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void claimsAShopCoupon() throws Exception {
        backend.reply("/api/goodsDetails", WITH_COUPON);
        backend.reply("/api/YouhuiquanLingqu", "{\"code\":\"1\",\"msg\":\"\"}");
        GoodsMsgActivity goods = GoodsMsgActivityTest.open();
        goods.findViewById(R.id.ll_receive_coupon).performClick();
        Dialog dialog = shown(R.id.recyclerview_coupon);
        RecyclerView rows = dialog.findViewById(R.id.recyclerview_coupon);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // money_off 100 is shown as "满100元可用", and the unclaimed row offers the claim button.
        assertTrue(texts(rows), texts(rows).contains("满100元可用") && texts(rows).contains("指定商品可用优惠券") && texts(rows).contains("立即领取"));
        // Claiming posts coupon id 77; on success the row changes to "已领取" and a toast confirms
        // it.
        rows.getChildAt(0).findViewById(R.id.btn_receive).performClick();
        waitFor(() -> texts(rows).contains("已领取"));
        assertEquals("优惠券领取成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("77", backend.calls("/api/YouhuiquanLingqu").get(0).form.get("id"));
    }

    @Test
    public void noCouponsToClaimSaysSo() throws Exception {
        backend.reply("/api/goodsDetails", GoodsMsgActivityTest.GOODS);
        GoodsMsgActivity goods = GoodsMsgActivityTest.open();
        // With no coupons in the reply, the tap shows a toast instead of a dialog.
        goods.findViewById(R.id.ll_receive_coupon).performClick();
        assertEquals("暂无可领优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosesAnotherVariantAndQuantity() throws Exception {
        backend.reply("/api/goodsDetails", GoodsMsgActivityTest.GOODS);
        // Variant 9 is the default; variant 10 costs 120 and allows at most 4.
        backend.reply("/api/goodsCategory", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"9\",\"name\":\"标准\",\"current_price\":\"80\",\"unit\":\"次\",\"min_num\":1,\"max_num\":0,\"is_def\":1},"
                + "{\"id\":\"10\",\"name\":\"加急\",\"current_price\":\"120\",\"unit\":\"次\",\"min_num\":1,\"max_num\":4,\"is_def\":0}]}");
        GoodsMsgActivity goods = GoodsMsgActivityTest.open();
        goods.findViewById(R.id.ll_goods_selected).performClick();
        Dialog dialog = shown(R.id.id_flowlayout);
        waitFor(() -> texts(dialog.getWindow().getDecorView()).contains("加急"));
        assertEquals("9", backend.calls("/api/goodsCategory").get(0).form.get("gid"));
        ViewGroup tags = dialog.findViewById(R.id.id_flowlayout);
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("120次"));
        // The count sits at min_num 1, so minus is refused. Three plus taps then reach 4, and the
        // fourth is refused against max_num 4.
        tapDrawn(dialog.getWindow().getDecorView(), "减");
        assertEquals("该商品不能减少了哟～", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 4; i++) {
            tapDrawn(dialog.getWindow().getDecorView(), "加");
        }
        assertEquals("该商品不能增加了哟～", ShadowToast.getTextOfLatestToast());
        // Tapping the first tag again keeps the count at 4, and buying then reloads the details
        // with gid 10.
        tags.getChildAt(0).performClick();
        assertEquals("4", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        // A renamed goods reply lets the reload be told apart from the first load; the title
        // carries the quantity in brackets.
        backend.reply("/api/goodsDetails", GoodsMsgActivityTest.GOODS.replace("疏通下水道", "加急"));
        dialog.findViewById(R.id.btn_buy).performClick();
        waitFor(() -> texts(goods).contains("加急 （4）"));
        assertEquals("10", backend.calls("/api/goodsDetails").get(1).form.get("gid"));
    }

    @Test
    public void contactsTheShopOnlineOrByPhone() throws Exception {
        backend.reply("/api/goodsDetails", WITH_COUPON);
        backend.reply("/api/shopVirtual", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"mobile\":\"13800000000\"}}");
        GoodsMsgActivity goods = GoodsMsgActivityTest.open();
        goods.findViewById(R.id.ll_contact_shop).performClick();
        // Each contact tap first requests the shop's contact data with id 3 and type 1, then shows
        // the menu.
        waitFor(() -> backend.calls("/api/shopVirtual").size() == 1 && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("在线客服"));
        assertEquals("3", backend.calls("/api/shopVirtual").get(0).form.get("id"));
        assertEquals("1", backend.calls("/api/shopVirtual").get(0).form.get("type"));
        menuLine(ShadowDialog.getLatestDialog(), "在线客服").performClick();
        // Choosing online service opens a chat with the shop_yunxin account from the reply.
        assertEquals("yx3", NimUIKit.getLastP2PAccount());

        goods.findViewById(R.id.ll_contact_shop).performClick();
        waitFor(() -> backend.calls("/api/shopVirtual").size() == 2 && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("电话客服"));
        menuLine(ShadowDialog.getLatestDialog(), "电话客服").performClick();
        // The dial intent is read from the application's shadow; its data is tel: followed by the
        // returned mobile.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13800000000", dial.getData().toString());
    }

    @Test
    public void shareEndsWithTheLinkServiceUnreachable() throws Exception {
        backend.reply("/api/goodsDetails", GoodsMsgActivityTest.GOODS);
        GoodsMsgActivity goods = GoodsMsgActivityTest.open();
        // No reply is registered for the link service, and the share flow is expected to end in
        // the failure toast.
        goods.findViewById(R.id.rl_right).performClick();
        waitFor(() -> "分享失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
