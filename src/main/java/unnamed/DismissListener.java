/*
 * Negative button of the update prompt. It only dismisses the dialog, so no download starts.
 */
package unnamed;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final UpdateManager updateManager;

    DismissListener(UpdateManager updateManager) {this.updateManager=updateManager;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
