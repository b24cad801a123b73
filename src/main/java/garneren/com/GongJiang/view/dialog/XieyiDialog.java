/*
 * The setters store the button labels and listeners, which are read at different times: the labels
 * in onCreate, the listeners when a button is tapped. So the labels must be set before the dialog
 * is first shown, while the listeners can change at any time. A tap only calls the listener, and
 * the dialog stays open until that listener dismisses it.
 */
package garneren.com.GongJiang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import garneren.com.R;

/** The user agreement and privacy terms, with an agree and a decline button. */
public class XieyiDialog extends Dialog {

    private String yesStr;
    private String noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public XieyiDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xieyi);
        // Outside taps do not close the dialog, but the back key still can because the dialog
        // stays cancelable.
        setCanceledOnTouchOutside(false);
        TextView yes = findViewById(R.id.xieyi_yes);
        TextView no = findViewById(R.id.xieyi_no);
        // A null label keeps the text from the layout.
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        yesStr = str;
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        noStr = str;
        noOnclickListener = listener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
