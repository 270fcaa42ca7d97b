/*
 * Gson model for one channel: its name and its article list, read from "channel_name" and
 * "article_list"; either is null when missing.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelData {

    @SerializedName("channel_name")
    private String channelName;

    @SerializedName("article_list")
    private List<Article> articleList;

    public String getChannelName() {
        return channelName;
    }

    public List<Article> getArticles() {
        return articleList;
    }
}
