package garneren.com.GongJiang.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import garneren.com.Utils.EventBusUtil;

/** Base of the login and registration screens: registers with EventBus and hands each event to receiveEvent (WeChat codes arrive as 40/41). */
public class OtherLoginBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so events also arrive while the screen is in the
        // background.
        EventBusUtil.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusUtil.MessageEvent event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * Hook for subclasses. The default ignores every event.
     */
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }
}
