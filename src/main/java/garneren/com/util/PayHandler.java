/*
 * Lazily creates one shared PayHandler whose Handler shows a short Toast with the text "123" for
 * messages with what == 17 and ignores all others.
 */
package garneren.com.util;

import android.os.Handler;
import android.os.Message;

import com.lljjcoder.style.citylist.Toast.ToastUtils;

import garneren.com.App;

public class PayHandler  {
    public Handler mHandler;
    private static PayHandler mInstance = null;

    public PayHandler() {
        // The no-argument Handler binds to the Looper of the thread that first calls getInstance,
        // so that thread must have one.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 17:
                        ToastUtils.showShortToast(App.app,"123");
                        break;
                }
            }
        };
    }

    public static PayHandler getInstance() {
        if (mInstance == null) mInstance = new PayHandler();
        return mInstance;

    }
}
