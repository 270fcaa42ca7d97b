/*
 * Carries one book as Gson maps it, and crosses activities as a Parcelable. writeToParcel writes
 * the three strings and the Parcel constructor reads them back; CREATOR is how Android rebuilds a
 * Book from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One book of a year, as /book/list answers it.
 */
public class Book implements Parcelable {

    /**
     * Android looks up this static field by name to unparcel a Book, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<Book> CREATOR = new BookCreator();

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("cover_url")
    private String coverUrl;

    /**
     * Reads the fields in the same order writeToParcel writes them (id, name, coverUrl); changing
     * one order without the other mixes the values up.
     */
    Book(Parcel source) {
        id = source.readString();
        name = source.readString();
        coverUrl = source.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(coverUrl);
    }
}
