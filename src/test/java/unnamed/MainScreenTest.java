/*
 * Covers the main screen's update flow, the feedback menu and the double Back press to leave.
 * updatePrompt builds the main activity and waits for the update dialog; download accepts that
 * prompt and returns the progress dialog that replaces it. The tests rely on the app's version
 * name being 1.0, so the test that changes it puts it back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;

import com.tortalio.reader.MainActivity;
import com.tortalio.reader.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import apiserver.ApiServer;

/** The update, the feedback mail and Back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.ensureRunning();
    }

    /**
     * Building the main activity starts a version check, and the prompt only appears once that
     * background reply is posted, hence the wait.
     */
    static AlertDialog updatePrompt() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.1：阅读更顺畅", shadowOf(prompt).getMessage().toString());
        return prompt;
    }

    /**
     * The positive button starts the download; the latest dialog switches from the prompt to a
     * ProgressDialog once it begins.
     */
    static ProgressDialog download() throws Exception {
        updatePrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        return (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionDownloadsTheApkButAnUnsignedOneIsNotInstalled() throws Exception {
        // Where the app saves the download on external storage; its size is checked against the
        // file the server sends.
        File apk = new File(Environment.getExternalStorageDirectory(), "myReader/apk/reader_line.apk");
        final ProgressDialog progress = download();
        Screens.waitFor(() -> "文件下载完成".equals(shadowOf(progress).getMessage().toString()));
        assertEquals(100, progress.getProgress());
        assertEquals(new File("stubs/server/apk/reader.apk").length(), apk.length());

        // Clears earlier starts so the null check below shows that accepting the finished download
        // started no install activity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        progress.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> !progress.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadSaysSoAndNotThatItFinished() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Points the manager at a path the server does not have, so the download fails.
        UpdateManager manager = new UpdateManager(main, null, ApiClient.API_HOST + "/apk/missing.apk");
        manager.showUpdateDialog("1.1");
        manager.startDownload();
        final ProgressDialog progress = manager.progressDialog;
        // Waits for the message to leave its in-progress text, then checks that it became the
        // failure text rather than the finished text.
        Screens.waitFor(() -> !"正在下载中,请稍后...".equals(shadowOf(progress).getMessage().toString()));
        assertEquals("下载失败", shadowOf(progress).getMessage().toString());
    }

    @Test
    public void cancelClosesTheDownloadAndNegativeOnlyClosesThePrompt() throws Exception {
        final AlertDialog prompt = updatePrompt();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.waitFor(() -> !prompt.isShowing());
        // Closing the prompt with its negative button must not open any other dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == prompt);

        final ProgressDialog progress = download();
        progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.waitFor(() -> !progress.isShowing());
    }

    @Test
    public void newestVersionShowsNoPrompt() throws Exception {
        // Makes the app's version match the server's, so no prompt should appear. The finally
        // block restores 1.0, which the other tests' prompt depends on.
        AppConfig.getInstance().versionName = "1.1";
        try {
            YearsAndBooksTest.mainWithYears();
            // Gives the background version check time to answer, and the waitFor then idles the
            // looper once so any posted prompt would be shown before the null check.
            Thread.sleep(300);
            Screens.waitFor(() -> true);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            AppConfig.getInstance().versionName = "1.0";
        }
    }

    @Test
    public void contactOpensAMailChooserWithDeviceAndVersion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_contact);

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@reader.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The expected text joins the manufacturer and SDK level with no separator, then the
        // version name 1.0 and build 1.
        assertEquals("AndroidOS:" + Build.MANUFACTURER + Build.VERSION.SDK_INT + "V:1.0 Build:1",
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first Back press is consumed and only shows the toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Waiting past the two-second window makes the next press count as a first press again, so
        // it shows a second toast and does not finish.
        Thread.sleep(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        // This press comes within two seconds of the one before, so the activity finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
