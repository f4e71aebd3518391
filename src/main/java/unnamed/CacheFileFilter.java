/*
 * Accepts a file when its name starts with a fixed prefix or ends with the first configured
 * suffix.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class CacheFileFilter implements java.io.FileFilter {
    public final String[] suffixes;

    public CacheFileFilter(final String[] suffixes) {
        this.suffixes = suffixes;
    }

    @Override
    public final boolean accept(final File file) {
        final String name = file.getName();
        // Only suffixes[0] is checked; an empty array throws.
        return name.startsWith("icache_s_") || name.endsWith(suffixes[0]);
    }
}
