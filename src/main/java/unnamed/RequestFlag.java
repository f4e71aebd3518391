/*
 * Request flag bits. Each constant holds a distinct power of two, so flags can be OR-ed into a
 * mask, and getValue widens the bit to long.
 */
package unnamed;

public enum RequestFlag implements LongValueProvider
{
	FIRST_FRAGMENT(1),
	LAST_FRAGMENT(2),
	PENDING_CANCEL(4),
	CONCURRENT_MULTIPLEXING(16),
	DID_NOT_EXECUTE(32),
	MAYBE(64),
	OBJECT_UUID(128);
	
	public final int bitValue;
	
	RequestFlag(int value)
	{
		bitValue = value;
	}
	
	@Override
	public final long getValue()
	{
		return bitValue;
	}
}
