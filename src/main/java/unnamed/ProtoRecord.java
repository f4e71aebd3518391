/*
 * Mutable holder for a schema, a label, raw bytes and a header, plus a class logger.
 */
package unnamed;

public final class ProtoRecord
{
	public static final ClassLogger LOG = ClassLoggerFactory.forClass(ProtoRecord.class);
	public RecordSchema schema;
	public String label;
	public byte[] data;
	public RecordHeader header;
}
