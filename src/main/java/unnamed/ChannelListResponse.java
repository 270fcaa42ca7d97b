/*
 * Gson envelope wrapping ChannelListData under "data", together with the shared status and msg.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ChannelListResponse extends BaseResponse {

    @SerializedName("data")
    private ChannelListData data;

    public ChannelListData getData() {
        return data;
    }
}
