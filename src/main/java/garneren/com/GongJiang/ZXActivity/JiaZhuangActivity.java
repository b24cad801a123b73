/*
 * Shows the activity_zhi_du layout as fixed content, with no data loading or click handling.
 */
package garneren.com.GongJiang.ZXActivity;

import android.app.Activity;
import android.os.Bundle;

import garneren.com.R;

/*
简装知道
 */
public class JiaZhuangActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_du);



    }


}
