/*
 * Runs the app from its launcher screen as a single test and prints the screen it ends on. The
 * test loads canned replies from stubs/server/data and lets the splash run. It accepts the two
 * agreement dialogs, then builds the screen the welcome activity started and denies every
 * permission that screen requested. It dismisses the dialog that follows with its negative button.
 * Finally it builds the next started screen, keeps the main looper running for five seconds and
 * prints the screen class and its text.
 */
package garneren.com;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import garneren.com.GongJiang.Activity.WelcomeActivity;

/**
 * The start (mvn -q test -Dtest=StartApp): launches the launcher activity on the backend stand-in's
 * data folder, agrees to the terms, declines the permissions (so the home tab uses the default
 * location), follows the splash to the next screen and prints it.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        backend.load(new File("stubs/server/data"));
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Four seconds of simulated main-looper time let the splash's delayed steps run before the
        // agreement dialog is looked up.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        ShadowDialog.getLatestDialog().findViewById(R.id.xieyi_yes).performClick();
        // The first click accepts the terms, which is expected to bring up a second dialog whose
        // tv_confirm button is clicked next. Each one is the latest dialog at the moment it is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        Intent ask = shadowOf(welcome).getNextStartedActivity();
        // Robolectric records started activities without running them, so the recorded intent's
        // class name is loaded and built with that same intent.
        Activity permissions = Robolectric.buildActivity(Class.forName(ask.getComponent().getClassName()).asSubclass(Activity.class), ask).setup().get();
        String[] asked = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;
        // One denied result per permission asked, so both arrays have the same length as
        // onRequestPermissionsResult expects.
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The request code is read back from the recorded request, so the activity matches the
        // result to the request it made.
        permissions.onRequestPermissionsResult(shadowOf(permissions).getLastRequestedPermission().requestCode, asked, denied);
        shadowOf(getMainLooper()).idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // This intent is read from the welcome screen, not from the permission screen, because the
        // welcome screen is the one expected to start it.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Wall-clock time, not simulated time: five seconds of idling every 50 ms give background
        // requests time to post their results to the main thread.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println(texts(screen));
    }
}
