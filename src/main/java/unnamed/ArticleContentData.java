/*
 * Gson model for an article payload with content text, a url and a status flag. isSuccess reads
 * this payload's own status, where 1 means success, apart from BaseResponse's 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ArticleContentData {

    @SerializedName("status")
    private int status;

    @SerializedName("content")
    private String content;

    @SerializedName("url")
    private String url;

    public String getContent(){
        return content;
    }

    public String getUrl(){
        return url;
    }

    public boolean isSuccess(){
        return  status == 1;
    }
}
