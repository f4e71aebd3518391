/*
 * Message type whose default instance is registered in a static block. handleOperation answers
 * numbered requests after subtracting one: 0 returns byte 1, 2 returns schema info built from
 * field name strings, enum verifiers and ConfigMessage, 3 returns a new empty message, 4 returns a
 * builder over the default instance and 5 returns the default instance. Any other value throws a
 * NullPointerException.
 */
package unnamed;

public final class ProtoMessage2 extends zg5 {

    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    // field names are looked up by the message schema, so they keep their original form
    private int zzd;
    private long zzj;
    private int zze;
    private int zzf;
    private int zzh;
    /**
     * Both repeated fields start at their EMPTY constants rather than null.
     */
    private IntFieldList zzg = IntFieldArrayList.EMPTY;
    private RepeatedField zzi = RepeatedArrayField.EMPTY;

    static {
        zg5.registerDefault(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object handleOperation(int i, zg5 message)
    {
        // Example: i = 4 gives j = 3 and a fresh ProtoMessage2, while i = 1 gives j = 0 and byte
        // 1.
        int j = i - 1;
        if(j != 0) {
            if(j != 2) {
                if(j != 3) {
                    if(j != 4) {
                        if(j != 5) {
                        	throw null;
                        } else {
                        	return DEFAULT_INSTANCE;
                        }
                    } else {
                    	return new ProtoMessage2Builder(DEFAULT_INSTANCE);
                    }
                } else {
                	return new ProtoMessage2();
                }
            } else {
            	Object objs[] = {
                    "", "", EnumVerifierHolder.firstVerifier, "", EnumVerifierHolder.secondVerifier, "", EnumVerifierTable.thirdVerifier, "", EnumVerifierTable.fourthVerifier, 
                    "", ConfigMessage.class, ""
                };
            	return new ni5(DEFAULT_INSTANCE, "", objs);
            }
        } else {
        	return (byte)1;
        }
    }

}
