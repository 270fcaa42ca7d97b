package unnamed;

class BookListCallback implements ResponseCallback {

  final BookListFragment fragment;

  BookListCallback(BookListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Object obj) {
    fragment.getActivity().runOnUiThread(new BookListSuccessTask(this, obj));
  }

  @Override
  public void onError(int status, String msg) {
    fragment.getActivity().runOnUiThread(new BookListErrorTask(this, msg));
  }
}
