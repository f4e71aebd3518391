/*
 * Holds one static CastLogger, built with the tag "ChannelClient" when the class loads.
 */
package unnamed;

public class ChannelClient {
    public static final CastLogger LOGGER = new CastLogger("ChannelClient");
}
