/*
 * Declares one conversion from a JSONObject to an untyped Object result.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonStreamFactory {
    Object convert(JSONObject json);
}
