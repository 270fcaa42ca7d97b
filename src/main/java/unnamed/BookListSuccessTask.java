/*
 * Runs on the UI thread after a successful book-list request, replacing the fragment's list and
 * marking it loaded.
 */
package unnamed;

class BookListSuccessTask implements Runnable {

  final BookListCallback callback;
  final Object response;

  BookListSuccessTask(BookListCallback callback, Object response) {
    this.callback = callback;
    this.response = response;
  }

  @Override
  public void run() {
    BookListResponse res = (BookListResponse) this.response;
    // When data or book_list is missing, the old list stays on screen, yet dataLoaded is still set
    // and the animation stopped.
    if(res.getData() != null && res.getData().getBookList() != null){
      // The same list object is cleared and refilled, then passed to the adapter.
      callback.fragment.books.clear();
      callback.fragment.books.addAll(res.getData().getBookList());

      callback.fragment.adapter.setBooks(callback.fragment.books);
    }

    callback.fragment.dataLoaded = true;
    callback.fragment.refreshLayout.finishRefresh();
  }
}
