/*
 * Reports that a fragment was reused under a previous ID. reportReusedFragment builds a
 * ReuseViolation and logs it at debug level when FragmentManager logging at level 3 is on. It then
 * walks from the fragment along the r0 links, calling F() on each fragment whose M() returns true.
 * The walk returns the shared NO_OP_POLICY instance.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentStrictMode
{
    public static final SharedInstanceHolder2 NO_OP_POLICY;

    static {
        NO_OP_POLICY = SharedInstanceHolder2.INSTANCE;
    }

    public static SharedInstanceHolder2 walkParentFragments(Fragment fragment) {
        for (Fragment current = fragment; current != null; current = current.r0) {
            if (current.M()) {
                current.F();
            }
        }
        return FragmentStrictMode.NO_OP_POLICY;
    }

    public static void logStrictModeViolation(FragmentViolation violation) {
        if (FragmentManager.isLoggingEnabled(3)) {
            Log.d("FragmentManager", "StrictMode violation in " + violation.fragment.getClass().getName(), violation);
        }
    }

    public static final void reportReusedFragment(Fragment fragment, String previousId) {
        // Calling getClass() on each argument throws NullPointerException for null input before
        // any message is built.
        fragment.getClass();
        previousId.getClass();
        logStrictModeViolation(new ReuseViolation(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousId));
        walkParentFragments(fragment);
    }
}
