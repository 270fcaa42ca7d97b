/*
 * RecyclerView adapter that shows each book's name and cover, with the cover fetched through the
 * shared ImageLoader. Every bind attaches new click listeners for that book, and both the cover
 * and the title open the chapter list. The context field is package-visible because those
 * listeners start activities through it.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortalio.reader.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {

    private LayoutInflater inflater;
    Context context;
    private ArrayList<Book> books = new ArrayList<>();

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions displayOptions;

    public BookAdapter(Context context)
    {
        this.context=context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // resetViewBeforeLoading clears a recycled cover, so the previous book's image does not
        // show while the new one loads. Images are cached both in memory and on disc.
        displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading()
                .cacheInMemory()
                .cacheOnDisc()
                .build();
    }

    /**
     * Copies the given books into the adapter's own list. Later changes to the caller's list are
     * not seen until setBooks runs again.
     */
    public void setBooks(ArrayList<Book> books) {
        this.books.clear();
        this.books.addAll(books);
        notifyDataSetChanged();
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int pos) {
        this.bindHolder(holder, pos);
    }

    public BookViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_main_recycler, null);
        return new BookViewHolder(view);
    }

    public void bindHolder(BookViewHolder holder, int pos) {

        Book book = books.get(pos);

        holder.titleView.setText(book.getName());
        ImageLoader.getInstance().displayImage(book.getCoverUrl(), holder.coverView,displayOptions);

        // The listeners are replaced on every bind because a holder is reused for different
        // positions.
        holder.coverView.setOnClickListener(new BookClickListener(this,book));
        holder.titleView.setOnClickListener(new BookTitleClickListener(this,book));
    }

    @Override
    public int getItemCount() {
        return books.size();
    }



    /**
     * Caches the title and cover views, which are looked up once per inflated row.
     */
    class BookViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView coverView;

        public BookViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_book_name);
            coverView = (ImageView) itemView.findViewById(R.id.iv_book_name);
        }
    }
}
