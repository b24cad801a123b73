/*
 * Builds a full-screen PopupWindow that lists the given strings and appears at the bottom of the
 * activity as soon as it is constructed. While it is open, the activity window's alpha drops to
 * 0.65; after dismissal it returns to 1.0 following a 290 ms delay. The cancel view dismisses the
 * popup, and callers handle row taps through setItemClickListener.
 */
package garneren.com.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import garneren.com.GongJiang.Adapter.BottomPopuAdapter;
import garneren.com.R;

public class OptionBottomDialog extends PopupWindow {

    private final ListView listView;

    public OptionBottomDialog(final Context context, List<String> list) {
        super(context);
        // The cast means context must be an Activity, whose window supplies both the anchor view
        // and the dimming.
        final Activity activity = (Activity) context;
        View popu = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popu, null);
        setContentView(popu);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);//设置整体高
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);//设置整体宽
        RelativeLayout review = (RelativeLayout) popu.findViewById(R.id.review);
        TextView quxiao = (TextView) popu.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        listView = popu.findViewById(R.id.list);
        listView.setAdapter(new BottomPopuAdapter(context, list));
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.Animation);
        // The popup is shown inside the constructor, so setItemClickListener is called on an
        // already visible popup whose list adapter is in place.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.65f, activity);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // A Handler built with no arguments posts to the Looper of the thread running this
                // dismiss callback.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        backgroundAlpha(1.0f, activity);
                    }
                }, 290);
            }
        });
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * Alpha applies to the whole activity window: 1.0 is opaque, while 0.65 lets what is behind
     * show through and so dims it.
     */
    public void backgroundAlpha(float i, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = i;
        activity.getWindow().setAttributes(lp);
    }
}
