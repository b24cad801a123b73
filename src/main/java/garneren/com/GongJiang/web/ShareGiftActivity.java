/*
 * Share gift page: loads Contacts.shareGiftWeb titled 分享有礼 and shows a share icon at the right.
 */
package garneren.com.GongJiang.web;

import garneren.com.Config.Contacts;
import garneren.com.R;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ShareUtils;

public class ShareGiftActivity extends CurrencyWebActivity {
    @Override
    protected String getWebUrl() {
        return Contacts.shareGiftWeb;
    }

    @Override
    protected int[] getRightImages() {
        return new int[]{R.mipmap.icon_share_gift};
    }

    @Override
    protected void onRightClick(int position) {
        // Passes the fixed argument "4" and the user id, made a String by concatenation.
        ShareUtils.shareStart(this, "4", RequestPermissionsUtil.getUid(this) + "");
    }

    @Override
    protected String getWebTitle() {
        return "分享有礼";
    }
}
