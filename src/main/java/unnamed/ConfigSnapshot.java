/*
 * Holds a TrackConfig's limits, four color sets, current colors, mode, items and settings, or a
 * default set of these values. The copy constructor puts items and settings into new collections.
 * Later additions or removals in the source therefore leave the snapshot unchanged, though both
 * share the elements themselves.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class ConfigSnapshot {
    public int firstLimit;
    public int secondLimit;
    public final ColorSet firstColors;
    public final ColorSet secondColors;
    public final ColorSet thirdColors;
    public final ColorSet fourthColors;
    public ColorSet currentColors;
    public int mode;
    public final HashMap settings;
    public final HashSet items;

    public ConfigSnapshot(TrackConfig config) {
        this.firstLimit = config.firstLimit;
        this.secondLimit = config.secondLimit;
        this.firstColors = config.firstColors;
        this.secondColors = config.secondColors;
        this.thirdColors = config.thirdColors;
        this.fourthColors = config.fourthColors;
        // Reading the static field makes sure DefaultHolder is initialized.
        DefaultHolder holder = DefaultHolder.INSTANCE;
        this.currentColors = config.currentColors;
        this.mode = config.mode;
        ItemCollection items = config.items;
        this.items = new HashSet(items);
        SettingsMap settings = config.settings;
        this.settings = new HashMap(settings);
    }

    /**
     * Both limits start at Integer.MAX_VALUE and mode at 0, with empty collections. Every color
     * slot, including currentColors, points at the same ColorDefaults.DEFAULT instance.
     */
    public ConfigSnapshot() {
        this.firstLimit = Integer.MAX_VALUE;
        this.secondLimit = Integer.MAX_VALUE;
        DrmInitDataHolder drmHolder = ColorSet.HOLDER;
        ColorSet defaultColors = ColorDefaults.DEFAULT;
        this.firstColors = defaultColors;
        this.secondColors = defaultColors;
        this.thirdColors = defaultColors;
        this.fourthColors = defaultColors;
        // Reading the static field makes sure DefaultHolder is initialized.
        DefaultHolder holder = DefaultHolder.INSTANCE;
        this.currentColors = defaultColors;
        this.mode = 0;
        this.settings = new HashMap();
        this.items = new HashSet();
    }
}
