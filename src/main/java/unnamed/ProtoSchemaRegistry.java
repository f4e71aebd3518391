/*
 * Caches one MessageSchema per message class for the whole process through the shared INSTANCE.
 * schemaFor returns the cached schema when there is one. Otherwise it asks the schemaFactory
 * target for the class's MessageInfo, builds either a raw schema or a factory-built one, and
 * publishes it with putIfAbsent.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class ProtoSchemaRegistry {

    public static final ProtoSchemaRegistry INSTANCE = new ProtoSchemaRegistry();
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    public final ResourceHolder schemaFactory = new ResourceHolder(0);

    public final MessageSchema schemaFor(Class messageType) {
        Charset defaultCharset = Charsets.DEFAULT;
        if (messageType != null) {
            ConcurrentHashMap schemaCache = this.schemaCache;
            MessageSchema messageSchema = (MessageSchema) schemaCache.get(messageType);
            if (messageSchema == null) {
                SchemaFieldType schemaDefaults = SchemaDefaults.DEFAULT_TYPE;
                Class cls = GeneratedMessageLite.class;
                cls.isAssignableFrom(messageType);
                MessageInfo messageInfo = ((SchemaSource) this.schemaFactory.target).messageInfoFor(messageType);
                // The flag value 2 selects the raw schema path; for example, flags 3 has it set
                // and flags 1 does not.
                boolean usesRawSchema = (messageInfo.flags & 2) == 2;
                if (!usesRawSchema) {
                    int i = ProtoCodes.DEFAULT;
                    int flags = ProtoFlags.DEFAULT;
                    SchemaFieldType schemaDefaults2 = SchemaDefaults.DEFAULT_TYPE;
                    // Field defaults are passed only when getSyntax() is not 2, and for syntax 2
                    // the factory receives null.
                    FieldInfo fieldDefaults = messageInfo.getSyntax() - 1 != 1 ? FieldDefaults.DEFAULT : null;
                    int defaultMode = DefaultModes.DEFAULT_MODE;
                    messageSchema = MessageSchemaFactory.newSchema(messageInfo, schemaDefaults2, fieldDefaults);
                } else {
                    SchemaFieldType schemaDefaults3 = SchemaDefaults.DEFAULT_TYPE;
                    FieldInfo newSchemaFields = FieldDefaults.DEFAULT;
                    SchemaLayout schemaLayout = messageInfo.schema;
                    messageSchema = new RawMessageSchema(schemaDefaults3, schemaLayout);
                }
                // If two threads miss the cache at once, both build a schema, but putIfAbsent
                // keeps the first one stored and every caller returns that one.
                MessageSchema messageSchema2 = (MessageSchema) schemaCache.putIfAbsent(messageType, messageSchema);
                return messageSchema2 != null ? messageSchema2 : messageSchema;
            }
            return messageSchema;
        }
        // A null class is reported, and null is returned if the report call returns normally.
        ErrorReporter.reportNull("messageType");
        return null;
    }
}
