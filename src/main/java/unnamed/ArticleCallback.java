package unnamed;

class ArticleCallback implements ResponseCallback {

  final ArticleInfoFragment fragment;

  ArticleCallback(ArticleInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Object obj) {
    fragment.getActivity().runOnUiThread(new ArticleSuccessTask(this, obj));
  }

  @Override
  public void onError(int status, String msg) {
    fragment.getActivity().runOnUiThread(new ArticleErrorTask(this, msg));
  }
}
