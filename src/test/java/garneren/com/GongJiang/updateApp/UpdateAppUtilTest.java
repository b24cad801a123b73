/*
 * Tests the update check that MainActivity starts during setup: a GET to the update endpoint with
 * type 11, then a dialog offering the newer version. A status id of 1 gives a dialog that can be
 * cancelled, and cancelling keeps a later check from showing it again. An id of 2 hides the cancel
 * button. A version of 1.0.0 brings no dialog at all.
 */
package garneren.com.GongJiang.updateApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Activity.MainActivity;
import garneren.com.R;

/**
 * The update check that the main screen starts.
 */
public class UpdateAppUtilTest extends AppTestBase {
    /**
     * Advertises version 9.1.0 with status id 1. The tests derive the forced-update and
     * low-version replies from it by string replacement.
     */
    private static final String NEWER = "{\"code\":\"1\",\"data\":{\"version\":\"9.1.0\",\"url\":\"http://x/app.apk\",\"note\":\"修复问题\",\"update_time\":\"2020\",\"status\":{\"id\":\"1\"}}}";

    @Test
    public void mainScreenOffersANewerVersionAndCancelRemembersIt() throws Exception {
        backend.reply("/api/apk_update", NEWER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("V9.1.0"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("修复问题"));
        assertEquals("GET", backend.calls("/api/apk_update").get(0).method);
        // The request goes out as a GET whose query has type 11. The dialog shows the version with
        // a V prefix, plus the note.
        assertEquals("11", backend.calls("/api/apk_update").get(0).query.get("type"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());

        // A second check after cancelling does reach the backend, but the latest dialog stays
        // closed.
        UpdateAppUtil.getInstance().isUpdate(main);
        waitFor(() -> backend.calls("/api/apk_update").size() == 2);
        waitForReplies();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aForcedUpdateHasNoCancelAndTheSameVersionShowsNothing() throws Exception {
        backend.reply("/api/apk_update", NEWER.replace("\"id\":\"1\"", "\"id\":\"2\""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel) != null);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).getVisibility());

        // Clears the dialog record and the backend calls, so a null latest dialog below can only
        // mean that this check showed nothing.
        ShadowDialog.reset();
        backend.clear();
        backend.reply("/api/apk_update", NEWER.replace("9.1.0", "1.0.0"));
        // The two-argument form is checked here. With version 1.0.0 it makes its request but
        // creates no dialog.
        UpdateAppUtil.getInstance().isUpdate(main, true);
        waitFor(() -> backend.calls("/api/apk_update").size() == 1);
        waitForReplies();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
