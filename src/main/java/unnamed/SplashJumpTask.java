/*
 * Leaves the loading screen for MainActivity. Finishing the loading activity after starting the
 * next one removes it from the back stack, so Back does not return to it.
 */
package unnamed;

import android.content.Intent;

import com.tortalio.reader.LoadingActivity;
import com.tortalio.reader.MainActivity;

public class SplashJumpTask implements Runnable {
    final LoadingActivity activity;

    public SplashJumpTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
