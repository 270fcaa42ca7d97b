/*
 * Carries one article as Gson fills it from the JSON names in the annotations, with getters only;
 * being Serializable lets an ArrayList of these travel whole as an intent extra to the reader
 * screen.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One article of a channel, as /article/list answers it. Serializable so the whole list can travel
 * in an intent.
 */
public class Article implements Serializable {

    /**
     * Pinned so a serialized list still reads back while the field set stays the same.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("author")
    private String author;

    @SerializedName("book_id")
    private String bookId;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getBookId() {
        return bookId;
    }
}
