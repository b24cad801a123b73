/*
 * A RelativeLayout that records its first child's height once that child is about to draw, then
 * passes the height to AnimationUtils when the pick view is shown or closed. The height is 0 until
 * that first pre-draw, so show or close calls made before it pass 0.
 */
package garneren.com.View;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import garneren.com.Utils.AnimationUtils;

/**
 * 综合排序选择弹出视图
 */
public class PickUpRelativeLayout extends RelativeLayout {

    private int viewHeight = 0;

    public PickUpRelativeLayout(Context context) {
        super(context, null);
    }
    public PickUpRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public PickUpRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addPickView();
    }

    /**
     * Returns this so calls can be chained.
     */
    public  PickUpRelativeLayout addPickView(){
        // With no child, no listener is registered and viewHeight keeps its current value.
        if (getChildCount() > 0) {
            final View childAt = getChildAt(0);
            //添加观察者 获取子View高度
            childAt.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    //防止重复调用,所以移除观察者
                    childAt.getViewTreeObserver().removeOnPreDrawListener(this);
                    //获取子view的高度
                    viewHeight = childAt.getHeight();
                    Log.d("viewHight", "" + viewHeight);
                    // Returning true lets the current draw pass go ahead.
                    return true;
                }
            });
            // The child already belongs to this layout, so it is only added when it has no parent.
            if (childAt.getParent() == null) {
                this.addView(childAt);
            }
        }
        return this;
    }

    /**
     * Relies on viewHeight having been set by the pre-draw listener.
     */
    public void showPickView(){
        AnimationUtils.invisibleAnimator(this,viewHeight);
    }
    public void closePickView(){
        AnimationUtils.visibleAnimator(this,viewHeight);
    }
}
