/*
 * Gson envelope that wraps the BookListData payload under the "data" key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class BookListResponse extends BaseResponse {

    @SerializedName("data")
    private BookListData data;

    public BookListData getData() {
        return data;
    }

}
