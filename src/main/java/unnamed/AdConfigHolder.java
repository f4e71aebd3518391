/*
 * Holds an ad configuration as a JSON object in one field.
 */
package unnamed;

import org.json.JSONObject;

public class AdConfigHolder {
    public JSONObject config;
}
