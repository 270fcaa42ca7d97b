/*
 * Gson model for the "channel_list" array of ChannelData entries.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelListData {

    @SerializedName("channel_list")
    private List<ChannelData> channelList;

    public List<ChannelData> getChannels(){
        return channelList;
    }

}
