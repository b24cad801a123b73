/*
 * Tests the gift dialog that the recharge-success screen shows at setup. Its button opens
 * CouponsActivity and closes the dialog, while its close icon only dismisses it, starting nothing
 * and leaving the screen in place.
 */
package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * The recharge-success screen and its gift dialog.
 */
public class CongzhiSuccessActivityTest extends AppTestBase {

    @Test
    public void theGiftDialogLeadsToTheCoupons() {
        CongzhiSuccessActivity activity = Robolectric.buildActivity(CongzhiSuccessActivity.class).setup().get();
        // setup itself shows the dialog, so the latest dialog is the gift.
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift.isShowing());
        assertTrue(texts(gift.getWindow().getDecorView()).contains("立即查看优惠券"));
        gift.findViewById(R.id.iv_btn).performClick();
        assertEquals(CouponsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(gift.isShowing());
    }

    @Test
    public void closingTheGiftKeepsTheScreen() {
        CongzhiSuccessActivity activity = Robolectric.buildActivity(CongzhiSuccessActivity.class).setup().get();
        Dialog gift = ShadowDialog.getLatestDialog();
        gift.findViewById(R.id.iv_close).performClick();
        assertFalse(gift.isShowing());
        // A null next-started intent means the close icon started no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(texts(activity).contains("充值成功"));
    }
}
