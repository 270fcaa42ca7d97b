/*
 * Runs on the UI thread after a successful article request: it loads the HTML into the fragment's
 * WebView, marks the data loaded and stops the refresh animation.
 */
package unnamed;

class ArticleSuccessTask implements Runnable {

  final ArticleCallback callback;
  final Object response;

  ArticleSuccessTask(ArticleCallback callback, Object response) {
    this.callback = callback;
    this.response = response;
  }

  @Override
  public void run() {
    // The cast holds because ArticleInfoFragment requests ArticleResponse.class and RequestTask
    // passes the parsed object on unchanged.
    ArticleResponse res = (ArticleResponse) this.response;
    if(res.getData() != null){
      callback.fragment.webView.loadDataWithBaseURL(null, res.getData(), "text/html", "utf-8",null);  
    }

    callback.fragment.dataLoaded = true;
    callback.fragment.refreshLayout.finishRefresh();
  }
}
