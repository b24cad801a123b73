/*
 * Shows the select-address layout and nothing else; no views are bound and no result is returned.
 */
package garneren.com.GongJiang.myactivitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import garneren.com.R;

/**
 * @function 选择地址
 */
public class SelectAddressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
    }
}
