/*
 * Host stand-in for the player core behind BPlayerEngine's natives (libraries c++_shared, sqliteX and
 * bplayer-jni, absent): a Robolectric shadow, registered in robolectric.properties, that replaces the static
 * initializer which loads them. It is a renderer stand-in: it keeps what the callers read back (the opened
 * media, its position, play state and streams) and decodes nothing. Natives not written here do nothing.
 */
package com.nortalix.bsplayeran;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import unnamed.PrefsHelper;

@Implements(BPlayerEngine.class)
public class ShadowBPlayerEngine {
    // the formats the core plays, as it lists them in the settings ("videoExtensions", "audioExtensions")
    static final String VIDEO = "mp4;m4v;mkv;avi;mov;wmv;flv;webm;mpg;mpeg;ts;m2ts;3gp;vob;ogv;rm;rmvb;asf";
    static final String AUDIO = "mp3;flac;ogg;oga;opus;m4a;aac;wav;wma;ape;mka;ac3;dts;mid";

    @RealObject
    private BPlayerEngine engine;
    private Context context;
    private String url;
    private int state;
    private int position;
    private int videoStreams;
    private int audioStreams;

    @Implementation
    protected static void __staticInitializer__() {
    }

    // starts the core; it lists the formats it plays in the settings where they are not set yet
    @Implementation
    protected int initBPCore(BPlayerEngine.BSPCoreInitFlags imf, Context mainCont) {
        context = mainCont;
        SharedPreferences prefs = PrefsHelper.getDefaultSharedPreferences(mainCont);
        if (prefs.getString("videoExtensions", "").isEmpty()) {
            prefs.edit().putString("videoExtensions", VIDEO).putString("audioExtensions", AUDIO).apply();
        }
        return 0;
    }

    // ot is the start position (the callers' g_gen_par2), fpos the feature flags
    @Implementation
    protected int mediaOpenURL(String f, int ot, int fpos, int flags) {
        url = f;
        position = Math.max(ot, 0);
        state = 1;
        int dot = f.lastIndexOf('.');
        boolean audio = dot >= 0 && (";" + AUDIO + ";").contains(";" + f.substring(dot + 1).toLowerCase() + ";");
        videoStreams = audio ? 0 : 1;
        audioStreams = 1;
        // the core reports the open media as loaded (event type 2, 201) to the engine's listeners
        engine.jniOnMessage(2, 201);
        return 0;
    }

    // opens the item of play-queue entry pp at position startidx
    @Implementation
    protected boolean mediaOpenPlayList(long pp, long ppj, int startidx, int startpos, int browseTimeout) {
        BPMediaLib lib = new BPMediaLib(context);
        lib.open();
        try (Cursor item = lib.getItemById(lib.getItemIdOfQueueEntry(pp))) {
            return item.moveToFirst() && mediaOpenURL(item.getString(1), startidx, startpos, 0) == 0;
        } finally {
            lib.releaseDatabase();
        }
    }

    @Implementation
    protected boolean mediaIsOpen() {
        return url != null;
    }

    @Implementation
    protected void mediaClose(boolean fc) {
        url = null;
        state = 0;
        position = 0;
        videoStreams = 0;
        audioStreams = 0;
    }

    @Implementation
    protected String mediaGetCurrentTitle() {
        return url == null ? null : url.substring(url.lastIndexOf('/') + 1);
    }

    @Implementation
    protected int getMediaState() {
        return state;
    }

    // 2 and 3 toggle pause; the others (next, previous) play from the start
    @Implementation
    protected void setMediaState(int newState, int par) {
        if (url == null) {
            return;
        }
        if (newState == 2 || newState == 3) {
            state = state == 2 ? 1 : 2;
        } else {
            state = 1;
            position = 0;
        }
    }

    @Implementation
    protected int getMediaPosition() {
        return position;
    }

    @Implementation
    protected void setMediaPosition(int stime) {
        position = Math.max(stime, 0);
    }

    @Implementation
    protected int getNumStreams(int sType) {
        return sType == 1 ? videoStreams : sType == 2 ? audioStreams : 0;
    }

    @Implementation
    protected int getStreamInfo(int sType, int index, BPBaseEngine.BPItemInfo itm) {
        if (index >= getNumStreams(sType) || itm == null) {
            return -1;
        }
        itm.type = sType;
        itm.id = Math.max(index, 0);
        itm.fpath = url;
        return 0;
    }
}
