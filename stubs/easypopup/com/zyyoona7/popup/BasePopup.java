/** Stand-in for EasyPopup's BasePopup (not served): a PopupWindow around a layout, placed against an anchor view. */
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

@SuppressWarnings("unchecked")
public class BasePopup<T extends BasePopup<T>> {
    private final Context context;
    private final PopupWindow popupWindow = new PopupWindow();
    private View contentView;
    private boolean dimEnable;
    private float dimValue = 0.7f;
    private ViewGroup dimView;
    private ColorDrawable dimDrawable;
    private PopupWindow.OnDismissListener onDismissListener;
    private OnRealWHAlreadyListener onRealWHAlreadyListener;

    protected BasePopup(Context context) {
        this.context = context;
    }

    public T setContentView(int layoutId, int width, int height) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        return (T) this;
    }

    public T setFocusAndOutsideEnable(boolean enable) {
        popupWindow.setFocusable(enable);
        popupWindow.setOutsideTouchable(enable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return (T) this;
    }

    public T setBackgroundDimEnable(boolean enable) {
        dimEnable = enable;
        return (T) this;
    }

    public T setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return (T) this;
    }

    public T setDimView(ViewGroup dimView) {
        this.dimView = dimView;
        return (T) this;
    }

    public T apply() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dimDrawable != null) {
                    dimView.getOverlay().remove(dimDrawable);
                    dimDrawable = null;
                }
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        return (T) this;
    }

    public <V extends View> V findViewById(int id) {
        return (V) contentView.findViewById(id);
    }

    public T setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
        return (T) this;
    }

    public T setOnRealWHAlreadyListener(OnRealWHAlreadyListener listener) {
        onRealWHAlreadyListener = listener;
        return (T) this;
    }

    public void showAtAnchorView(final View anchor, int yGravity, int xGravity) {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int width = popupWindow.getWidth() > 0 ? popupWindow.getWidth()
                : popupWindow.getWidth() == ViewGroup.LayoutParams.MATCH_PARENT ? anchor.getRootView().getWidth() : contentView.getMeasuredWidth();
        final int height = popupWindow.getHeight() > 0 ? popupWindow.getHeight() : contentView.getMeasuredHeight();
        int[] ys = {-(anchor.getHeight() + height) / 2, -(anchor.getHeight() + height), 0, -anchor.getHeight(), -height};
        int[] xs = {(anchor.getWidth() - width) / 2, -width, anchor.getWidth(), 0, anchor.getWidth() - width};
        // With no dim view set, this stub dims nothing. EasyPopup dims the activity's window
        // instead.
        if (dimEnable && dimView != null) {
            dimDrawable = new ColorDrawable(Color.BLACK);
            dimDrawable.setBounds(0, 0, dimView.getWidth(), dimView.getHeight());
            dimDrawable.setAlpha((int) (255 * dimValue));
            dimView.getOverlay().add(dimDrawable);
        }
        popupWindow.showAsDropDown(anchor, xs[xGravity], ys[yGravity]);
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (onRealWHAlreadyListener != null) {
                    onRealWHAlreadyListener.onRealWHAlready(BasePopup.this, width, height, anchor.getWidth(), anchor.getHeight());
                }
            }
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface OnRealWHAlreadyListener {
        void onRealWHAlready(BasePopup basePopup, int popWidth, int popHeight, int anchorW, int anchorH);
    }
}
