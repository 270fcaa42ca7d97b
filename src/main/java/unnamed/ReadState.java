/*
 * Mutable holder for a tracker's current value, the time it was set and its change count. It is
 * kept in a map by tracker key inside a Store and read back on load.
 */
package unnamed;

/**
 * The current value a RecordTracker holds, when it was set and how many changes led to it.
 */
public class ReadState {

    private String value;
    private long time;
    /**
     * In the tests this starts at 0 and rises by one for each accepted change, so two distinct
     * values give 2.
     */
    private int count;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
