/*
 * Runs on the UI thread after a failed book-list request: it shows the message as a long toast and
 * stops the refresh animation, leaving the current list as it is.
 */
package unnamed;

import android.widget.Toast;

class BookListErrorTask implements Runnable {

  final BookListCallback callback;
  final String msg;

  BookListErrorTask(BookListCallback callback, String msg) {
    this.callback = callback;
    this.msg = msg;
  }

  @Override
  public void run() {
    Toast.makeText(callback.fragment.getActivity(), msg, Toast.LENGTH_LONG).show();
    callback.fragment.refreshLayout.finishRefresh();
  }
}
