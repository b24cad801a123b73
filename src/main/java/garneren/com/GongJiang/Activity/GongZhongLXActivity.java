/*
 * Screen that only sets the activity_gong_zong_lx layout; it adds no behaviour of its own.
 */
package garneren.com.GongJiang.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import garneren.com.R;

public class GongZhongLXActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_zong_lx);
    }
}
