package garneren.com.Utils;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.widget.TextView;

import garneren.com.R;

public class CountDownTimers {
    private CountDownTimer timer;
    private static CountDownTimers mInstance;

    /**
     * Lazily creates one shared instance; the null check is not synchronized, so it assumes calls
     * come from the main thread only.
     */
    public static CountDownTimers getInstance() {
        if (null == mInstance) {
            mInstance = new CountDownTimers();
        }
        return mInstance;
    }

    /**
     * 倒计时
     *
     * @return
     */
    public CountDownTimers showTimer(final Context context, @NonNull final TextView view) {
        //倒计时
        view.setEnabled(false);
        // Counts 60 seconds in 1-second ticks; each call replaces the previous timer without
        // cancelling it, so an older timer keeps updating its own view until its screen is left.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    cancel();
                    return;
                }
                // Integer division floors the remaining time, so 59999 ms shows as 59, not 60.
                view.setText("（ " + millisUntilFinished / 1000 + "s ）后重发");
                view.setTextColor(context.getResources().getColor(R.color.color_999999));
            }

            @Override
            public void onFinish() {
                // Only onFinish re-enables the view, so it stays disabled for the whole countdown.
                view.setEnabled(true);
                view.setText("重发验证码");
                view.setTextColor(context.getResources().getColor(R.color.color_FB370E));
            }
        };
        timer.start();
        return mInstance;
    }
}
