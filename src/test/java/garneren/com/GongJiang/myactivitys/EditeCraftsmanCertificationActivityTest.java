/*
 * Checks the certification status screen against a pending request. The details from the info
 * endpoint are shown with the ID number masked. Cancelling goes through a confirm dialog and makes
 * exactly one call to the cancel endpoint, and the edit button then opens the certification form
 * in edit mode. The Picasso setup runs before each test because the reply carries ID card image
 * URLs.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import garneren.com.AppTestBase;
import garneren.com.R;

/** The certification status page; a pending request is cancelled, then edited. */
public class EditeCraftsmanCertificationActivityTest extends AppTestBase {

    @Before
    public void picasso() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /**
     * Builds an info reply in which only check_status.id varies; with status 1 the test expects
     * the screen to read "审核中".
     */
    private static String info(int status) {
        return "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"cname\":\"水电工\",\"address_detail\":\"北京路1号\",\"office_tel\":\"0101234\","
                + "\"realname\":\"王五\",\"id_card\":\"110101199001011234\",\"note\":\"十年经验\","
                + "\"id_card_a\":{\"url\":\"http://127.0.0.1/a.png\"},\"id_card_b\":{\"url\":\"http://127.0.0.1/b.png\"},"
                + "\"other_file\":[],\"check_status\":{\"id\":" + status + "}}}";
    }

    @Test
    public void aPendingRequestIsCancelledAndCanThenBeEdited() throws Exception {
        // Two info replies are queued for the same path: status 1 for the first load, and status 4
        // for any later fetch after the cancel.
        backend.reply("/api/cracer_create_info", info(1)).reply("/api/cracer_create_info", info(4));
        backend.reply("/api/cracer_cancel", "{\"code\":\"1\",\"msg\":\"ok\"}");
        EditeCraftsmanCertificationActivity activity = Robolectric.buildActivity(EditeCraftsmanCertificationActivity.class).setup().get();
        waitFor(() -> texts(activity).contains("审核中"));
        assertTrue(texts(activity).contains("王五"));
        // The 18-character ID number 110101199001011234 is shown as its first four and last four
        // characters, with the 10 in between replaced by stars.
        assertTrue(texts(activity).contains("1101**********1234"));

        activity.findViewById(R.id.tv_cancel_apply).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你确定要取消申请认证吗？", shadowOf(confirm).getMessage().toString());
        // Only the positive button of the confirm dialog sends the cancel; the test then expects
        // exactly one cancel call and the cancelled text.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(activity).contains("申请已取消"));
        assertEquals(1, backend.calls("/api/cracer_cancel").size());

        activity.findViewById(R.id.tv_edite_data).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("garneren.com.GongJiang.Activity.CraftsmanCertificationActivity", next.getComponent().getClassName());
        // The edit button passes the extra "edite_cracer" with that same string as its value.
        assertEquals("edite_cracer", next.getStringExtra("edite_cracer"));
    }
}
