/*
 * Shows a recharge-success screen built on the BaseUtilsActivity template. It supplies the layout,
 * sets the header title, and opens a gift dialog as its data step. The dialog's close icon just
 * dismisses it, while its button opens CouponsActivity and then dismisses it.
 */
package garneren.com.GongJiang.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.kongzue.dialog.v2.CustomDialog;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.DialogHelper;

public class CongzhiSuccessActivity extends BaseUtilsActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_congzhi_success;
    }

    @Override
    protected void initView() {
        setHeaderTitle("充值成功");
    }

    @Override
    protected void initData() {
        showGift();
    }

    public void showGift() {
        // The dialog layout must contain views with the ids iv_close and iv_btn, because onBind
        // looks both up and attaches listeners without null checks.
        DialogHelper.getCustomAlertDialog(CongzhiSuccessActivity.this, R.layout.dialog_new_gift_login_one, new CustomDialog.BindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                final ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
                ImageView iv_btn = (ImageView) v.findViewById(R.id.iv_btn);

                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

                iv_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The coupon screen is started before the dismissal, and this activity
                        // does not finish, so it remains underneath.
                        Intent intent = new Intent(CongzhiSuccessActivity.this, CouponsActivity.class);
                        startActivity(intent);
                        dialog.doDismiss();
                    }
                });

            }
        });
    }
}
