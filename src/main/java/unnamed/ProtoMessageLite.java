/*
 * A protobuf-lite message whose dynamicMethod answers generated-code requests by number. It
 * returns a builder, the default instance, message info, a new instance or an initialized flag. A
 * static block creates one default instance and registers it with GeneratedMessageLite.
 */
package unnamed;

public final class ProtoMessageLite extends GeneratedMessageLite {
  private int bitField;
  private int value;

  @Override
  public final Object dynamicMethod(
      int methodToInvoke, GeneratedMessageLite arg) {
    // Cases 5, 6, 3, 4 and 1 are handled; any other value reaches throw null and throws a
    // NullPointerException.
    switch (methodToInvoke) {
      case 5: {
        return new MessageBuilder(DEFAULT_INSTANCE);
      }
      case 6: {
        return DEFAULT_INSTANCE;
      }
      case 3: {
        // The objects array and info string are passed with the default instance to
        // RawMessageInfo.
        Object[] objects = new Object[] {
          "",
          "",
          EnumVerifierType.DEFAULT
        };
        String info = "";
        return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 4: {
        return new ProtoMessageLite();
      }
      case 1: {
        // Returns the byte 1.
        return (byte) 1;
      }
    }
    throw null;

  }

  private static final ProtoMessageLite DEFAULT_INSTANCE;
  static {
    // The default instance must be registered before the class is used through
    // GeneratedMessageLite, so the static block runs at class load.
    DEFAULT_INSTANCE = new ProtoMessageLite();
    GeneratedMessageLite.registerDefaultInstance(ProtoMessageLite.class, DEFAULT_INSTANCE);
  }

}
