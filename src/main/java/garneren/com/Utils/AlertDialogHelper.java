package garneren.com.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** A themed dialog whose whole content is one custom layout, shown as soon as the layout is set. */
public class AlertDialogHelper extends Dialog {

    public AlertDialogHelper(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Shows the dialog at once and returns the inflated root, so callers can find and wire its
     * views.
     */
    public View setCustomView(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(view);
        show();
        return view;
    }
}
