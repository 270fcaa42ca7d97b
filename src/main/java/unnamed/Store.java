/*
 * Read-only pair of a state map keyed by tracker key and a flat list of change records from every
 * tracker. RecordTracker.load picks from it only the entries for its own key.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * What RecordTracker.load reads: the states by tracker key and the change records of all trackers.
 */
public class Store {

    private final Map<String, ReadState> states;
    private final List<ReadRecord> records;

    /**
     * Keeps the given map and list themselves rather than copies, so later changes the caller
     * makes to them show through the getters.
     */
    public Store(Map<String, ReadState> states, List<ReadRecord> records) {
        this.states = states;
        this.records = records;
    }

    public Map<String, ReadState> getStates() {
        return states;
    }

    public List<ReadRecord> getRecords() {
        return records;
    }
}
