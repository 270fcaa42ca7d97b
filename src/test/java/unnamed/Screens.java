/*
 * Lets Robolectric tests wait for background replies, and reads the texts a screen shows. waitFor
 * loops: it runs the main looper's queued work, tests the condition, and sleeps a little so
 * background threads can post their results. texts walks the view tree depth-first and collects
 * the non-empty text of each visible TextView.
 */
package unnamed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test and start helper: runs the main looper until the app's background requests have answered,
 * and reads what a screen shows.
 */
public class Screens {

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // One deadline covers the whole wait. A condition that never holds fails the test after 15
        // s rather than hanging.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs everything queued on the paused main looper, including callbacks that
            // background requests posted; without this, replies would never reach the views.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            // Sleeping gives worker threads time to finish, since only the main looper is driven
            // here.
            Thread.sleep(20);
        }
    }

    /** The texts of every TextView shown under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Skips both INVISIBLE and GONE views together with their whole subtree, so hidden
        // children never count.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are left out, so the list holds only texts that show something.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
