/*
 * Drives an in-app update. showUpdateDialog sets savePath and asks for confirmation, and the
 * confirm button calls startDownload. startDownload creates the directory, shows a progress dialog
 * and starts DownloadThread. That thread writes totalBytes and downloadedBytes and posts codes
 * through sendProgress to DownloadHandler on the main looper, which updates progressDialog. The
 * install button calls installApk, which launches the system installer only for a package whose
 * name and signatures match this app.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateManager {

	private Context context ;

	ProgressDialog progressDialog;
	int totalBytes;
	int downloadedBytes;

	/**
	 * A Thread can be started only once, so a second startDownload on the same manager throws
	 * IllegalThreadStateException.
	 */
	Thread downloadThread = new DownloadThread(this);

	String apkUrl="";
	String savePath;

	final Handler handler=new DownloadHandler(this,Looper.getMainLooper());

	public UpdateManager(Context context,ProgressDialog progressDialog,String apkUrl) {
		this.context = context;
		this.progressDialog=progressDialog;
		this.apkUrl=apkUrl;
	}

	public void showUpdateDialog(String msg){
		// savePath is set only here, so showUpdateDialog must run before startDownload.
		savePath = Environment.getExternalStorageDirectory().getPath()+"/myReader/apk";
		new AlertDialog.Builder(context)
		.setTitle("软件更新").setMessage(msg).setPositiveButton("确定", new ConfirmUpdateListener(this)).setNegativeButton("取消", new DismissListener(this)).create().show();		
	}


	/**
	 * Replaces the constructor's dialog with a new horizontal progress dialog that has install and
	 * cancel buttons. This happens before the thread starts, so the first progress message has a
	 * dialog to update.
	 */
	public void startDownload() {
		File file = new File(savePath);
		if(!file.exists()){
			file.mkdirs();
		}

		//下载函数以新线程的形式执行下载

		//先显示用户是否手动控制安装
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在下载中,请稍后...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.setProgress(0);
		progressDialog.incrementProgressBy(1);
		progressDialog.setButton("安装", new InstallClickListener(this));
		progressDialog.setButton2("取消", new CancelDownloadListener(this));
		progressDialog.show();
		
		//开始下载
		downloadThread.start();		
	}


	void sendProgress(int opt){
		Message msg = new Message();
		msg.what = opt;
		handler.sendMessage(msg);		
	}

	final void installApk(String apkPath){
		File apkFile = new File(apkPath);
		// Returns without any message when the check fails, so the installer never opens for that
		// file.
		if (!isSignedLikeInstalledApp(apkFile)) {
			return;
		}
		Intent in = new Intent();
		// Needed when the context is not an Activity, because starting an activity from another
		// context requires a new task.
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		in.setAction(Intent.ACTION_VIEW);
		in.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		context.startActivity(in);

		try {
			context.getPackageManager().getPackageInfo("com.tortalio.reader", 0);
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	private boolean isSignedLikeInstalledApp(File apkFile) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			if (!installed.packageName.equals(archive.packageName)) {
				return false;
			}
			// Signatures are compared as sets, so order and duplicates do not matter. Archive {A,
			// B} against installed {B, A} passes, while {A} against {A, B} fails.
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
