/*
 * Cover tap handler that opens ChapterListActivity through the adapter's context. It passes the
 * book's id and name as the "bookId" and "bookName" extras that activity reads.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortalio.reader.ChapterListActivity;

class BookClickListener implements View.OnClickListener {

    final BookAdapter adapter;
    final Book book;

    BookClickListener(BookAdapter adapter,Book book) {
        this.adapter=adapter;
        this.book=book;
    }

    @Override
    public void onClick(View view) {

            adapter.context.startActivity(new Intent(adapter.context, ChapterListActivity.class)
                    .putExtra("bookId", book.getId())
                    .putExtra("bookName", book.getName()));
    }
}
