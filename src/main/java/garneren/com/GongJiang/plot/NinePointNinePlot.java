/*
 * Decides whether to show the 9.9 promotion for a city. getNineData posts the user token and
 * citycode to activity/check and passes time_status and buy_status to an ActivityCall only when
 * the response code is "1". showNinePlot then hides the floating plot image unless time_status is
 * above 1 and buy_status is "1". In that case, a stored "isFirstPlot" value of "yes" opens the
 * promotion dialog and hides the image, and any other value shows the image. Closing the dialog
 * stores "no" and reveals the image, so later checks skip the dialog.
 */
package garneren.com.GongJiang.plot;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kongzue.dialog.v2.CustomDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import garneren.com.Config.Contacts;
import garneren.com.R;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.SharedPreUtil;
import garneren.com.util.UIHelper;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*
*9.9剧情
* */
public class NinePointNinePlot {
    public static void showNinePlot(Context context, ImageView plotImageview, String citycode){
        getNineData(context, citycode, new ActivityCall() {
            @Override
            public void success(String timeStatus,String buyStatus) {
                Log.d("time_status",timeStatus);
                // time_status must be an integer string or parseInt throws; for example, "2" with
                // "1" qualifies, while "1" with "1" hides the image.
                if(Integer.parseInt(timeStatus)>1&&buyStatus.equals("1")){
                    // Only the exact stored value "yes" opens the dialog.
                    if (SharedPreUtil.getString(context, "isFirstPlot").equals("yes")) {
                        showDialog(context,plotImageview);
                        // Hidden while the dialog is open; the dialog's close handler makes it
                        // visible again.
                        plotImageview.setVisibility(View.GONE);
                    } else {
                        plotImageview.setVisibility(View.VISIBLE);
                    }
                }else {
                    plotImageview.setVisibility(View.GONE);
                }
            }
        });
    }
    public static void showDialog(Context context,ImageView plotImageview){
        CustomDialog.show(context, R.layout.item_activity, new CustomDialog.BindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ImageView iv_detail=(ImageView)v.findViewById(R.id.iv_activities_popup);
                //点击跳到活动详情页
                iv_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opening the details page neither dismisses the dialog nor changes the
                        // stored flag.
                        UIHelper.showWebView(context,
                                "活动详情",Contacts.url2 +"activity/shop?client=ios");
                    }
                });
                //点击白色关闭关闭弹窗
                RelativeLayout rl_whiteclose = (RelativeLayout)v.findViewById(R.id.rl_whiteclose);
                rl_whiteclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only this close path stores "no", so the dialog keeps appearing on each
                        // qualifying check until the user closes it here.
                        SharedPreUtil.put(context, "isFirstPlot", "no");
                        plotImageview.setVisibility(View.VISIBLE);
                        dialog.doDismiss();
                    }
                });
            }
        });
    }

    /**
     * Only a successful response with code "1" and both status fields reaches activityCall. Every
     * other outcome leaves the callback uncalled, and the plot image keeps its current visibility.
     */
    public static void getNineData(Context context, String citycode, ActivityCall activityCall) {
        OkGo.post(Contacts.url2 + "activity/check")
                .params("token", RequestPermissionsUtil.getToken(context))
                .params("citycode", citycode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        try {
                            JSONObject result = new JSONObject(response);
                            String code = result.getString("code");
                            if (code.equals("1")) {
                                JSONObject data = result.getJSONObject("data");
                                // With org.json, a missing or non-object data field makes
                                // getJSONObject throw JSONException, which is caught below, and no
                                // null is returned.
                                if (data != null) {
                                    // getString turns numeric JSON values into strings and throws
                                    // if either key is missing, in which case the callback is
                                    // skipped.
                                    activityCall.success(data.getString("time_status"),data.getString("buy_status"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Receives the raw time_status and buy_status strings from a successful check.
     */
    public interface ActivityCall {
        void success(String time_status,String buy_status);

    }
}
