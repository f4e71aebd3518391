package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Reads the local testing config file into its builder.
public class LocalTestingConfigParser {
    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("LocalTestingConfigParser");
    public final XmlPullParser parser;
    public final PairHolder builder = new PairHolder();

    public LocalTestingConfigParser(XmlPullParser parser) {
        this.parser = parser;
    }

    // hands each element of that name to the handler
    public void parseElement(String name, ElementHandler handler) throws IOException, XmlPullParserException {
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && name.equals(parser.getName())) {
                handler.handle();
            }
        }
    }
}
