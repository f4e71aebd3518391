/*
 * Declares no methods; JavascriptSessionImpl is the implementation shown here.
 */
package unnamed;

public interface JavascriptSession {
}
