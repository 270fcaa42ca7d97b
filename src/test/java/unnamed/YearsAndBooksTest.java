/*
 * Covers the main screen's year tabs and the book grid of the selected year, against the running
 * API server. mainWithYears waits until the three years have become tabs, and visibleBookList
 * finds the pager's shown BookListFragment. pull triggers a refresh the way the widget does at the
 * end of a gesture. Tests that change the years call setYears and then updateTabs, which rebuilds
 * the tabs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;

import com.tortalio.reader.MainActivity;
import com.tortalio.reader.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import apiserver.ApiServer;

/** The year tabs over the pager, and the books of the visible year. */
@RunWith(RobolectricTestRunner.class)
public class YearsAndBooksTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.ensureRunning();
    }

    /**
     * The years come from a background request, so the tabs only reach three after its reply is
     * posted.
     */
    static MainActivity mainWithYears() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        Screens.waitFor(() -> tabs.getTabCount() == 3);
        return main;
    }

    /**
     * The shown page is the fragment with its user-visible hint set; null if none has it.
     */
    static BookListFragment visibleBookList(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BookListFragment && fragment.getUserVisibleHint()) {
                return (BookListFragment) fragment;
            }
        }
        return null;
    }

    /** Pulls to refresh: what SwipeRefreshLayout does at the end of a pull. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // Reaches the refresh listener through SwipeRefreshLayout's private field mListener, so
        // this breaks if the support library renames that field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Turned on first, as the widget does during a gesture, so a later wait for it to go off
        // proves the reply cleared it.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void yearsBecomeTabsJoinedToThePager() throws Exception {
        MainActivity main = mainWithYears();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);

        assertEquals(Arrays.asList("2014", "2015", "2016"), Arrays.asList(
                tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString(),
                tabs.getTabAt(2).getText().toString()));
        // Tabs and pager are linked both ways: selecting a tab moves the pager, and moving the
        // pager selects the tab.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void tabsScrollOnlyPastSevenYears() throws Exception {
        MainActivity main = mainWithYears();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        // Three years fit as fixed tabs.
        assertEquals(TabLayout.MODE_FIXED, tabs.getTabMode());

        // Seven years still stay fixed.
        MainActivity.setYears(main, Arrays.asList(2010, 2011, 2012, 2013, 2014, 2015, 2016));
        main.updateTabs();
        assertEquals(TabLayout.MODE_FIXED, tabs.getTabMode());

        // An eighth year switches the tabs to scrollable, and all eight are built.
        MainActivity.setYears(main, Arrays.asList(2009, 2010, 2011, 2012, 2013, 2014, 2015, 2016));
        main.updateTabs();
        assertEquals(TabLayout.MODE_SCROLLABLE, tabs.getTabMode());
        assertEquals(8, tabs.getTabCount());
    }

    @Test
    public void visibleYearShowsItsBooksInThreeColumnsAndPullAsksAgain() throws Exception {
        MainActivity main = mainWithYears();
        final BookListFragment books = visibleBookList(main);
        // The adapter fills when the book reply arrives; the grid's children only appear after a
        // later layout pass, hence the second wait.
        Screens.waitFor(() -> books.adapter.getItemCount() == 3);
        final android.support.v7.widget.RecyclerView grid =
                (android.support.v7.widget.RecyclerView) books.getView().findViewById(R.id.recyclerView);

        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        Screens.waitFor(() -> grid.getChildCount() == 3);
        assertEquals(Arrays.asList("春之卷", "夏之卷", "秋之卷"), Screens.texts(grid));
        final ImageView cover = (ImageView) grid.getChildAt(0).findViewById(R.id.iv_book_name);
        // The cover image loads asynchronously, so its drawable is null until the load ends.
        Screens.waitFor(() -> cover.getDrawable() != null);

        pull(books.refreshLayout);
        Screens.waitFor(() -> !books.refreshLayout.isRefreshing());
        // A pull asks for the same year again and must end with the same three books, not an added
        // or emptied list.
        assertEquals(3, books.adapter.getItemCount());
    }

    @Test
    public void unknownYearToastsTheServersMessage() throws Exception {
        MainActivity main = mainWithYears();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        // Adds a year the server has no books for, so selecting its tab makes the request fail.
        MainActivity.setYears(main, Arrays.asList(2014, 2015, 2016, 1999));
        main.updateTabs();

        tabs.getTabAt(3).select();
        Screens.waitFor(() -> "no books for year 1999".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(visibleBookList(main));
        // After the error the spinner must be off, so the page does not stay stuck refreshing.
        assertFalse(visibleBookList(main).refreshLayout.isRefreshing());
    }

    @Test
    public void aReplyAfterTheBookListLeftItsScreenIsDropped() {
        // Never attached to an activity, so both callbacks must return quietly without throwing.
        BookListFragment left = new BookListFragment();
        new BookListCallback(left).onSuccess(null);
        new BookListCallback(left).onError(1, "late");
    }
}
