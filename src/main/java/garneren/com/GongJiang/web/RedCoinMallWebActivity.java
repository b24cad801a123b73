/*
 * Red coin mall page: loads Contacts.redCoinMallWeb titled 红包币商城 with title styling off. Its right
 * header action opens a list dialog anchored to mRightRecyclerView.
 */
package garneren.com.GongJiang.web;

import garneren.com.Config.Contacts;
import garneren.com.Utils.DialogHelper;
import garneren.com.util.UIHelper;

public class RedCoinMallWebActivity extends CurrencyWebActivity {


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected String getWebUrl() {
        return Contacts.redCoinMallWeb;
    }


    @Override
    protected void onRightClick(int position) {
        DialogHelper.getListDialog(this, new String[]{"兑换记录", "兑换规则"}, mRightRecyclerView, new DialogHelper.ListDialogItemClick() {
            @Override
            public void onItemClick(int position) {
                // Items are indexed from 0, so position 1 is 兑换规则, which opens Contacts.siginWeb
                // in a web view with that title.
                switch (position) {
                    case 1:
                        UIHelper.showWebViewParams(RedCoinMallWebActivity.this, "兑换规则", Contacts.siginWeb);
                        break;
                }
            }
        });
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected String getWebTitle() {
        return "红包币商城";
    }
}
