/*
 * Pull-to-refresh handler that resends the article request; it ignores dataLoaded, so a refresh
 * always reloads.
 */
package unnamed;

import com.cjj.MaterialRefreshLayout;

class ArticleRefreshListener extends RefreshListener {

  final ArticleInfoFragment fragment;

  ArticleRefreshListener(ArticleInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
    fragment.requestArticle();

  }
}
