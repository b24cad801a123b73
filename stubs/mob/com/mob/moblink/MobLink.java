/** Stand-in for MobLink (not served): no link server is reached, so getMobID answers onError; an Intent carrying a Scene under "moblink_scene" is handed to the screen. */
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class MobLink {

    public static final String EXTRA_SCENE = "moblink_scene";

    public static void setRestoreSceneListener(RestoreSceneListener listener) {
    }

    /**
     * This stub always fails; the library fetches an ID from its server.
     */
    public static void getMobID(Scene scene, final ActionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new IOException("MobLink server unreachable"));
            }
        });
    }

    public static void updateNewIntent(Intent intent, Activity activity) {
        Object scene = intent == null ? null : intent.getSerializableExtra(EXTRA_SCENE);
        if (scene instanceof Scene && activity instanceof SceneRestorable) {
            ((SceneRestorable) activity).onReturnSceneData((Scene) scene);
        }
    }
}
