package unnamed;

import java.util.Collections;
import java.util.Map;

// Local testing settings: the default split install error code and the codes by module.
public class LocalTestingConfig {
    public static final LocalTestingConfig DEFAULT = new LocalTestingConfig(null, Collections.emptyMap());
    public final Integer defaultErrorCode;
    public final Map errorCodeByModule;

    public LocalTestingConfig(Integer defaultErrorCode, Map errorCodeByModule) {
        this.defaultErrorCode = defaultErrorCode;
        this.errorCodeByModule = errorCodeByModule;
    }
}
