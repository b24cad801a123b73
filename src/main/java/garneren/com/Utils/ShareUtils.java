/*
 * shareWeb sends a web card through the Umeng ShareAction to one platform and shows a toast for
 * the outcome. shareStart asks MobLink for a mob id on a path chosen by type, then builds a share
 * bean whose text is picked by type and whose link carries type, id and mob id, and shows the
 * order share dialog. shareOrder hands an order id to OrderHelper.
 */
package garneren.com.Utils;

import android.app.Activity;
import android.text.TextUtils;

import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

import garneren.com.Config.Contacts;
import garneren.com.GouMaiFuWu.OrderHelper;
import garneren.com.GouMaiFuWu.Gson.ShareRewardBean;

/** Shares a web page to WeChat/QQ, and builds the deep-link share of a shop, goods, artisan, invite or need. */
public class ShareUtils {

    /**
     * Indexed by the numeric type in shareStart; index 0 is empty and is never picked there.
     */
    private static final String[] CONTENTS = {"", "来江湖工匠看看这家店铺", "来江湖工匠看看这件好服务", "来江湖工匠看看这位工匠",
            "下载注册江湖工匠App，领取现金红包", "来江湖工匠看看这个需求"};

    public static void shareWeb(final Activity activity, String url, String title, String description, String imageUrl, int logoRes, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // An empty or null image URL falls back to the logo resource as the thumbnail.
        web.setThumb(TextUtils.isEmpty(imageUrl) ? new UMImage(activity, logoRes) : new UMImage(activity, imageUrl));
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtil.showShortToast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtil.showShortToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.showShortToast("分享已取消");
            }
        }).share();
    }

    public static void shareStart(final Activity activity, final String type, final String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        Scene scene = new Scene();
        // Type "2" opens the goods_detail path; any other type opens web_detail.
        scene.path = "2".equals(type) ? "/jhgj/goods_detail" : "/jhgj/web_detail";
        scene.params = params;
        // The result arrives asynchronously in one of the two callbacks, so the dialog is shown
        // from onResult.
        MobLink.getMobID(scene, new ActionListener() {
            @Override
            public void onResult(Object mobId) {
                ShareRewardBean.DataBean dataBean = new ShareRewardBean.DataBean();
                dataBean.setTitle("江湖工匠");
                // type must be numeric or parseInt throws NumberFormatException here; type "3"
                // picks CONTENTS[3], while 0, negatives or 6 and above fall back to CONTENTS[4].
                int index = Integer.parseInt(type);
                dataBean.setContent(index > 0 && index < CONTENTS.length ? CONTENTS[index] : CONTENTS[4]);
                // id and mob id are appended as they are, with no URL encoding.
                dataBean.setShare_url(Contacts.url2 + "share?type=" + type + "&id=" + id + "&mobid=" + mobId);
                OrderHelper.showShareDialog(activity, dataBean);
            }

            @Override
            public void onError(Throwable t) {
                ToastUtil.showShortToast("分享失败，请稍后重试");
            }
        });
    }

    public static void shareOrder(Activity activity, String orderId) {
        OrderHelper.shareReward(activity, orderId, "3");
    }
}
