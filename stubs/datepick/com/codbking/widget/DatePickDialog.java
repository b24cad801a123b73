/** Stand-in for DatePicker's DatePickDialog (not served): a dialog with a date or time picker whose sure button reports the Date. */
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickDialog extends Dialog {
    private final Calendar calendar = Calendar.getInstance();
    private int yearLimit = 10;
    private DateType type = DateType.TYPE_YMD;
    private String messageFormat = "yyyy-MM-dd";
    private OnChangeLisener onChangeLisener;
    private OnSureLisener onSureLisener;
    private TextView message;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setType(DateType type) {
        this.type = type;
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    /**
     * This stub puts the platform DatePicker or TimePicker in a plain dialog. The library's dialog
     * draws its own wheel views.
     */
    @Override
    public void show() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        message = new TextView(getContext());
        message.setPadding(40, 20, 40, 20);
        root.addView(message);
        if (type == DateType.TYPE_HM) {
            TimePicker timePicker = new TimePicker(getContext());
            timePicker.setIs24HourView(true);
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    changed();
                }
            });
            root.addView(timePicker);
        } else {
            DatePicker datePicker = new DatePicker(getContext());
            Calendar bound = Calendar.getInstance();
            bound.add(Calendar.YEAR, -yearLimit);
            datePicker.setMinDate(bound.getTimeInMillis());
            bound.add(Calendar.YEAR, 2 * yearLimit);
            datePicker.setMaxDate(bound.getTimeInMillis());
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                    new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            calendar.set(year, monthOfYear, dayOfMonth);
                            changed();
                        }
                    });
            root.addView(datePicker);
        }
        TextView sure = new TextView(getContext());
        sure.setText("确定");
        sure.setPadding(40, 25, 40, 25);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSureLisener != null) {
                    onSureLisener.onSure(calendar.getTime());
                }
            }
        });
        root.addView(sure);
        setContentView(root);
        message.setText(new SimpleDateFormat(messageFormat, Locale.getDefault()).format(calendar.getTime()));
        super.show();
    }

    private void changed() {
        message.setText(new SimpleDateFormat(messageFormat, Locale.getDefault()).format(calendar.getTime()));
        if (onChangeLisener != null) {
            onChangeLisener.onChanged(calendar.getTime());
        }
    }
}
