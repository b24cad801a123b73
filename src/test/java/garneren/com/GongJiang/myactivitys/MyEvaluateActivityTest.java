/*
 * Walks a member through rating the craftsman of order 3. A send with no phrase chosen and a send
 * with no stars are each refused by a toast, and no request is made. Choosing a phrase and
 * touching the right end of the star bar then lets the comment post. The chosen phrase is copied
 * into the text box, and the form carries the order id, that text and the star value; a popup is
 * expected afterwards.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;
import garneren.com.util.RatingBar;

/** A member rates the craftsman of a legacy order. */
public class MyEvaluateActivityTest extends AppTestBase {

    /**
     * Reads the solid color of a tag's current background state; comparing two tags this way shows
     * whether one is drawn as selected. The background's current drawable must be a
     * GradientDrawable, or the cast fails.
     */
    static int color(View tag) {
        return ((GradientDrawable) tag.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void anEvaluationNeedsWordsAndStarsAndIsSent() throws Exception {
        // The screen reads the login token from the "token" preferences under the key "name".
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/order_artisan_comment", "{\"code\":\"1\",\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyEvaluateActivity.class).putExtra("order_id", "3");
        MyEvaluateActivity activity = Robolectric.buildActivity(MyEvaluateActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_confirms).performClick();
        assertEquals("请选择几项评价内容呗！", ShadowToast.getTextOfLatestToast());
        View root = activity.getWindow().getDecorView();
        tapDrawn(root, "技术一流");
        // Choosing a tag appends its text and a full-width comma to the content box, so one tag
        // gives "技术一流，".
        assertEquals("技术一流，", ((EditText) activity.findViewById(R.id.et_content)).getText().toString());
        assertNotEquals(color(find(root, "技术一流")), color(find(root, "一般")));
        activity.findViewById(R.id.tv_confirms).performClick();
        assertEquals("请选择一下评价的星级，给工匠一个鼓励吧！", ShadowToast.getTextOfLatestToast());
        // Both refused sends stop before the network, so no comment call has been recorded yet.
        assertTrue(backend.calls("/api/order_artisan_comment").isEmpty());

        RatingBar stars = activity.findViewById(R.id.stars);
        // A touch at x = width - 1 lands on the last star, which is sent as "5.0".
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0));
        activity.findViewById(R.id.tv_confirms).performClick();
        waitFor(() -> backend.calls("/api/order_artisan_comment").size() == 1);
        Map<String, String> form = backend.calls("/api/order_artisan_comment").get(0).form;
        assertEquals("3", form.get("order_id"));
        assertEquals("技术一流，", form.get("user_note"));
        assertEquals("5.0", form.get("star"));
        // After a successful post a popup window is shown; the test ends once it is up.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
