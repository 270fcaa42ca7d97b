/*
 * Turns a successful content response into an update prompt. UpdateManager gets the main activity,
 * its progress dialog and the response URL, then shows a dialog with the response content.
 */
package unnamed;

import com.tortalio.reader.MainActivity;

class MainLoadTask implements Runnable {
    final MainLoadCallback owner;
    final Object obj;

    MainLoadTask(MainLoadCallback owner, Object obj) {
        this.owner = owner;
        this.obj = obj;
    }

    @Override
    public void run() {
        ArticleContentResponse response = (ArticleContentResponse) obj;
        if (response.getData() != null) {
            ArticleContentData data = response.getData();
            // Nothing is shown when data is missing or does not report success.
            if (data.isSuccess()) {
                UpdateManager update = new UpdateManager(
                        owner.activity,
                        MainActivity.getProgressDialog(owner.activity),
                        data.getUrl());
                update.showUpdateDialog(data.getContent());
            }
        }
    }
}
