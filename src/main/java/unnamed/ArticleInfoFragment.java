/*
 * Shows one article as HTML in a WebView with pull-to-refresh. Loading is lazy: the request goes
 * out only once the view exists, the page is visible to the user and nothing has been loaded yet.
 * This is checked both when the view is built and when the visibility hint changes, since either
 * may come first. The callback chain (ArticleCallback, then ArticleSuccessTask or
 * ArticleErrorTask) writes back into the package-visible webView, refreshLayout and dataLoaded
 * fields.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cjj.MaterialRefreshLayout;
import com.tortalio.reader.R;

public class ArticleInfoFragment extends Fragment {
    private View rootView;
    WebView webView;

    MaterialRefreshLayout refreshLayout;

    /**
     * bookId and articleId travel in the arguments bundle, and onCreateView reads them back under
     * the same keys.
     */
    public static ArticleInfoFragment newInstance(String bookId, int articleId){
        Bundle bundle = new Bundle();
        bundle.putInt("articleId", articleId);
        bundle.putString("bookId", bookId);
        ArticleInfoFragment fragment = new ArticleInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int articleId;
    private String bookId;
    private boolean viewCreated;
    /**
     * Set by ArticleSuccessTask and never cleared here, so later visibility changes do not reload;
     * pull-to-refresh still calls requestArticle directly.
     */
    boolean dataLoaded;
    private boolean visible;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built once and kept in rootView; when the view is requested again, the
        // same tree is returned and all setup is skipped.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_article_info, container, false);
            webView = (WebView) rootView.findViewById(R.id.webview);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setHorizontalScrollBarEnabled(false);//水平不显示
            webView.getSettings().setSupportZoom(true); //支持缩放

            webView.getSettings().setBuiltInZoomControls(true); //启用内置缩放装置
            // The scale is in percent, so the page starts at 70% zoom.
            webView.setInitialScale(70);
            webView.setHorizontalScrollbarOverlay(true); 
            refreshLayout = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);

            webView.getSettings().setJavaScriptEnabled(true);

            webView.setWebChromeClient(new WebChromeClient());          

            Bundle bundle = getArguments();
            if (bundle != null) {
                articleId = bundle.getInt("articleId");
                bookId = bundle.getString("bookId");
            }

            // Must be set before loadIfReady; otherwise the check there fails and the first load
            // waits for the next visibility change.
            viewCreated = true;

            loadIfReady();

            setupRefresh();
        }

        // A kept rootView may still be attached to its previous container. It is detached so the
        // caller can add it again, since adding a view that already has a parent throws.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    /**
     * Example: if setUserVisibleHint(true) arrives before onCreateView, viewCreated is false and
     * nothing is sent; onCreateView then calls this again and the request goes out.
     */
    private void loadIfReady(){
        if(viewCreated && visible && !dataLoaded){
            requestArticle();
        }
    }

    private void setupRefresh(){
        refreshLayout.setMaterialRefreshListener(new ArticleRefreshListener(this));
    }

    /**
     * Package-visible so the refresh listener can call it. It returns at once, and the result
     * arrives later through ArticleCallback.
     */
    final void requestArticle() {
        ApiClient.getInstance().request(ApiClient.ARTICLE_INFO_API, ArticleResponse.class, ApiClient.articleParams(bookId, articleId), new ArticleCallback(this));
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
