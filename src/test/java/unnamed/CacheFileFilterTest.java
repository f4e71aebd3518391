/*
 * Creates four files in the cache directory and lists them through CacheFileFilter given the
 * ".pls" suffix. Only the .pls file and the small thumbnail must be picked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's onStop picks old cached playlists and small thumbnails with this filter to delete them. */
@RunWith(RobolectricTestRunner.class)
public class CacheFileFilterTest {
    @Test
    public void picksCachedPlaylistsAndSmallThumbnailsOnly() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        for (String name : new String[] {"bspdlflf1.pls", "icache_s_12.jpg", "icache_12.jpg", "film.mp4"}) {
            // icache_12.jpg is the full-size thumbnail and film.mp4 a non-cache file; neither one
            // may be picked.
            new File(cache, name).createNewFile();
        }
        File[] picked = cache.listFiles(new CacheFileFilter(new String[] {".pls"}));
        // Sorted, because listFiles returns names in no fixed order.
        String[] names = Arrays.stream(picked).map(File::getName).sorted().toArray(String[]::new);
        assertEquals(Arrays.asList("bspdlflf1.pls", "icache_s_12.jpg"), Arrays.asList(names));
    }
}
