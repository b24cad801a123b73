/*
 * Tests the search screen and its results screen. The search screen loads hot words, opens results
 * for a clicked hot word or history entry, and keeps a history list. One entry in that list can be
 * deleted, or the whole list cleared after a confirm dialog. The results screen posts the keyword
 * and city code, lists matching services, and opens the detail screen with the goods id. When
 * nothing is found it shows an empty view instead. Both screens refuse an empty keyword with a
 * toast and send no request.
 */
package garneren.com.GouMaiFuWu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Searching services: hot words, history and the results list.
 */
public class FuWuSouSuoActivityTest extends AppTestBase {

    /**
     * RecyclerViews create no child rows until they are measured and laid out. The tall bounds let
     * every row of these short lists exist for getChildAt.
     */
    private static void layout(View view) {
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
    }

    @Test
    public void hotWordOpensResultsAndIsKeptInHistoryUntilCleared() throws Exception {
        backend.reply("/api/seller/hostSearch", "{\"code\":\"1\",\"data\":[\"空调\",\"保洁\"]}");
        // The city code extra is expected to be passed on to the results screen.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FuWuSouSuoActivity.class).putExtra("city_code", "0571");
        FuWuSouSuoActivity search = Robolectric.buildActivity(FuWuSouSuoActivity.class, start).setup().get();
        RecyclerView hot = search.findViewById(R.id.rcv_resou);
        waitFor(() -> hot.getAdapter() != null);
        layout(hot);
        assertTrue(texts(search).contains("保洁"));
        // Hot word 1 is 保洁. Clicking it starts the results screen with 保洁 under "搜索" and also adds
        // it to the history.
        hot.getChildAt(1).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(SouSuoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("保洁", intent.getStringExtra("搜索"));
        assertEquals("0571", intent.getStringExtra("city_code"));
        RecyclerView history = search.findViewById(R.id.rcv_lishisousuo);
        layout(history);
        assertTrue(texts(history).contains("保洁"));
        // History row 0 is that entry, and clicking it starts the same search again.
        history.getChildAt(0).performClick();
        Intent again = shadowOf(search).getNextStartedActivity();
        assertEquals(SouSuoDetailActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("保洁", again.getStringExtra("搜索"));
        // Clicking 空调 adds it to the history as well. Deleting 保洁's row should then leave 空调 in
        // place.
        hot.getChildAt(0).performClick();
        layout(history);
        ((View) find(history, "保洁").getParent()).findViewById(R.id.tv_delete).performClick();
        layout(history);
        assertTrue(texts(history).contains("空调"));
        assertFalse(texts(history).contains("保洁"));

        // Clearing all first asks for confirmation. The positive button clears the list, and
        // idling lets that take effect before the list is laid out again.
        search.findViewById(R.id.tv_qingchuquanbu).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("确定要清除搜索历史吗？"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        layout(search.findViewById(R.id.rcv_lishisousuo));
        assertFalse(texts(search.findViewById(R.id.rcv_lishisousuo)).contains("空调"));
    }

    @Test
    public void searchButtonNeedsAKeyword() throws Exception {
        backend.reply("/api/seller/hostSearch", "{\"code\":\"1\",\"data\":[\"空调\"]}");
        FuWuSouSuoActivity search = Robolectric.buildActivity(FuWuSouSuoActivity.class).setup().get();
        // Waits until the screen is wired up or the hot-word request has gone out, then for the
        // hot-word list to get its adapter.
        waitFor(() -> search.findViewById(R.id.edt_sousuo).hasOnClickListeners() || backend.calls("/api/seller/hostSearch").size() == 1);
        waitFor(() -> ((RecyclerView) search.findViewById(R.id.rcv_resou)).getAdapter() != null);
        // Pressing search with the field empty only toasts, and no results screen is started.
        search.findViewById(R.id.bt_sousuo).performClick();
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void resultsListServicesAndOpenOne() throws Exception {
        backend.reply("/api/seller/searchList", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"goods_list\":[{\"id\":12,\"name\":\"空调清洗\",\"current_price\":\"80\",\"unit\":\"元/台\","
                + "\"shop_name\":\"洁净店\",\"sales\":\"30\",\"good_rate\":\"98\",\"door_time\":\"2\"}]}}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SouSuoDetailActivity.class).putExtra("搜索", "空调").putExtra("city_code", "0571");
        SouSuoDetailActivity results = Robolectric.buildActivity(SouSuoDetailActivity.class, start).setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // The results screen posts the keyword as "keywords" and the city code as "city_code".
        assertEquals("空调", backend.calls("/api/seller/searchList").get(0).form.get("keywords"));
        assertEquals("0571", backend.calls("/api/seller/searchList").get(0).form.get("city_code"));
        layout(list);
        String shown = texts(results);
        // The price is joined to its unit, and the rate and sales are shown with the labels 好评率
        // and 已售.
        assertTrue(shown, shown.contains("洁净店") && shown.contains("80元/台") && shown.contains("好评率 98%") && shown.contains("已售 30"));
        list.getChildAt(0).performClick();
        // The goods id 12 is passed as the int extra "详情", the same key the detail screen is
        // opened with.
        assertEquals(12, shadowOf(results).getNextStartedActivity().getIntExtra("详情", 0));
    }

    @Test
    public void resultsShowEmptyViewWhenNothingFoundAndNeedAKeyword() throws Exception {
        // A success code with empty data counts as nothing found, so the empty view shows and the
        // list is hidden.
        backend.reply("/api/seller/searchList", "{\"code\":\"1\",\"msg\":\"没找到相关服务\",\"data\":{}}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SouSuoDetailActivity.class).putExtra("搜索", "火箭");
        SouSuoDetailActivity results = Robolectric.buildActivity(SouSuoDetailActivity.class, start).setup().get();
        waitFor(() -> results.findViewById(R.id.ll_emptyorderlb).getVisibility() == View.VISIBLE
                && results.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        ((EditText) results.findViewById(R.id.edt_sousuo)).setText("");
        results.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入您要查询的商品、商家的名字", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.calls("/api/seller/searchList").size());
    }
}
