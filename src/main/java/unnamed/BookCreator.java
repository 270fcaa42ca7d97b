/*
 * Parcelable creator that rebuilds a Book from a Parcel through Book's Parcel constructor and
 * sizes arrays for unparcelling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class BookCreator implements Parcelable.Creator<Book> {

  BookCreator() {
  }

  @Override
  public Book createFromParcel(Parcel source) {
    return new Book(source);
  }

  @Override
  public Book[] newArray(int size) {
    return new Book[size];
  }
}
