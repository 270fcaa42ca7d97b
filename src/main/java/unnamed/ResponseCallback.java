/*
 * Outcome interface used by RequestTask; both methods are called on the worker thread, not the UI
 * thread.
 */
package unnamed;

public interface ResponseCallback {
    public void onSuccess(Object obj);
    public void onError(int status, String msg);
}
