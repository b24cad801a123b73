/*
 * Starts the app's process-wide services once in onCreate and exposes them through static fields.
 * onCreate sets app and mContext first, then starts the HTTP client, the preferences helper, the
 * WeChat API and a shared upload manager. It then calls initNim and creates the speech utility.
 * The remaining SDKs start through initAgreedSdk only when a stored flag allows it. initNim sets
 * up the messaging UI kit: a parser that turns custom attachment JSON into typed attachments, view
 * holders for two of those types, a location provider and the actions offered in one-to-one
 * sessions.
 */
package garneren.com;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import com.lzy.okgo.OkGo;
import com.mob.MobSDK;
import com.mob.moblink.MobLink;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.CameraAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.qiniu.android.storage.UploadManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import cn.jpush.android.api.JPushInterface;
import garneren.com.Utils.SceneListener;
import garneren.com.YunXin.NimDemoLocationProvider;
import garneren.com.YunXin.extension.GoodsAttachment;
import garneren.com.YunXin.extension.NeedsAttachment;
import garneren.com.YunXin.extension.OrderAttachment;
import garneren.com.YunXin.extension.ShouhouAttachment;
import garneren.com.YunXin.link.MsgViewHolderOrder;
import garneren.com.YunXin.link.MsgViewHolderShouhou;
import garneren.com.YunXin.link.NeedsAction;
import garneren.com.util.SpUtils;

/** The application: keeps the shared context and starts the SDKs. */
public class App extends Application {

    public static final String WX_APP_ID = "YOUR_WEIXIN_APP_ID";
    /**
     * Set in onCreate and null before it; other classes reach the application and its context
     * through these statics.
     */
    public static App app;
    public static Context mContext;
    /**
     * Created with WX_APP_ID and registered right after; initAgreedSdk passes the same id again to
     * PlatformConfig.
     */
    public static IWXAPI wxapi;
    public static UploadManager uploadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        mContext = getApplicationContext();
        OkGo.init(this);
        SpUtils.initSp(this);
        wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxapi.registerApp(WX_APP_ID);
        uploadManager = new UploadManager();
        initNim();
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        // The flag defaults to true, so on a fresh install, with nothing stored, initAgreedSdk is
        // skipped. It runs only after false has been stored under isxiexi in the isFirst
        // preferences.
        if (!getSharedPreferences("isFirst", MODE_PRIVATE).getBoolean("isxiexi", true)) {
            initAgreedSdk();
        }
    }

    private void initNim() {
        NimUIKit.init(this);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new MsgAttachmentParser() {
            @Override
            public MsgAttachment parse(String attach) {
                try {
                    // Dispatches on the integer type field, then lets Gson map the whole string
                    // onto the chosen class. For example, a string whose type is 12 becomes a
                    // ShouhouAttachment. Types other than 11 to 14 give null.
                    switch (new JSONObject(attach).getInt("type")) {
                        case 11:
                            return new Gson().fromJson(attach, OrderAttachment.class);
                        case 12:
                            return new Gson().fromJson(attach, ShouhouAttachment.class);
                        case 13:
                            return new Gson().fromJson(attach, GoodsAttachment.class);
                        case 14:
                            return new Gson().fromJson(attach, NeedsAttachment.class);
                        default:
                            return null;
                    }
                } catch (JSONException e) {
                    // A string that is not JSON, or that has no integer type field, also yields
                    // null instead of throwing.
                    return null;
                }
            }
        });
        // Only order and after-sale attachments get their own view holders in this method.
        NimUIKit.registerMsgItemViewHolder(OrderAttachment.class, MsgViewHolderOrder.class);
        NimUIKit.registerMsgItemViewHolder(ShouhouAttachment.class, MsgViewHolderShouhou.class);
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());
        SessionCustomization customization = new SessionCustomization();
        // A fresh list, so one-to-one sessions offer exactly these two actions, camera first.
        customization.actions = new ArrayList<BaseAction>();
        customization.actions.add(new CameraAction());
        customization.actions.add(new NeedsAction());
        NimUIKit.setCommonP2PSessionCustomization(customization);
    }

    private void initAgreedSdk() {
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        // Reports the policy grant as true right after init; this method is reached only when the
        // flag in onCreate is false.
        MobSDK.submitPolicyGrantResult(true, null);
        MobLink.setRestoreSceneListener(new SceneListener());
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(WX_APP_ID, "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }
}
