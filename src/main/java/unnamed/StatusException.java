/*
 * Checked exception that carries an integer status code alongside either a message or a wrapped
 * cause.
 */
package unnamed;

public final class StatusException extends Exception {
  public final int statusCode;

  public StatusException(int i, String str) {
    super(str);
    this.statusCode = i;
  }

  public StatusException(int i, Exception exception) {
    super(exception);
    this.statusCode = i;
  }
}
