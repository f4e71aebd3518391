/*
 * A shared map from cipher transformation names to cipher factories, filled once when the class
 * loads.
 */
package unnamed;

import java.util.HashMap;

public abstract class CipherFactories {
    public static final HashMap cipherFactories = new HashMap();
    
    static {
        cipherFactories.put("DES/ECB/NoPadding", new CipherFactory(0));
        cipherFactories.put("", new CipherFactory(1));
    }
}
