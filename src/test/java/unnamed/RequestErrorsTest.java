/*
 * Checks what reaches a ResponseCallback when a request does not succeed. RequestTask runs
 * synchronously here on the test thread, and a Recorder keeps what it was given. A non-zero status
 * in the body passes through as is, while a non-OK HTTP answer or an unreachable host gives status
 * -1 and ApiClient.NETWORK_ERROR.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The rules every request rests on: what reaches the callback when an answer is not a success. */
@RunWith(RobolectricTestRunner.class)
public class RequestErrorsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.ensureRunning();
    }

    /**
     * Keeps the last callback's arguments, so a test can read what a success or error delivered.
     */
    static class Recorder implements ResponseCallback {
        Object success;
        int status;
        String msg;

        public void onSuccess(Object obj) {
            success = obj;
        }

        public void onError(int status, String msg) {
            this.status = status;
            this.msg = msg;
        }
    }

    /**
     * The path is appended to the API host, and the answer is parsed as a BookListResponse
     * whatever the path.
     */
    static Recorder run(String path, java.util.ArrayList<org.apache.http.NameValuePair> params) {
        Recorder recorder = new Recorder();
        new RequestTask(path, BookListResponse.class, params, recorder).run();
        return recorder;
    }

    @Test
    public void nonZeroStatusGivesItsStatusAndMessage() {
        Recorder recorder = run("/book/list", ApiClient.yearParams(1999));
        assertEquals(null, recorder.success);
        assertEquals(1, recorder.status);
        assertEquals("no books for year 1999", recorder.msg);
    }

    @Test
    public void nonOkAnswerOrUnreachableServerGivesNetworkError() {
        Recorder notFound = run("/no/such/path", ApiClient.defaultParams());
        assertEquals(-1, notFound.status);
        assertEquals(ApiClient.NETWORK_ERROR, notFound.msg);
        // each non-OK answer gives its pooled connection back (ten a route), so later requests go on
        for (int i = 0; i < 10; i++) {
            run("/no/such/path", ApiClient.defaultParams());
        }
        // Status 0 marks a success, so after eleven failed answers a normal request still gets
        // through.
        assertEquals(0, run("/book/list", ApiClient.yearParams(2015)).status);

        // port 1 of this machine: nothing listens there
        Recorder unreachable = run(":1/book/list", ApiClient.yearParams(2015));
        assertEquals(-1, unreachable.status);
        assertEquals(ApiClient.NETWORK_ERROR, unreachable.msg);
    }
}
