/*
 * Streams the update package over HttpURLConnection into a file under the manager's savePath. Byte
 * counts are published through the shared totalBytes and downloadedBytes fields, which the handler
 * reads on the main thread. The savePath directory must already exist, which startDownload
 * ensures.
 */
package unnamed;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Writes apkUrl to savePath/reader_line.apk. Sends 0 at start and 1 after each chunk. Sends 2 at
 * the end, or -1 with an "error" string after an exception.
 */
class DownloadThread extends Thread {

    final UpdateManager updateManager;

    DownloadThread(UpdateManager updateManager) {this.updateManager=updateManager;}

    @Override
    public void run() {
        String apkUrl =updateManager.apkUrl;
        try {
            URL url = new URL(apkUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream is = conn.getInputStream();
            // getContentLength returns -1 when the server sends no length, and the handler then
            // shows 0 percent.
            updateManager.totalBytes = conn.getContentLength();
            File file = new File(updateManager.savePath+"/reader_line.apk");

            FileOutputStream fos = new FileOutputStream(file);
            int count = 0;
            byte buf[] = new byte[1024];
            updateManager.downloadedBytes = 0;
            //开始下载
            updateManager.sendProgress(0);
            do {
                int numread = is.read(buf);
                count += numread;
                if (numread == -1) {
                    //下载完成
                    break;
                }

                fos.write(buf, 0, numread);
                // Updated before each progress message so the handler's percentage includes this
                // chunk. With a 1024-byte buffer, each message adds at most 1024 bytes.
                updateManager.downloadedBytes = count;
                //更新进度
                updateManager.sendProgress(1);
            } while (true);

            is.close();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
            Message msg = updateManager.handler.obtainMessage(-1);
            msg.getData().putString("error", "下载失败");
            msg.sendToTarget();
            // Returns early so that completion code 2 is not sent after a failure.
            return;
        }
        updateManager.sendProgress(2);
    }

}
