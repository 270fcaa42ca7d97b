package com.tortalio.reader;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of all the app's activities: an AppCompat activity, so each can set its own Toolbar.
 */
public class BaseActivity extends AppCompatActivity {
}
