/*
 * Completes a login from a server JSON response. It parses the response into a Login object and
 * starts an asynchronous IM login with the returned account id and token. Without waiting, it
 * writes the user's profile fields to the private "token" preferences, posts an event, closes all
 * tracked activities and refreshes the cart count. Only when the IM login succeeds are the IM
 * credentials saved and unread counts fetched.
 */
package garneren.com.GongJiang.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import garneren.com.GongJiang.Gson.Login;
import garneren.com.GongJiang.plot.newgift.NewGiftPlot;
import garneren.com.GongJiang.shopcart.ShopCartHelper;
import garneren.com.MyActivityManager;
import garneren.com.Utils.EventBusUtil;
import garneren.com.YunXin.DemoCache;
import garneren.com.YunXin.Preferences;
import garneren.com.YunXin.helper.UnreadMessageManager;

public class SaveLoginData {

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    public static SaveLoginData mInstance;

    public static SaveLoginData getInstance() {
        if (mInstance == null) {
            mInstance = new SaveLoginData();
        }
        return mInstance;

    }

    /**
     * Keeps the pending IM login reachable; nothing in this class reads it back.
     */
    AbortableFuture<LoginInfo> loginRequest;

    public void LoginData(Context context, String loginData) {
        final Login login = new Gson().fromJson(loginData, Login.class);
        loginRequest = NimUIKit.login(new LoginInfo(login.getData().getYunxin_accid(), login.getData().getYunxin_token()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // Runs only on IM success: the IM account and token go to the IM preferences, the
                // cache account is set, and unread counts are fetched. Failures and exceptions are
                // ignored silently.
                saveLoginInfo(login.getData().getYunxin_accid(), login.getData().getYunxin_token());
                DemoCache.setAccount(login.getData().getYunxin_accid());
                UnreadMessageManager.getMessageUnredCount();
            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
        // Key "name" holds the session token, not the nickname. commit() writes synchronously, so
        // code run after this method sees the new values.
        SharedPreferences.Editor sp = context.getSharedPreferences("token", Context.MODE_PRIVATE).edit();
        sp.putString("name", login.getData().getToken());
        sp.putString("nick_name", login.getData().getNickname());
        sp.putString("types", String.valueOf(login.getData().getLevel()));
        sp.putString("phonenumber", login.getData().getMobile());
        sp.putString("pay_password", String.valueOf(login.getData().getPay_password()));
        sp.putString("member_id", String.valueOf(login.getData().getMember_id()));
        sp.putString("yunxin_accid", login.getData().getYunxin_accid());
        sp.putString("ali_userid", String.valueOf(login.getData().getZ_userid()));
        sp.putString("wx_shanghu_openid", String.valueOf(login.getData().getWx_shanghu_openid()));
        sp.putString("ischeck_status", String.valueOf(login.getData().getCheck_status2()));
        sp.putString("old_equipment", login.getData().getOld_equipment());
        sp.putString("login_password", String.valueOf(login.getData().getLogin_password()));
        sp.commit();
        // The event carrying 1 is posted after the preferences are committed, so subscribers that
        // read them see this login.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<Integer>(1));
        MyActivityManager.getInstance().finishAllActivity();
        ToastUtils.showShortToast(context, "登录成功！");
        ShopCartHelper.getCartNumData(context);

        // A red_alert of 1 shows the gift popup, using the same context that was passed in after
        // all tracked activities were finished.
        if (login.getData().getRed_alert() == 1) {
            NewGiftPlot.showFiveGiftPlot(context);
        }

    }

    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }
}
