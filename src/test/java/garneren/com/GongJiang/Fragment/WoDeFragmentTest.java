/*
 * Tests the account tab (tab 4) of MainActivity. A signed-in member's profile is fetched with the
 * token, shown, and its nickname saved to preferences. A guest gets the login prompt, no profile
 * request is sent, and tapping the avatar redirects to login.
 */
package garneren.com.GongJiang.Fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Activity.CraftsmanDataActivity;
import garneren.com.GongJiang.Activity.MainActivity;
import garneren.com.GongJiang.Activity.SettingActivity;
import garneren.com.GongJiang.login.MemberLoginActivity;
import garneren.com.R;

/**
 * The account tab (tab 4 of the main screen).
 */
public class WoDeFragmentTest extends AppTestBase {

    /**
     * setSelectBottom followed by idling the main looper runs the tab switch. The root view found
     * through ll_setting covers the whole window.
     */
    private static View accountTab(MainActivity main) {
        main.setSelectBottom(4);
        shadowOf(getMainLooper()).idle();
        return main.findViewById(R.id.ll_setting).getRootView();
    }

    @Test
    public void theTabShowsTheMembersAccountAndOpensProfileAndSettings() throws Exception {
        // The token is written before MainActivity is built, because the tab reads it when it
        // loads.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").commit();
        backend.reply("/api/personal_information", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"avatar_url\":{\"url\":\"\"},\"nickname\":\"Wang\",\"level\":0,"
                + "\"check_status2\":0,\"check_status\":{\"id\":0,\"name\":\"\"},\"sex\":{\"id\":1,\"name\":\"男\"}}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = accountTab(main);
        waitFor(() -> texts(tab).contains("Wang"));
        // With check_status2 of 0 in the reply, the tab offers 成为工匠.
        assertTrue(texts(tab).contains("成为工匠"));
        assertEquals("tk", backend.calls("/api/personal_information").get(0).form.get("token"));
        // The fetched nickname is saved under nick_name in the same "token" preferences file.
        assertEquals("Wang", main.getSharedPreferences("token", Context.MODE_PRIVATE).getString("nick_name", null));

        // Tapping the name opens CraftsmanDataActivity when a member is signed in.
        main.findViewById(R.id.tv_name).performClick();
        assertEquals(CraftsmanDataActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutATokenTheTabAsksToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = accountTab(main);
        assertTrue(texts(tab).contains("登录/注册"));
        // With no stored token, the tab sends no profile request at all.
        assertTrue(backend.calls("/api/personal_information").isEmpty());
        main.findViewById(R.id.iv_avatar_url).performClick();
        assertEquals(MemberLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
