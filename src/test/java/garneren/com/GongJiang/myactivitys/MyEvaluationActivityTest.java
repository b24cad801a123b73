/*
 * Covers the member's evaluation list. The first test starts on the AllToolsActivity success page
 * and follows its link to MyEvaluationActivity. It then builds that screen against a stubbed
 * MyEvaluateAll reply and checks the rendered row and the type and page fields of the request. The
 * second test recreates the screen and checks that the new instance fetches again, this time with
 * type "1".
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import garneren.com.AppTestBase;
import garneren.com.R;

/** The member's evaluations, reached from the "评价成功" page. */
public class MyEvaluationActivityTest extends AppTestBase {

    @Test
    public void theSuccessPageLeadsToTheEvaluationList() throws Exception {
        // Only the started Intent is checked here. Robolectric does not launch the next activity
        // by itself, so MyEvaluationActivity is built separately below.
        AllToolsActivity done = Robolectric.buildActivity(AllToolsActivity.class).setup().get();
        assertTrue(texts(done).contains("评价成功"));
        done.findViewById(R.id.tv_look_see).performClick();
        assertEquals(MyEvaluationActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        backend.reply("/api/MyEvaluateAll", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"score\":5,\"content\":\"活干得细\","
                + "\"cover\":\"\",\"artisan_id\":3,\"shop_name\":\"老王水电\",\"shop_id\":0,\"goods_name\":\"换水龙头\",\"price\":\"80\","
                + "\"created_at\":\"1700000000\",\"annex\":[]}]}");
        MyEvaluationActivity activity = Robolectric.buildActivity(MyEvaluationActivity.class).setup().get();
        waitFor(() -> texts(activity).contains("活干得细"));
        String shown = texts(activity);
        // The row with score 5 is expected to render the 好评 label, and price "80" is expected to
        // gain a 元 suffix.
        assertTrue(shown.contains("好评"));
        assertTrue(shown.contains("老王水电"));
        assertTrue(shown.contains("80元"));
        assertTrue(backend.calls("/api/MyEvaluateAll").stream().anyMatch(c -> "0".equals(c.form.get("type")) && "1".equals(c.form.get("page"))));
    }

    @Test
    public void recreatedScreenShowsTheSameEvaluationsAgain() throws Exception {
        backend.reply("/api/MyEvaluateAll", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"score\":5,\"content\":\"活干得细\","
                + "\"cover\":\"\",\"artisan_id\":3,\"shop_name\":\"老王水电\",\"shop_id\":0,\"goods_name\":\"换水龙头\",\"price\":\"80\","
                + "\"created_at\":\"1700000000\",\"annex\":[]}]}");
        ActivityController<MyEvaluationActivity> controller = Robolectric.buildActivity(MyEvaluationActivity.class).setup();
        waitFor(() -> texts(controller.get()).contains("活干得细"));
        // Outstanding replies are drained before counting, so that every call of the first
        // instance falls inside the count. skip(before) then sees only the calls made after
        // recreate.
        waitForReplies();
        int before = backend.calls("/api/MyEvaluateAll").size();
        controller.recreate();
        waitFor(() -> texts(controller.get()).contains("活干得细"));
        assertTrue(backend.calls("/api/MyEvaluateAll").stream().skip(before).anyMatch(c -> "1".equals(c.form.get("type"))));
    }
}
