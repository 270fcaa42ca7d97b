/*
 * Shows a failed chapter request's message as a long toast over the chapter list screen, on the UI
 * thread.
 */
package unnamed;

import android.widget.Toast;

class ChapterErrorTask implements Runnable {
    final ChapterResultCallback owner;
    final String msg;

    ChapterErrorTask(ChapterResultCallback owner, String msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, msg, Toast.LENGTH_LONG).show();
    }
}
