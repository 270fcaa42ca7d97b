/*
 * Process-wide setup. Copies the DEBUG and UMENG_CHANNEL manifest meta-data into AppConfig's
 * static fields, publishes this instance through getInstance, and configures the shared
 * ImageLoader used for cover images.
 */
package com.tortalio.reader;

import android.app.Application;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import unnamed.AppConfig;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        //读取 manifest 中的 meta-data 配置
        try {
            AppConfig.debug = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getBoolean("DEBUG");
            // If the package lookup fails, the exception is swallowed and AppConfig keeps its
            // defaults: debug false and channel "line".
            AppConfig.channel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        }catch (PackageManager.NameNotFoundException e) {
        }

        // AppConfig's constructor reaches the package manager through this instance, so
        // getInstance returns null until this line has run.
        instance = this;

        // Sets up one low-priority loader thread and a 2 MB memory cache (2 * 1024 * 1024 =
        // 2,097,152 bytes). It allows at most 100 disc files named by MD5 hash, and serves the
        // newest requests first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCacheSize(2 * 1024 * 1024)
                .threadPoolSize(1)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .discCacheFileCount(100)
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

}
