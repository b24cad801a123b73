/** Stand-in for DatePicker's OnChangeLisener (not served): told each date the user scrolls to. */
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
