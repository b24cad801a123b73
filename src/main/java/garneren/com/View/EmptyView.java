/*
 * Inflates the shared empty-state layout against a RecyclerView and fills in its text and image,
 * leaving the layout's own defaults where no override is given.
 */
package garneren.com.View;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import garneren.com.R;

/**
 * 空页面
 */
public class EmptyView {
    /**
     * @param rView 需要展示的列表
     * @param msg   显示的文字
     * @param resid 显示的图片
     */
    public static View getView(RecyclerView rView, String msg, int resid) {
        // Passing rView with attachToRoot false gives correct layout params without adding the
        // view, so the caller must attach it.
        View view = LayoutInflater.from(rView.getContext()).inflate(R.layout.empty_layout, rView, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_no_message);
        ImageView img = (ImageView) view.findViewById(R.id.img_no_message);
        if (!TextUtils.isEmpty(msg)) {
            textView.setText(msg);
        }
        if (resid > 0) {
            img.setImageResource(resid);
        }
        return view;
    }
}
