/*
 * Tests the ranking screen. The activity posts /api/paimingurl sorted by level in descending order
 * for the city given in its intent, then fills a podium and a list from the entries. Each follow
 * button posts /api/artisan_followUrl and updates its own text. A refused ranking shows its
 * message as a toast and puts no entries on screen.
 */
package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Craftsman ranking.
 */
public class PaiMinActivityTest extends AppTestBase {

    @Test
    public void rankingShowsPodiumAndFollows() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").commit();
        // Two entries, so the second podium place is filled and the third stays hidden.
        backend.reply("/api/paimingurl", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":["
                + "{\"realname\":\"甲\",\"avatar_url\":\"http://localhost/a.png\",\"id\":\"1\",\"follow_status\":2,\"follow_num\":\"30\",\"uid\":11},"
                + "{\"realname\":\"乙\",\"avatar_url\":\"http://localhost/b.png\",\"id\":\"2\",\"follow_status\":1,\"follow_num\":\"20\",\"uid\":12}]}");
        backend.reply("/api/artisan_followUrl", "{\"code\":\"1\",\"msg\":\"ok\"}");
        // city_code, lat and lon come from the intent; only city_code is checked in the request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaiMinActivity.class)
                .putExtra("city_code", "0571").putExtra("lat", "30.2").putExtra("lon", "120.1");
        PaiMinActivity a = Robolectric.buildActivity(PaiMinActivity.class, intent).setup().get();
        // follow_num is shown as the fan count, and the first entry's 30 marks that the ranking
        // has been drawn.
        waitFor(() -> texts(a).contains("粉丝数：30"));
        assertEquals("level", backend.calls("/api/paimingurl").get(0).form.get("order"));
        assertEquals("desc", backend.calls("/api/paimingurl").get(0).form.get("sort_type"));
        assertEquals("0571", backend.calls("/api/paimingurl").get(0).form.get("city_code"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_second).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_third).getVisibility());
        assertEquals("乙", ((TextView) a.findViewById(R.id.tv_second_truename)).getText().toString());

        RecyclerView list = (RecyclerView) a.findViewById(R.id.rcv_paiming);
        // Child 1 of the list; the request below carries artisan_id "1", the id of the first
        // entry.
        TextView follow = list.getChildAt(1).findViewById(R.id.tv_follow);
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", backend.calls("/api/artisan_followUrl").get(0).form.get("status"));
        assertEquals("1", backend.calls("/api/artisan_followUrl").get(0).form.get("artisan_id"));
        // The button's text changes in place after the success toast, without reloading the list.
        assertEquals("已关注", follow.getText().toString());
    }

    @Test
    public void refusedRankingShowsMessage() throws Exception {
        backend.reply("/api/paimingurl", "{\"code\":\"0\",\"msg\":\"暂无排名\"}");
        PaiMinActivity a = Robolectric.buildActivity(PaiMinActivity.class).setup().get();
        // The reply's msg is used as the toast text.
        waitFor(() -> "暂无排名".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.findViewById(R.id.gif1).getVisibility());
        // No entry is shown, so no fan count appears.
        assertTrue(!texts(a).contains("粉丝数"));
    }
}
