/*
 * Adds goods to the cart from two text fields: a goods id and a count are posted to
 * /api/shopcarAdd, and the reply's msg is shown as a toast. A success reply clears the id field,
 * while a refusal leaves it as typed.
 */
package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Adding goods to the cart by id (debug screen).
 */
public class GJDetailActivityTest extends AppTestBase {

    @Test
    public void addsGoodsByIdAndClearsFields() throws Exception {
        // The msg of this reply is the text the toast is expected to show.
        backend.reply("/api/shopcarAdd", "{\"code\":\"1\",\"msg\":\"已加入购物车\"}");
        GJDetailActivity a = Robolectric.buildActivity(GJDetailActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_content)).setText("290");
        ((EditText) a.findViewById(R.id.et_number)).setText("2");
        a.findViewById(R.id.button_add).performClick();
        waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // The id field is sent as gid and the count field as num.
        assertEquals("290", backend.calls("/api/shopcarAdd").get(0).form.get("gid"));
        assertEquals("2", backend.calls("/api/shopcarAdd").get(0).form.get("num"));
        assertEquals("", ((EditText) a.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void refusedAddKeepsFields() throws Exception {
        backend.reply("/api/shopcarAdd", "{\"code\":\"0\",\"msg\":\"商品已下架\"}");
        GJDetailActivity a = Robolectric.buildActivity(GJDetailActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_content)).setText("1");
        ((EditText) a.findViewById(R.id.et_number)).setText("1");
        a.findViewById(R.id.button_add).performClick();
        // Waits for both the request and the refusal toast, so the field is checked only after the
        // reply was handled.
        waitFor(() -> backend.calls("/api/shopcarAdd").size() == 1 && ShadowToast.shownToastCount() > 0
                && ShadowToast.getTextOfLatestToast().contains("商品已下架"));
        assertEquals("1", ((EditText) a.findViewById(R.id.et_content)).getText().toString());
    }
}
