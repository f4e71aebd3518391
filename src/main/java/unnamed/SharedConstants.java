/*
 * Holds one SharedDefaults instance, created at class initialization.
 */
package unnamed;

import java.util.Vector;

public abstract class SharedConstants
{
	public static final SharedDefaults DEFAULTS = new SharedDefaults();

	static
	{
		new Vector<>();
	}
}
