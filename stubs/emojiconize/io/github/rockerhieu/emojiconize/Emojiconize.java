/** Stand-in for Emojiconize (not served): the platform's own font draws emoji, so go() leaves the views as they are. */
package io.github.rockerhieu.emojiconize;

import android.app.Activity;

public class Emojiconize {

    public static Emojiconize activity(Activity activity) {
        return new Emojiconize();
    }

    public void go() {
    }
}
