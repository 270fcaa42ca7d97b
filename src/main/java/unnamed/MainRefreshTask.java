/*
 * Stores the fetched years in the main activity, then calls updateTabs. A response without data
 * changes nothing.
 */
package unnamed;

import com.tortalio.reader.MainActivity;

class MainRefreshTask implements Runnable {
    final MainRefreshCallback owner;
    final Object obj;

    MainRefreshTask(MainRefreshCallback owner, Object obj) {
        this.owner = owner;
        this.obj = obj;
    }

    @Override
    public void run() {
        YearListResponse response = (YearListResponse) obj;
        if (response.getData() != null) {
            MainActivity.setYears(owner.activity, response.getData().getYears());
            owner.activity.updateTabs();
        }
    }
}
