/*
 * Gson envelope wrapping YearListData under "data", together with the shared status and msg.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class YearListResponse extends BaseResponse {

    @SerializedName("data")
    private YearListData data;

    public YearListData getData() {
        return data;
    }

}
