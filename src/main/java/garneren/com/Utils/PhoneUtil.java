package garneren.com.Utils;

import android.content.Intent;
import android.net.Uri;

import garneren.com.App;

/** Opens the dialer with a number filled in. */
public class PhoneUtil {

    public static void callPhone(String phone) {
        // ACTION_DIAL only fills in the dialer; NEW_TASK lets it start from App.mContext without
        // an activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.mContext.startActivity(intent);
    }
}
