/*
 * Opens the review screen for goods 9 of shop 3 with one canned review reply. It checks the header
 * rate, the five tab counts, the form of the first type 0 request, the review row in the first
 * tab, and the request sent by the goods-only switch.
 */
package garneren.com.GongJiang.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.backend.Backend;
import garneren.com.GongJiang.goods.fragment.CommentFragment;
import garneren.com.GongJiang.goods.fragment.EvaluateFragment;
import garneren.com.R;

/**
 * The reviews of a shop: rate, tab counts, rows, and "this goods only".
 */
public class CommentActivityTest extends AppTestBase {

    @Test
    public void showsTheRateCountsAndRowsAndNarrowsToTheGoods() throws Exception {
        backend.reply("/api/goodsComment", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"rate\":\"96\",\"num\":10,\"good_num\":8,\"middle_num\":1,\"bad_num\":1,\"figure_num\":2,"
                + "\"comments\":[{\"user_name\":\"小李\",\"score\":5,\"content\":\"很干净\",\"created_at\":\"1700040000\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("gid", "9").putExtra("sid", "3");
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        waitFor(() -> texts(comments).contains("好评率96%"));
        String shown = texts(comments);
        assertTrue(shown, shown.contains("10\n全部\n8\n好评\n1\n中评\n1\n差评\n2\n有图"));
        // Keeps the last call with type 0 instead of assuming which call came first.
        Backend.Call first = null;
        for (Backend.Call call : backend.calls("/api/goodsComment")) {
            first = "0".equals(call.form.get("type")) ? call : first;
        }
        assertEquals("3", first.form.get("sid"));
        // The first list is asked for with gid 0 even though the intent carries 9; the goods-only
        // switch below is what sends 9.
        assertEquals("0", first.form.get("gid"));
        assertEquals("1", first.form.get("page"));

        RecyclerView rows = null;
        // The rows sit two fragment levels down: each CommentFragment page holds EvaluateFragment
        // tabs, and the tab whose index argument is "0" is the one used.
        for (Fragment page : comments.getSupportFragmentManager().getFragments()) {
            if (page instanceof CommentFragment) {
                for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                    if (tab instanceof EvaluateFragment && "0".equals(tab.getArguments().getString("index"))) {
                        rows = tab.getView().findViewById(R.id.recyclerview_comment);
                    }
                }
            }
        }
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Score 5 is shown as "5.0分", after the content and the user name.
        assertTrue(texts(rows), texts(rows).contains("很干净\n小李\n5.0分"));

        // Counting the calls first makes index before point at the first call the click causes.
        int before = backend.calls("/api/goodsComment").size();
        comments.findViewById(R.id.ll_check).performClick();
        waitFor(() -> backend.calls("/api/goodsComment").size() > before);
        assertEquals("9", backend.calls("/api/goodsComment").get(before).form.get("gid"));
        assertEquals("0", backend.calls("/api/goodsComment").get(before).form.get("type"));
        shadowOf(getMainLooper()).idle();
    }
}
