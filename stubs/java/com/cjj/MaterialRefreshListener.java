/*
 * Stand-in for the pull-to-refresh library com.cjj, which no registry serves: the listener type
 * that MaterialRefreshLayout calls on a pull. Only the member the app's listeners override.
 */
package com.cjj;

public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}
