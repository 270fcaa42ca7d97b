/*
 * Moves the year list request's outcome onto the UI thread. Success goes to MainRefreshTask, and
 * the error message goes to ToastTask.
 */
package unnamed;

import com.tortalio.reader.MainActivity;

public class MainRefreshCallback implements ResponseCallback {
    final MainActivity activity;

    public MainRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.runOnUiThread(new MainRefreshTask(this, obj));
    }

    @Override
    public void onError(int statusCode, String message) {
        activity.runOnUiThread(new ToastTask(this, message));
    }
}
