/*
 * Lists a book's chapters as expandable groups of articles. The book id and name arrive as intent
 * extras. The name becomes the toolbar title, and the id goes into an asynchronous "/article/list"
 * request whose callback receives this activity. Static accessors let that callback and the
 * child-click listener read or replace the chapter list and reach the list view. Tapping the
 * toolbar's up arrow finishes the activity.
 */
package com.tortalio.reader;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import java.util.List;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.ChannelData;
import unnamed.ChannelListResponse;
import unnamed.ChapterClickListener;
import unnamed.ChapterResultCallback;

public class ChapterListActivity extends BaseActivity {

    private List<ChannelData> chapters ;

    private String bookId, bookName;

    private Toolbar toolBar;
    private ExpandableListView chapterList;

    private LinearLayout adLayout;

    public static List<ChannelData> getChapters(ChapterListActivity activity) {
        return activity.chapters;
    }

    /**
     * Returns the list it has just assigned, so a caller can store and use it in one expression.
     */
    public static List<ChannelData> setChapters(ChapterListActivity activity,List<ChannelData> chapters) {
        return activity.chapters=chapters;
    }

    public static ExpandableListView getChapterList(ChapterListActivity activity) {
        return activity.chapterList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chapter);
        // Both extras are read before initViews, because initViews sets the title from bookName. A
        // missing extra leaves the field null.
        bookId=getIntent().getStringExtra("bookId");
        bookName=getIntent().getStringExtra("bookName");

        initViews();

        if (AppConfig.debug) {
        }

        // The request only starts here. chapters stays null until the callback stores a result
        // through setChapters.
        loadChapters();

        bindListeners();
    }

    private void initViews() {
        toolBar= (Toolbar) findViewById(R.id.tool_bar);

        chapterList = (ExpandableListView) findViewById(R.id.expand_list);

        adLayout= (LinearLayout) findViewById(R.id.llayout_ad);

        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(bookName);
    }

    private void bindListeners() {
        ChapterClickListener chapterClickListener=new ChapterClickListener(this);
        chapterList.setOnChildClickListener(chapterClickListener);
    }

    private void loadChapters() {
        ApiClient.getInstance().request("/article/list", ChannelListResponse.class,
                ApiClient.bookParams(bookId), new ChapterResultCallback(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()==android.R.id.home){
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
