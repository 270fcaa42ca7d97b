/*
 * Bridges RequestTask's background-thread callbacks to BookListFragment by posting a success or
 * error Runnable to the UI thread of the fragment's activity.
 */
package unnamed;

import android.app.Activity;

class BookListCallback implements ResponseCallback {

  final BookListFragment fragment;

  BookListCallback(BookListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Object obj) {
    // A detached fragment has no activity; the result is then dropped and the refresh animation
    // keeps running.
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new BookListSuccessTask(this, obj));
    }
  }

  @Override
  public void onError(int status, String msg) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new BookListErrorTask(this, msg));
    }
  }
}
