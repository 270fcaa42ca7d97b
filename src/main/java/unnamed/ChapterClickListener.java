/*
 * Opens the article reader when a chapter row is tapped. It flattens every chapter's articles into
 * one list in group order, finds the tapped article's position in that list by id, and passes both
 * to ArticleInfoActivity so the reader can page across chapter boundaries.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.tortalio.reader.ArticleInfoActivity;
import com.tortalio.reader.ChapterListActivity;

import java.util.ArrayList;
import java.util.List;

public class ChapterClickListener implements ExpandableListView.OnChildClickListener {
    final ChapterListActivity activity;

    public ChapterClickListener(ChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Group and child positions index the activity's chapter list directly, so that list must
        // match what the adapter shows.
        Article clickedArticle = ChapterListActivity.getChapters(activity).get(groupPosition)
                .getArticles().get(childPosition);

        int targetArticleId = clickedArticle.getId();
        List<Article> allArticles = new ArrayList<>();
        List<ChannelData> channels = ChapterListActivity.getChapters(activity);

        for (ChannelData chapter : channels) {
            allArticles.addAll(chapter.getArticles());
        }

        // Falls back to the first article when the clicked one is not found
        int currentIndex = 0;
        // The first article with a matching id wins. For example, with chapters of 3 and 2
        // articles, tapping group 1 child 0 gives index 3.
        for (int i = 0; i < allArticles.size(); i++) {
            if (allArticles.get(i).getId() == targetArticleId) {
                currentIndex = i;
                break;
            }
        }

        Intent intent = new Intent(activity, ArticleInfoActivity.class)
                .putExtra("currentIndex", currentIndex)
                .putExtra("articleList", (ArrayList<Article>) allArticles);

        activity.startActivity(intent);
        return false;
    }
}
