/*
 * Only inflates the billing-records layout in onCreate; the activity keeps no state and requests
 * no data itself.
 */
package garneren.com.GongJiang.myactivitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import garneren.com.R;

//余额明细
public class BalanceSubsidiaryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_records);

    }
}
