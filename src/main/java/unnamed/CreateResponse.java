/*
 * A subtype of Smb2Message that adds no fields or methods of its own.
 */
package unnamed;

public class CreateResponse extends Smb2Message {
}
