/*
 * Splash screen that configures Umeng analytics and then, after five seconds, runs SplashJumpTask
 * with this activity.
 */
package com.tortalio.reader;

import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;

import unnamed.SplashJumpTask;

//引导界面
public class LoadingActivity extends BaseActivity {

    private final int delayMillis=5000;

    private final Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loading);

        //umeng
        MobclickAgent.setDebugMode( false );
        MobclickAgent.enableEncrypt(true);
        handler.postDelayed(new SplashJumpTask(this), delayMillis);

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so the delayed jump never runs once the
        // activity is destroyed, for example when the user leaves during the 5000 ms wait.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
