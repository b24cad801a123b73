package garneren.com.GouMaiFuWu.WodeActivity;

import android.os.Bundle;

/** Progress of my after-sale requests: the service orders screen opened on its 退款/售后 tab. */
public class ViewProgressActivity extends ServiceOrderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate; the last tab index selects the 退款/售后 tab.
        getIntent().putExtra("buy_select_item_position", ServiceOrderActivity.tabTitle.length - 1);
        super.onCreate(savedInstanceState);
    }
}
