package garneren.com.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/** A distance seek bar (1 to 20 km) with the chosen distance shown above it. */
public class SeekBarRelativeLayout extends RelativeLayout {

    private static final int MAX = 20;
    private SeekBar seekBar;
    private TextView textView;
    private SeekBar.OnSeekBarChangeListener listener;

    public SeekBarRelativeLayout(Context context) {
        super(context);
    }

    public SeekBarRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initSeekBar() {
        if (seekBar != null) {
            return;
        }
        textView = new TextView(getContext());
        textView.setId(generateViewId());
        textView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(textView, textParams);
        seekBar = new SeekBar(getContext());
        seekBar.setMax(MAX - 1);
        LayoutParams barParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.addRule(BELOW, textView.getId());
        addView(seekBar, barParams);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                textView.setText(progress + 1 + "km");
                if (listener != null) {
                    listener.onProgressChanged(bar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(bar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(bar);
                }
            }
        });
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress - 1);
        textView.setText(getProcess() + "km");
    }

    public int getProcess() {
        return seekBar.getProgress() + 1;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.listener = listener;
    }
}
