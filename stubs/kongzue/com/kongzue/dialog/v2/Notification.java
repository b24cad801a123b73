/** Stand-in for Kongzue Dialog v2 Notification (not served): a note at the top of the screen that closes itself and reports taps. */
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Notification {

    public static final int SHOW_TIME_SHORT = 0;
    public static final int SHOW_TIME_LONG = 1;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_WARNING = 2;
    public static final int TYPE_ERROR = 3;

    private Dialog dialog;
    private OnNotificationClickListener onNotificationClickListener;

    public interface OnNotificationClickListener {
        void OnClick(int id);
    }

    public static Notification show(Context context, int id, String message, int type) {
        return show(context, id, 0, null, message, SHOW_TIME_SHORT, type);
    }

    public static Notification show(Context context, int id, String title, String message, int showTime, int type) {
        return show(context, id, 0, title, message, showTime, type);
    }

    /**
     * The type is ignored here, so every note looks the same; the library colours the note by
     * type.
     */
    public static Notification show(Context context, final int id, int iconResId, String title, String message, int showTime, int type) {
        final Notification notification = new Notification();
        notification.dialog = new Dialog(context);
        notification.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            layout.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        if (iconResId != 0) messageView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        layout.addView(messageView);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notification.dialog.dismiss();
                if (notification.onNotificationClickListener != null) notification.onNotificationClickListener.OnClick(id);
            }
        });
        notification.dialog.setContentView(layout);
        notification.dialog.getWindow().setGravity(Gravity.TOP);
        notification.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        notification.dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (notification.dialog.isShowing()) notification.dialog.dismiss();
            }
        }, showTime == SHOW_TIME_LONG ? 4000 : 2000);
        return notification;
    }

    public Notification setOnNotificationClickListener(OnNotificationClickListener onNotificationClickListener) {
        this.onNotificationClickListener = onNotificationClickListener;
        return this;
    }
}
