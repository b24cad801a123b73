/*
 * Checks the question screen. An empty question is refused with a toast. A filled one is posted to
 * /api1/article/store with the stored token, the text and sort "3".
 */
package garneren.com.GongJiang.ZXActivity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Asking a question on the older screen that nothing in the app starts.
 */
public class TiWenActivityTest extends AppTestBase {

    @Test
    public void anEmptyQuestionIsRefusedAndAGivenOneIsStored() throws Exception {
        // The screen reads the token from "name" in the "token" preferences, which is why it shows
        // up in the form.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").commit();
        backend.reply("/api1/article/store", "{\"code\":1}");
        TiWenActivity activity = Robolectric.buildActivity(TiWenActivity.class).setup().get();
        activity.findViewById(R.id.bt_wenti_fabu).performClick();
        assertEquals("问题不能为空", ShadowToast.getTextOfLatestToast());
        EditText question = activity.findViewById(R.id.edt_wenti);
        question.setText("How long does grout take to dry?");
        activity.findViewById(R.id.bt_wenti_fabu).performClick();
        // The test takes the cleared input as the sign that the post has been made, and only then
        // reads the recorded call.
        waitFor(() -> question.getText().length() == 0);
        Map<String, String> form = backend.calls("/api1/article/store").get(0).form;
        assertEquals("tk", form.get("token"));
        assertEquals("How long does grout take to dry?", form.get("content"));
        assertEquals("3", form.get("sort"));
    }
}
