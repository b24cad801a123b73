package garneren.com.Utils;

import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * 保留两位小数
     *
     * @param value 要保留的数值
     * @return 结果
     */
    public static String formatDoubleA(double value) {
        // There are always at least one integer digit and exactly two decimals: 3.14159 becomes
        // "3.14" and 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(value);
    }
}
