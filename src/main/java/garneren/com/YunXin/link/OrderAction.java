/*
 * An input-panel action built from an icon and title supplied by the caller; its onClick has an
 * empty body.
 */
package garneren.com.YunXin.link;

import com.netease.nim.uikit.business.session.actions.BaseAction;

public class OrderAction extends BaseAction {
    protected OrderAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }
    @Override
    public void onClick() {

    }
}
