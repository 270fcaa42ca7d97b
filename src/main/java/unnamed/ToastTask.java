package unnamed;

import android.widget.Toast;

/**
 * Runnable that shows message as a long toast using the callback's activity.
 */
class ToastTask  implements  Runnable{

    ToastTask(MainRefreshCallback activity,String message){this .activity= activity;this .message= message;}

    final MainRefreshCallback activity;
    final String message;

    @Override
    public void run() {
        Toast.makeText(activity.activity,message,Toast.LENGTH_LONG).show();
    }
}
