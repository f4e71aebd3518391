/*
 * Routes one view click to one of many handlers chosen by an integer action code fixed at
 * construction. The paired target object is cast to the type that code expects, then driven
 * directly. Handlers include drawer and panel toggles, dialog button messages, list and menu item
 * clicks, playback control popups, folder preferences, media route volume and group membership
 * changes, navigation menus and search voice input. No state is kept between clicks beyond the two
 * final fields, so one instance serves one binding for its whole life.
 */
package unnamed;

import android.app.Activity;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.SearchBar;
import androidx.preference.Preference;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPPlaybackUI;
import com.nortalix.bsplayeran.BSPMediaFolders;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.bsp_about;
import com.nortalix.bsplayeran.tv.BSPTVSearchAct;
import com.nortalix.bsplayeran.tv.BSPTvUi;
import com.google.android.material.internal.NavigationMenuItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Click listener that forwards a click to one of several targets; the action code picks the handling.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; each value fixes the runtime type that target must have, and
     * a mismatch fails with a ClassCastException on click.
     */
    public final int action;
    /**
     * Receiver of the click, cast per action; its expected type is set only by the action value
     * paired with it.
     */
    public final Object target;

    /**
     * Caller must pair action with a target of the type that branch casts to, since nothing is
     * checked here.
     */
    public ClickDispatcher2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Each branch returns at once after its handling, so cases never fall through into one
     * another.
     */
    @Override
    public final void onClick(View v) {
        int which = action;
        Object owner = target;
        switch (which) {
            // Action 0 wraps a plain Runnable, the simplest adapter from a click to an arbitrary
            // task.
            case 0:
                ((Runnable) owner).run();
                return;
            case 1:
                DrawerToggle drawerToggle = (DrawerToggle) owner;
                DrawerLayout drawerLayout = drawerToggle.drawerLayout;
                // 8388611 is the standard start-edge gravity, so both queries and both moves act
                // on the start drawer only.
                int drawerLockMode = drawerLayout.getDrawerLockMode(8388611);
                boolean isDrawerVisible = drawerLayout.isDrawerVisible(8388611);
                // Lock mode 2 is the locked-open mode, so a visible drawer locked open is left as
                // is rather than closed.
                if (isDrawerVisible && drawerLockMode != 2) {
                    drawerLayout.closeDrawer(8388611, true);
                    return;
                } else if (drawerLockMode != 1) {
                    drawerLayout.openDrawer(8388611);
                    return;
                } else {
                    return;
                }
            case 2:
                DialogButtonController buttonController = (DialogButtonController) owner;
                Message message = null;
                // The clicked view is matched by identity against the three buttons; a copy of the
                // matching stored message is sent so the original can be reused on later clicks.
                if (v == buttonController.positiveButton && buttonController.positiveMessage != null) {
                    message = Message.obtain(buttonController.positiveMessage);
                } else if (v == buttonController.negativeButton && buttonController.negativeMessage != null) {
                    message = Message.obtain(buttonController.negativeMessage);
                } else if (v == buttonController.neutralButton && buttonController.neutralMessage != null) {
                    message = Message.obtain(buttonController.neutralMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent for every click, even one that matched no button, so the handler always
                // receives code 1 with the dialog interface after any button message.
                buttonController.handler.obtainMessage(1, buttonController.dialogInterface).sendToTarget();
                return;
            case 3:
                DrawerToggleHelper fadePanel = (DrawerToggleHelper) owner;
                // Visibility 0 means visible; the view is hidden at once and the animator then
                // drives the fade from 1 to 0.
                if (fadePanel.drawerView.getVisibility() == 0) {
                    fadePanel.drawerView.setVisibility(8);
                    ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f);
                    fadeOut.addUpdateListener(new FadeUpdateListener(fadePanel, 0));
                    fadeOut.addListener(new TaggedAnimatorListener(0, fadePanel));
                    fadeOut.setInterpolator(new DecelerateInterpolator());
                    // Both directions use the same 500 ms decelerating curve; the listener tag 0
                    // or 1 tells the shared listener types which direction is running.
                    fadeOut.setDuration(500L);
                    fadeOut.start();
                    return;
                }
                fadePanel.drawerView.setVisibility(0);
                ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
                fadeIn.addUpdateListener(new FadeUpdateListener(fadePanel, 1));
                fadeIn.addListener(new TaggedAnimatorListener(1, fadePanel));
                fadeIn.setInterpolator(new DecelerateInterpolator());
                fadeIn.setDuration(500L);
                fadeIn.start();
                return;
            // The checkbox state is copied into the dialog as it changes; it is read only when
            // that dialog later uses it.
            case 4:
                ((AudioOffsetDialog) owner).rememberOffset = ((CheckBox) v).isChecked();
                return;
            case 5:
                FileViewHolder itemHolder = (FileViewHolder) owner;
                FileListAdapter itemAdapter = itemHolder.adapter;
                SelectionState selectionState = itemAdapter.selection;
                boolean hasSelection = selectionState != null && selectionState.hasSelection();
                // Item clicks are swallowed while a pending action exists or any item is selected,
                // so selection mode clicks do not open files.
                if (itemAdapter.pendingAction == null && !hasSelection) {
                    // The adapter position is read at click time rather than bind time, so it
                    // stays correct after items move.
                    int position = itemHolder.getBindingAdapterPosition();
                    itemAdapter.listener.onItemClick(position, itemHolder.getItemId(), itemAdapter.getFileId(position));
                    return;
                }
                return;
            case 6:
                OsdViewHolder menuHolder = (OsdViewHolder) owner;
                BPPlaybackUI playbackUi = menuHolder.menuOwner.playbackUi;
                int menuPosition = menuHolder.getBindingAdapterPosition();
                int staticState = BPPlaybackUI.DEFAULT_ZERO;
                playbackUi.onMenuItemSelected(v, menuPosition);
                return;
            // Opens a text entry dialog for a custom aspect ratio; the entered text is handled
            // later by the positive button handler.
            case 7:
                FileListFragment ratioFragment = (FileListFragment) owner;
                Context dialogActivity = ratioFragment.getActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity);
                builder.setTitle(R.string.s_custom_ar);
                builder.setMessage(R.string.s_ar_addt);
                Context inputActivity = ratioFragment.getActivity();
                EditText editText = new EditText(inputActivity);
                builder.setView(editText);
                // DialogClickHandler with code 3 receives the EditText, so it can read the typed
                // value when OK is pressed.
                builder.setPositiveButton(R.string.s_ok, new DialogClickHandler(this, 3, editText));
                builder.show();
                return;
            // Checked maps to 0 and unchecked to 18; the value is stored only, to be used
            // elsewhere.
            case 8:
                ((OptionsDialog) owner).flags = ((CheckBox) v).isChecked() ? 0 : 18;
                return;
            case 9:
                ((Dialog) owner).dismiss();
                return;
            case 10:
                ControlHolder controlHolder = (ControlHolder) owner;
                ControlsAdapter controlsAdapter = controlHolder.controls;
                // The control's position in the adapter picks the command: 0 and 1 send playback
                // commands, 2 to 4 open popups anchored on the clicked view; other positions do
                // nothing.
                switch (controlHolder.getBindingAdapterPosition()) {
                    case 0:
                        ((BPPlaybackUI) controlsAdapter.fragment.getActivity()).handleCommand(18, false);
                        return;
                    case 1:
                        ((BPPlaybackUI) controlsAdapter.fragment.getActivity()).handleCommand(20, false);
                        return;
                    case 2:
                        androidx.fragment.app.Fragment subtitleFragment = controlsAdapter.fragment;
                        Context subtitleContext = subtitleFragment.getContext();
                        // Each popup is built fresh on every click with its items in a fixed
                        // order, so menu order follows the add calls.
                        AnchoredPopupMenu subtitlePopup = new AnchoredPopupMenu(subtitleContext, v);
                        Menu subtitleMenu = subtitlePopup.getMenu();
                        subtitleMenu.add(0, R.id.pb_menu_sub_load, 0, R.string.s_sub_load);
                        subtitleMenu.add(0, R.id.pb_menu_sub_online, 0, R.string.menu_sub_checkonl);
                        subtitleMenu.add(0, R.id.pb_menu_sub_select, 0, R.string.menu_sub_selsub);
                        subtitleMenu.add(0, R.id.pb_menu_sub_ofs, 0, R.string.s_sub_ofs);
                        subtitleMenu.add(0, R.id.pb_menu_sub_off, 0, R.string.menu_sub_suboff);
                        // Subtitle, audio and video popups each get a different listener type that
                        // receives the fragment and handles the chosen item id.
                        subtitlePopup.itemClickListener = new ProviderHolder(4, subtitleFragment);
                        subtitlePopup.show();
                        return;
                    case 3:
                        androidx.fragment.app.Fragment audioFragment = controlsAdapter.fragment;
                        Context audioContext = audioFragment.getContext();
                        AnchoredPopupMenu audioPopup = new AnchoredPopupMenu(audioContext, v);
                        Menu audioMenu = audioPopup.getMenu();
                        audioMenu.add(0, R.id.pb_menu_audio_stream, 0, R.string.s_audios);
                        audioMenu.add(0, R.id.pb_menu_audio_ofs, 0, R.string.s_aud_offs);
                        audioMenu.add(0, R.id.pb_menu_audio_loade, 0, R.string.s_aud_load_ext);
                        audioPopup.itemClickListener = new DispatchHandler(4, audioFragment);
                        audioPopup.show();
                        return;
                    case 4:
                        androidx.fragment.app.Fragment videoFragment = controlsAdapter.fragment;
                        Context videoContext = videoFragment.getContext();
                        AnchoredPopupMenu videoPopup = new AnchoredPopupMenu(videoContext, v);
                        Menu videoMenu = videoPopup.getMenu();
                        videoMenu.add(0, R.id.pb_menu_ar, 0, R.string.s_aspect_ratio);
                        videoMenu.add(0, R.id.pb_menu_video_fx, 0, R.string.s_menu_fx);
                        videoPopup.itemClickListener = new AnimationState(videoFragment);
                        videoPopup.show();
                        return;
                    default:
                        return;
                }
            // Runs the task object on each click; whether repeated clicks are allowed depends on
            // that task.
            case 11:
                ((ClickTask) owner).execute();
                return;
            case 12:
                ActionRowHolder actionRowHolder = (ActionRowHolder) owner;
                BaseOnItemViewClickedListener rowClickListener = actionRowHolder.itemClickListener;
                if (rowClickListener != null) {
                    // The holder itself is passed as the view holder and the item as the clicked
                    // item; both the leading presenter holder and the row are null.
                    rowClickListener.onItemClicked(null, actionRowHolder.item, actionRowHolder, null);
                    return;
                }
                return;
            case 13:
                BSPTvUi tvUi = (BSPTvUi) owner;
                Context searchActivity = tvUi.getActivity();
                // Launches the search activity from the fragment's activity context.
                tvUi.startActivity(new Intent(searchActivity, BSPTVSearchAct.class));
                return;
            case 14:
                FileBrowserFragment folderFragment = (FileBrowserFragment) owner;
                String path = folderFragment.adapter.getCurrentPath();
                SharedPreferences preferences = PrefsHelper.getDefaultSharedPreferences(folderFragment.getActivity());
                // Mode 1 appends the current folder to the star-separated media folder list and
                // returns to the previous screen; modes 2 and 3 store it as a single folder and
                // finish the activity.
                if (folderFragment.mode == 1) {
                    String string = preferences.getString("p_smediafld", null);
                    // A missing preference yields no entries, so the appended path becomes the
                    // whole value.
                    String[] split = string != null ? string.split("\\*") : new String[0];
                    String str = "";
                    boolean hasFolders = false;
                    // Rejoins the split parts with star separators; for a stored value "a*b" and
                    // path "c" the loop rebuilds "a*b" and the concat gives "a*b*c".
                    for (int index = 0; index < split.length; index++) {
                        if (index == 0) {
                            str = split[index];
                            hasFolders = true;
                        } else {
                            str = str + "*" + split[index];
                        }
                    }
                    str = hasFolders ? CommonUtils.concat(str, "*", path) : path;
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("p_smediafld", str);
                    edit.apply();
                    // Pops the folder browser off the back stack before the activity's buttons are
                    // refreshed.
                    androidx.fragment.app.FragmentManager fragmentManager = folderFragment.getActivity().getSupportFragmentManager();
                    fragmentManager.popBackStack();
                    ((BSPMediaFolders) folderFragment.getActivity()).updateButtons(false);
                    return;
                }
                // Any mode other than 2 or 3 writes nothing but still applies the empty edit,
                // shows the toast and finishes.
                SharedPreferences.Editor editor = preferences.edit();
                int folderMode = folderFragment.mode;
                if (folderMode == 2) {
                    editor.putString("pstartdir2", path);
                } else if (folderMode == 3) {
                    editor.putString("pssdir1", path);
                }
                editor.apply();
                // Duration value 1 is the long toast duration; the chosen path is shown before the
                // activity closes.
                Toast.makeText(folderFragment.getActivity(), path, 1).show();
                folderFragment.getActivity().finish();
                return;
            // Swaps between selector states 1 and 2; any other state is left untouched.
            case 15:
                CalendarSelector calendar = (CalendarSelector) owner;
                int selector = calendar.calendarSelector;
                if (selector == 2) {
                    calendar.setSelector(1);
                    return;
                } else if (selector == 1) {
                    calendar.setSelector(2);
                    return;
                } else {
                    return;
                }
            case 16:
                ((android.widget.PopupWindow) owner).dismiss();
                return;
            // Toggles mute for one route's volume slider and defers a follow-up update through the
            // dialog handler.
            case 17:
                VolumeSliderHolder volumeHolder = (VolumeSliderHolder) owner;
                RouteControllerDialog controllerDialog = volumeHolder.dialog;
                // Any earlier pending message 2 is cancelled first, so rapid clicks leave only one
                // delayed update queued.
                if (controllerDialog.volumeUpdatingRoute != null) {
                    controllerDialog.handler.removeMessages(2);
                }
                controllerDialog.volumeUpdatingRoute = volumeHolder.route;
                // An activated button means currently muted, so a click on an activated button
                // unmutes.
                boolean mute = !v.isActivated();
                int volume = 0;
                if (!mute) {
                    Integer savedVolume = (Integer) controllerDialog.unmutedVolumes.get(volumeHolder.route.uniqueId);
                    // Unmuting restores the saved volume but never below 1: a saved 0 or no saved
                    // value gives 1, a saved 7 gives 7.
                    volume = savedVolume == null ? 1 : Math.max(1, savedVolume.intValue());
                }
                volumeHolder.setMute(mute);
                volumeHolder.volumeSlider.setProgress(volume);
                volumeHolder.route.requestSetVolume(volume);
                // Message 2 is scheduled 500 ms later, paired with the removal above so only the
                // latest click's update fires.
                controllerDialog.handler.sendEmptyMessageDelayed(2, 500L);
                return;
            // Asks the global router to transfer the selected group to this single route, then
            // shows progress in the row.
            case 18:
                RouteItemHolder routeItemHolder = (RouteItemHolder) owner;
                MediaRoute transferRoute = routeItemHolder.route;
                // A null route is reported through the error reporter and the row keeps its icon.
                if (transferRoute != null) {
                    MediaRouteManager.checkCallingThread();
                    GlobalMediaRouter transferRouter = MediaRouteManager.getGlobalRouter();
                    GroupRoute transferGroup = transferRouter.currentRoute.asGroup();
                    if (transferGroup == null) {
                        Log.w("AxMediaRouter", "Ignoring attempt to transfer for a selected non-group route");
                    } else {
                        List routes = Collections.singletonList(transferRoute);
                        ArrayList routeIds = new ArrayList();
                        Iterator it = routes.iterator();
                        while (it.hasNext()) {
                            MediaRoute candidate = (MediaRoute) it.next();
                            // Only routes whose dynamic state in the current group is marked
                            // transferable are kept, identified by descriptor id.
                            DynamicRouteState candidateState = (DynamicRouteState) transferGroup.dynamicStates.get(candidate.uniqueId);
                            if (candidateState == null || !candidateState.transferable) {
                                Log.w("AxMediaRouter", "Ignoring attempt to update the group with a non-transferable route: " + candidate);
                            } else {
                                routeIds.add(candidate.descriptorId);
                            }
                        }
                        // Only a dynamic group with a dynamic group controller gets the update; a
                        // connected non-dynamic group is refreshed instead and the request
                        // dropped.
                        if (routeIds.isEmpty()) {
                            Log.w("AxMediaRouter", "Ignoring attempt to update the group with non-transferable routes");
                        } else if (transferGroup.isDynamicGroup()) {
                            RouteController transferController = transferRouter.routeController;
                            if (transferController instanceof DynamicGroupController) {
                                ((DynamicGroupController) transferController).updateMemberRoutes(routeIds);
                            } else {
                                ErrorReporter.reportIllegalState("There is no currently selected dynamic group route.");
                                return;
                            }
                        } else if (transferGroup.isConnected()) {
                            transferRouter.refreshSelectedRoute();
                            Log.w("AxMediaRouter", "Ignoring attempt to update routes for a non-available connected route: " + transferGroup);
                        } else {
                            Log.w("AxMediaRouter", "Ignoring attempt to update routes for an unsupported group route:" + transferGroup);
                        }
                    }
                    // Reached after any of the logged outcomes too, so progress shows even when
                    // the transfer was ignored; 4 hides the icon and 0 shows the progress view.
                    routeItemHolder.iconView.setVisibility(4);
                    routeItemHolder.progressView.setVisibility(0);
                    return;
                }
                ErrorReporter.reportInvalidArgument("route must not be null");
                return;
            // Toggles a route's group membership through the router, updates the checkbox states
            // and animates the group volume row when its need changes.
            case 19:
                GroupMemberHolder memberHolder = (GroupMemberHolder) owner;
                boolean wasSelected = memberHolder.isSelected(memberHolder.route);
                boolean select = !wasSelected;
                boolean isGroupRoute = memberHolder.route.isGroup();
                RouteListAdapter routeAdapter = memberHolder.adapter;
                // A selected route is removed, which is allowed only if its state is unselectable,
                // it is in the group and at least one other member remains.
                if (wasSelected) {
                    MediaRoute removedRoute = memberHolder.route;
                    if (removedRoute != null) {
                        MediaRouteManager.checkCallingThread();
                        GlobalMediaRouter removeRouter = MediaRouteManager.getGlobalRouter();
                        GroupRoute removeGroup = removeRouter.currentRoute.asGroup();
                        if (removeGroup == null) {
                            Log.w("AxMediaRouter", "Ignoring attempt to remove a member route from a selected non-group route");
                        } else {
                            DynamicRouteState removedState = (DynamicRouteState) removeGroup.dynamicStates.get(removedRoute.uniqueId);
                            if (removedState == null || !removedState.unselectable) {
                                Log.w("AxMediaRouter", "Ignoring attempt to remove a non-unselectable member route: " + removedRoute);
                            } else if (!Collections.unmodifiableList(removeGroup.memberRoutes).contains(removedRoute)) {
                                Log.w("AxMediaRouter", "Ignoring attempt to remove a non-in-group member route: " + removedRoute);
                            } else if (Collections.unmodifiableList(removeGroup.memberRoutes).size() <= 1) {
                                Log.w("AxMediaRouter", "Ignoring attempt to remove the last member route.");
                            } else if (removeGroup.isDynamicGroup()) {
                                RouteController removeController = removeRouter.routeController;
                                if (removeController instanceof DynamicGroupController) {
                                    ((DynamicGroupController) removeController).removeMemberRoute(removedRoute.descriptorId);
                                } else {
                                    ErrorReporter.reportIllegalState("There is no currently selected dynamic group route.");
                                    return;
                                }
                            } else if (removeGroup.isConnected()) {
                                removeRouter.refreshSelectedRoute();
                                Log.w("AxMediaRouter", "Ignoring attempt to update routes for a non-available connected route: " + removeGroup);
                            } else {
                                Log.w("AxMediaRouter", "Ignoring attempt to remove a route from an unsupported group route:" + removeGroup);
                            }
                        }
                    } else {
                        ErrorReporter.reportInvalidArgument("route must not be null");
                        return;
                    }
                } else {
                    // An unselected route is added only if the group accepts it as groupable and
                    // it is not already a member.
                    MediaRoute addedRoute = memberHolder.route;
                    if (addedRoute == null) {
                        ErrorReporter.reportInvalidArgument("route must not be null");
                        return;
                    }
                    MediaRouteManager.checkCallingThread();
                    GlobalMediaRouter addRouter = MediaRouteManager.getGlobalRouter();
                    GroupRoute addGroup = addRouter.currentRoute.asGroup();
                    if (addGroup == null) {
                        Log.w("AxMediaRouter", "Ignoring attempt to add a member route to a selected non-group route");
                    } else if (!addGroup.isGroupable(addedRoute)) {
                        Log.w("AxMediaRouter", "Ignoring attempt to add a non-groupable member route: " + addedRoute);
                    } else if (Collections.unmodifiableList(addGroup.memberRoutes).contains(addedRoute)) {
                        Log.w("AxMediaRouter", "Ignoring attempt to add an existing member route: " + addedRoute);
                    } else if (addGroup.isDynamicGroup()) {
                        RouteController addController = addRouter.routeController;
                        if (addController instanceof DynamicGroupController) {
                            ((DynamicGroupController) addController).addMemberRoute(addedRoute.descriptorId);
                        } else {
                            ErrorReporter.reportIllegalState("There is no currently selected dynamic group route.");
                            return;
                        }
                    } else if (addGroup.isConnected()) {
                        addRouter.refreshSelectedRoute();
                        Log.w("AxMediaRouter", "Ignoring attempt to add a route to a non-available connected route: " + addGroup);
                    } else {
                        Log.w("AxMediaRouter", "Ignoring attempt to add a route to an unsupported group route:" + addGroup);
                    }
                }
                // UI selection flips even when the router ignored the request; for a group route
                // the change is not animated on this holder.
                memberHolder.setSelected(select, !isGroupRoute);
                // For a group route, each member whose current membership differs from the new
                // state also has its holder flipped, animated.
                if (isGroupRoute) {
                    List selectedMembers = Collections.unmodifiableList(routeAdapter.dialog.selectedRoute.memberRoutes);
                    Iterator memberIterator = Collections.unmodifiableList(memberHolder.route.memberRoutes).iterator();
                    while (memberIterator.hasNext()) {
                        MediaRoute member = (MediaRoute) memberIterator.next();
                        if (selectedMembers.contains(member) != select) {
                            VolumeSliderHolder memberVolumeHolder = (VolumeSliderHolder) routeAdapter.dialog.volumeHolders.get(member.uniqueId);
                            if (memberVolumeHolder instanceof GroupMemberHolder) {
                                ((GroupMemberHolder) memberVolumeHolder).setSelected(select, true);
                            }
                        }
                    }
                }
                RouteControllerDialog groupDialog = routeAdapter.dialog;
                MediaRoute changedRoute = memberHolder.route;
                List currentMembers = Collections.unmodifiableList(groupDialog.selectedRoute.memberRoutes);
                // Predicts the member count after the change, counting at least 1. Selected route
                // with 3 members: adding a plain route gives 4, removing one gives 2; for a group
                // route, each member whose membership differs adds or subtracts 1.
                int max = Math.max(1, currentMembers.size());
                if (changedRoute.isGroup()) {
                    Iterator changedIterator = Collections.unmodifiableList(changedRoute.memberRoutes).iterator();
                    while (changedIterator.hasNext()) {
                        MediaRoute changedMember = (MediaRoute) changedIterator.next();
                        if (currentMembers.contains(changedMember) != select) {
                            max += wasSelected ? -1 : 1;
                        }
                    }
                } else {
                    max += wasSelected ? -1 : 1;
                }
                // Shown means the group volume row is visible now; needed means it should be after
                // the change, at two or more predicted members.
                boolean groupVolumeShown = groupDialog.groupVolumeEnabled && Collections.unmodifiableList(groupDialog.selectedRoute.memberRoutes).size() > 1;
                boolean groupVolumeNeeded = groupDialog.groupVolumeEnabled && max >= 2;
                // Only a change in need animates: with 2 members and one removed, shown is true
                // and needed false, so the row collapses to height 0.
                if (groupVolumeShown != groupVolumeNeeded) {
                    // The group volume row is expected at adapter position 0; if another holder
                    // type is there, nothing is animated.
                    androidx.recyclerview.widget.RecyclerView.ViewHolder firstHolder = groupDialog.recyclerView.findViewHolderForAdapterPosition(0);
                    if (firstHolder instanceof GroupVolumeHolder) {
                        GroupVolumeHolder groupVolumeHolder = (GroupVolumeHolder) firstHolder;
                        routeAdapter.animateLayoutHeight(groupVolumeHolder.itemView, groupVolumeNeeded ? groupVolumeHolder.expandedHeight : 0);
                        return;
                    }
                    return;
                }
                return;
            case 20:
                MenuItem itemData = ((com.google.android.material.navigation.NavigationBarItemView) v).getItemData();
                NavigationItemsView itemsView = (NavigationItemsView) owner;
                // The item is marked checked only when performItemAction returns false.
                if (!itemsView.menu.performItemAction(itemData, itemsView.presenter, 0)) {
                    itemData.setChecked(true);
                    return;
                }
                return;
            // Runs a drawer menu item's action, keeping the checked item in sync and refreshing
            // the menu view once afterwards.
            case 21:
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) v;
                DrawerMenuPresenter menuPresenter = (DrawerMenuPresenter) owner;
                DrawerMenuAdapter menuAdapter = menuPresenter.menuAdapter;
                if (menuAdapter != null) {
                    // The adapter's update flag is raised for the duration of the item action and
                    // lowered afterwards, so changes made by the action are batched.
                    menuAdapter.updateSuspended = true;
                }
                MenuItem clickedItem = navigationMenuItemView.getItemData();
                boolean performed = menuPresenter.menu.performItemAction(clickedItem, menuPresenter, 0);
                boolean updated = false;
                // Only a checkable item whose action succeeded becomes the checked item; an
                // unchecked or failed click leaves the current check.
                if (clickedItem != null && clickedItem.isCheckable() && performed) {
                    menuPresenter.menuAdapter.setCheckedItem(clickedItem);
                    updated = true;
                }
                DrawerMenuAdapter adapterAfter = menuPresenter.menuAdapter;
                if (adapterAfter != null) {
                    adapterAfter.updateSuspended = false;
                }
                // The view refresh runs after the flag is cleared, so it is not itself suspended.
                if (updated) {
                    menuPresenter.updateMenuView(false);
                }
                return;
            case 22:
                ControlsRowHolder controlsRow = (ControlsRowHolder) owner;
                PlayPauseControls playPauseControls = controlsRow.controls;
                // The controls object is created on first click and cached on the holder, so later
                // clicks pass the same instance.
                if (playPauseControls == null) {
                    Context context = controlsRow.view.getContext();
                    playPauseControls = new PlayPauseControls(context);
                    controlsRow.controls = playPauseControls;
                }
                BaseOnItemViewClickedListener rowListener = controlsRow.itemClickListener;
                if (rowListener != null) {
                    rowListener.onItemClicked(controlsRow, playPauseControls, controlsRow, controlsRow.row);
                    return;
                }
                return;
            // Forwards the click to the preference so its normal click handling runs.
            case 23:
                ((Preference) owner).performClick();
                return;
            // Opens the system document tree picker with request code 1; the result arrives in the
            // fragment's activity result callback.
            case 24:
                androidx.fragment.app.Fragment pickerFragment = (androidx.fragment.app.Fragment) owner;
                try {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                    intent.putExtra("android.content.extra.FANCY", true);
                    pickerFragment.startActivityForResult(intent, 1);
                    return;
                } catch (Exception e) {
                    Toast.makeText(pickerFragment.getContext(), "Failed to launch system folder picker (SAF not supported?)", 1).show();
                    return;
                }
            // Acts as a start and stop toggle for the search bar's voice recognition, based on its
            // current state.
            case 25:
                SearchBar searchBar = (SearchBar) owner;
                if (searchBar.isRecognizing()) {
                    searchBar.stopRecognition();
                    return;
                } else {
                    searchBar.startRecognition();
                    return;
                }
            // Collapses the toolbar's expanded action view, such as an open search field.
            case 26:
                ((Toolbar) owner).collapseActionView();
                return;
            // Opens the store page for the full app through the misc helper, using the owner as
            // the activity.
            case 27:
                BSPMisc.openInMarket((Activity) owner, "https://play.google.com/store/apps/details?id=com.nortalix.bspandroid.full");
                return;
            // Any action code outside 0 to 27 falls here and expects a ClickTarget, passing true.
            default:
                ((ClickTarget) owner).onClicked(true);
                return;
        }
    }
}
