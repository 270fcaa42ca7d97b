/*
 * Shows an error message from MainLoadCallback as a long toast over the main activity, on the UI
 * thread.
 */
package unnamed;

import android.widget.Toast;

class MainErrorTask implements Runnable {
    final MainLoadCallback owner;
    final String msg;

    MainErrorTask(MainLoadCallback owner, String msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, msg, Toast.LENGTH_LONG).show();
    }
}
