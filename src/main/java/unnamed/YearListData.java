/*
 * Gson model holding the "year_list" array of integer years; it is null when the key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YearListData {

    @SerializedName("year_list")
    private List<Integer> yearList;

    public List<Integer> getYears(){
        return yearList;
    }

}
