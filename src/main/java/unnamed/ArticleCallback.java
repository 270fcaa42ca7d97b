/*
 * Bridges RequestTask's background-thread callbacks to ArticleInfoFragment by wrapping each result
 * in a Runnable and posting it to the UI thread, where the fragment's views may be touched.
 */
package unnamed;

import android.app.Activity;

class ArticleCallback implements ResponseCallback {

  final ArticleInfoFragment fragment;

  ArticleCallback(ArticleInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Object obj) {
    // getActivity is null once the fragment is detached; the result is then dropped and the
    // refresh animation is not stopped.
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new ArticleSuccessTask(this, obj));
    }
  }

  @Override
  public void onError(int status, String msg) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new ArticleErrorTask(this, msg));
    }
  }
}
