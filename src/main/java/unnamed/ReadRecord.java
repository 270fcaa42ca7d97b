/*
 * Holds one change of a tracker's value: the tracker key, the value before and after, and the time
 * of the change. The package-private fields have setters only and are read directly within the
 * package.
 */
package unnamed;

/**
 * One change of a RecordTracker's value: whose key, the old and the new value, and when.
 */
public class ReadRecord {

    String key;
    String oldValue;
    String newValue;
    /**
     * Whatever time value the caller sets; this class gives it no unit of its own.
     */
    long time;

    public void setKey(String key) {
        this.key = key;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
