/*
 * Shows a screen with one button; each tap opens a CustomDialog inflated from item_qiandao, and
 * its bind callback is empty, so the dialog shows the layout as it is.
 */
package garneren.com.GongJiang.myactivitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.kongzue.dialog.v2.CustomDialog;

import garneren.com.R;

public class MakeSureOrderActivity extends AppCompatActivity {
    /**
     * Reassigned on every tap, so it only refers to the most recently opened dialog.
     */
    private CustomDialog customDialog;
    private Button bt_dianji;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_sure_order);

        bt_dianji = (Button) findViewById(R.id.bt_dianji);
        bt_dianji.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                customDialog = CustomDialog.show(MakeSureOrderActivity.this, R.layout.item_qiandao, new CustomDialog.BindView() {
                    @Override
                    public void onBind(CustomDialog customDialog, View v) {

                    }
                });
            }
        });
    }
}
