/*
 * Message type whose dynamicMethod answers by number. 1 returns byte 1, 3 the schema info over the
 * field object table, 4 a new empty message, 5 a builder on the default instance, and 6 that
 * default instance. Any other number, 2 included, throws NullPointerException. The default
 * instance is created and registered with LiteMessage once, when the class loads.
 */
package unnamed;

public final class ProtoMessage extends LiteMessage {

	private int bitField0;
	private int bitField1;
	private int bitField2;
	private int bitField3;

	private boolean flagA;
	private boolean flagB;
	private ObjectList fieldList = ObjectListImpl.EMPTY;
	private ObjectList fieldList2 = fieldList;
	private IntegerList mapField = IntegerListImpl.EMPTY;

	public ProtoMessage() {
	}

	@Override
	public final Object dynamicMethod(int i, LiteMessage moo) {
		int b = i - 1;
		if (b == 0) {
			return (byte) 1;
		} else if (b == 2) {
			// Field table paired with the default instance inside SchemaInfo. Its entry order
			// belongs to the schema, so it must not be reordered.
			Object[] values = {
					"",
					"",
					UnitValue.VERIFIER,
					"",
					CompositeHelper.VERIFIER,
					"",
					NestedEntry.class,
					"",
					NestedEntry.class,
					"",
					StateValue.VERIFIER,
					"",
					UnitValue.VERIFIER,
					"",
					"",
			};
			ProtoMessage decoyMessage = DEFAULT_INSTANCE;
			return new SchemaInfo(decoyMessage, "", values);
		} else if (b == 3) {
			return new ProtoMessage();
		} else if (b == 4) {
			return new ProtoMessageBuilder(DEFAULT_INSTANCE);
		} else if (b == 5) {
			return DEFAULT_INSTANCE;
		} else {
			throw null;
		}
	}

	private static final ProtoMessage DEFAULT_INSTANCE;
	static {
		ProtoMessage m = new ProtoMessage();
		DEFAULT_INSTANCE = m;
		LiteMessage.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
	}
}
