/*
 * A small mutable record of a count and a dirty flag that can be copied with clone.
 */
package unnamed;

public final class FlagState
    implements Cloneable
{

        public int count;
        public boolean dirty;

        @Override
        public final FlagState clone()
        {
            try
            {
                // Object.clone gives a shallow field copy. Because the class implements Cloneable
                // the catch is not expected to run; if it does, it calls Checks.fail and falls
                // through to null.
                return (FlagState)super.clone();
            }
            catch(CloneNotSupportedException e)
            {
                Checks.fail(e);
            }
            return null;
        }
}
