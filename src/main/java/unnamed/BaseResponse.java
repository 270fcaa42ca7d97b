/*
 * Gson base for every response: status, where ApiClient.SUCCESS (0) means success, and msg, which
 * is shown to the user on error.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("msg")
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}
