/*
 * Keeps six collaborators passed in at construction; it overrides no SimpleOnGestureListener
 * method, so every gesture callback returns the base class default of false.
 */
package unnamed;

import android.view.GestureDetector;

/**
 * Mouse gestures of a selectable list. It changes nothing, so mouse clicks stay plain clicks.
 */
public final class MouseInputHandler extends GestureDetector.SimpleOnGestureListener {
    public final SelectionState tracker;
    public final ConfigBuilder keyProvider;
    public final ShadowDelegate detailsLookup;
    public final MultiTypeClient clickListener;
    public final SelectionListener itemListener;
    public final MultiTypeClient contextClickListener;

    /**
     * No argument is checked for null; each is stored as given and never replaced.
     */
    public MouseInputHandler(SelectionState tracker, ConfigBuilder keyProvider, ShadowDelegate detailsLookup, MultiTypeClient clickListener, SelectionListener itemListener, MultiTypeClient contextClickListener) {
        this.tracker = tracker;
        this.keyProvider = keyProvider;
        this.detailsLookup = detailsLookup;
        this.clickListener = clickListener;
        this.itemListener = itemListener;
        this.contextClickListener = contextClickListener;
    }
}
