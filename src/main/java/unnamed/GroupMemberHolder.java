package unnamed;

/**
 * A route row that can be added to or removed from the selected group.
 */
public final class GroupMemberHolder extends VolumeSliderHolder {
    public RouteListAdapter adapter;
    public boolean selected;

    public final boolean isSelected(MediaRoute route) {
        return this.adapter.dialog.selectedRoute.memberRoutes.contains(route);
    }

    public final void setSelected(boolean selected, boolean enableVolume) {
        this.selected = selected;
        this.volumeSlider.setEnabled(selected && enableVolume);
    }
}
