package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.myactivitys.AddAddressActivity;
import garneren.com.GongJiang.preorder.bean.AdressBean;
import garneren.com.R;
import garneren.com.backend.Backend;

/**
 * The address list: picking, deleting, and the pre-order's service range.
 */
@Config(qualifiers = "w360dp-h760dp")
public class AddressActivityTest extends AppTestBase {
    /**
     * HOME is the default address (is_default 1) and usable (is_use 1). WORK is neither default
     * nor usable. SHOP is usable and is only served as a second page.
     */
    private static final String HOME = "{\"id\":11,\"name\":\"Li\",\"mobile\":\"13800000000\",\"address\":\"Hangzhou\",\"complete_address\":\"No. 1\",\"lat\":\"30.2\",\"lon\":\"120.1\",\"is_default\":1,\"is_use\":1}";
    private static final String WORK = "{\"id\":12,\"name\":\"Zhao\",\"mobile\":\"13900000000\",\"address\":\"Ningbo\",\"complete_address\":\"No. 2\",\"lat\":\"29.8\",\"lon\":\"121.5\",\"is_default\":0,\"is_use\":0}";
    private static final String SHOP = "{\"id\":13,\"name\":\"Hu\",\"mobile\":\"13700000000\",\"address\":\"Xining\",\"complete_address\":\"No. 3\",\"lat\":\"36.6\",\"lon\":\"101.8\",\"is_default\":0,\"is_use\":1}";

    @Before
    public void logIn() {
        // Stores the token "tk" that the requests are later checked to carry. commit writes it
        // synchronously, before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").commit();
    }

    /**
     * Builds and resumes the screen, then waits until the adapter is set and exactly two rows are
     * laid out. Every caller must therefore queue a first page of two addresses.
     */
    private static AddressActivity start(Intent intent) throws Exception {
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        return activity;
    }

    @Test
    public void pickingAnAddressReturnsIt() throws Exception {
        // Two replies are queued for the same path: the first load should show HOME and WORK, and
        // the load-more call should bring SHOP as the third item.
        backend.reply("/api/address", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + HOME + "," + WORK + "]}");
        backend.reply("/api/address", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + SHOP + "]}");
        // A "select" value of "1" puts the screen in picking mode, where tapping a row returns it
        // to the caller.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("select", "1");
        AddressActivity activity = start(intent);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The default row shows the default label first, then name, mobile, address and
        // complete_address, each on its own line as texts() joins them.
        assertTrue(texts(list).contains("默认\nLi\n13800000000\nHangzhou\nNo. 1"));
        assertEquals("1", backend.calls("/api/address").get(0).form.get("page"));
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        // After load more the adapter holds 2 + 1 = 3 items, and the second call must ask for page
        // 2.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("2", backend.calls("/api/address").get(1).form.get("page"));

        // Row 1 is WORK. Tapping it ends the screen with result code 4 and WORK's fields: address
        // and complete_address joined by a space, the id as a string, name, mobile, and the whole
        // bean under the key "adderss_bean" as spelled.
        list.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(4, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Ningbo No. 2", result.getStringExtra("result_address"));
        assertEquals("12", result.getStringExtra("result_address_id"));
        assertEquals("Zhao", result.getStringExtra("result_address_user"));
        assertEquals("13900000000", result.getStringExtra("result_address_phone"));
        assertEquals(12, ((AdressBean.DataBean) result.getSerializableExtra("adderss_bean")).getId());
    }

    @Test
    public void aRefreshThatComesBackEmptyShowsTheEmptyState() throws Exception {
        backend.reply("/api/address", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + HOME + "," + WORK + "]}");
        // The refresh gets an empty data array, after which the screen hides the refresh layout
        // (GONE) to show the empty state.
        backend.reply("/api/address", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        AddressActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        assertTrue(texts(activity).contains("Zhao"));
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        waitFor(() -> refresh.getVisibility() == View.GONE);
        // There are exactly two calls, the first load and the refresh. Both carry the token and
        // page 1, since a refresh starts again from the first page.
        assertEquals(2, backend.calls("/api/address").size());
        for (Backend.Call call : backend.calls("/api/address")) {
            assertEquals("tk", call.form.get("token"));
            assertEquals("1", call.form.get("page"));
        }
    }

    @Test
    public void theDefaultBoxAndDeleteActOnTheirRowsAndAddOpensTheForm() throws Exception {
        backend.reply("/api/address", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + HOME + "," + WORK + "]}");
        backend.reply("/api/modify_address", "{\"code\":\"1\",\"msg\":\"\"}");
        backend.reply("/api/del_address", "{\"code\":\"1\",\"msg\":\"\"}");
        AddressActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Ticking the default box on row 1 (WORK) posts id 12 with is_default 1. The default label
        // then moves to that row and leaves row 0.
        list.getChildAt(1).findViewById(R.id.cb_is_default).performClick();
        waitFor(() -> texts(list.getChildAt(1)).contains("默认\nZhao"));
        assertEquals("12", backend.calls("/api/modify_address").get(0).form.get("id"));
        assertEquals("1", backend.calls("/api/modify_address").get(0).form.get("is_default"));
        assertFalse(texts(list.getChildAt(0)).contains("默认\nLi"));

        // Deleting row 0 (HOME) first opens a confirmation dialog. Only the dialog's confirm
        // button sends id 11, and the row disappears once the reply arrives, leaving WORK.
        list.getChildAt(0).findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine_delect).performClick();
        waitFor(() -> !texts(list).contains("Li"));
        assertEquals("11", backend.calls("/api/del_address").get(0).form.get("id"));
        assertTrue(texts(list).contains("Zhao"));

        // Without a "select" extra, tapping a row does not finish the screen.
        list.getChildAt(0).performClick();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_button_new_2_fe5b4c_null).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), form.getComponent().getClassName());
    }

    @Test
    public void thePreOrderListsTheGoodsAddressesAndRefusesOnesOutOfRange() throws Exception {
        // In preorder mode the list comes from /api/address_shop with the goods_id posted, not
        // from /api/address.
        backend.reply("/api/address_shop", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + HOME + "," + WORK + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("select", "preorder").putExtra("goods_id", "290");
        AddressActivity activity = start(intent);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("290", backend.calls("/api/address_shop").get(0).form.get("goods_id"));
        // WORK has is_use 0, so its row carries the out-of-range notice and tapping it leaves the
        // screen open. HOME, with is_use 1, is returned as the result.
        assertTrue(texts(list.getChildAt(1)).contains("该地址已超出服务范围，不可用"));
        list.getChildAt(1).performClick();
        assertFalse(activity.isFinishing());
        list.getChildAt(0).performClick();
        assertEquals("11", shadowOf(activity).getResultIntent().getStringExtra("result_address_id"));
    }

    @Test
    public void aRowReusedForAUsableAddressLosesTheOutOfRangeLook() throws Exception {
        // Builds 16 minimal addresses: ids 0 to 7 with is_use 0 and ids 8 to 15 with is_use 1.
        // Rows scrolled in at the end therefore reuse views that showed unusable addresses.
        StringBuilder addresses = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            addresses.append(i == 0 ? "" : ",").append("{\"id\":").append(i).append(",\"name\":\"Name").append(i)
                    .append("\",\"is_default\":0,\"is_use\":").append(i < 8 ? 0 : 1).append("}");
        }
        backend.reply("/api/address_shop", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + addresses + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("select", "preorder").putExtra("goods_id", "290");
        // Built directly rather than through start(), because this list has more than two rows.
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> texts(activity).contains("Name0"));
        // Scrolls 100 pixels at a time until Name15 is shown. After that, no out-of-range notice
        // may remain anywhere on the screen.
        scrollUntilShown(list, "Name15");
        assertFalse(texts(activity).contains("不可用"));
        // The last laid-out row is for a usable address, so its name must be drawn in 0xFF333333,
        // not in whatever colour the reused unusable row had set.
        TextView name = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_name);
        assertEquals(0xFF333333, name.getCurrentTextColor());
    }
}
