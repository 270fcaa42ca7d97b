/*
 * Checks the splash timing and that the manifest's metadata reaches AppConfig and the request
 * parameters. The splash is driven by advancing the paused main looper's clock. The config test
 * resets the static fields and calls the application's onCreate again, so the values can only come
 * from that call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tortalio.reader.LoadingActivity;
import com.tortalio.reader.MainActivity;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The splash, and the manifest's settings reaching every request. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainActivityAfterFiveSecondsAndFinishes() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        // At 4900 ms the delayed start has not fired yet: no activity started and the splash still
        // open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(loading).getNextStartedActivity());
        assertFalse(loading.isFinishing());

        // The extra 100 ms reaches exactly 5 s, so the start fires and the splash finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void manifestMetaDataReachesAppConfigAndEveryRequest() {
        // Sets both fields opposite to what the manifest gives, so the checks below prove onCreate
        // overwrote them.
        AppConfig.channel = null;
        AppConfig.debug = true;

        RuntimeEnvironment.getApplication().onCreate();

        assertEquals("line", AppConfig.channel);
        assertFalse(AppConfig.debug);
        // The pairs go into a map by name, so a repeated name keeps only its last value.
        Map<String, String> params = new HashMap<>();
        for (NameValuePair pair : ApiClient.yearParams(2015)) {
            params.put(pair.getName(), pair.getValue());
        }
        assertEquals("2015", params.get("year"));
        // Besides the year itself, every request carries the protocol version and the store
        // channel read from the manifest.
        assertEquals("1.0", params.get("protocol_version"));
        assertEquals("line", params.get("store"));
    }
}
