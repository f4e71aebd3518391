/*
 * Backs a media list with a database Cursor from BPMediaLib rather than the inherited items list.
 * mediaType and playlistId decide what queryItems fetches; setMediaAndId and indexOfName close the
 * old cursor, query a new one and call refreshList when showItems is set. Row getters move the one
 * shared cursor and read a fixed column, so they are synchronized. reload closes the cursor,
 * releases the database and sets mediaLib to null.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;

import java.util.ArrayList;

public final class MediaListCursor extends FileListAdapter {
    public Cursor cursor;
    public BPMediaLib mediaLib;
    /**
     * Values as getTypeName names them: 0 a playlist, 1 to 4 library groups, -1 most played, -2
     * recently played, -500 the play queue.
     */
    public int mediaType;
    public long playlistId;
    public int sortField;

    public MediaListCursor(FragmentActivity context, int type, ActivityCallbacks callbacks) {
        super(context, type, callbacks);
        this.mediaType = 0;
        this.playlistId = 0L;
        this.sortField = 0;
        this.mediaLib = new BPMediaLib(context);
        this.mediaLib.open();
        this.loadMaxHistory();
        this.viewType = 2;
    }

    @Override
    public final synchronized String getItemName(int position) {
        // A negative position makes moveToPosition fail, so that also gives null; a null url
        // column gives an empty string.
        if(this.cursor != null && !this.cursor.isClosed() && position < this.cursor.getCount()) {
            if(!this.cursor.moveToPosition(position)) {
                return null;
            } else {
                String url;
                return (url = this.cursor.getString(1)) == null?"":BSPMisc.decodeSmbUrl(url);
            }
        } else {
            return null;
        }
    }

    @Override
    public final synchronized Object getItem(int position) {
        // Unlike the other getters, this does not check isClosed.
        return this.cursor != null && this.cursor.moveToPosition(position)?new DirList(this.cursor):null;
    }

    @Override
    public final synchronized long getFileId(int position) {
        // Column 26 is read only when mediaType is 0 or above 5; types 1 to 5 and every negative
        // type, including -500, give 0.
        return this.mediaType > 0 && this.mediaType <= 5 || this.mediaType < 0?0L:(this.cursor != null && !this.cursor.isClosed() && position < this.cursor.getCount() && this.cursor.moveToPosition(position)?this.cursor.getLong(26):0L);
    }

    @Override
    public final synchronized String getItemPath(int position) {
        return this.cursor != null && !this.cursor.isClosed() && position < this.cursor.getCount()?(!this.cursor.moveToPosition(position)?null:this.cursor.getString(2)):null;
    }

    @Override
    public final String getItemText(int position) {
        // Reads the items list, not the cursor, so it can disagree with getItemCount until
        // refreshList runs.
        return this.items.size() > position?((DirList)this.items.get(position)).getText():"";
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final synchronized int indexOfName(String name) {
        // name is a media type as text, as getCurrentPath produces; "3" selects type 3, and "abc"
        // falls back to -1. playlistId is kept, and the result is always 0.
        try {
            this.mediaType = Integer.parseInt(name);
        } catch (NumberFormatException e) {
            this.mediaType = -1;
        }

        // Checkboxes appear only for type 0 with a positive playlist id.
        this.showCheckboxes = this.mediaType == 0 && this.playlistId > 0L;
        this.closeCursor();
        this.cursor = this.queryItems((String)null, this.playlistId, this.mediaType);
        if(this.showItems) {
            this.refreshList();
        }

        return 0;
    }

    public final void closeCursor() {
        if(this.cursor != null) {
            this.cursor.close();
            this.cursor = null;
        }

    }

    public final synchronized Cursor getCursor() {
        return this.cursor;
    }

    /**
     * Types 1 to 5 query the library with id 0 and a sort clause, -1 and -2 pass their own type as
     * id with no sort, -500 runs a raw play-queue join here, and any other type, including 0,
     * passes id and a sort clause to the library.
     */
    public final Cursor queryItems(String filter, long id, int type) {
        if(type > 0 && type <= 5) {
            return this.mediaLib.queryItems(type, 0L, filter, this.getSortClause(type, id));
        } else if(type == -1) {
            return this.mediaLib.queryItems(type, -1L, filter, (String)null);
        } else if(type == -2) {
            return this.mediaLib.queryItems(type, -2L, filter, (String)null);
        } else {
            BPMediaLib lib = this.mediaLib;
            if(type == -500) {
                ArrayList<String> args = new ArrayList<>();
                // Column order matters: 0 is play_queue.id (used by getItemId and getItemHash), 1
                // the url, 2 the title, 26 itemsv.id.
                String sql = "select play_queue.id,itemsv.url,itemsv.title,0,itemsv.artist,itemsv.album,itemsv.genre,itemsv.size,itemsv.date_added,itemsv.length,itemsv.played,itemsv.video_dim,itemsv.fps,itemsv.bit_rate,itemsv.sample_rate,itemsv.channels,itemsv.num_play,itemsv.last_play,itemsv.position,itemsv.idate,itemsv.rating,itemsv.media_type,itemsv.trackn,itemsv.flags,itemsv.hash,0,itemsv.id,play_queue.sort_ord from play_queue, itemsv where itemsv.id=play_queue.id_items";
                String[] words;
                String escaped;
                if(filter != null) {
                    // Backslash is doubled before % is prefixed, so the added escapes are not
                    // doubled again and a % typed by the user is matched literally under ESCAPE
                    // '\'.
                    escaped = filter.replace("\\", "\\\\").replace("%", "\\%");
                    // Every space-separated word must appear in the title: "live concert" adds two
                    // clauses with "%live%" and "%concert%". Two spaces in a row give an empty
                    // word whose "%%" matches any title.
                    if((words = escaped.split(" ")).length > 1) {
                        int wordCount = words.length;
                        int index = 0;

                        while(true) {
                            if(index >= wordCount) {
                                break;
                            }

                            String word = words[index];
                            sql = sql.concat(" and itemsv.title like ?  escape \'\\\'");
                            args.add("%" + word + "%");
                            ++index;
                        }
                    } else {
                        args.add("%" + escaped + "%");
                        sql = sql.concat(" and itemsv.title like ? escape \'\\\'");
                    }
                }

                String query = sql.concat(" order by play_queue.sort_ord");
                ArrayList<String> selectionArgs = new ArrayList<>();
                if(!args.isEmpty()) {
                    String[] argArray;
                    int argCount = (argArray = args.toArray(new String[args.size()])).length;

                    for(int i = 0; i < argCount; ++i) {
                        String arg = argArray[i];
                        selectionArgs.add(arg);
                    }
                }

                String[] queryArgs = selectionArgs.toArray(new String[selectionArgs.size()]);
                return lib.database.rawQueryWithFactory(null, query, queryArgs, "items", null);
            } else {
                return lib.queryItems(type, id, filter, this.getSortClause(type, id));
            }
        }
    }

    /**
     * For type 0, the playlist title is looked up by id, giving "" when no row matches or mediaLib
     * is null.
     */
    public final synchronized String getTypeName(int type, long id) {
        switch(type) {
            case -500:
                return this.activity.getString(R.string.s_play_queue);
            case -2:
                return this.activity.getString(R.string.s_recent_played);
            case -1:
                return this.activity.getString(R.string.s_most_played);
            case 0:
                if(this.mediaLib != null) {
                    BPMediaLib lib = this.mediaLib;
                    Cursor titleCursor = lib.database.rawQueryWithFactory(null, "select title from playlist where id=?", new String[]{String.valueOf(id)}, "playlist", null);
                    String title;
                    if(titleCursor.moveToFirst()) {
                        title = titleCursor.getString(0);
                    } else {
                        title = "";
                    }

                    titleCursor.close();
                    return title;
                }

                return "";
            case 1:
                return this.activity.getString(R.string.s_videog);
            case 2:
                return this.activity.getString(R.string.s_audiog);
            case 3:
                return this.activity.getString(R.string.s_images);
            case 4:
                return this.activity.getString(R.string.s_streams);
            default:
                return "";
        }
    }

    /**
     * Maps the stored status for type to an ORDER BY fragment. Example: 103 gives field 3 and
     * "date_added DESC"; 2 gives "size ASC".
     */
    public final String getSortClause(int type, long id) {
        int status = BSPMisc.getStatusValue(type);
        // Values of 100 and above select descending order
        int field = status < 100?status:status - 100;
        // sort_ord is allowed only for type 0 with a non-zero id; elsewhere field 11 falls back to
        // title, so 111 for type 2 gives "title COLLATE NOCASE DESC".
        if(type != 0 || id == 0L) {
            if(field == 11) {
                field = 0;
            }
        }
        String column;
        switch(this.sortField = field) {
            case 0:
                column = "title COLLATE NOCASE";
                break;
            case 1:
                column = "length";
                break;
            case 2:
                column = "size";
                break;
            case 3:
                column = "date_added";
                break;
            case 4:
                column = "idate";
                break;
            case 5:
                column = "rating";
                break;
            case 6:
                column = "case when length>0 then (cast(played as float)/length)*100.0 else 0 end";
                break;
            case 7:
                column = "video_dim";
                break;
            case 8:
                column = "trackn";
                break;
            case 9:
                column = "last_play";
                break;
            case 11:
                column = "sort_ord";
                break;
            // Other fields, such as 10 or anything from a status of 200 or more, return null;
            // sortField still keeps that field.
            default:
                return null;
        }

        return status < 100?column.concat(" ASC"):column.concat(" DESC");
    }

    public final void loadMaxHistory() {
        String maxHistory = BSPMisc.getStringPreference(this.activity, "pmaxhist", "100");
        try {
            // The parsed value is not kept
            Integer.parseInt(maxHistory);
        } catch (NumberFormatException e) {
        }
    }

    public final void setMediaAndId(int type, long id) {
        this.mediaType = type;
        this.playlistId = id;
        this.showCheckboxes = this.mediaType == 0 && this.playlistId > 0L;
        this.closeCursor();
        this.cursor = this.queryItems((String)null, this.playlistId, this.mediaType);
        if(this.showItems) {
            this.refreshList();
        }

    }

    @Override
    public final int getItemCount() {
        return this.cursor != null && this.cursor.getCount() > 0?this.cursor.getCount():0;
    }

    @Override
    public final synchronized long getItemId(int position) {
        // Column 0, the play_queue.id in the play-queue query; 0 when no row is available.
        return this.cursor != null && !this.cursor.isClosed() && position < this.cursor.getCount() && this.cursor.moveToPosition(position)?this.cursor.getLong(0):0L;
    }

    @Override
    public final boolean hasMoreItems() {
        return false;
    }

    @Override
    public final synchronized void restoreItems() {
        // Re-runs the unfiltered query for the current type and id; refreshList is not called
        // here.
        this.cursor = this.queryItems((String)null, this.playlistId, this.mediaType);
    }

    @Override
    public final synchronized void filter(String text) {
        // Only the -500 branch escapes and splits text itself; other types pass it to the library
        // as given.
        this.cursor = this.queryItems(text, this.playlistId, this.mediaType);
    }

    @Override
    public final void reload() {
        // Afterwards mediaLib is null, which the type 0 case of getTypeName checks for.
        this.closeCursor();
        if(this.mediaLib != null) {
            this.mediaLib.releaseDatabase();
            this.mediaLib = null;
        }

        if(this.items != null) {
            this.items.clear();
            this.items = null;
        }

        this.recyclerView = null;
    }

    @Override
    public final boolean hasHeader() {
        return false;
    }

    @Override
    public final String getCurrentPath() {
        // indexOfName parses this back into mediaType.
        return Integer.toString(this.mediaType);
    }

    @Override
    public final int getMediaType() {
        // Returns the media type; row counts come from getItemCount.
        return this.mediaType;
    }

    @Override
    public final long getTotalSize() {
        return this.playlistId;
    }

    @Override
    public final int getItemType(int position) {
        // Also served from items, with 0 for a position past its end.
        return this.items.size() > position?((DirList)this.items.get(position)).type:0;
    }

    @Override
    public final synchronized String getItemHash(int position) {
        // Column 0 as decimal text, e.g. 42 becomes "42"; null for a missing, closed or
        // out-of-range cursor.
        return this.cursor != null && !this.cursor.isClosed() && position < this.cursor.getCount()?(!this.cursor.moveToPosition(position)?null:Long.toString(this.cursor.getLong(0))):null;
    }
}
