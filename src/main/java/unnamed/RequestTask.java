/*
 * Runnable that performs one API call on a worker thread. It GETs the endpoint under
 * ApiClient.API_HOST with the params, parses the body with Gson into the requested class, and
 * reports to the callback on that same worker thread. Success needs HTTP 200, a BaseResponse
 * subclass and a status equal to ApiClient.SUCCESS.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;

public class RequestTask implements Runnable {
    private String url;
    private Class<?> responseType;
    private ArrayList<NameValuePair> params;
    private ResponseCallback callback;

    public RequestTask(String url, Class<?> responseType, ArrayList<NameValuePair> params, ResponseCallback callback) {
        this.url = url;
        this.responseType = responseType;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        execute();
    }

    private void execute(){
        // A null list becomes an empty one, since appendParams iterates it.
        if(params == null){
            params = new ArrayList<NameValuePair>();         
        }

        try{
            HttpResult result = HttpClientUtil.get(ApiClient.API_HOST, url, params);
            if(result.getStatusCode() == HttpStatus.SC_OK){
                Gson gson = ApiClient.createGson();
                String body = result.getBody();
                // Gson returns null for a null body, which leads to the UNKNOWN_ERROR branch
                // below.
                Object obj = gson.fromJson(body, responseType);

                // A response class that does not extend BaseResponse is also reported as an
                // unknown error with status -1.
                if(obj != null && (obj instanceof BaseResponse)){
                    BaseResponse baseResponse = (BaseResponse)obj;
                    int status = baseResponse.getStatus();
                    if(callback != null){
                        if(status == ApiClient.SUCCESS){
                            callback.onSuccess(obj);
                        }else{
                            // A non-success server status is passed through with the server's msg;
                            // for example, status 2 gives onError(2, msg).
                            callback.onError(baseResponse.getStatus(), baseResponse.getMessage());
                        }
                    }
                }else{
                    //error
                    if(callback != null){
                        callback.onError(-1, ApiClient.UNKNOWN_ERROR);
                    }
                }

            }else{
                //error
                if(callback != null){
                    callback.onError(result.getStatusCode(), ApiClient.NETWORK_ERROR);
                }
            }
        }catch(HttpException e){
            //error
            if(callback != null){
                // Network failures report -1 with NETWORK_ERROR.
                callback.onError(-1, ApiClient.NETWORK_ERROR);
            }
        }catch (Exception e){
            //error
            if(callback != null){
                // Any other exception, such as malformed JSON from Gson, is reported the same way
                // with -1.
                callback.onError(-1, ApiClient.NETWORK_ERROR);
            }
        }
    }
}
