/*
 * Formats a byte count as a short size string in the largest unit it reaches: B, KB, MB or GB.
 */
package garneren.com.Utils;

import java.text.DecimalFormat;

public class DecimalFormatUtil {
    /**
     * 文件大小显示
     * @param size
     * @return
     */
    public static String runRize(long size) {
        StringBuffer displays = new StringBuffer();
        // "###.0" keeps one decimal place. For example, 1536 bytes gives 1.5, so "1.5KB", and
        // exactly 1048576 gives "1.0MB".
        DecimalFormat showFloatFormat = new DecimalFormat("###.0");
        if (size >= 1024*1024*1024) {//大于1g
            displays.append(showFloatFormat.format((double) size/(1024*1024*1024))).append("GB");
        } else if (size >= 1024*1024) {//大于1mb
            displays.append(showFloatFormat.format((double) size/(1024*1024))).append("MB");
        } else if (size >= 1024) {//大于1kb
            displays.append(showFloatFormat.format((double) size/(1024))).append("KB");
        } else if (size < 1024) {
            // Zero and negative counts both print "0B".
            if (size <= 0) {
                displays.append("0B");
            } else {//大于0小于1kb
                displays.append((int) size).append("B");
            }
        }
        return displays.toString();
    }
}
