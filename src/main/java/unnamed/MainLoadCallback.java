/*
 * Moves the main screen's content request result onto the UI thread. Success goes to MainLoadTask,
 * and only the error message goes to MainErrorTask.
 */
package unnamed;

import com.tortalio.reader.MainActivity;

public class MainLoadCallback implements ResponseCallback {
    final MainActivity activity;

    public MainLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.runOnUiThread(new MainLoadTask(this, obj));
    }

    @Override
    public void onError(int statusCode, String message) {
        activity.runOnUiThread(new MainErrorTask(this, message));
    }
}
