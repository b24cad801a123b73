package garneren.com.View.home;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

/** A list video player that plays muted and turns the sound on only in full screen. */
public class JzvdStdVolumeAfterFullscreen extends JZVideoPlayerStandard {

    public JzvdStdVolumeAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        setVolume(currentScreen == SCREEN_WINDOW_FULLSCREEN);
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        setVolume(true);
    }

    @Override
    public void playOnThisJzvd() {
        super.playOnThisJzvd();
        setVolume(false);
    }

    private void setVolume(boolean on) {
        if (JZMediaManager.instance().jzMediaInterface != null) {
            float volume = on ? 1f : 0f;
            JZMediaManager.instance().jzMediaInterface.setVolume(volume, volume);
        }
    }
}
