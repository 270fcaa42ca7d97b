/*
 * Holds app-wide switches as static fields, plus a lazily created singleton that carries the
 * version name, version code and SDK level.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.tortalio.reader.MyApplication;

public class AppConfig {

	public static boolean hideDeclaration = true;
	public static boolean isMain = false;
	public static String channel = "line";
	public static boolean debug = false;

	private static AppConfig instance=null;


	public static AppConfig getInstance(){
		if(instance==null){
			instance=new AppConfig();
		}
		return instance;
	}


    public int versionCode=0;
	public String versionName="";
	public String sdkVersion=""+Build.VERSION.SDK_INT;


	/**
	 * Reads the version through MyApplication's package manager. Any failure, including a missing
	 * application instance, is logged and leaves versionCode at 0 and versionName empty.
	 */
	public AppConfig(){

		MyApplication app=MyApplication.getInstance();
		try {
			PackageInfo info = app.getPackageManager().getPackageInfo(
					app.getPackageName(), 0);
			this.versionName = info.versionName;
			this.versionCode=info.versionCode;

		} catch (Exception e) {
			Log.e("AppConfig", "get package info error");
		}
	}


}
