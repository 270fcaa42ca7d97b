/*
 * Performs the HTTP GETs behind RequestTask. One lazily created client with a thread-safe
 * connection manager is shared by all callers. get appends the encoded query parameters to host
 * plus path, sends the request, and returns the status and body as an HttpResult. A non-200 status
 * or an I/O failure becomes an HttpException, so any result that is returned has status 200.
 */
package unnamed;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientUtil {
    /**
     * Shared by all threads and created once, under the class lock in getClient.
     */
    private static HttpClient client;
    
    /**
     * synchronized so that concurrent first calls build only one client and one connection
     * manager.
     */
    public synchronized static HttpClient getClient() {
        if (client == null) {
            HttpParams params = new BasicHttpParams();
            
            // 设置一些基本参数
            ConnManagerParams.setMaxTotalConnections(params, 5000);
            // At most 10 connections per host route; waiting for a free pooled connection times
            // out after 1000 ms.
            ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(10));
            ConnManagerParams.setTimeout(params, 1000);
            // Connecting and reading from the socket each time out after 60 * 1000 = 60000 ms.
            HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
            HttpConnectionParams.setSoTimeout(params, 60 * 1000);
            
            // 支持http和https
            SchemeRegistry schReg = new SchemeRegistry();
            // Plain sockets on port 80 for http, and the default SSL socket factory on port 443
            // for https.
            schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            // 使用线程安全的连接管理来创建HttpClient
            ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
            client = new DefaultHttpClient(conMgr, params);
        }
        return client;
    }
    
    /**
     * Host and path are joined as given, then params are appended in list order; for example, host
     * plus "/book/list" with year=2015 first gives host/book/list?year=2015.
     */
    public static HttpResult get(final String hostUrl, final String path, List<NameValuePair> params) throws HttpException {
        String url = hostUrl + path;
        url = appendParams(url, params);
        HttpResult result = new HttpResult();
        HttpParams httpParams = new BasicHttpParams();
        ConnManagerParams.setMaxTotalConnections(httpParams, 15000);
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(10));
        HttpConnectionParams.setConnectionTimeout(httpParams, 60 * 1000);
        HttpConnectionParams.setSoTimeout(httpParams, 60 * 1000);
        HttpClient client = getClient();
        HttpGet get = new HttpGet(url);
        get.addHeader("Content-Type", "application/json");        
        
        try {
            HttpResponse res = client.execute(get);
            HttpEntity resEntity = null;
            Logger.debug("HttpClientUtil_responseStatusLine", res.getStatusLine().toString());
            result.setStatusCode(res.getStatusLine().getStatusCode());
            // On any status other than 200, the entity is consumed so the pooled connection is
            // released, then HttpException carries the status line.
            if (result.getStatusCode() != HttpStatus.SC_OK) {
                if (res.getEntity() != null) {
                    res.getEntity().consumeContent();
                }
                throw new HttpException("Negative response from server. " + res.getStatusLine().toString());
            }

            // A 200 response with no entity returns a result whose body is null.
            resEntity = res.getEntity();
            if (resEntity != null) {
                InputStream is = resEntity.getContent();
                result.setBody(readStream(is));
                Logger.debug("HttpClientUtil_responseEntity", result.getBody());
                is.close();
            }            
            
        } catch (IOException e) {
            // The I/O error is logged and rethrown wrapped, so callers handle only HttpException.
            Logger.error("HttpClientUtil", "IOException", e);
            throw new HttpException(e);
        }
        return result;
    }

    /**
     * Reads the stream line by line with the platform default charset and appends "\n" after every
     * line, so "a\r\nb" becomes "a\nb\n". It closes the stream once the end is reached.
     */
    private static String readStream(InputStream in) throws IOException {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        reader = new BufferedReader(new InputStreamReader(in));
        String line = "";
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return sb.toString();
    }

    private static String appendParams(String url, List<NameValuePair> params) {
        for (NameValuePair param : params) {
            // Only the value is percent-encoded by Uri.encode, and the name goes in as is; a value
            // "a b" becomes "a%20b".
            String paramRaw = param.getName() + "=" + Uri.encode(param.getValue());
            // The first pair starts the query with "?" and later pairs add "&"; a path that
            // already has "?" gets "&" from the start. An empty list leaves the URL unchanged.
            if (url.indexOf("?") == -1) {
                url += "?";
            } else {
                url += "&";
            }
            url += paramRaw;
        }
        // The full URL, with every parameter value, is logged at info level.
        Logger.info("HttpClientUtil", "URL:" + url);
        return url;
    }
}
