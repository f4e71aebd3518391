/*
 * Declares a message type with two int and two long fields, registered once through zg5.e with a
 * shared default instance. The h method is a dispatcher: its first argument, minus one, selects
 * which object it returns.
 */
package unnamed;

public final class ConfigMessage extends zg5 {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int zzd;
    private int zze;
    private long zzf;
    private long zzg;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        zg5.e(ConfigMessage.class, configMessage);
    }

    @Override
    public final Object h(int i, zg5 source) {
        // After subtracting one: 0 returns byte 1, 2 returns an ni5 built from the default
        // instance and a field table, 3 returns a fresh instance, 4 returns a zd5 around the
        // default instance, and 5 returns the default instance itself.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        } else {
            if (i2 == 2) {
                Object[] objArr = {"", "", MessageStatus.VERIFIER, "", ""};
                ConfigMessage configMessage = DEFAULT_INSTANCE;
                return new ni5(configMessage, "", objArr);
            } else if (i2 == 3) {
                return new ConfigMessage();
            } else {
                if (i2 != 4) {
                    if (i2 != 5) {
                        throw null;
                    } else {
                        return DEFAULT_INSTANCE;
                    }
                } else {
                    return new zd5(DEFAULT_INSTANCE);
                }
            }
        }
    }
}
