/*
 * Pull-to-refresh handler that resends the book-list request for the fragment's year, whether or
 * not data was already loaded.
 */
package unnamed;

import com.cjj.MaterialRefreshLayout;

class BookListRefreshListener extends RefreshListener {

  final BookListFragment fragment;

  BookListRefreshListener(BookListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
    fragment.requestBooks();
  }
}
