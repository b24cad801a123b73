/*
 * Drives the craftsman-complaint screen under Robolectric, building each activity from an Intent
 * that carries token_cc and order_id extras. The first test clicks submit twice to reach the two
 * validation toasts while no request is sent. It then fills both fields and checks the posted form
 * and the popup that follows a success reply. The second test feeds five picked images back as an
 * activity result and checks the picture grid and what its click opens.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.PictureSelector;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.R;

/** A member's complaint about a craftsman on a legacy order. */
public class ComplaintsCraftsmanActivityTest extends AppTestBase {

    @Test
    public void aComplaintNeedsAPhoneAndAReasonAndIsSent() throws Exception {
        // The stub is registered before the activity is built, so the one submit that passes
        // validation gets a success code back.
        backend.reply("/api/complainArtisan", "{\"code\":\"1\",\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintsCraftsmanActivity.class)
                .putExtra("token_cc", "tok").putExtra("order_id", "3").putExtra("artisan_nickname", "老王");
        ComplaintsCraftsmanActivity activity = Robolectric.buildActivity(ComplaintsCraftsmanActivity.class, intent).setup().get();

        // Both fields are empty here, so the phone check fires first. Once the phone is typed, the
        // reason check fires next. The empty call list afterwards shows that neither rejected
        // click sent a request.
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13800000000");
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入你要投诉的原因", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.calls("/api/complainArtisan").isEmpty());

        ((EditText) activity.findViewById(R.id.et_cnote)).setText("迟到两小时");
        activity.findViewById(R.id.tv_submit).performClick();
        // The click returns before the call is recorded, so the test polls. Expecting exactly one
        // call also shows that the two rejected clicks added nothing.
        waitFor(() -> backend.calls("/api/complainArtisan").size() == 1);
        Map<String, String> form = backend.calls("/api/complainArtisan").get(0).form;
        assertEquals("3", form.get("order_id"));
        assertEquals("13800000000", form.get("mobile"));
        assertEquals("迟到两小时", form.get("note"));
        // A showing popup window is the visible sign that the success reply was handled.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aFifthPictureOpensThePreviewAndTheAddTileStays() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintsCraftsmanActivity.class).putExtra("token_cc", "tok").putExtra("order_id", "3");
        ComplaintsCraftsmanActivity activity = Robolectric.buildActivity(ComplaintsCraftsmanActivity.class, intent).setup().get();
        // All five images arrive in one result. The wait for gif1 to go away and the looper idle
        // let the grid lay out its children before they are counted.
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(Arrays.asList(
                picked((byte) 1), picked((byte) 2), picked((byte) 3), picked((byte) 4), picked((byte) 5))));
        waitFor(() -> activity.findViewById(R.id.gif1).getVisibility() == View.GONE);
        shadowOf(getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.gridView);
        // Six children means five pictures plus the add tile, which stays even at five. Clicking
        // position 4, the fifth picture, must open PlusImageActivity rather than the picker.
        assertEquals(6, grid.getChildCount());
        grid.performItemClick(grid.getChildAt(4), 4, 0);
        assertEquals(PlusImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
