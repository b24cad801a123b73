/*
 * A RelativeLayout popup that holds an empty mask view and inflated content, and switches itself
 * and a companion RelativeLayout between gone and visible with enter and exit animations.
 * addPopupView must run first to inflate the content and hide both views; showPopun and closePopun
 * then switch both views together.
 */
package garneren.com.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import garneren.com.R;

/**
 * 筛选
 */
public class PopupAnmiaView extends RelativeLayout {

    private View maskView;


    /**
     * Unlike the other constructors, this one does not create or add the mask view.
     */
    public PopupAnmiaView(Context context) {
        super(context, null);
    }

    public PopupAnmiaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupAnmiaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskView = new View(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT );
        maskView.setLayoutParams(layoutParams);
        this.addView(maskView);
    }


    public PopupAnmiaView addPopupView(RelativeLayout rl, int layoutId){
        rl.setVisibility(View.GONE);
        setVisibility(View.GONE);
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Inflating with a null parent drops the root element's layout_ attributes, so the view
        // gets default params when added.
        View view = mInflater.inflate(layoutId,null,false);
        // Each call adds another child, and nothing removes earlier content.
        this.addView(view);
        return this;
    }

    public void showPopun(RelativeLayout rl){
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in);
        setAnimation(animation);
        setVisibility(View.VISIBLE);
        rl.setVisibility(View.VISIBLE);
    }
    public void closePopun(RelativeLayout rl){
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out);
        setAnimation(animation);
        setVisibility(View.GONE);
        rl.setVisibility(View.GONE);
    }
}
