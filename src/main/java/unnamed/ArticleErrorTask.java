/*
 * Runs on the UI thread after a failed article request: it shows the server or network message as
 * a long toast and stops the pull-to-refresh animation.
 */
package unnamed;

import android.widget.Toast;

class ArticleErrorTask implements Runnable {

  final ArticleCallback callback;
  final String msg;

  ArticleErrorTask(ArticleCallback callback, String msg) {
    this.callback = callback;
    this.msg = msg;
  }

  @Override
  public void run() {
    Toast.makeText(callback.fragment.getActivity(), msg, Toast.LENGTH_LONG).show();
    callback.fragment.refreshLayout.finishRefresh();
  }
}
