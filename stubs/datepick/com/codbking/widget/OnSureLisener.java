/** Stand-in for DatePicker's OnSureLisener (not served): told the date confirmed with the sure button. */
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
