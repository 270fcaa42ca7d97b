/*
 * Runnable that shows a long toast with the given message, using the owning callback's activity as
 * its context.
 */
package unnamed;

import android.widget.Toast;

class ToastTask  implements  Runnable{

    ToastTask(MainRefreshCallback owner,String message){this .owner= owner;this .message= message;}

    final MainRefreshCallback owner;
    final String message;

    @Override
    public void run() {
        Toast.makeText(owner.activity,message,Toast.LENGTH_LONG).show();
    }
}
