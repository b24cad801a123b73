/*
 * Rounds doubles to two decimals, or formats them that way.
 */
package garneren.com.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * 保留两位小数
     */
    public static double formatDouble(double d) {
        // new BigDecimal(double) uses the exact binary value, so 2.675, stored as 2.67499...,
        // rounds to 2.67.
        BigDecimal bg = new BigDecimal(d);
        double value = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return value;
    }
    public static String formatDoubleA(double d) {
        DecimalFormat decimalFormat=new DecimalFormat("######0.00");
        return decimalFormat.format(d);
    }
}
