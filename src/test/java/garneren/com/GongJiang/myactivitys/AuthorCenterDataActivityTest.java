/*
 * Opens an author's profile for uid 8 through open(), which queues the profile reply and waits
 * until the introduction line is rendered. A logged-in follow tap posts status 1 and the author's
 * uid to /api/WenZhangGuanZhuUrl and switches the button to the followed label. A guest with no
 * token under "name" is sent to MemberLoginActivity instead. A "code" "0" answer is shown as a
 * toast and leaves the button unchanged.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.R;

/** An author's profile with the follow button. */
public class AuthorCenterDataActivityTest extends AppTestBase {

    /**
     * Registers Picasso's content provider so the avatar load on the profile has a Picasso
     * instance to use under Robolectric.
     */
    @Before
    public void picasso() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /**
     * With follow_status 2, the button is expected to show the follow label before any tap.
     */
    private static final String PROFILE = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"user\":{\"avatar_url\":\"http://127.0.0.1/a.png\","
            + "\"nickname\":\"木匠老李\",\"sign\":\"三十年手艺\"},\"follow_num\":\"3\",\"fans_num\":\"120\",\"laud_num\":\"45\","
            + "\"follow_status\":2,\"c\":[]}}";

    private AuthorCenterDataActivity open() throws Exception {
        backend.reply("/api/ZiXunZuoZheurl", PROFILE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorCenterDataActivity.class).putExtra("uid", "8");
        AuthorCenterDataActivity activity = Robolectric.buildActivity(AuthorCenterDataActivity.class, intent).setup().get();
        // Waits on the rendered introduction text rather than on the request alone, so the reply
        // has been applied before any test reads the views.
        waitFor(() -> texts(activity).contains("简介：三十年手艺"));
        return activity;
    }

    @Test
    public void showsTheProfileAndFollowsTheAuthor() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit()
                .putString("name", "tok").putString("member_id", "3").commit();
        backend.reply("/api/WenZhangGuanZhuUrl", "{\"code\":\"1\",\"msg\":\"ok\"}");
        AuthorCenterDataActivity activity = open();
        String shown = texts(activity);
        assertTrue(shown.contains("木匠老李"));
        assertTrue(shown.contains("120"));
        assertEquals("8", backend.calls("/api/ZiXunZuoZheurl").get(0).form.get("uid"));
        TextView follow = activity.findViewById(R.id.tv_is_follow);
        assertEquals("+关注", follow.getText().toString());

        follow.performClick();
        waitFor(() -> follow.getText().toString().equals("已关注"));
        assertEquals("1", backend.calls("/api/WenZhangGuanZhuUrl").get(0).form.get("status"));
        assertEquals("8", backend.calls("/api/WenZhangGuanZhuUrl").get(0).form.get("article_uid"));
    }

    @Test
    public void aGuestIsSentToLoginAndARefusedFollowKeepsTheButton() throws Exception {
        // No token is stored yet, so the tap must start the login screen instead of calling the
        // backend.
        AuthorCenterDataActivity guest = open();
        guest.findViewById(R.id.tv_is_follow).performClick();
        assertEquals("garneren.com.GongJiang.login.MemberLoginActivity",
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/WenZhangGuanZhuUrl", "{\"code\":\"0\",\"msg\":\"操作失败\"}");
        // A fresh activity is opened after a token is stored; open() queues another profile reply
        // for it.
        AuthorCenterDataActivity activity = open();
        activity.findViewById(R.id.tv_is_follow).performClick();
        waitFor(() -> "操作失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("+关注", ((TextView) activity.findViewById(R.id.tv_is_follow)).getText().toString());
    }
}
