/*
 * Positive button of the update prompt. It starts the download, which first creates the save
 * directory and shows a progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmUpdateListener implements DialogInterface.OnClickListener {

    final UpdateManager updateManager;

    ConfirmUpdateListener(UpdateManager updateManager) {this.updateManager=updateManager;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        updateManager.startDownload();
    }
}
