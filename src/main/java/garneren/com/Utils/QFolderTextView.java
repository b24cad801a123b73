/*
 * Keeps the caller's text in fullText, and after any layout longer than foldLine lines shows a
 * shortened copy ending in the ellipsis and a coloured clickable word. Tapping the word restores
 * the full text until new text is set. Folding stays off until setForbidFold(false).
 */
package garneren.com.Utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

/** A TextView that folds long text to a few lines ending in an ellipsis and a tap-to-unfold word. */
public class QFolderTextView extends AppCompatTextView {

    private CharSequence fullText;
    private boolean forbidFold = true;
    private int foldLine = 2;
    private String ellipsize = "...";
    private String unfoldText = "展开";
    private int foldColor = Color.BLUE;
    private boolean unfolded;
    /**
     * True only while applyText is setting text, so setText can tell its own calls from callers'.
     */
    private boolean applying;

    public QFolderTextView(Context context) {
        super(context);
    }

    public QFolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Caller text becomes the new fullText and folds again; text set by applyText must not
        // overwrite it.
        if (!applying) {
            fullText = text;
            unfolded = false;
        }
        super.setText(text, type == null ? BufferType.NORMAL : type);
    }

    public void setForbidFold(boolean forbidFold) {
        this.forbidFold = forbidFold;
        requestLayout();
    }

    public void setFoldLine(int foldLine) {
        this.foldLine = foldLine;
        requestLayout();
    }

    /**
     * Unlike the line and forbid setters, these three request no layout and take effect at the
     * next one.
     */
    public void setEllipsize(String ellipsize) {
        this.ellipsize = ellipsize;
    }

    public void setUnfoldText(String unfoldText) {
        this.unfoldText = unfoldText;
    }

    public void setFoldColor(int foldColor) {
        this.foldColor = foldColor;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        // Stops when folding is off, already unfolded, mid-apply, not yet laid out, or short
        // enough; the relayout after the folded text is set ends here once it fits.
        if (applying || forbidFold || unfolded || fullText == null || layout == null || layout.getLineCount() <= foldLine) {
            return;
        }
        // Leaves room for the ellipsis, the word and one spare char before the end of the last
        // kept line: a line end of 40 with "..." and "展开" keeps 40-3-2-1=34 chars.
        int end = Math.max(0, layout.getLineEnd(foldLine - 1) - ellipsize.length() - unfoldText.length() - 1);
        SpannableStringBuilder folded = new SpannableStringBuilder(fullText.subSequence(0, Math.min(end, fullText.length())));
        folded.append(ellipsize);
        int start = folded.length();
        folded.append(unfoldText);
        folded.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                unfolded = true;
                applyText(fullText);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(foldColor);
                ds.setUnderlineText(false);
            }
        }, start, folded.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan receives no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        applyText(folded);
    }

    private void applyText(final CharSequence text) {
        // Posting defers setText until after this layout pass instead of changing the text inside
        // onLayout.
        post(new Runnable() {
            @Override
            public void run() {
                applying = true;
                setText(text);
                applying = false;
            }
        });
    }
}
