/*
 * Wraps a PopupWindow configured through a Builder and dims the host activity's window behind it.
 * The constructor inflates the layout, creates the popup and immediately starts a background
 * thread that lowers the shared alpha step by step; dismissal starts a thread that raises it back
 * to 1. Both threads post each value to mHandler, which applies it through bgAlpha on the
 * handler's thread. Callers chain the Builder setters, call builder(), then a show method; the
 * context must be an Activity for dimming and for the id-based anchor lookup.
 */
package garneren.com.GongJiang.PupopWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopupWindow {
    private View contentview;
    private PopupWindow mPopupWindow;
    private Context mContext;

    /**
     * Current window alpha, shared by both fading threads and the handler; 1.0 means not dimmed.
     */
    private float alpha = (float) 1.0;

    /**
     * Created without a Looper argument, so it binds to the thread that constructs this object;
     * messages with what 1 carry the Float alpha to apply.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                bgAlpha ((Float)msg.obj);
            }
        }
    };

    public CustomPopupWindow (Builder builder) {
        mContext = builder.context;
        // Inflated without a parent, so the popup's size comes from the Builder's width and
        // height.
        contentview = LayoutInflater.from(mContext).inflate(builder.contentviewid, null);
        mPopupWindow = new PopupWindow (contentview, builder.width, builder.height,builder.fouse);
        mPopupWindow.setOutsideTouchable(builder.outsidecancel);
        // A transparent background drawable so outside touches can reach the popup and dismiss it
        // when outsidecancel is set.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setAnimationStyle(builder.animstyle);
        // Dimming begins when the object is built, not when it is shown.
        BackgroundAlphaShow();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlphaDismiss();
            }
        });
    }

    /**
     * Lowers alpha by 0.01 every 4 ms while it is above 0.5: from 1.0 that is about 50 steps over
     * roughly 200 ms, ending near 0.5.
     */
    private void BackgroundAlphaShow() {
        new Thread(new Runnable() {
            public void run() {
                while (alpha > 0.5) {
                    try {
                        Thread.sleep(4);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    alpha -= 0.01f;
                    msg.obj = alpha;
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Raises alpha by 0.01 every 4 ms until it reaches 1: from 0.5 about 50 steps back to an
     * undimmed window.
     */
    private void BackgroundAlphaDismiss() {
        new Thread(new Runnable() {
            public void run() {
                while (alpha < 1) {
                    try {
                        Thread.sleep(4);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    alpha += 0.01f;
                    msg.obj = alpha;
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Fields left unset keep the Java defaults of 0 or false; context and a valid layout id must
     * be set before builder().
     */
    public static class Builder {
        private Context context;
        private int contentviewid ;
        private int width ;
        private int height ;
        private boolean fouse ;
        private boolean outsidecancel ;
        private int animstyle ;

        public Builder setContext (Context context) {
            this.context = context;
            return this;
        }

        public Builder setContentView (int id) { //layout resource ID
            this.contentviewid = id;
            return this;
        }

        public Builder setwidth (int width) {
            this.width = width;
            return this;
        }

        public Builder setheight (int height) {
            this.height = height;
            return this;
        }

        public Builder setFouse (boolean fouse) {
            this.fouse = fouse;
            return this;
        }

        public Builder setOutSideCancel (boolean cancel) {
            this.outsidecancel = cancel;
            return this;
        }

        public Builder setAnimationStyle (int style) {
            this.animstyle = style;
            return this;
        }

        /**
         * Builds the popup and starts the dimming thread at once.
         */
        public CustomPopupWindow builder () {
            return new CustomPopupWindow(this);
        }
    }

    /**
     * 关闭popupWindow
     */
    public void dismiss() {
        if (null != mPopupWindow) {
            // Closing the popup also runs the OnDismissListener from the constructor.
            mPopupWindow.dismiss();
            BackgroundAlphaDismiss();
        }
    }

    /**
     * 获取item view 根据ID
     */
    public View getItemView(int id) {
        if (null != mPopupWindow) {
            // Looks up the view in the inflated content; null if no view has this id.
            return contentview.findViewById(id);
        }
        return null;
    }

    /**
     * 相对于父控件的位置
     *
     * @param parent
     * @param gravity
     * @param x
     * @param y
     */
    public CustomPopupWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (null != mPopupWindow) {
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    /**
     * 相对于 anchor控件的位置（+ 座标偏移）
     *
     * @param resource 参照物控件的id
     * @param xoff     x轴的偏移
     * @param yoff     y轴的偏移
     * @param gravity
     */
    public CustomPopupWindow showAsLaction(int resource, int xoff, int yoff, int gravity) {
        if (null != mPopupWindow) {
            // The anchor is the view with this id on the screen, so mContext must be an Activity.
            View     anchor = ((Activity) mContext).findViewById(resource);
            mPopupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        }
        return this;
    }

    public CustomPopupWindow showAsLaction(View parent, int xoff, int yoff, int gravity) {
        if (null != mPopupWindow) {
            mPopupWindow.showAsDropDown(parent, xoff, yoff, gravity);
        }
        return this;
    }

    /**
     * 往popupWindow添加响应事件
     *
     * @param id
     * @param listener
     */
    public void setOnFocusListener(int id, View.OnFocusChangeListener listener) {
        // The id must exist in the content view, since the lookup result is used without a null
        // check.
        getItemView(id).setOnFocusChangeListener(listener);
    }

    /**
     * 拉暗背景
     * @param bgAlpha
     */
    private void bgAlpha (float bgAlpha) {
        // Requires an Activity context; each step sets the window's own alpha and adds
        // FLAG_DIM_BEHIND before applying the attributes.
        Activity activity = (Activity)mContext;
        WindowManager.LayoutParams lAttrs = activity.getWindow().getAttributes();
        lAttrs.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lAttrs);
    }
}
