/*
 * Builds a confirm dialog in code: a vertical layout holds the message text and a right-aligned
 * row of two text buttons. 取消 dismisses the dialog, and 确定 calls ok(). The base ok() is empty and
 * does not dismiss, so a subclass that overrides it decides whether the dialog closes.
 */
package garneren.com.GongJiang.UploadPictures;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Confirm dialog with a message, 取消 (closes) and 确定 (calls ok()). */
public class CancelOrOkDialog extends Dialog {

    private final String title;

    public CancelOrOkDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 16dp to pixels. At density 2.0, pad is 32 px, and the buttons get pad/2 = 16 px
        // of padding above and below.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(getContext());
        message.setText(title);
        message.setTextSize(16);
        message.setPadding(0, 0, 0, pad);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(getContext());
        // Gravity.END puts the two buttons at the trailing edge of the row, so 取消 sits just before
        // 确定.
        buttons.setGravity(Gravity.END);
        root.addView(buttons);
        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setPadding(pad, pad / 2, pad, pad / 2);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(cancel);
        TextView sure = new TextView(getContext());
        sure.setText("确定");
        sure.setTextColor(0xfff94b28);
        sure.setPadding(pad, pad / 2, pad, pad / 2);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定 only calls ok(), so the dialog stays open unless ok() itself calls dismiss().
                ok();
            }
        });
        buttons.addView(sure);
        setContentView(root);
    }

    /**
     * Hook run by 确定. It does nothing in this class.
     */
    public void ok() {
    }
}
