/*
 * Shows a new-user gift dialog only to users who are not logged in. Before showing it, the code
 * compares the value stored under "new_gift_plot" with utils.getCurrentTime() and skips the dialog
 * when they are equal. Either button in the dialog writes the current value back, which keeps the
 * dialog hidden for as long as that value stays the same. showFiveGiftPlot opens
 * NewGiftPlotFiveActivity directly, without that check.
 */
package garneren.com.GongJiang.plot.newgift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.kongzue.dialog.v2.CustomDialog;

import garneren.com.Config.Contacts;
import garneren.com.R;
import garneren.com.Utils.DialogHelper;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.SharedPreUtil;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

public class NewGiftPlot {



    //新人专享福利大礼包，未登录时每天最多弹出一次
    public static void  showGift(Context context){


        if ((!RequestPermissionsUtil.isLogin(context))) {

            String edit_string = SharedPreUtil.getString(context,"new_gift_plot");
            String current_string = utils.getCurrentTime();

            // The mark is written only by the two taps below, so a dialog that is closed any other
            // way leaves nothing stored and can show again.
            if (edit_string.equals(current_string)){
                return;
            }


            DialogHelper.getCustomAlertDialog(context, R.layout.dialog_new_gift_nologin_eight, new CustomDialog.BindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {


                    ImageView iv_close = v.findViewById(R.id.iv_close);
                    ImageView iv_btn = v.findViewById(R.id.iv_btn);
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing records the mark first, so the next showGift call with the
                            // same current value returns early.
                            SharedPreUtil.put(context,"new_gift_plot",utils.getCurrentTime());
                            dialog.doDismiss();
                        }
                    });
                    iv_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreUtil.put(context,"new_gift_plot",utils.getCurrentTime());
                            // The page opens with the user's token as its only parameter, taken
                            // from RequestPermissionsUtil at tap time.
                            UIHelper.showWebViewParams(context, "新人专享大礼包", Contacts.registGiftWeb,true, true, new String[]{RequestPermissionsUtil.getToken(context)});
                            dialog.doDismiss();
                        }
                    });



                }
            });
        }
    }


    //首页5元领取
    public static void showFiveGiftPlot(Context context){
        StartActivityUtils.startsActivity(context, NewGiftPlotFiveActivity.class);
    }



}
