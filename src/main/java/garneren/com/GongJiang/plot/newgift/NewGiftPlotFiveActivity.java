/*
 * An activity that shows the home-page five-yuan coupon layout as a dialog. On creation it posts
 * to Contacts.fiveDialogMark with no parameters and ignores the reply, which marks the dialog as
 * opened. The close button just goes back. The other button opens CouponsActivity and then goes
 * back, so this screen does not stay under it.
 */
package garneren.com.GongJiang.plot.newgift;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.CouponsActivity;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.StartActivityUtils;

//首页5元领取
public class NewGiftPlotFiveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

       setContentView(R.layout.dialog_new_gift_login_five);

       //打开 首页5元 弹窗 打标记
       markFiveRequest();

        ImageView iv_close = this.findViewById(R.id.iv_close);
        ImageView iv_btn = this.findViewById(R.id.iv_btn);

        //关闭弹窗
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //去领券
        iv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtils.startsActivity(NewGiftPlotFiveActivity.this, CouponsActivity.class);
                // Runs after startsActivity, so the coupon screen is launched before this one
                // finishes.
                onBackPressed();
            }
        });
   }

    /**
     * Only forwards to the superclass, so both buttons end up with the default back handling.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    /*打开 首页5元 弹窗 打标记*/
    public void markFiveRequest(){

        // The success callback is empty, so the mark is sent and forgotten, and opening the dialog
        // never waits on it.
        OkgoRequest.OkgoPostWay(this, Contacts.fiveDialogMark, null, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {
            }
        },0);
    }
}
