/*
 * Tracks changes of one named value. A subclass supplies fetchValue, and each update reads and
 * normalizes it; if it differs from the last accepted value, the new value is stored with a
 * timestamp and a running change count in readState, and an old-to-new record is appended to a
 * bounded history. load restores the state and this key's history from a Store before updates
 * begin.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class RecordTracker {

	private final String key;

	private ReadState readState;

	private List<ReadRecord> records;

	/**
	 * Cap on the kept history: when an add makes 11 entries, the oldest, at index 0, is removed.
	 */
	private final int maxRecords = 10;

	/**
	 * hasMore stays true up to and including 20 recorded changes, and also while no state exists.
	 */
	private final int threshold = 20;

	public RecordTracker(String key) {
		this.key = key;
	}

	public boolean update() {
		return updateRecord();
	}

	public String getKey() {
		return key;
	}

	public boolean hasMore() {
		if (readState == null || readState.getCount() <= threshold) {
			return true;
		}
		return false;
	}

	private boolean updateRecord() {
		ReadState state = readState;
		String oldValue = state == null ? null : state.getValue();
		int count = state == null ? 0 : state.getCount();
 
		boolean changed = false;
		String newValue = normalize(fetchValue());
		// A null reading or one equal to the last value changes nothing, and the method returns
		// false.
		if (newValue != null && !newValue.equals(oldValue)) {
			if (state == null) {
				state = new ReadState();
			}
			state.setValue(newValue);
			state.setTime(System.currentTimeMillis());
			// Example: for the first accepted value the count goes from 0 to 1 and the record's
			// oldValue is null.
			state.setCount(++count);
			
			ReadRecord record=new ReadRecord();
			record.setKey(key);
			record.setNewValue(newValue);
			record.setOldValue(oldValue);
			record.setTime(state.getTime());

			if (records==null) {
				records = new ArrayList<ReadRecord>(2);
			}
			records.add(record);

			if (records.size()>maxRecords) {
				records.remove(0);
			}
			readState = state;
			changed = true;
		}
		return changed;
	}

	public abstract String fetchValue();

	public ReadState getRecord() {
		return readState;
	}

	public List<ReadRecord> getRecords() {
		return records;
	}

	public void setRecords(List<ReadRecord> records) {
		this.records = records;
	}

	public String normalize(String s) {
		if (s != null) {
			String x = s.trim();
			// Example: "  Abc " gives "Abc", while "", "  0 " and "UNKNOWN" all give null.
			if (!(x.length() == 0 || "0".equals(x) || "unknown".equals(x.toLowerCase(Locale.US)))) {
				return x;
			}
		}
		return null;
	}

	/**
	 * Replaces readState with the stored entry for key, null if there is none, and appends
	 * matching records to any already held; maxRecords is not applied here.
	 */
	public void load(Store store){
		readState = store.getStates().get(key);
		
		List<ReadRecord>  list=store.getRecords();
		if(list!=null && list.size()>0){
			if(records==null){
				records=new ArrayList<ReadRecord>();
			}
			for(ReadRecord record:list){
				if(key.equals(record.key)){
					records.add(record);
				}
			}
		}
	}
}
