/** Stand-in for Kongzue Dialog v2 BottomMenu (not served): a dialog at the bottom listing the items, with an optional title and cancel line. */
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.listener.OnMenuItemClickListener;

import java.util.Arrays;
import java.util.List;

public class BottomMenu {

    private Dialog dialog;
    private TextView titleView;

    public static BottomMenu show(AppCompatActivity activity, String[] menuTexts, OnMenuItemClickListener onMenuItemClickListener) {
        return show(activity, Arrays.asList(menuTexts), onMenuItemClickListener, true);
    }

    public static BottomMenu show(AppCompatActivity activity, String[] menuTexts, OnMenuItemClickListener onMenuItemClickListener, boolean isShowCancelButton) {
        return show(activity, Arrays.asList(menuTexts), onMenuItemClickListener, isShowCancelButton);
    }

    public static BottomMenu show(AppCompatActivity activity, List<String> menuTextList, OnMenuItemClickListener onMenuItemClickListener) {
        return show(activity, menuTextList, onMenuItemClickListener, true);
    }

    public static BottomMenu show(AppCompatActivity activity, List<String> menuTextList, final OnMenuItemClickListener onMenuItemClickListener, boolean isShowCancelButton) {
        final BottomMenu bottomMenu = new BottomMenu();
        bottomMenu.dialog = new Dialog(activity);
        bottomMenu.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        bottomMenu.titleView = bottomMenu.addLine(layout, "");
        bottomMenu.titleView.setVisibility(View.GONE);
        for (int i = 0; i < menuTextList.size(); i++) {
            final String text = menuTextList.get(i);
            final int index = i;
            bottomMenu.addLine(layout, text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomMenu.dialog.dismiss();
                    onMenuItemClickListener.onClick(text, index);
                }
            });
        }
        if (isShowCancelButton) {
            bottomMenu.addLine(layout, "取消").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomMenu.dialog.dismiss();
                }
            });
        }
        bottomMenu.dialog.setContentView(layout);
        bottomMenu.dialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomMenu.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomMenu.dialog.show();
        return bottomMenu;
    }

    private TextView addLine(LinearLayout layout, String text) {
        TextView textView = new TextView(layout.getContext());
        int padding = (int) (14 * layout.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        layout.addView(textView);
        return textView;
    }

    public BottomMenu setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}
