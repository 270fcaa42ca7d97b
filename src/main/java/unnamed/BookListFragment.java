/*
 * Shows the books of one year in a three-column grid with pull-to-refresh. The list is fetched
 * lazily: only once the view exists, the page is visible and nothing has been loaded yet. Both
 * onCreateView and setUserVisibleHint check this, since either may come first. The callback chain
 * (BookListCallback, then BookListSuccessTask or BookListErrorTask) fills books and the adapter
 * and sets dataLoaded through package-visible fields.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cjj.MaterialRefreshLayout;
import com.tortalio.reader.R;

import java.util.ArrayList;

public class BookListFragment extends Fragment {
    private View rootView;

    private RecyclerView recyclerView;
    BookAdapter adapter;
    MaterialRefreshLayout refreshLayout;

    /**
     * Owned by this fragment; BookListSuccessTask refills this same list and hands it to the
     * adapter.
     */
    ArrayList<Book> books = new ArrayList<Book>();

    /**
     * The year travels in the arguments bundle and is later sent as the year query parameter.
     */
    public static BookListFragment newInstance(int year){
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        BookListFragment fragment = new BookListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int year;
    private boolean viewCreated;
    boolean dataLoaded;
    private boolean visible;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are built once and kept; later calls reuse the same tree and skip setup, so the
        // request is not repeated from here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);

            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            refreshLayout = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);

            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new BookAdapter(getActivity());
            recyclerView.setAdapter(adapter);

            Bundle bundle = getArguments();
            if (bundle != null) {
                // getInt returns 0 for a missing key, so a fragment built without newInstance
                // requests year=0.
                year = bundle.getInt("year");
            }      

            viewCreated = true;

            loadIfReady();

            setupRefresh();
        }

        // A kept rootView may still belong to the old container and has to be detached before the
        // caller adds it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    private void loadIfReady(){
        // Example: visibility arrives first, then the view is created, and the call from
        // onCreateView sends the request. After a success, dataLoaded is true and further
        // automatic loads stop.
        if(viewCreated && visible && !dataLoaded){
            requestBooks();
        }
    }

    private void setupRefresh(){
        refreshLayout.setMaterialRefreshListener(new BookListRefreshListener(this));
    }

    final void requestBooks() {
        ApiClient.getInstance().request(ApiClient.BOOK_LIST_API, BookListResponse.class, ApiClient.yearParams(year), new BookListCallback(this));
    }

    @Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			visible = true;
            loadIfReady();
		} else {
			visible = false;
        }
	}   
}
