package garneren.com.View;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/** The form's submit button, enabled by WorksSizeCheckUtil once every field is filled. */
public class ProgressButton extends AppCompatButton {

    /**
     * Adds no behaviour to AppCompatButton. The three constructors let it be built in code or
     * inflated from XML, with or without a style.
     */
    public ProgressButton(Context context) {
        super(context);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
