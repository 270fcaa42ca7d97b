package unnamed;

import com.cjj.MaterialRefreshListener;

/**
 * Base of the app's pull-to-refresh listeners; each subclass asks its own data again.
 */
abstract class RefreshListener extends MaterialRefreshListener {
}
