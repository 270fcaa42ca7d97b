/*
 * Moves the chapter request's outcome onto the UI thread. Success goes to ChapterResultTask;
 * errors go to ChapterErrorTask, which keeps only the message and drops the status code.
 */
package unnamed;

import com.tortalio.reader.ChapterListActivity;

public class ChapterResultCallback implements ResponseCallback {
    final ChapterListActivity activity;

    public ChapterResultCallback(ChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.runOnUiThread(new ChapterResultTask(this, obj));
    }

    @Override
    public void onError(int statusCode, String message) {
        activity.runOnUiThread(new ChapterErrorTask(this, message));
    }
}
