/*
 * Shows the activity_gong_zong_lx layout and nothing else, with no input, listeners or result.
 */
package garneren.com.GongJiang.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import garneren.com.R;

public class XuQiuLXActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_zong_lx);
    }
}
