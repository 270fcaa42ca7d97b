/*
 * Runs on the main looper and turns download codes into progress-dialog changes. Code -1 shows the
 * "error" text, 0 sets the maximum to 100, 1 sets the percentage, and 2 shows the completion
 * message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DownloadHandler extends Handler {
    final UpdateManager updateManager;

    DownloadHandler(UpdateManager updateManager, Looper existingLooper) {
        super(existingLooper);
        this.updateManager=updateManager;
    }

    @Override
    public void handleMessage(Message msg) {
        Thread thread = Thread.currentThread();
        if(thread.isInterrupted())
        {
            return;//终止线程则直接返回
        }


        switch(msg.what){
            case -1:
                String errorMsg = msg.getData().getString("error");
                updateManager.progressDialog.setMessage(errorMsg);
                break;
            case 0:
                //开始下载
                updateManager.progressDialog.setMax(100);
                break;
            // Using 100L makes the product a long, so a 30,000,000-byte file does not overflow an
            // int. For example, 512,000 of 2,048,000 bytes gives 25. An unknown length (-1 or 0)
            // shows 0.
            case 1:
                //更新进度
                int percent = updateManager.totalBytes > 0
                        ? (int) (updateManager.downloadedBytes * 100L / updateManager.totalBytes) : 0;
                updateManager.progressDialog.setProgress(percent);
                break;
            case 2:
                //下载完成
                updateManager.progressDialog.setMessage("文件下载完成");
                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
