package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/** The cart, grouped by shop, and clearing it. */
public class ShoppingCarActivityTest extends AppTestBase {

    @Test
    public void showsTheCartAndClearsIt() throws Exception {
        // One shop holding one goods; the list reply uses string codes, and the screen reads it
        // once it is created.
        backend.reply("/api/shopcarList", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"shop_name\":\"老王水电\",\"shop_id\":\"2\","
                + "\"opening_status\":{\"id\":1},\"carts\":[{\"is_show\":1,\"goods_id\":\"9\",\"thumb\":\"\",\"goods_name\":\"换水龙头\","
                + "\"price\":\"80\",\"unit\":\"次\",\"goods_number\":1,\"min_num\":1,\"shop_id\":\"2\"}]}]}");
        backend.reply("/api/clearshopCar", "{\"code\":\"1\",\"msg\":\"ok\"}");
        ShoppingCarActivity activity = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        // The cart arrives asynchronously, so the test polls for the shop name instead of
        // asserting right after setup.
        waitFor(() -> texts(activity).contains("老王水电"));
        assertTrue(texts(activity).contains("换水龙头"));

        activity.findViewById(R.id.tv_right_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确认清空购物车？"));
        dialog.findViewById(R.id.tv_commit).performClick();
        // The refresh layout going GONE is the sign that the cart has been emptied after the clear
        // reply.
        waitFor(() -> activity.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        assertEquals(1, backend.calls("/api/clearshopCar").size());
    }

    @Test
    public void anEmptyCartHasNothingToClear() throws Exception {
        backend.reply("/api/shopcarList", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[]}");
        ShoppingCarActivity activity = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        // With an empty data array the placeholder text shows and the list is hidden.
        assertTrue(texts(activity).contains("您购物车暂无商品~"));
        activity.findViewById(R.id.tv_right_button).performClick();
        assertEquals("亲，您的购物车已经是空的啦！", ShadowToast.getTextOfLatestToast());
        // The empty case is decided on the device: only a toast appears, and no clear request is
        // sent.
        assertEquals(0, backend.calls("/api/clearshopCar").size());
    }

    @Test
    public void deletingATickedGoodsWithMinusRecountsTheShopTotal() throws Exception {
        backend.reply("/api/shopcarList", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"shop_name\":\"老王水电\",\"shop_id\":\"2\","
                + "\"opening_status\":{\"id\":1},\"carts\":[{\"is_show\":1,\"goods_id\":\"9\",\"thumb\":\"\",\"goods_name\":\"换水龙头\","
                + "\"price\":\"80\",\"unit\":\"次\",\"goods_number\":1,\"min_num\":1,\"shop_id\":\"2\"},{\"is_show\":1,\"goods_id\":\"10\","
                + "\"thumb\":\"\",\"goods_name\":\"通下水道\",\"price\":\"30\",\"unit\":\"次\",\"goods_number\":1,\"min_num\":1,\"shop_id\":\"2\"}]}]}");
        // This delete reply carries a numeric code, unlike the string codes of the other replies,
        // and the screen still treats it as success.
        backend.reply("/api/delectshopCar", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"num\":1}}");
        ShoppingCarActivity activity = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        waitFor(() -> texts(activity).contains("通下水道"));
        TextView total = activity.findViewById(R.id.tv_shop_price);
        RecyclerView goods = activity.findViewById(R.id.recyclerView_son);
        // Ticking both goods sums 80 + 30 = 110.0; the total is printed with one decimal place.
        goods.getChildAt(0).findViewById(R.id.checkbox_son).performClick();
        goods.getChildAt(1).findViewById(R.id.checkbox_son).performClick();
        assertEquals("110.0", total.getText().toString());

        // Minus on a goods whose goods_number 1 already equals min_num asks to delete it, and the
        // dialog's commit confirms.
        goods.getChildAt(0).findViewById(R.id.ll_substract).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        waitFor(() -> !texts(activity).contains("换水龙头"));
        // Only the 30 goods stays ticked, so the shop total drops from 110.0 to 30.0.
        assertEquals("30.0", total.getText().toString());
    }
}
