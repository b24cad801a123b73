/*
 * Rebuilds the full text the edit would produce and accepts or rejects the edit as a whole.
 */
package garneren.com.GongJiang.view;

import android.text.InputFilter;
import android.text.Spanned;

/** Lets only a money amount be typed: digits, one point, two decimals, at most 9999999.99. */
public class CashierInputFilter implements InputFilter {

    private static final double MAX_VALUE = 9999999.99;
    private static final int POINTER_LENGTH = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the typed characters into the current text: with "12.3" and "45" typed at the
        // end, the result is "12.345".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // An empty string rejects the edit and null keeps it; "12.345" fails on its third decimal
        // and ".5" on its leading point.
        if (!result.matches("\\d*(\\.\\d{0," + POINTER_LENGTH + "})?") || result.startsWith(".")) {
            return "";
        }
        // Blocks "05" but lets "0" and "0.5" through.
        if (result.length() > 1 && result.startsWith("0") && !result.startsWith("0.")) {
            return "";
        }
        if (Double.parseDouble(result) > MAX_VALUE) {
            return "";
        }
        return null;
    }
}
