/** Stand-in for FlycoDialog's NormalDialog (not served): a message with cancel and confirm buttons. */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {
    private final LinearLayout root;
    private final TextView contentView;
    private final TextView[] buttons = new TextView[2];
    private final OnBtnClickL[] listeners = new OnBtnClickL[2];
    private BaseAnimatorSet showAnim;

    public NormalDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("温馨提示");
        title.setPadding(40, 30, 40, 10);
        root.addView(title);
        contentView = new TextView(context);
        contentView.setPadding(40, 20, 40, 30);
        root.addView(contentView);
        LinearLayout row = new LinearLayout(context);
        String[] texts = {"取消", "确定"};
        for (int i = 0; i < 2; i++) {
            final int index = i;
            buttons[i] = new TextView(context);
            buttons[i].setText(texts[i]);
            buttons[i].setGravity(Gravity.CENTER);
            buttons[i].setPadding(0, 25, 0, 25);
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            row.addView(buttons[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        setContentView(root);
    }

    public NormalDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    public NormalDialog showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return this;
    }

    /**
     * The animation passed in is dropped in this stub, so the dialog closes with no exit
     * animation, unlike FlycoDialog, which plays the dismiss animation when the dialog closes.
     */
    public NormalDialog dismissAnim(BaseAnimatorSet dismissAnim) {
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (showAnim != null) {
            showAnim.playOn(root);
        }
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        for (int i = 0; i < onBtnClickLs.length && i < listeners.length; i++) {
            listeners[i] = onBtnClickLs[i];
        }
    }
}
