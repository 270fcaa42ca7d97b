/*
 * Cancel button of the download progress dialog. It interrupts the manager's download thread and
 * then cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {

    final UpdateManager updateManager;

    CancelDownloadListener(UpdateManager updateManager) {
        this.updateManager=updateManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        updateManager.downloadThread.interrupt();
        updateManager.progressDialog.cancel();
    }
}
