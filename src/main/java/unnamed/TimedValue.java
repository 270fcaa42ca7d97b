/*
 * Public mutable pair of a string value and a long timestamp, set together by the constructor.
 */
package unnamed;

public class TimedValue {

	public TimedValue(String value, long timestamp) {
		this.value = value;
		this.timestamp = timestamp;
	}

	public String value;
	public long timestamp;
}
