/*
 * Pairs a name with a JSONObject in final fields; neither argument is checked for null.
 */
package unnamed;

import org.json.JSONObject;

public final class NamedJson {
    public final String name;
    public final JSONObject json;
    
    public NamedJson (String name, JSONObject json) {
        this.name = name;
        this.json = json;
    }
}
