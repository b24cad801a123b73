/*
 * Shows a two-button choice dialog whose positive button opens ResultActivity through
 * StartActivityUtils; the negative button's handler is empty, so it starts nothing.
 */
package garneren.com.Utils;

import android.content.Context;
import android.content.DialogInterface;

import com.kongzue.dialog.v2.SelectDialog;

public class EventDialogs {
    public static void SelectDialogs(final Context context, String tit, String msg, String positive, String nagetive, final Class<?> ResultActivity) {

        // The positive label pairs with the launching listener and nagetive with the empty one, in
        // the order passed to SelectDialog.show.
        SelectDialog.show(context, tit, msg, positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StartActivityUtils.startsActivity(context, ResultActivity);
            }
        }, nagetive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setCanCancel(true);
    }
}
