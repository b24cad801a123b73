/*
 * Shown when an after-sale request is done: it joins the MyActivityManager stack, and both the
 * back control and the all-finish button call finishAllActivity on that stack, while the progress
 * button opens ViewProgressActivity.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import garneren.com.MyActivityManager;
import garneren.com.R;

/**
 * MyOrder_After_Sale
 * 申请售后完成
 */
public class ApplicationAfterSaleFinishActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView tv_allfinish,tv_progress;
    private RelativeLayout back;


    private MyActivityManager mam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mam = MyActivityManager.getInstance();
        // Joining the stack lets the finishAllActivity calls below close this screen together with
        // the others pushed before it, such as the request form.
        mam.pushOneActivity(this);
        setContentView(R.layout.activity_application_after_sale_finish);

        initView();

    }



    private void initView() {
        tv_allfinish=findViewById(R.id.tv_allfinish);
        tv_allfinish.setOnClickListener(this);
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        tv_progress=findViewById(R.id.tv_progress);
        tv_progress.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                mam.finishAllActivity();
                break;
            case R.id.tv_allfinish:
                //全部商户完成  结束所有activity
                mam.finishAllActivity();
                break;
            case R.id.tv_progress:
                // 跳转查看进度
                Intent intent=new Intent(ApplicationAfterSaleFinishActivity.this, ViewProgressActivity.class);
                startActivity(intent);

                break;
            default:
                break;
        }
    }
}
