/*
 * Restricts text input to a non-negative decimal amount with at most two digits after the point
 * and a value no greater than MAX_VALUE. Android calls filter for each edit. Returning sourceText
 * accepts what was typed, an empty string rejects it, and dest.subSequence(dstStart, dstEnd) keeps
 * the text that was about to be replaced, so the edit changes nothing.
 */
package garneren.com.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public  class EditInputFilter implements InputFilter {
    private static final String POINTER = ".";
    public static final int POINTER_LENGTH =  2;   //小数位数
    public static final int MAX_VALUE = 100000000;  //最大支持的值

    //正则表达式：是否数字或者小数点
    Pattern numericPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstStart, int dstEnd) {

        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            //验证第一个数字是0，小数点后加上0.
            if (dstStart == 0 && destText.indexOf(POINTER) == 1) {
                return "0";
            }
            return "";
        }

        Matcher matcher = numericPattern.matcher(source);
        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(sourceText)) { //只能输入一个小数点
                    return "";
                }

                //验证小数位精度是否正确
                int index = destText.indexOf(POINTER);
                // length counts the point plus the digits after it. "3.14" gives 4 - 1 = 3, which
                // exceeds 2 and blocks typing after the point, while "3.1" gives 2 and still
                // allows one more digit.
                int length = destText.trim().length() - index;

                //如果验证大于设置的精度，则为非法的，不让输入
                if (length > POINTER_LENGTH) {
                    if (dstStart > index) {
                        return "";
                    }
                }
            }
        } else { //未输入小数点的情况，可以输入小数点和数字
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(sourceText) && dstStart == 0) {   //首位输入小数点时补0
                    return "0.";
                }
                if (("0").equals(sourceText) && dstStart == 0) { //首位不能输入0
                    return "";
                }
            }
        }
        //验证输入金额的大小
        double sumText;
        try {
            // The text is rebuilt as it would look after the edit, so insertions in the middle and
            // pasted text are range-checked too.
            sumText = Double.parseDouble(destText.substring(0, dstStart) + sourceText + destText.substring(dstEnd, destText.length()));
        } catch (NumberFormatException e) {
            return dest.subSequence(dstStart, dstEnd);
        }
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstStart, dstEnd);
        }

        return sourceText;
    }
}
