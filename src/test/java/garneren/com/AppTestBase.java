package garneren.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import butterknife.internal.DebouncingOnClickListener;
import garneren.com.backend.Backend;
import garneren.com.backend.Qiniu;

/**
 * Base of the tests: the backend stand-in on loopback with the app's base address pointed at it,
 * Picasso's content provider set up as a device does at the start, and what one test's screens leave
 * behind cleared: their requests still on the way, ButterKnife's click guard opened again, and a new
 * event bus without their subscribers and sticky events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;
    protected static Qiniu qiniu;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = new Backend().start();
            System.setProperty("garneren.server", backend.base());
            qiniu = new Qiniu().start(new File("target/qiniu"));
        }
    }

    @Before
    public void clearBackend() throws Exception {
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        backend.clear();
        qiniu.clear();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Lets the replies still on the way reach the test's own screens, not the next test's start. */
    @After
    public void finishReplies() throws Exception {
        waitForReplies();
    }

    /** Runs the main looper until the condition holds; replies come back on okhttp's threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Waits until the app's requests have their replies handled on the main thread. */
    public static void waitForReplies() throws Exception {
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list down until one of its rows shows the text, so earlier rows' views get reused. */
    public static void scrollUntilShown(RecyclerView list, String text) throws Exception {
        waitFor(() -> {
            list.scrollBy(0, 100);
            return texts(list).contains(text);
        });
    }

    /** Waits until the app's requests are answered, leaving their replies queued for the main looper. */
    public static void waitForRepliesQueued() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** A file picked in the gallery, holding the given bytes, compressed in place. */
    public static LocalMedia picked(byte... content) throws Exception {
        File file = File.createTempFile("picked", ".jpg");
        Files.write(file.toPath(), content);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        return media;
    }

    /** The text view under a view that shows the given text, or null. */
    public static View find(View view, String text) {
        return find(view, View.class, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Taps the drawn centre of the view showing the given text, through the window, as a finger does. */
    public static void tapDrawn(View root, String text) {
        tapDrawn(root, find(root, text));
    }

    /** Taps the drawn centre of the given view, through the window, as a finger does. */
    public static void tapDrawn(View root, View shown) {
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        float x = at[0] + shown.getWidth() / 2f, y = at[1] + shown.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under a view, itself included, of the given type, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, type::isInstance);
    }

    private static <T extends View> T find(View view, Class<T> type, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible views under a view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
