/*
 * Checks the customer-service menu that DialogHelper.getCustomerServiceDialog shows over a bare
 * AppCompatActivity. The menu helper stores a token and opens the dialog, and tap clicks the view
 * showing the given text in the latest dialog. The dialog is opened again before each choice, so
 * each tap works on a menu that has just been shown.
 */
package garneren.com.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import garneren.com.AppTestBase;
import garneren.com.Config.Contacts;

/**
 * The customer-service menu shared by the home, discover and certification screens.
 */
public class DialogHelperTest extends AppTestBase {

    private static AppCompatActivity menu(String token) {
        // The token is stored before the dialog is built, because the online-service request sends
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", token).commit();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogHelper.getCustomerServiceDialog(activity);
        return activity;
    }

    private static void tap(String text) {
        // Only the latest dialog's view tree is searched, so the menu has to be the most recently
        // shown dialog.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void onlineServiceOpensAChatWithTheServiceAccountAndPhoneDials() throws Exception {
        backend.reply("/api/customer_Servicechat", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"accid\":\"kf01\"}}");
        AppCompatActivity activity = menu("tok");
        tap("在线客服");
        // The accid from the reply is expected to become the peer chat account.
        waitFor(() -> "kf01".equals(NimUIKit.getLastP2PAccount()));
        // The online-service request is expected to send the stored token.
        assertEquals("tok", backend.calls("/api/customer_Servicechat").get(0).form.get("token"));

        DialogHelper.getCustomerServiceDialog(activity);
        tap("电话客服");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the tel: scheme of the dial intent is checked, not the number.
        assertTrue(dial.getData().toString().startsWith("tel:"));

        DialogHelper.getCustomerServiceDialog(activity);
        tap("帮助中心");
        // The help-centre entry is expected to start a screen with Contacts.helpWeb as its url
        // extra.
        assertEquals(Contacts.helpWeb, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
