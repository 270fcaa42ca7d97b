/*
 * Gson envelope whose data field is the article's HTML as a plain string.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ArticleResponse extends BaseResponse {

    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }

}
