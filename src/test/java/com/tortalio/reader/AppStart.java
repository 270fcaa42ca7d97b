/*
 * Runs the app once under Robolectric from a plain main method and prints each screen's texts. The
 * API server is started before the run and stopped after it. The single test builds the launcher
 * activity, advances the main looper's clock past the splash delay, and builds the activity the
 * splash started from the same intent. It then waits for the main screen's data and prints it,
 * along with any dialog that is showing.
 */
package com.tortalio.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import apiserver.ApiServer;
import unnamed.Screens;

/**
 * The start (not a test): Android's part, done by Robolectric. Starts the stand-in API server,
 * builds the launcher activity (MyApplication runs first), lets the 5 s splash pass, starts the
 * activity the app asked for and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Runs the class through JUnitCore rather than a build's test runner, so failures are printed
     * here and the exit code reports them: 0 when all passed, 1 otherwise.
     */
    public static void main(String[] args) throws Exception {
        ApiServer.ensureRunning();
        Result result = JUnitCore.runClasses(AppStart.class);
        ApiServer.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        print(loading);
        // Moves the paused looper's clock forward 5 s, which fires the splash's delayed start;
        // without this no next activity would be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(loading).getNextStartedActivity();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        // Waits until the year tabs exist and the screen shows more texts than the tab labels plus
        // one, so book names have arrived as well as the labels.
        Screens.waitFor(() -> tabs.getTabCount() > 0
                && Screens.texts(main.getWindow().getDecorView()).size() > tabs.getTabCount() + 1);
        print(main);
        // The latest alert dialog may belong to an earlier screen or be dismissed already, so its
        // message is printed only while it is showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : Screens.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
