/*
 * Home screen with a toolbar, a tab row and a pager holding one page per year. onCreate issues two
 * asynchronous ApiClient requests, one for the year list and one for an update check, each with a
 * callback that holds this activity. The years reach the screen through setYears followed by
 * updateTabs. The menu offers a feedback mail, and leaving with the back key takes two presses
 * within two seconds.
 */
package com.tortalio.reader;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.ArticleContentResponse;
import unnamed.MainLoadCallback;
import unnamed.MainRefreshCallback;
import unnamed.YearListResponse;
import unnamed.YearPagerAdapter;

//主界面
public class MainActivity extends BaseActivity {

    private Toolbar toolBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private LinearLayout adLayout;

    private ProgressDialog progressDialog;

    private Date lastBackPressTime=null;

    /**
     * Starts as an empty list rather than null, so updateTabs can run before any years arrive.
     */
    private List<Integer> years= new ArrayList<>();

    public static ProgressDialog getProgressDialog(MainActivity activity) {
        return activity.progressDialog;
    }
    public static List<Integer> setYears(MainActivity activity,List<Integer> years) {
        return activity.years = years;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        initViews();

        loadYears();

        checkUpdate();

        if (AppConfig.debug) {
        }
    }

    private void initViews() {
        toolBar= (Toolbar) findViewById(R.id.tool_bar);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        adLayout= (LinearLayout) findViewById(R.id.llayout_ad);

        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Rebuilds both the tabs and the pager from the current years list. Call it after setYears so
     * that both reflect the same list.
     */
    public void updateTabs() {
        tabLayout.removeAllTabs();
        // More than seven years switches to scrolling tabs: eight years scroll, while seven or
        // fewer share the width.
        tabLayout.setTabMode(years.size()>7?TabLayout.MODE_SCROLLABLE:TabLayout.MODE_FIXED);
        for(Integer year:years){
            tabLayout.addTab(tabLayout.newTab().setText(year+""));
        }

        YearPagerAdapter yearPagerAdapter=new YearPagerAdapter(getSupportFragmentManager(),years);
        viewPager.setAdapter(yearPagerAdapter);
        // Links tab taps and swipes to each other. The adapter's page titles are the same year
        // strings as the tabs.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void checkUpdate() {
        ApiClient.getInstance().request("/system/update", ArticleContentResponse.class,
                ApiClient.defaultParams(), new MainLoadCallback(this));

    }

    public void loadYears() {
        ApiClient.getInstance().request("/year/list", YearListResponse.class,
                ApiClient.defaultParams(), new MainRefreshCallback(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if(id==R.id.action_contact){
            sendFeedback();
        }

        return super.onOptionsItemSelected(item);
    }

    private void sendFeedback() {
        String osname=Build.MANUFACTURER;
        String osversion=Build.VERSION.SDK_INT+"";
        // Joins manufacturer and SDK level with no separator. For example, a maker "Acme" on SDK
        // 23 with version 1.0 build 5 gives "AndroidOS:Acme23V:1.0 Build:5".
        String body = "AndroidOS:" + osname+osversion+ "V:" + AppConfig.getInstance().versionName +" Build:"+AppConfig.getInstance().versionCode;
        Intent emIntent=new Intent(Intent.ACTION_SEND);
        // The rfc822 type limits the chooser to apps that handle mail.
        emIntent.setType("message/rfc822");

        emIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@reader.example"});
        emIntent.putExtra(Intent.EXTRA_SUBJECT, "反馈");
        emIntent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            startActivity(Intent.createChooser(emIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(MainActivity.this,"There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("event",""+keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Date currentTime = new Date();
            // Finishes only when the previous back press was under 2000 ms ago. Presses at 0 ms
            // and 1500 ms exit, while presses at 0 ms and 2500 ms just reset the timer and show
            // the toast again.
            if (lastBackPressTime != null
                    && (currentTime.getTime() - lastBackPressTime.getTime() < 2000))
                finish();
            else
            {
                lastBackPressTime=currentTime;
                Toast.makeText(MainActivity.this, "再按一次退出程序",Toast.LENGTH_SHORT).show();
            }
            // Consumes the back key in both branches, so the default handling never closes the
            // activity on the first press.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
