/*
 * Tests the messages tab of MainActivity for a signed-in member and for a guest. Login state is
 * taken from the "name" entry in the "token" shared preferences, which each test sets before the
 * activity is built. The member case also posts a sticky EventBus event to drive the cart badge.
 * The guest case checks that notices and online service both lead to MemberLoginActivity, and that
 * no customer-service request is sent.
 */
package garneren.com.GongJiang.Fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Activity.MainActivity;
import garneren.com.GongJiang.Activity.MessageActivity;
import garneren.com.GongJiang.login.MemberLoginActivity;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;

/**
 * The messages hub (tab 3 of the main screen).
 */
public class FaXianFragmentTest extends AppTestBase {

    /**
     * setSelectBottom switches to tab 3. Idling the main looper then runs the posted fragment
     * transaction and view updates, so later findViewById calls see the messages views.
     */
    private static MainActivity messagesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setSelectBottom(3);
        shadowOf(getMainLooper()).idle();
        return main;
    }

    @Test
    public void aMemberSeesChatsCartBadgeAndOpensNotices() {
        // commit writes synchronously, so the token is stored before MainActivity reads it during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").commit();
        MainActivity main = messagesTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.im_message_fragment).getVisibility());

        // Posts a sticky event with code 43 and payload 3. A sticky event still reaches
        // subscribers that register after it was posted. The idle call lets the badge update run,
        // and the test expects the payload 3 to show in rl_shop_car.
        EventBus.getDefault().postSticky(new EventBusUtil.MessageEvent<Integer>(43, 3));
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_cart_num).getVisibility());
        assertTrue(texts(main.findViewById(R.id.rl_shop_car)).contains("3"));
        // EventBus.getDefault is a process-wide singleton, so the sticky event is removed to keep
        // it from reaching later tests.
        EventBus.getDefault().removeAllStickyEvents();

        main.findViewById(R.id.ll_system_message).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestSeesNoChatsAndIsSentToLogInForNoticesAndOnlineService() {
        MainActivity main = messagesTab();
        assertEquals(View.GONE, main.findViewById(R.id.im_message_fragment).getVisibility());
        main.findViewById(R.id.ll_system_message).performClick();
        assertEquals(MemberLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.rl_kefu).performClick();
        // The online-service menu opens as a dialog, so its rows are searched inside the latest
        // dialog's content view.
        ViewGroup menu = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertTrue(texts(menu).contains("在线客服\n电话客服\n帮助中心"));
        find(menu, "在线客服").performClick();
        assertEquals(MemberLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A guest is sent to log in before any customer-service chat request is made.
        assertTrue(backend.calls("/api/customer_Servicechat").isEmpty());
    }
}
