/*
 * Checks RecordTracker's rules through a subclass whose fetchValue returns a field the test sets.
 * Each call to update feeds one value and reports whether it counted as a change. The tests cover
 * trimming, ignored values, the cap on kept records, and loading from a Store shared with other
 * keys.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The record tracker. */
public class RecordTrackerTest {

    /**
     * Lets a test choose the value fetchValue reports; update(String) stores it and then runs the
     * tracker's own update.
     */
    static class Tracker extends RecordTracker {
        String value;

        Tracker(String key) {
            super(key);
        }

        @Override
        public String fetchValue() {
            return value;
        }

        boolean update(String value) {
            this.value = value;
            return update();
        }
    }

    @Test
    public void newValueCountsAChangeAndRecordsOldAndNew() {
        Tracker tracker = new Tracker("device");
        // The padded value is kept as a1, as the old value checked below shows, so surrounding
        // spaces are trimmed.
        assertTrue(tracker.update(" a1 "));
        assertTrue(tracker.update("b2"));
        // Repeating the current value is not a change: it returns false and neither counts nor
        // records.
        assertFalse(tracker.update("b2"));

        assertEquals("b2", tracker.getRecord().getValue());
        assertEquals(2, tracker.getRecord().getCount());
        ReadRecord last = tracker.getRecords().get(1);
        assertEquals("device", last.key);
        assertEquals("a1", last.oldValue);
        assertEquals("b2", last.newValue);
        // The very first change has nothing before it, so its old value is null.
        assertNull(tracker.getRecords().get(0).oldValue);
    }

    @Test
    public void blankZeroAndUnknownAreIgnored() {
        Tracker tracker = new Tracker("device");
        for (String ignored : Arrays.asList(null, "  ", "0", "Unknown")) {
            assertFalse(tracker.update(ignored));
        }
        // With only ignored values fed in, no state or record list is ever created; both stay
        // null.
        assertNull(tracker.getRecord());
        assertNull(tracker.getRecords());
    }

    @Test
    public void keepsTheLastTenRecordsAndHasMoreUpToTwentyChanges() {
        Tracker tracker = new Tracker("device");
        for (int i = 1; i <= 20; i++) {
            tracker.update("v" + i);
        }
        assertEquals(10, tracker.getRecords().size());
        // Twenty changes keep only the last ten, v11 to v20, so v11 is the oldest left.
        assertEquals("v11", tracker.getRecords().get(0).newValue);
        assertTrue(tracker.hasMore());

        tracker.update("v21");
        // hasMore holds at a count of 20 and turns false on the 21st change.
        assertFalse(tracker.hasMore());
    }

    @Test
    public void loadTakesOnlyItsOwnKeysStateAndRecords() {
        Tracker other = new Tracker("other");
        other.update("x");
        Tracker mine = new Tracker("device");
        mine.update("y");
        Map<String, ReadState> states = new HashMap<>();
        states.put("other", other.getRecord());
        states.put("device", mine.getRecord());
        List<ReadRecord> records = new ArrayList<>(other.getRecords());
        records.addAll(mine.getRecords());

        Tracker loaded = new Tracker("device");
        // The store holds both trackers' states and records. The loaded tracker must take only the
        // entries under its own key, so y is seen as current and a repeated y is not a change.
        loaded.load(new Store(states, records));

        assertEquals("y", loaded.getRecord().getValue());
        assertEquals(1, loaded.getRecords().size());
        assertEquals("y", loaded.getRecords().get(0).newValue);
        assertFalse(loaded.update("y"));
    }
}
