/*
 * Keeps the reader's toolbar title in step with the pager. On each page selection it takes the
 * position as an index into the activity's article list and shows that article's title; scrolling
 * callbacks are left empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.tortalio.reader.ArticleInfoActivity;

/**
 * Makes the toolbar title follow the article that the pager shows.
 */
public class ArticlePageChangeListener implements ViewPager.OnPageChangeListener {

    final ArticleInfoActivity activity;

    public ArticlePageChangeListener(ArticleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The page position is used directly as the list index, so the title is only right while
        // the pager's pages follow the list's order; a position past the list's end throws.
        Article article = ArticleInfoActivity.getArticles(activity).get(position);
        ArticleInfoActivity.getActionBar(activity).setTitle(article.getTitle());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
