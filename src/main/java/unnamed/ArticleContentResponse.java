/*
 * Gson envelope that adds an ArticleContentData object under "data" to the shared status and msg
 * fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ArticleContentResponse extends BaseResponse {

    @SerializedName("data")
    private ArticleContentData data;

    public ArticleContentData getData() {
        return data;
    }

}
