/*
 * Install button of the progress dialog. It installs the file that DownloadThread writes, savePath
 * plus "/reader_line.apk", and then cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class InstallClickListener implements DialogInterface.OnClickListener {
    final UpdateManager updateManager;

    InstallClickListener(UpdateManager updateManager) {this.updateManager=updateManager;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        updateManager.installApk(updateManager.savePath+"/reader_line.apk");
        updateManager.progressDialog.cancel();
    }
}
