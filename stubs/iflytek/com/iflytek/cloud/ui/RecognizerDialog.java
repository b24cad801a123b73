/** Stand-in for iFlytek speech (not served): the dictation dialog; it hears no speech, says so and answers onError. */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends Dialog {

    private RecognizerDialogListener listener;
    private TextView tipView;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        tipView = new TextView(context);
        tipView.setText("请开始说话…");
        layout.addView(tipView);
        TextView linkView = new TextView(context);
        linkView.setTag("textlink");
        linkView.setText("语音识别能力由讯飞输入法提供");
        layout.addView(linkView);
        setContentView(layout);
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        tipView.post(new Runnable() {
            @Override
            public void run() {
                SpeechError error = new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦");
                tipView.setText(error.getPlainDescription(true));
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }
}
