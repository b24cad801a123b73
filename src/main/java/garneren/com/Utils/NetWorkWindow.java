/*
 * Shows a network-status notice as a long toast with a custom layout near the top of the screen.
 * It uses the application context App.app, and callers reach it through a lazily created shared
 * instance.
 */
package garneren.com.Utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import garneren.com.App;
import garneren.com.R;

/**
 * @description 网络状态提示
 */

public class NetWorkWindow {

    public static NetWorkWindow netWorkPopup;
    public static NetWorkWindow getInstance() {
        if (netWorkPopup == null) {
            netWorkPopup = new NetWorkWindow();
        }
        return netWorkPopup;
    }

    private MaterialDialog dialog;

    public MaterialDialog getNetWorkDialog() {
        return dialog;
    }

    /**
     * 显示toast
     */
    public void getToastShow() {
        Toast toast = new Toast(App.app);
        View view = LayoutInflater.from(App.app).inflate(R.layout.dialog_network_check, null);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        // Pins the toast to the top with no horizontal offset, pushed 50dp down after conversion
        // to pixels.
        toast.setGravity(Gravity.TOP, 0, DensityUtils.dp2px(50f));
        toast.setMargin(0,0);
        toast.show();
    }

}
