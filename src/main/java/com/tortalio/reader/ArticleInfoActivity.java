/*
 * Shows a swipeable pager of articles passed in through the launching intent, opening at the
 * requested index. onCreate runs initViews before loadArticles because loadArticles attaches the
 * adapter to the pager that initViews looks up. Tapping the toolbar's up arrow closes the
 * activity. Static accessors expose the action bar and the article list to helpers such as the
 * page-change listener, which is built with this activity.
 */
package com.tortalio.reader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.Article;
import unnamed.ArticlePageChangeListener;
import unnamed.ArticlePagerAdapter;
import unnamed.AppConfig;

public class ArticleInfoActivity extends BaseActivity {

	private List<Article> articles;
	private int currentIndex;

	private Context context=this;

	private Toolbar toolBar;
	private ActionBar actionBar;

	private LinearLayout adLayout;

	private ViewPager viewPager;

    public static ActionBar getActionBar(ArticleInfoActivity activity) {
        return activity.actionBar;
    }

    public static List<Article> getArticles(ArticleInfoActivity activity) {
        return activity.articles;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_article_info);

		initViews();

		loadArticles();

		if(AppConfig.debug){
		}
	}

	private void loadArticles() {

		// The extra must be an ArrayList of Article or the cast throws. When the extra is missing,
		// the list is null and the method returns before any adapter is set, which leaves the
		// pager empty.
		articles = (ArrayList<Article>) getIntent().getSerializableExtra("articleList");
		currentIndex = getIntent().getIntExtra("currentIndex", 0);

		if(articles==null) return;

		ArticlePagerAdapter pagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager(), articles);
		viewPager.setAdapter(pagerAdapter);

		// Passing false jumps straight to the index without a scroll animation. With no index
		// extra, the first article (0) opens.
		viewPager.setCurrentItem(currentIndex, false);
	}

	private void initViews() {
		toolBar= (Toolbar) findViewById(R.id.tool_bar);

		setSupportActionBar(toolBar);

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		adLayout= (LinearLayout) findViewById(R.id.llayout_ad);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// Keeps three pages alive on each side of the current one, so nearby articles stay loaded
		// while swiping.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setOnPageChangeListener(new ArticlePageChangeListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if(item.getItemId()==android.R.id.home){
			this.finish();
		}

		return super.onOptionsItemSelected(item);
	}

}
