/*
 * Shows a completion screen that adds itself to the shared MyActivityManager on creation, so the
 * finish button can close this screen together with every other activity that has been registered
 * there.
 */
package garneren.com.GongJiang.myactivitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import garneren.com.MyActivityManager;
import garneren.com.R;

public class DepositFinishActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_finish;
    private MyActivityManager mam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mam = MyActivityManager.getInstance();
        // Registration must happen for finishAllActivity to close this screen as well.
        mam.pushOneActivity(this);
        setContentView(R.layout.activity_deposit_finish);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                // Closes every registered activity, this one included, in place of finishing only
                // this screen.
                mam.finishAllActivity();
                break;
        }
    }


}
