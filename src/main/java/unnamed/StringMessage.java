/*
 * Message type with one string field and a shared default instance registered when the class
 * loads. dynamicMethod dispatches on ListUtils.methodOrdinal(i): 0 returns byte 1, and 2 to 5
 * return message info, a new instance, a builder or the default instance. Ordinal 6 returns a
 * single lazily created parser.
 */
package unnamed;

public final class StringMessage extends GeneratedMessageBase
{
	private static final StringMessage DEFAULT_INSTANCE = new StringMessage();
	private static volatile MessageParser PARSER;
	private String value = "";
	
	@Override
	public final Object dynamicMethod(int i, GeneratedMessageBase u)
	{
		switch(ListUtils.methodOrdinal(i))
		{
			case 0:
				return (byte) 1;
			case 2:
				return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] {""});
			case 3:
				return new StringMessage();
			case 4:
				return new MessageBuilder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				// Double-checked locking on the volatile PARSER makes concurrent first calls share
				// one parser.
				MessageParser messageparser = PARSER;
				if(messageparser == null)
				{
					synchronized(StringMessage.class)
					{
						messageparser = PARSER;
						if(messageparser == null)
						{
							messageparser = new DefaultParser();
							PARSER = messageparser;
						}
					}
				}
				return messageparser;
			default:
				// throw null raises NullPointerException for any other ordinal, including 1.
				throw null;
		}
	}
	
	static
	{
		GeneratedMessageBase.registerDefaultInstance(StringMessage.class, DEFAULT_INSTANCE);
	}
}
