/*
 * gethideKeyboard asks the input method manager to hide the keyboard, using the window token of
 * the focused view. When nothing has focus, it uses the window's decor view instead.
 */
package garneren.com.GouMaiFuWu.GouwucheActivity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Small screen helpers: hides the soft keyboard of a screen. */
public class UtilTool {

    public static void gethideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // getCurrentFocus returns null when no view has focus. The decor view belongs to the same
        // window, so its token still lets the keyboard be hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
