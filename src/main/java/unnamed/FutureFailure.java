/*
 * Holds the Throwable behind a failed future; FAILURE is a shared instance wrapping a
 * FutureException.
 */
package unnamed;

public final class FutureFailure
{

    public static final FutureFailure FAILURE = new FutureFailure( new FutureException( "Failure occurred while trying to finish a future.", 3 ) );

    public final Throwable cause;

    public FutureFailure( final Throwable cause )
    {
        //noinspection ConstantConditions
        final Throwable checked = cause;
        // A null cause is rejected, so cause is never null.
        if( checked == null )
        {
            throw new NullPointerException();
        }
        else
        {
            this.cause = checked;
        }
    }

}
