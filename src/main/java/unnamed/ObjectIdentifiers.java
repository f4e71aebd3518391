/*
 * Holds two interface constants whose initializers create and intern a fixed set of object
 * identifiers when the interface is initialized. The first constant keeps the last identifier
 * interned, and the second is always true.
 */
package unnamed;

public interface ObjectIdentifiers {
  Oid x500Attributes = initAttributes();

  static Oid initAttributes() {
    new Oid("2.5.4.3").intern();
    new Oid("2.5.4.6").intern();
    new Oid("2.5.4.7").intern();
    new Oid("2.5.4.8").intern();
    new Oid("2.5.4.10").intern();
    new Oid("2.5.4.11").intern();
    new Oid("2.5.4.20").intern();
    new Oid("2.5.4.41").intern();
    return new Oid("1.3.14.3.2.26").intern();
  }

  boolean oidsReady = init();

  static boolean init() {
    new Oid("1.3.36.3.2.1").intern();
    new Oid("1.3.36.3.3.1.2").intern();
    new Oid("2.5.8.1.1").intern();
    // Child identifiers are built under a shared base identifier, and only some of them are
    // interned.
    Oid pkix = new Oid("1.3.6.1.5.5.7");
    new Oid("1", pkix);
    new Oid("2.5.29");
    Oid accessDescriptor = new Oid("48", pkix);
    new Oid("2", accessDescriptor).intern();
    new Oid("1", accessDescriptor).intern();
    return true;
  }
}
