/*
 * Drives the launch screen through its timer using the main looper's virtual clock.
 * termsAfterTheWait advances 3900 ms and finds no dialog, then 200 ms more and finds the terms
 * dialog, so the splash delay lies between those two points. The tests cover agreeing, refusing,
 * and a later launch where the stored choice skips the dialog.
 */
package garneren.com.GongJiang.Activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.Context.MODE_PRIVATE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.view.dialog.XieyiDialog;
import garneren.com.R;

/**
 * The start: the splash waits, asks for the terms on a first launch, then opens the main screen.
 */
public class WelcomeActivityTest extends AppTestBase {

    /**
     * Grants the storage and location permissions on the application shadow before the screen
     * starts. The refusal test skips this and still reaches the terms dialog.
     */
    private static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
    }

    private static XieyiDialog termsAfterTheWait() {
        // At 3900 ms the timer has not fired, and at 4100 ms in total it has. Moving the delay
        // outside that range breaks every test that uses this helper.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        XieyiDialog dialog = (XieyiDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeingSavesTheChoiceAndOpensTheMainScreen() {
        grantPermissions();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        termsAfterTheWait().findViewById(R.id.xieyi_yes).performClick();

        // Agreeing writes false under isxiexi in the isFirst preferences. The default of true in
        // this read makes a missing write fail the check.
        assertFalse(welcome.getSharedPreferences("isFirst", MODE_PRIVATE).getBoolean("isxiexi", true));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The intent the welcome screen started is run into a real MainActivity, to check that its
        // five tab labels appear.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String screen = texts(main);
        for (String tab : new String[]{"首页", "分类", "资讯", "消息", "我的"}) {
            assertTrue(tab, screen.contains(tab));
        }
    }

    @Test
    public void refusingAsksAgainAndConfirmingClosesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        termsAfterTheWait().findViewById(R.id.xieyi_no).performClick();

        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Refusing does not quit at once. It asks in an AlertDialog, and the welcome screen stays
        // open until the positive button is pressed.
        assertEquals("服务协议及隐私政策并退出app吗", shadowOf(ask).getMessage().toString());
        assertFalse(welcome.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so that any work the button posted runs before the checks.
        shadowOf(getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void aLaterLaunchSkipsTheTerms() {
        grantPermissions();
        Application app = RuntimeEnvironment.getApplication();
        // Stores the agreed state in advance, so this launch should go straight to the main screen
        // after the wait.
        app.getSharedPreferences("isFirst", MODE_PRIVATE).edit().putBoolean("isxiexi", false).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Four seconds is past the delay that termsAfterTheWait pins down.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
