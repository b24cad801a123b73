/*
 * Starts the picture viewer with a list of image URLs and, optionally, a start position, a
 * parallel key list or a flag that hides deletion. The tests then drive delete, confirm and back,
 * and read the result the activity sets. Deleting asks for confirmation in a dialog; its "确定"
 * button is found by walking the dialog's view tree. The result carries code 11 with the remaining
 * URLs, plus the keys split into kept and removed lists. A long press offers saving to the phone,
 * which is checked by a file appearing under DCIM/Camera.
 */
package garneren.com.GongJiang.UploadPictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Viewing and deleting pictures, and the result it hands back.
 */
public class PlusImageActivityTest extends AppTestBase {

    private static PlusImageActivity start(Intent intent) {
        return Robolectric.buildActivity(PlusImageActivity.class, intent).setup().get();
    }

    /**
     * img_list holds the URLs in display order; position, Keep_key and delete_gone are added by
     * each test as needed.
     */
    private static Intent intent(String... images) {
        return new Intent(RuntimeEnvironment.getApplication(), PlusImageActivity.class)
                .putStringArrayListExtra("img_list", new ArrayList<>(Arrays.asList(images)));
    }

    private static void confirm() {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /**
     * Depth-first search for the first TextView whose text equals the label exactly; it clicks
     * that view and stops. It returns false when nothing matches, so a missing button clicks
     * nothing and the next assertion is what fails.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void deletingAPictureReturnsTheRestWithResult11() {
        // Starting at position 1 of 2 shows "2/2", so the counter is one-based.
        PlusImageActivity a = start(intent("http://localhost/a.png", "http://localhost/b.png").putExtra("position", 1)
                .putStringArrayListExtra("Keep_key", new ArrayList<>(Arrays.asList("ka", "kb"))));
        assertEquals("2/2", ((TextView) a.findViewById(R.id.position_tv)).getText().toString());
        a.findViewById(R.id.delete_iv).performClick();
        confirm();
        // After b is deleted one picture is left, so the counter reads "1/1".
        assertEquals("1/1", ((TextView) a.findViewById(R.id.position_tv)).getText().toString());
        // The result is read only after back is pressed, which is where code 11 and the lists are
        // checked.
        a.findViewById(R.id.rl_back).performClick();
        assertEquals(11, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Arrays.asList("http://localhost/a.png"), result.getStringArrayListExtra("img_list"));
        // Keep_key lines up with img_list by index: removing index 1 moves "kb" into Move_key and
        // leaves "ka" in Keep_key.
        assertEquals(Arrays.asList("kb"), result.getStringArrayListExtra("Move_key"));
        assertEquals(Arrays.asList("ka"), result.getStringArrayListExtra("Keep_key"));
    }

    @Test
    public void deletingTheLastPictureWithoutKeysClosesAndViewOnlyHidesDelete() {
        // With no Keep_key given, deleting the only picture finishes the viewer at once, with code
        // 11 and an empty img_list.
        PlusImageActivity a = start(intent("http://localhost/a.png").putExtra("position", 0));
        a.findViewById(R.id.delete_iv).performClick();
        confirm();
        assertTrue(a.isFinishing());
        assertEquals(11, shadowOf(a).getResultCode());
        assertEquals(0, shadowOf(a).getResultIntent().getStringArrayListExtra("img_list").size());

        // delete_gone set to "1" hides the delete icon, making the viewer view-only.
        PlusImageActivity b = start(intent("http://localhost/a.png").putExtra("delete_gone", "1"));
        assertEquals(View.GONE, b.findViewById(R.id.delete_iv).getVisibility());
    }

    @Test
    public void aViewedPictureIsSavedToTheCameraFolderOnLongPress() throws Exception {
        // Storage permissions are granted up front so saving is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The fake backend serves the picture bytes at /a.png, so the viewer's URL below points at
        // it.
        backend.reply("/a.png", "picture");
        PlusImageActivity a = start(intent(backend.base() + "a.png").putExtra("delete_gone", "1"));
        a.findViewById(R.id.img_iv).performLongClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存到手机");
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // The check polls because the file appears only after the download and write finish;
        // exactly one file in the camera folder counts as success.
        waitFor(() -> camera.list() != null && camera.list().length == 1);
    }
}
