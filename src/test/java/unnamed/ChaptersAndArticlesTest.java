/*
 * Drives the path from the book grid through the chapter list to the article reader, against the
 * running API server. Helpers build a ChapterListActivity from a book id and name, pull the next
 * started intent off the application, and find the article fragment the pager shows. Each test
 * builds its activity from the intent the previous screen started, so it follows the same hand-off
 * the app uses.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;

import com.tortalio.reader.ArticleInfoActivity;
import com.tortalio.reader.ChapterListActivity;
import com.tortalio.reader.MainActivity;
import com.tortalio.reader.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import apiserver.ApiServer;

/** Open a book, its chapters, open and read an article. */
@RunWith(RobolectricTestRunner.class)
public class ChaptersAndArticlesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.ensureRunning();
    }

    /**
     * Each call removes the intent it returns from the queue, so calling it also clears an earlier
     * start before the action under test.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static ChapterListActivity chapters(String bookId, String bookName) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity.class)
                .putExtra("bookId", bookId).putExtra("bookName", bookName);
        return Robolectric.buildActivity(ChapterListActivity.class, intent).setup().get();
    }

    /**
     * The pager's current page is the fragment whose user-visible hint is set; null when no
     * ArticleInfoFragment has it.
     */
    static ArticleInfoFragment visibleArticle(ArticleInfoActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ArticleInfoFragment && fragment.getUserVisibleHint()) {
                return (ArticleInfoFragment) fragment;
            }
        }
        return null;
    }

    static String title(android.app.Activity activity) {
        return ((android.support.v7.app.AppCompatActivity) activity).getSupportActionBar().getTitle().toString();
    }

    @Test
    public void tappingCoverOrNameOpensTheBooksChapterList() throws Exception {
        MainActivity main = YearsAndBooksTest.mainWithYears();
        final BookListFragment books = YearsAndBooksTest.visibleBookList(main);
        final RecyclerView grid = (RecyclerView) books.getView().findViewById(R.id.recyclerView);
        // Three children means all three of the year's books are bound, so child indexes 1 and 2
        // refer to the second and third book.
        Screens.waitFor(() -> grid.getChildCount() == 3);
        // Drains any start left from building the main screen, so the next call returns the one
        // the click caused.
        nextStarted();

        // The second book's cover, so the intent must carry the second book's id and name.
        grid.getChildAt(1).findViewById(R.id.iv_book_name).performClick();
        Intent cover = nextStarted();
        assertEquals(ChapterListActivity.class.getName(), cover.getComponent().getClassName());
        assertEquals("b1402", cover.getStringExtra("bookId"));
        assertEquals("夏之卷", cover.getStringExtra("bookName"));

        grid.getChildAt(2).findViewById(R.id.tv_book_name).performClick();
        Intent name = nextStarted();
        assertEquals("b1403", name.getStringExtra("bookId"));

        ChapterListActivity chapters = Robolectric.buildActivity(ChapterListActivity.class, name).setup().get();
        assertEquals("秋之卷", title(chapters));
        // The toolbar's Up item should finish the chapter list.
        shadowOf(chapters).clickMenuItem(android.R.id.home);
        assertTrue(chapters.isFinishing());
    }

    @Test
    public void chaptersShowEveryChannelExpandedWithTitlesAndAuthors() throws Exception {
        ChapterListActivity activity = chapters("b1401", "春之卷");
        final ExpandableListView list = ChapterListActivity.getChapterList(activity);
        // Six rows means two channel headers plus four article rows are laid out. An adapter with
        // fewer articles would never get there, and the wait would time out.
        Screens.waitFor(() -> list.getExpandableListAdapter() != null && list.getChildCount() == 6);

        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
        // The texts come in layout order: each channel name, then each of its articles' title
        // followed by its author.
        assertEquals(Arrays.asList("散文", "春之卷·散文1", "周远", "春之卷·散文2", "陈默",
                "小说", "春之卷·小说1", "林溪", "春之卷·小说2", "周远"), Screens.texts(list));
    }

    @Test
    public void tappingAnArticleOpensTheReaderAtItsPlaceAcrossChannels() throws Exception {
        ChapterListActivity activity = chapters("b1401", "春之卷");
        final ExpandableListView list = ChapterListActivity.getChapterList(activity);
        Screens.waitFor(() -> list.getChildCount() == 6);

        // first article of the second channel: index 2 of the four
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        list.performItemClick(list.getChildAt(position), position, 0);
        Intent intent = nextStarted();
        assertEquals(ArticleInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("currentIndex", -1));
        // The whole list of the book's articles is passed, not only one channel's, so the reader
        // can page across channels.
        assertEquals(4, ((ArrayList<?>) intent.getSerializableExtra("articleList")).size());

        ArticleInfoActivity reader = Robolectric.buildActivity(ArticleInfoActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) reader.findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("春之卷·小说1", title(reader));
        // Moving the pager fires the page-change listener, which retitles the toolbar with article
        // 3.
        pager.setCurrentItem(3);
        assertEquals("春之卷·小说2", title(reader));
        shadowOf(reader).clickMenuItem(android.R.id.home);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void visibleArticleLoadsItsHtmlAndPullAsksAgain() throws Exception {
        ChapterListActivity activity = chapters("b1501", "山水集");
        final ExpandableListView list = ChapterListActivity.getChapterList(activity);
        Screens.waitFor(() -> list.getChildCount() == 6);
        // Flat row 2 is the second article of the first channel, which the HTML check below
        // expects.
        list.performItemClick(list.getChildAt(2), 2, 0);
        ArticleInfoActivity reader = Robolectric.buildActivity(ArticleInfoActivity.class, nextStarted()).setup().get();

        final ArticleInfoFragment article = visibleArticle(reader);
        // dataLoaded turns true once the article's reply has been shown, and only then is the web
        // view's data set.
        Screens.waitFor(() -> article.dataLoaded);
        assertTrue(shadowOf(article.webView).getLastLoadDataWithBaseURL().data.contains("<h2>山水集·散文2</h2>"));

        // A pull asks for the article again; the wait only passes once the reply has turned the
        // spinner off.
        YearsAndBooksTest.pull(article.refreshLayout);
        Screens.waitFor(() -> !article.refreshLayout.isRefreshing());
    }

    @Test
    public void unknownBookOrArticleToastsTheServersMessage() throws Exception {
        chapters("nobook", "?");
        Screens.waitFor(() -> "unknown book nobook".equals(ShadowToast.getTextOfLatestToast()));

        // Article has no setters, so the unknown article is built through the client's own Gson
        // from JSON.
        Article missing = ApiClient.createGson().fromJson(
                "{\"id\": 99, \"title\": \"?\", \"book_id\": \"b1401\"}", Article.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleInfoActivity.class)
                .putExtra("articleList", new ArrayList<>(Arrays.asList(missing)));
        ArticleInfoActivity reader = Robolectric.buildActivity(ArticleInfoActivity.class, intent).setup().get();
        Screens.waitFor(() -> "unknown article 99".equals(ShadowToast.getTextOfLatestToast()));
        // An error reply must leave the fragment marked as not loaded.
        assertFalse(visibleArticle(reader).dataLoaded);
    }

    @Test
    public void aReplyAfterTheArticleLeftItsScreenIsDropped() {
        // The fragment is never attached to an activity, so both callbacks must return without
        // touching views or throwing.
        ArticleInfoFragment left = new ArticleInfoFragment();
        new ArticleCallback(left).onSuccess(null);
        new ArticleCallback(left).onError(1, "late");
    }
}
