/** Stand-in for NewbieGuide (not served): lays a dimmed guide page over the screen and takes it away when dismissed; a label is shown only once. */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final List<GuidePage> pages;
    private FrameLayout layer;
    private int current = -1;

    Controller(Builder builder) {
        activity = builder.activity;
        label = builder.label;
        pages = builder.guidePages;
    }

    public void show() {
        SharedPreferences preferences = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        if (pages.isEmpty() || preferences.getBoolean(String.valueOf(label), false)) {
            return;
        }
        preferences.edit().putBoolean(String.valueOf(label), true).apply();
        showPage(0);
    }

    public void showPage(int position) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (layer != null) {
            decor.removeView(layer);
        }
        current = position;
        final GuidePage page = pages.get(position);
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(0xb2000000);
        layer.setClickable(true);
        if (page.isEverywhereCancelable()) {
            layer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    next();
                }
            });
        }
        if (page.getLayoutResId() != 0) {
            View view = LayoutInflater.from(activity).inflate(page.getLayoutResId(), layer, false);
            layer.addView(view);
            for (int id : page.getClickToDismissIds()) {
                View target = view.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            next();
                        }
                    });
                }
            }
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
            }
        }
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.getEnterAnimation() != null) {
            layer.startAnimation(page.getEnterAnimation());
        }
    }

    private void next() {
        if (current + 1 < pages.size()) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    public void remove() {
        final FrameLayout shown = layer;
        if (shown == null) {
            return;
        }
        layer = null;
        Animation exit = pages.get(current).getExitAnimation();
        if (exit == null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
            return;
        }
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shown.post(new Runnable() {
                    @Override
                    public void run() {
                        if (shown.getParent() != null) {
                            ((ViewGroup) shown.getParent()).removeView(shown);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        shown.startAnimation(exit);
    }
}
