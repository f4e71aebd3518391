/*
 * Feeds a two-level expandable list: each group is an id and title pair, and its children come
 * from a list chosen by that id. Id 1 is library, 2 is playlists (present only when
 * playlistsEnabled), 3 is network, and 4 is browse. Group positions shift with that flag, so every
 * child lookup first turns the position into an id through getGroupId. The constructor and
 * notifyDataSetChanged both rebuild the groups and then the children before the view is notified.
 * refresh only renotifies, without rebuilding.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMediaLib;

import java.util.ArrayList;

public final class NavigationAdapter extends BaseExpandableListAdapter {

    /**
     * Rebuilt in place by reloadChildren. Positive ids are media categories, and negative ids are
     * the recent, most played, play queue and playlists shortcuts that getChildView maps to icons.
     */
    public ArrayList libraryItems;
    /**
     * Decides whether playlists get their own group or appear as a single library entry, and
     * whether the media library is queried for them.
     */
    public boolean playlistsEnabled;
    public ArrayList playlistItems;
    public ArrayList networkItems;
    public final Context context;
    public NavigationListener listener;
    public final ArrayList groupItems = new ArrayList();
    /**
     * Fixed children of the browse group; index 1 is an empty label shown with the network icon.
     */
    public final String childLabels[] = {"File browser", "", "Library folder view"};

    /**
     * context and the flag are assigned before the reloads, which both read them.
     */
    public NavigationAdapter(FragmentActivity activityContext, boolean z) {
        this.libraryItems = null;
        this.playlistItems = null;
        this.networkItems = null;
        this.listener = null;
        this.context = activityContext;
        this.playlistsEnabled = z;
        reloadGroups();
        reloadChildren();
    }

    public final void reloadChildren() {
        int i = 0;
        if (libraryItems == null) {
            libraryItems = new ArrayList();
        } else {
            libraryItems.clear();
        }
        libraryItems.add(new PlaylistEntry(1L, context.getString(R.string.s_videog), 0));
        libraryItems.add(new PlaylistEntry(2L, context.getString(R.string.s_audiog), 0));
        libraryItems.add(new PlaylistEntry(3L, context.getString(R.string.s_images), 0));
        libraryItems.add(new PlaylistEntry(4L, context.getString(R.string.s_streams), 0));
        libraryItems.add(new PlaylistEntry(-2L, context.getString(R.string.s_recent_played), 0));
        libraryItems.add(new PlaylistEntry(-1L, context.getString(R.string.s_most_played), 0));
        libraryItems.add(new PlaylistEntry(-500L, context.getString(R.string.s_play_queue), 0));
        // The playlists shortcut (-901) is added only when there is no playlists group, so exactly
        // one of the two is shown.
        if (!playlistsEnabled) {
            libraryItems.add(new PlaylistEntry(-901L, context.getString(R.string.s_playlists), 0));
        }
        libraryItems.size();
        if (playlistItems == null) {
            playlistItems = new ArrayList();
        } else {
            playlistItems.clear();
        }
        if (playlistsEnabled) {
            // The database is released before the copy loop; the loop only reads the returned
            // list.
            BPMediaLib mediaLib = new BPMediaLib(context);
            mediaLib.open();
            ArrayList<PlaylistEntry> playlists = mediaLib.getPlaylists();
            mediaLib.releaseDatabase();
            while (i < playlists.size()) {
                playlistItems.add(playlists.get(i));
                i++;
            }
        }
        // Network children are always emptied here and never filled, so the network group has no
        // children after each reload.
        if (networkItems == null) {
            networkItems = new ArrayList();
        } else {
            networkItems.clear();
        }
    }

    public final void reloadGroups() {
        // Ids are boxed Longs, because getGroupId reads them back through ObjectPair.first. With
        // playlists disabled, positions 0, 1 and 2 map to ids 1, 3 and 4.
        groupItems.clear();
        groupItems.add(new ObjectPair(Long.valueOf(1), context.getString(R.string.s_library)));
        if (playlistsEnabled) {
            groupItems.add(new ObjectPair(Long.valueOf(2), context.getString(R.string.s_playlists)));
        }
        groupItems.add(new ObjectPair(Long.valueOf(3), context.getString(R.string.s_network)));
        groupItems.add(new ObjectPair(Long.valueOf(4), context.getString(R.string.s_browse)));
    }

    @Override
    public final void notifyDataSetChanged() {
        // Groups are rebuilt before children because the children and their counts are looked up
        // by group id.
        reloadGroups();
        reloadChildren();
        super.notifyDataSetChanged();
    }

    public final void refresh() {
        super.notifyDataSetChanged();
    }

    @Override
    public final Object getChild(int i, int childPosition) {
        // Resolves the position to its stored id, so the same position can mean different groups
        // depending on playlistsEnabled. An unknown id yields null.
        int groupId = (int) getGroupId(i);
        if (groupId == 1) {
            return ((PlaylistEntry) libraryItems.get(childPosition)).name;
        } else if (groupId == 2) {
            return ((PlaylistEntry) playlistItems.get(childPosition)).name;
        } else if (groupId == 3) {
            return ((PlaylistEntry) networkItems.get(childPosition)).name;
        } else if (groupId != 4) {
            return null;
        } else {
            return childLabels[childPosition];
        }
    }

    @Override
    public final long getChildId(int i, int childPosition) {
        int groupId = (int) getGroupId(i);
        if (groupId == 1) {
            return ((PlaylistEntry) libraryItems.get(childPosition)).id;
        } else if (groupId == 2) {
            return ((PlaylistEntry) playlistItems.get(childPosition)).id;
        } else if (groupId != 3) {
            // Browse children get ids from their position plus one, so they are 1 to 3. An unknown
            // group id also lands here.
            return (long) (childPosition + 1);
        } else {
            return ((PlaylistEntry) networkItems.get(childPosition)).id;
        }
    }

    @Override
    public final View getChildView(int i, int i1, boolean z, View convertView, ViewGroup parent) {
        RowViews navigationViewsGroup;
        // The row views are inflated once and cached in the tag, so recycled rows skip the
        // findViewById calls.
        if (convertView == null) {
            navigationViewsGroup = new RowViews();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_layout, null);
            navigationViewsGroup.titleView = (TextView) convertView.findViewById(R.id.nav_title);
            navigationViewsGroup.iconView = (ImageView) convertView.findViewById(R.id.nav_image);
            convertView.setTag(navigationViewsGroup);
        } else {
            navigationViewsGroup = (RowViews) convertView.getTag();
        }
        navigationViewsGroup.titleView.setText((String) getChild(i, i1));
        int groupId = (int) getGroupId(i);
        if (groupId == 1) {
            // Library rows choose an icon by entry id. Ids -1 and -2 share the played icon, and
            // the playlists shortcut (-901) and any other id fall through to the special-folder
            // icon.
            int childId = (int) getChildId(i, i1);
            if (childId != -500) {
                if (childId != -2) {
                    if (childId != -1) {
                        if (childId != 1) {
                            if (childId != 2) {
                                if (childId != 3) {
                                    if (childId != 4) {
                                        navigationViewsGroup.iconView.setImageResource(R.drawable.ic_gui_special_folder);
                                    } else {
                                        navigationViewsGroup.iconView.setImageResource(R.drawable.ic_gui_streams);
                                    }
                                } else {
                                    navigationViewsGroup.iconView.setImageResource(R.drawable.ic_gui_images);
                                }
                            } else {
                                navigationViewsGroup.iconView.setImageResource(R.drawable.ic_gui_audio);
                            }
                        } else {
                            navigationViewsGroup.iconView.setImageResource(R.drawable.ic_gui_video);
                        }
                    } else {
                        navigationViewsGroup.iconView.setImageResource(R.drawable.ic_gui_played);
                    }
                } else {
                    navigationViewsGroup.iconView.setImageResource(R.drawable.ic_gui_played);
                }
            } else {
                navigationViewsGroup.iconView.setImageResource(R.drawable.ic_gui_play_queue);
            }
        } else if (groupId == 2) {
            navigationViewsGroup.iconView.setImageResource(R.drawable.ic_gui_special_folder);
        } else if (groupId == 3) {
            navigationViewsGroup.iconView.setImageResource(R.drawable.ic_gui_lan);
        } else if (groupId == 4) {
            // Browse icons go by child position: positions 0 and 2 get the folder icon, and
            // position 1 gets the network icon.
            if (i1 == 0) {
                navigationViewsGroup.iconView.setImageResource(R.drawable.ic_gui_folder);
            } else if (i1 == 1) {
                navigationViewsGroup.iconView.setImageResource(R.drawable.ic_gui_lan);
            } else if (i1 == 2) {
                navigationViewsGroup.iconView.setImageResource(R.drawable.ic_gui_folder);
            }
        }
        // Icons are tinted only under the dark theme. A recycled row keeps the tint it already
        // has.
        if (!ThemeSettings.lightTheme && navigationViewsGroup.iconView != null) {
            navigationViewsGroup.iconView.setColorFilter(-2236963);
        }
        return convertView;
    }

    @Override
    public final int getChildrenCount(int i) {
        int groupId = (int) getGroupId(i);
        if (groupId == 1) {
            return libraryItems.size();
        } else if (groupId == 2) {
            return playlistItems.size();
        } else if (groupId == 3) {
            return networkItems.size();
        } else if (groupId != 4) {
            return 0;
        } else {
            return childLabels.length;
        }
    }

    @Override
    public final long getCombinedChildId(long j, long j2) {
        // The group id fills the upper decimal range: group 4, child 2 gives 4000000000000000002.
        // A negative child such as -500 under group 1 gives 999999999999999500. A group id of 10
        // or more would overflow long.
        return (j * 1000000000000000000L) + j2;
    }

    @Override
    public final long getCombinedGroupId(long j) {
        return j * 1000000000000000000L;
    }

    @Override
    public final Object getGroup(int i) {
        return groupItems.get(i);
    }

    @Override
    public final int getGroupCount() {
        return groupItems.size();
    }

    @Override
    public final long getGroupId(int i) {
        if (i < groupItems.size()) {
            return ((Long) ((ObjectPair) groupItems.get(i)).first).longValue();
        }
        return -1;
    }

    @Override
    public final View getGroupView(int i, boolean z, View convertView, ViewGroup parent) {
        RowViews navigationViewsGroup;
        if (convertView == null) {
            navigationViewsGroup = new RowViews();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_layouth, null);
            navigationViewsGroup.titleView = (TextView) convertView.findViewById(R.id.nav_title);
            navigationViewsGroup.iconView = (ImageView) convertView.findViewById(R.id.nav_image);
            navigationViewsGroup.actionButton = (ImageButton) convertView.findViewById(R.id.navbtn);
            navigationViewsGroup.actionButton.setFocusable(false);
            // The listener is attached only when the row is first inflated and keeps the position
            // it was created with.
            navigationViewsGroup.actionButton.setOnClickListener(new GroupActionListener(this, i));
            convertView.setTag(navigationViewsGroup);
        } else {
            navigationViewsGroup = (RowViews) convertView.getTag();
        }
        int groupId = (int) getGroupId(i);
        navigationViewsGroup.titleView.setText((String) ((ObjectPair) groupItems.get(i)).second);
        // The action button is VISIBLE (0) only for the playlists group and GONE (8) for every
        // other group.
        navigationViewsGroup.actionButton.setVisibility(groupId != 2 ? 8 : 0);
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids come from stored group ids and entry ids rather than positions, so they stay the
        // same across reloads.
        return true;
    }

    @Override
    public final boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
