/*
 * A protobuf-lite message class with four int fields. Its default instance is built and registered
 * when the class loads, and dynamicMethod answers the runtime's requests, picked by a numeric
 * code.
 */
package unnamed;

final public class ClientSignalsConfig extends GeneratedMessageLite {
    private static final ClientSignalsConfig DEFAULT_INSTANCE;

    static {
        ClientSignalsConfig clientSignalsConfig = new ClientSignalsConfig();
        DEFAULT_INSTANCE = clientSignalsConfig;
        GeneratedMessageLite.registerDefaultInstance(ClientSignalsConfig.class, clientSignalsConfig);
    }

    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite generatedMessageLite) {
        GeneratedMessageLite generatedMessageLite2;
        // The code is shifted down by one. So i=1 returns the initialized marker 1, i=3 the
        // schema, i=4 a fresh instance, i=5 a builder seeded with the default instance, and i=6
        // the default instance itself.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", "", UnitValue.signalsVerifier, ""};
            generatedMessageLite2 = DEFAULT_INSTANCE;
            return new MessageInfo(generatedMessageLite2,
                    "",
                    objArr);
        }
        if (i2 == 3) {
            return new ClientSignalsConfig();
        }
        if (i2 != 4) {
            if (i2 != 5) {
                // Any other code, 2 included, reaches throw null, which raises a
                // NullPointerException.
                throw null;
            }
            return DEFAULT_INSTANCE;
        }
        return new SignalsConfigBuilder(DEFAULT_INSTANCE);
    }
}
