/*
 * Pages over a list of articles, building one ArticleInfoFragment per position from that article's
 * book id and id. As a state adapter, it can drop off-screen fragments and rebuild them later.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class ArticlePagerAdapter extends FragmentStatePagerAdapter {

    private List<Article> articles;

    public ArticlePagerAdapter(FragmentManager fm,List<Article> articles) {
        super(fm);
        this.articles=articles;
    }

    @Override
    public Fragment getItem(int position) {
        return ArticleInfoFragment.newInstance(articles.get(position).getBookId(), articles.get(position).getId());
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Concatenating with "" turns a null title into the text "null".
        return "" + articles.get(position).getTitle();
    }
}
