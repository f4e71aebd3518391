/*
 * A protobuf-lite message class with three int fields. It registers its default instance at class
 * load and serves schema, instance and builder requests through dynamicMethod.
 */
package unnamed;

public final class ClientTopicsConfig extends GeneratedMessageLite {
    private static final ClientTopicsConfig DEFAULT_INSTANCE;
    private int zzd;
    private int zze;
    private int zzf;

    static {
        ClientTopicsConfig clientTopicsConfig = new ClientTopicsConfig();
        DEFAULT_INSTANCE = clientTopicsConfig;
        GeneratedMessageLite.registerDefaultInstance(ClientTopicsConfig.class, clientTopicsConfig);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite generatedMessageLite) {
        GeneratedMessageLite generatedMessageLite2;
        // After the shift by one, i=1 gives the initialized marker, i=3 the schema below, i=4 a
        // new instance, i=5 a builder and i=6 the default instance. Every other code throws a
        // NullPointerException.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ClientTopicsConfig();
            }
            if (i2 != 4) {
                if (i2 != 5) {
                    throw null;
                }
                return DEFAULT_INSTANCE;
            }
            return new TopicsConfigBuilder(DEFAULT_INSTANCE);
        }
        // TopicsVerifiers.modeVerifier sits among the schema entries that MessageInfo reads
        // alongside the default instance.
        Object[] objArr = {"", "", TopicsVerifiers.modeVerifier, ""};
        generatedMessageLite2 = DEFAULT_INSTANCE;
        return new MessageInfo(generatedMessageLite2, "", objArr);
    }
}
