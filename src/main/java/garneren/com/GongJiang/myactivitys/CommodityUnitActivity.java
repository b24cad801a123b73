/*
 * Shows a layout holding a GIF view and pauses that GIF 2.3 seconds after the screen is created.
 */
package garneren.com.GongJiang.myactivitys;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.cunoraz.gifview.library.GifView;

import garneren.com.R;

public class CommodityUnitActivity extends AppCompatActivity {
    GifView gif1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_unit);
        gif1 = (GifView)findViewById(R.id.gif1);
        // Posted once from onCreate, so the pause runs a single time, 2300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gif1.pause();

            }
        },2300);

    }
}
