/*
 * Drives ShoppingCarActivity under Robolectric against canned backend replies for the cart list,
 * clear and delete endpoints, then checks what the screen shows and which requests it sent. Each
 * test registers its replies before building the activity, so a request sent during setup already
 * has an answer. Because replies arrive asynchronously, the tests poll with waitFor before
 * asserting. The cases cover clearing a filled cart through a confirmation dialog, refusing to
 * clear an empty cart, removing the last goods of two shops while both deletions are still
 * pending, and recounting the shop total after a ticked goods is deleted.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/** The cart, grouped by shop, and clearing it. */
public class ShoppingCarActivityTest extends AppTestBase {

    @Test
    public void showsTheCartAndClearsIt() throws Exception {
        // One shop holding one goods whose goods_number equals its min_num of 1. The first checks
        // look for the shop name and the goods name from this reply.
        backend.reply("/api/shopcarList", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"shop_name\":\"老王水电\",\"shop_id\":\"2\","
                + "\"opening_status\":{\"id\":1},\"carts\":[{\"is_show\":1,\"goods_id\":\"9\",\"thumb\":\"\",\"goods_name\":\"换水龙头\","
                + "\"price\":\"80\",\"unit\":\"次\",\"goods_number\":1,\"min_num\":1,\"shop_id\":\"2\"}]}]}");
        backend.reply("/api/clearshopCar", "{\"code\":\"1\",\"msg\":\"ok\"}");
        // setup() runs the activity through create, start and resume. The cart request it causes
        // is answered later, so the names are awaited rather than asserted at once.
        ShoppingCarActivity activity = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        waitFor(() -> texts(activity).contains("老王水电"));
        assertTrue(texts(activity).contains("换水龙头"));

        // The right title button does not clear the cart at once. It opens a confirmation dialog,
        // and getLatestDialog returns that dialog.
        activity.findViewById(R.id.tv_right_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确认清空购物车？"));
        // Confirming sends clearshopCar. Once the reply lands, the refreshLayout container is set
        // to GONE, and that empty state is what the test waits for.
        dialog.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> activity.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        // Exactly one call proves that a single confirmation sent a single clear request.
        assertEquals(1, backend.calls("/api/clearshopCar").size());
    }

    /**
     * The 1600dp-tall screen lets all three shop rows be laid out, because getChildAt only reaches
     * rows that are actually attached.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void twoShopsEmptiedBeforeTheRepliesBothLeave() throws Exception {
        // Builds three shops with one goods each. Index i gives shop id i+2 and goods id i+9: (2,
        // 9), (3, 10) and (4, 11). The i == 0 check keeps a comma from coming before the first
        // object.
        StringBuilder shops = new StringBuilder();
        String[] names = {"老王水电", "小李装修", "老赵开锁"};
        for (int i = 0; i < 3; i++) {
            shops.append(i == 0 ? "" : ",").append("{\"shop_name\":\"").append(names[i]).append("\",\"shop_id\":\"").append(i + 2)
                    .append("\",\"opening_status\":{\"id\":1},\"carts\":[{\"is_show\":1,\"goods_id\":\"").append(i + 9)
                    .append("\",\"thumb\":\"\",\"goods_name\":\"货").append(i).append("\",\"price\":\"80\",\"unit\":\"次\",")
                    .append("\"goods_number\":1,\"min_num\":1,\"shop_id\":\"").append(i + 2).append("\"}]}");
        }
        backend.reply("/api/shopcarList", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[" + shops + "]}");
        backend.reply("/api/delectshopCar", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"num\":1}}");
        ShoppingCarActivity activity = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both conditions are needed. The last name can show before all three rows are children,
        // and the loop below reads rows 0 and 1.
        waitFor(() -> texts(activity).contains("老赵开锁") && list.getChildCount() == 3);

        // The last goods of the first two shops go, both confirmed before the first reply is let in.
        for (int i = 0; i < 2; i++) {
            // Each shop row has its own nested goods list, and child 0 is that shop's only goods.
            RecyclerView goods = list.getChildAt(i).findViewById(R.id.recyclerView_son);
            // The goods is at min_num 1, so minus offers to delete it through a dialog. Confirming
            // posts delectshopCar for it.
            goods.getChildAt(0).findViewById(R.id.ll_substract).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
            waitForRepliesQueued();
        }
        // Two requests sent and two shops removed leaves 3 - 2 = 1 item. A stale index would
        // remove the wrong shop: removing position 0 and then position 1 of the shrunk list would
        // drop 老赵开锁 instead.
        waitFor(() -> backend.calls("/api/delectshopCar").size() == 2 && list.getAdapter().getItemCount() == 1);
        // Lets any remaining replies through so the assertions below see the settled list.
        waitForReplies();
        // Calls are listed in send order: gid 9 belongs to shop 2, and gid 10 to shop 3.
        assertEquals("9", backend.calls("/api/delectshopCar").get(0).form.get("gid"));
        assertEquals("10", backend.calls("/api/delectshopCar").get(1).form.get("gid"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(activity).contains("老赵开锁"));
        assertTrue(!texts(activity).contains("老王水电") && !texts(activity).contains("小李装修"));
    }

    @Test
    public void anEmptyCartHasNothingToClear() throws Exception {
        // An empty data array means no shop at all.
        backend.reply("/api/shopcarList", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[]}");
        ShoppingCarActivity activity = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        // With nothing loaded, the list container is hidden and the empty-cart text shows.
        waitFor(() -> activity.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        assertTrue(texts(activity).contains("您购物车暂无商品~"));
        // Clearing an empty cart only shows a toast, and no request is sent.
        activity.findViewById(R.id.tv_right_button).performClick();
        assertEquals("亲，您的购物车已经是空的啦！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls("/api/clearshopCar").size());
    }

    @Test
    public void deletingATickedGoodsWithMinusRecountsTheShopTotal() throws Exception {
        // One shop with two goods priced 80 and 30, each with a count of 1.
        backend.reply("/api/shopcarList", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"shop_name\":\"老王水电\",\"shop_id\":\"2\","
                + "\"opening_status\":{\"id\":1},\"carts\":[{\"is_show\":1,\"goods_id\":\"9\",\"thumb\":\"\",\"goods_name\":\"换水龙头\","
                + "\"price\":\"80\",\"unit\":\"次\",\"goods_number\":1,\"min_num\":1,\"shop_id\":\"2\"},{\"is_show\":1,\"goods_id\":\"10\","
                + "\"thumb\":\"\",\"goods_name\":\"通下水道\",\"price\":\"30\",\"unit\":\"次\",\"goods_number\":1,\"min_num\":1,\"shop_id\":\"2\"}]}]}");
        backend.reply("/api/delectshopCar", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"num\":1}}");
        ShoppingCarActivity activity = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        waitFor(() -> texts(activity).contains("通下水道"));
        TextView total = activity.findViewById(R.id.tv_shop_price);
        RecyclerView goods = activity.findViewById(R.id.recyclerView_son);
        // Ticking both goods sums price times count into tv_shop_price: 80×1 + 30×1 = 110, shown
        // as the double text "110.0".
        goods.getChildAt(0).findViewById(R.id.checkbox_son).performClick();
        goods.getChildAt(1).findViewById(R.id.checkbox_son).performClick();
        assertEquals("110.0", total.getText().toString());

        // Minus on the first goods, which is at its minimum of 1, deletes it after confirmation.
        goods.getChildAt(0).findViewById(R.id.ll_substract).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        waitFor(() -> !texts(activity).contains("换水龙头"));
        // The total is recounted from the ticked goods that remain, so only 30×1 is left, giving
        // "30.0".
        assertEquals("30.0", total.getText().toString());
    }
}
