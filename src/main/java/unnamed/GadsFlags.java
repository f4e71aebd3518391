/*
 * Holds two debug-logging flags, each created from its string key and true.
 */
package unnamed;

public abstract class GadsFlags {

    public static final Flag DEBUG_LOGGING_ENABLED = Flag.create("gads:debug_logging_feature:enable", true);

    public static final Flag INTERCEPT_WEB_VIEW = Flag.create("gads:debug_logging_feature:intercept_web_view", true);
}
