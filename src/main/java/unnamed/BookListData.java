/*
 * Gson model holding the "book_list" array; it is null when the key is missing from the payload.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookListData {

    @SerializedName("book_list")
    private ArrayList<Book> bookList;

    public ArrayList<Book> getBookList() {
        return bookList;
    }

}
