package garneren.com.View.listdialog;

import android.view.View;

/** Called when a row of a ListDialog is tapped, with the row's option text. */
public interface ContentItemListener {
    void onItemClick(View v, int position, String option);
}
