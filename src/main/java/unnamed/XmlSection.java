package unnamed;

import org.xmlpull.v1.XmlPullParser;

// A section of a config file being read, and the builder it fills.
public class XmlSection {
    public XmlPullParser parser;
    public final PairHolder builder = new PairHolder();
}
