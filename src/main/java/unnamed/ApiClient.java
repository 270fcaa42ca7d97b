/*
 * Entry point for backend calls: fragments get the shared instance, build a query list with one of
 * the static param helpers, and pass it to request along with an endpoint path, a response class
 * and a callback. request then runs a RequestTask off the calling thread. Every param list goes
 * through buildParams, so each request also carries the protocol version and the store channel.
 * createGson supplies the parser that RequestTask uses to turn the response body into the given
 * class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ApiClient {

    /**
     * The BaseResponse status that RequestTask treats as success; any other status goes to onError
     * with the server's message.
     */
    public static final int SUCCESS = 0;

    /**
     * Messages RequestTask passes to onError when no server message applies: one for a body it
     * cannot use as a BaseResponse, one for transport failures.
     */
    public static final String UNKNOWN_ERROR = "未知错误";
    public static final String NETWORK_ERROR = "网络错误";

    public static final String API_HOST = "http://api.books.example";
    public static final String BOOK_LIST_API = "/book/list";
    public static final String ARTICLE_INFO_API = "/article/info";

    private static ApiClient instance = null;

    protected ApiClient(){}

    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }
	
	/**
	 * Each call makes a new pool, submits one task and calls shutdown, which lets the queued task
	 * finish and then lets the pool's thread end. The method returns at once, and the result only
	 * arrives through callback, on that background thread.
	 */
	public void request(String url, Class<?> clazz, ArrayList<NameValuePair> params, ResponseCallback callback) {
        ExecutorService executor = Executors.newFixedThreadPool(5);
        RequestTask task = new RequestTask(url, clazz, params, callback);
        executor.execute(task);
        executor.shutdown();
    }

    public static ArrayList<NameValuePair> yearParams(int year) {
        Map<String, String> fields = new HashMap<>();
        // "" + year gives the decimal text, so 2015 becomes "2015".
        fields.put("year", "" + year);
        return buildParams(fields);
    }

    public static ArrayList<NameValuePair> bookParams(String bookId) {
        Map<String, String> fields = new HashMap<>();
        fields.put("book_id", bookId);
        return buildParams(fields);
    }

    public static ArrayList<NameValuePair> articleParams(String bookId, int articleId) {
        Map<String, String> fields = new HashMap<>();
        fields.put("book_id", bookId);
        fields.put("article_id", ""+articleId);
        return buildParams(fields);
    }

    public static ArrayList<NameValuePair> defaultParams() {
        Map<String, String> fields = new HashMap<>();
        return buildParams(fields);
    }

    /**
     * Adds protocol_version and store to the caller's map, then copies every entry into a
     * name-value pair. HashMap order decides the pair order, so the query string order is not
     * fixed. For yearParams(2015) the list holds year=2015 plus those two entries.
     */
    private static ArrayList<NameValuePair> buildParams(Map<String, String> fields) {
        fields.put("protocol_version", ""+AppConfig.getInstance().versionName);
        fields.put("store", AppConfig.channel);

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        Iterator<Map.Entry<String, String>> it = fields.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }

        return params;
    }

    public static Gson createGson(){
        return new GsonBuilder().create();
    }

}
