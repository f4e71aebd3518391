/*
 * Collects static helpers for several jobs: parsing an M3U-style playlist into DirList entries,
 * binary-polynomial arithmetic on arrays of long words, tinting Material text-field icons and
 * setting view click, accessibility and tooltip state, ASCII case and hashing helpers, and
 * byte-order conversion. The arithmetic methods form one pipeline. multiplyAndReduce10 and
 * multiplyAndReduce8 split each operand into narrower limbs with expandLimbs5 or expandLimbs4.
 * They multiply limbs with carrylessMulWide or carrylessMulNarrow, repack the product into full
 * words, and fold it back down with reduceWide9 or reduceWide7. Squaring instead spreads bits with
 * interleaveBits9 or interleaveBits7 before the same reduction. Each arithmetic call works in
 * freshly allocated buffers, so those methods share no state between calls.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.protobuf.ExtensionRegistryLite;

import jcifs.smb.SmbFileInputStream;

import org.bouncycastle.math.raw.Interleave;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.PriorityQueue;
import java.util.ServiceConfigurationError;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class SharedUtils {
    public static final long[] CONSTANTS = {878416384462358536L, 3513665537849438403L, -9076969306111048948L,
            585610922974906400L, 34087042L};
    public static final Object LOCK = new Object();

    public static final Flag CSI_SERVER_CONFIG = new Flag("gads:sdk_csi_server", "https://csi.gstatic.com/csi", 4, 11);

    public static final ExecutorSupplier cachePool = new ExecutorSupplier(10);
    public static final ExecutorSupplier smallPool = new ExecutorSupplier(7);

    /**
     * Multiplies two 5-word polynomials into a 10-word product and folds it back to 5 words with
     * reduceWide9. The product goes to a fresh buffer before out is written, so out may be the
     * same array as xs or ys.
     */
    public static void multiplyAndReduce10(long[] xs, long[] ys, long[] out) {
        long[] z = new long[10];
        multiplyLimbs5(xs, ys, z);
        reduceWide9(z, out);
    }

    /**
     * Does the same for 4-word values with multiplyLimbs4 and reduceWide7. The fresh 8-word buffer
     * matters because multiplyLimbs4 XOR-accumulates into its output, which must start at zero.
     */
    public static void multiplyAndReduce8(long[] xs, long[] ys, long[] out) {
        long[] z = new long[8];
        multiplyLimbs4(xs, ys, z);
        reduceWide7(z, out);
    }

    public static ArrayList<DirList> readPlaylistEntries(String path)
    {
        String streamPath = path;
        boolean isHttpPlaylist = path.startsWith("smb://");

        ArrayList<DirList> playlistEntries = new ArrayList<>();
        // A companion file derived from the path may hold a stream location on its first line.
        // When that file is readable, the line replaces streamPath (used for HLS) and its parent
        // directory becomes the base for relative entries. Otherwise the playlist's own parent
        // directory is the base.
        String updatedPath = BSPMisc.replaceExtensionWithUrl(path);
        File f = new File(updatedPath);
        String basePath = "";
        if (!f.exists() || !f.isFile() || !f.canRead())
            basePath = BSPMisc.getParentPath(path).concat("/");
        else {
            try {
                FileReader fr = new FileReader(f);
                BufferedReader rd = new BufferedReader(fr);
                streamPath = rd.readLine();
                rd.close();
                basePath = BSPMisc.getParentPath(streamPath).concat("/");
            }
            catch (Exception e) {
                // base path stays empty
            }
        }

        boolean isPlsPlaylist = false;
        try
        {
            BufferedReader fis;
            if(isHttpPlaylist)
            {
                InputStreamReader fisr = new InputStreamReader(new SmbFileInputStream(path));
                fis = new BufferedReader(fisr);
            }
            else
            {
                FileReader fr = new FileReader(path);
                fis = new BufferedReader(fr);
            }
            try
            {
                String itemPath = "";
                String itemName = "";
                int itemDuration;
                String rl;
                String tl;
                while((rl = fis.readLine()) != null)
                {
                    // The limit is checked on the raw line, so leading and trailing blanks count
                    // toward the 8192 characters.
                    if(rl.length() > 8192)
                        continue; // too long
                    tl = rl.trim();
                    if(tl.isEmpty())
                        continue;
                    // A [playlist] header marks a PLS file; M3U parsing stops here and the file is
                    // read again from the start further down.
                    if(tl.equals("[playlist]"))
                    {
                        isPlsPlaylist = true;
                        break;
                    }
                    if(tl.contains("#EXTM3U"))
                        continue;
                    if(tl.startsWith("#EXT-X-TARGETDURATION") ||
                            tl.startsWith("#EXT-X-STREAM-INF"))
                    {
                        // HLS stream: play the stream itself as one entry
                        Timestamp stamp = new Timestamp(new Date().getTime());
                        // The title falls back to the last item path read, or stays empty if no
                        // item came first. The entry points at streamPath rather than at any line
                        // of this file.
                        if(itemName.length() <= 0) itemName = itemPath;
                        DirList entry = new DirList(stamp.getTime(), streamPath, false);
                        entry.duration = 0L;
                        entry.title = itemName;
                        entry.sortOrder = 1000;
                        playlistEntries.add(entry);
                        break;
                    }
                    // The tag is found anywhere in the line, not only at its start. Example:
                    // "#EXTINF:215,My Song" gives itemDuration 215 and itemName "My Song", and the
                    // following line is read as that item's path.
                    int extInfIndex = tl.indexOf("#EXTINF:");
                    if(extInfIndex >= 0)
                    {
                        tl = tl.substring(extInfIndex + "#EXTINF:".length());
                        int comaix = tl.indexOf(",");
                        itemDuration = 0;
                        // comaix > 0 needs at least one character before the comma.
                        // "#EXTINF:,Title" keeps duration 0 but still takes "Title" as the name,
                        // and a non-numeric duration such as "abc" also falls back to 0.
                        if(comaix > 0)
                        {
                            try
                            {
                                itemDuration = Integer.parseInt(tl.substring(0, comaix));
                            }
                            catch (NumberFormatException nfe)
                            {
                                itemDuration = 0;
                            }
                        }
                        if(comaix >= 0)
                            itemName = tl.substring(comaix + 1);
                        // Returns null at end of file; the null check below then skips the
                        // dangling tag.
                        itemPath = fis.readLine();
                    }
                    else // no #EXTINF tag
                    {
                        // Other #EXT directives are ignored; any other non-blank line is a bare
                        // path with no name and no duration.
                        if(tl.startsWith("#EXT"))
                            continue;
                        itemName = "";
                        itemPath = tl;
                        itemDuration = 0;
                    }
                    if(itemPath == null)
                        continue;
                    Timestamp stamp = new Timestamp(new Date().getTime());
                    DirList entry;
                    // Paths containing a scheme are used unchanged and titled by the path when
                    // unnamed. Other paths are joined to basePath, so with an empty basePath they
                    // stay relative.
                    if(itemPath.contains("://")){
                        if(itemName.length() <= 0)
                            itemName = itemPath;
                        entry = new DirList(stamp.getTime(), itemPath, false);
                    }
                    else {
                        entry = new DirList(stamp.getTime(), basePath + itemPath, false);
                    }
                    // Converts seconds to milliseconds: 215 becomes 215000.
                    entry.duration = itemDuration*1000;
                    entry.title = itemName;
                    playlistEntries.add(entry);
                }
            }
            finally
            {
                fis.close();
            }
        }
        catch (IOException e)
        {
            // keep the entries read so far
        }
        // Only a [playlist] header leads past this point, and the entries collected before it are
        // not returned.
        if(!isPlsPlaylist)
            return playlistEntries;

        // PLS playlist
        ArrayList<DirList> localPlaylist = new ArrayList<DirList>();
        BSPMisc.getParentPath(path).concat("/");
        BufferedReader fis = null;
        boolean opened = false;
        try
        {
            if(isHttpPlaylist)
            {
                InputStreamReader fisr = new InputStreamReader(new SmbFileInputStream(path));
                fis = new BufferedReader(fisr);
            }
            else
            {
                FileReader fr = new FileReader(path);
                fis = new BufferedReader(fr);
            }
            opened = true;
        }
        catch (IOException e) {}
        if(opened)
        {
            new PlsParser();
            PlsDefaults.DEFAULT_ENTRIES.clone();
            if (ServiceRegistry.lookup(PlsEntry.class) == null)
                throw new NullPointerException();
            throw new ClassCastException();
        }
        if(fis != null)
        {
            try
            {
                fis.close();
            }
            catch (IOException e){}
        }
        return localPlaylist;
    }

    /**
     * Folds a 9-word polynomial down to 5 words by XOR-ing each high word into the lower words at
     * fixed shifts. Each left shift by 37, 42, 44 or 49 pairs with a right shift by 27, 22, 20 or
     * 15 (64 minus it), which carries the bits that spill into the next word up.
     */
    public static void reduceWide9(long[] xs, long[] out) {
        long z0 = xs[0];
        long z1 = xs[1];
        long z4 = xs[4];
        long z5 = xs[5];
        // Word 4 is handled first. It takes the part of word 8 that lands on it, then everything
        // above its low 27 bits is folded once more into word 0 through u, so out[4] keeps only
        // those 27 bits.
        long t = z4 ^ (xs[8] >>> 27 ^ xs[8] >>> 22 ^ xs[8] >>> 20 ^ xs[8] >>> 15);
        long u = t >>> 27 ^ t >>> 27 << 5 ^ t >>> 27 << 7 ^ t >>> 27 << 12;
        out[0] = z0 ^ (z5 << 37 ^ z5 << 42 ^ z5 << 44 ^ z5 << 49) ^ u;
        out[1] = z1 ^ (xs[6] << 37 ^ xs[6] << 42 ^ xs[6] << 44 ^ xs[6] << 49) ^ (z5 >>> 27 ^ z5 >>> 22 ^ z5 >>> 20 ^ z5 >>> 15);
        out[2] = xs[2] ^ (xs[7] << 37 ^ xs[7] << 42 ^ xs[7] << 44 ^ xs[7] << 49) ^ (xs[6] >>> 27 ^ xs[6] >>> 22 ^ xs[6] >>> 20 ^ xs[6] >>> 15);
        out[3] = xs[3] ^ (xs[8] << 37 ^ xs[8] << 42 ^ xs[8] << 44 ^ xs[8] << 49) ^ (xs[7] >>> 27 ^ xs[7] >>> 22 ^ xs[7] >>> 20 ^ xs[7] >>> 15);
        out[4] = t & 0x7FFFFFF;
    }

    /**
     * Folds a 7-word polynomial (only xs[0..6] are read) down to 4 words and leaves a single bit
     * in out[3]. t4 and u3 combine words 4 and 3 with the parts of words 5 and 6 that land on
     * them. The bits of u3 above bit 0 are then folded into words 0 and 1 through carry and u3 >>>
     * 50.
     */
    public static void reduceWide7(long[] xs, long[] out) {
        long z0 = xs[0];
        long z1 = xs[1];
        long z5 = xs[5];
        long z6 = xs[6];
        long t4 = xs[4] ^ z6 >>> 50;
        long u3 = xs[3] ^ (z6 >>> 1 ^ z6 << 14) ^ z5 >>> 50;
        long carry = u3 >>> 1;
        out[0] = z0 ^ t4 << 63 ^ carry ^ carry << 15;
        out[1] = u3 >>> 50 ^ (z1 ^ z5 << 63 ^ (t4 >>> 1 ^ t4 << 14));
        out[2] = xs[2] ^ z6 << 63 ^ (z5 >>> 1 ^ z5 << 14) ^ t4 >>> 50;
        out[3] = u3 & 1;
    }

    /**
     * Resolves the tint list against the layout's drawable state followed by the icon's, and
     * applies the one resulting color to a mutated wrapper so other users of the drawable keep
     * their tint. Nothing changes when the icon has no drawable, the list is null, or the list is
     * not stateful.
     */
    public static void applyEndIconTint(TextInputLayout textInputLayout, CheckableImageButton endIcon, ColorStateList endIconTintList) {
        Drawable endIconDrawable = endIcon.getDrawable();
        if (endIcon.getDrawable() == null || endIconTintList == null) return;
        if (!endIconTintList.isStateful()) return;
        int[] compoundDrawableState = textInputLayout.getDrawableState();
        int[] endIconState = endIcon.getDrawableState();
        int stateLength = compoundDrawableState.length;
        // Concatenates the two state arrays with the layout's states first. For example, a layout
        // state of [focused] and an icon state of [checked] become [focused, checked] for the
        // color lookup.
        int[] stateChecked = Arrays.copyOf(compoundDrawableState, compoundDrawableState.length + endIconState.length);
        System.arraycopy(endIconState, 0, stateChecked, stateLength, endIconState.length);
        int defaultColor = endIconTintList.getDefaultColor();
        int colorForState = endIconTintList.getColorForState(stateChecked, defaultColor);
        Drawable tintedDrawable = DrawableCompat.wrap(endIconDrawable).mutate();
        DrawableCompat.setTintList(tintedDrawable, ColorStateList.valueOf(colorForState));
        endIcon.setImageDrawable(tintedDrawable);
    }

    /**
     * Derives interaction flags from the listeners without installing any. The button is focusable
     * and important for accessibility (1, otherwise 2 for no) when it has a click listener or a
     * long-click listener is passed. Clickable and pressable follow the click listener alone, and
     * long-clickable follows the argument alone.
     */
    public static void updateClickableState(CheckableImageButton button, View.OnLongClickListener onLongClickListener) {
        boolean onLongApp;
        WeakHashMap weakHashMap = ViewCompat.propertyMap;
        boolean clickable;
        boolean longClickable = clickable = button.hasOnClickListeners();
        if (onLongClickListener != null) {
            onLongApp = true;
        } else {
            onLongApp = false;
        }
        boolean z = onLongApp || longClickable;
        button.setFocusable(z);
        button.setClickable(clickable);
        button.setPressable(clickable);
        button.setLongClickable(onLongApp);
        button.setImportantForAccessibility(!z ? 2 : 1);
    }

    public static void setTooltipText(View view, CharSequence tooltipText) {
        // From API 26 the platform tooltip is used, and the handler fields are not touched.
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(tooltipText);
            return;
        }
        // Below API 26, a pending tooltip for this view is cancelled first so it cannot show with
        // the old text.
        TooltipHandler pending = TooltipHandler.pendingHandler;
        if (pending != null && pending.anchor == view) {
            TooltipHandler.setPendingHandler(null);
        }
        // Empty or null text removes the tooltip: an active one anchored on this view is hidden
        // and the hover and long-click listeners are cleared. This also drops any long-click
        // listener the view had from elsewhere.
        if (TextUtils.isEmpty(tooltipText)) {
            TooltipHandler active = TooltipHandler.activeHandler;
            if (active != null && active.anchor == view) {
                active.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // The handler is not stored here, so any listener setup it performs happens in its
        // constructor.
        new TooltipHandler(view, tooltipText);
    }

    /**
     * Squares a 5-word polynomial. With XOR arithmetic the cross terms cancel, so squaring only
     * spreads each bit apart with a zero between neighbours, which interleaveBits9 does before
     * reduceWide9 folds the result.
     */
    public static void squareAndReduce9(long[] xs, long[] out) {
        long[] z = new long[9];
        interleaveBits9(xs, z);
        reduceWide9(z, out);
    }

    /**
     * Squares xs n times into z. The body runs before n is tested, so n of 0 or less still squares
     * once; n = 3 runs reduce, interleave, reduce, interleave, reduce. Each input is spread into t
     * before z is written, so xs and z may be the same array.
     */
    public static void squareNTimes9(long[] xs, int n, long[] z) {
        long[] t = new long[9];
        interleaveBits9(xs, t);
        for (;;) {
            reduceWide9(t, z);
            if (--n <= 0) {
                break;
            }
            interleaveBits9(z, t);
        }
    }

    /**
     * Works like squareNTimes9 for 4-word values; interleaveBits7 fills seven words of the 8-word
     * buffer, and reduceWide7 reads only those seven.
     */
    public static void squareNTimes7(long[] xs, int n, long[] z) {
        long[] t = new long[8];
        interleaveBits7(xs, t);
        for (;;) {
            reduceWide7(t, z);
            if (--n <= 0) {
                break;
            }
            interleaveBits7(z, t);
        }
    }

    /**
     * Computes b to the power e modulo 1073807359 by recursive halving: the base is squared, the
     * exponent halved, and one extra factor of b is applied for odd e. Example: modPow(5, 2)
     * squares 2 to 4 and calls modPow(2, 4), which returns modPow(1, 16) = 16; the odd exponent
     * then multiplies by 2, giving 32. e must be at least 1, because 0 or negative values never
     * reach the e == 1 case. b should lie in [0, modulus) so that b * b fits in a long.
     */
    public static long modPow(int e, long b) {
         if (e == 1)
         {
             return b;
         }
         int d = e >> 1;
         long b2 = b * b % 1073807359;
         if ((e & 1) == 0) {
             return modPow(d, b2) % 1073807359;
         }
         return (modPow(d, b2) % 1073807359) * b % 1073807359;
    }

    /**
     * Returns s with A-Z turned into a-z: XOR with 0x20 flips bit 5, which maps 'B' (0x42) to 'b'
     * (0x62), and other characters stay unchanged. The string is copied only once its first
     * uppercase letter is found, and s itself is returned when there is none. Example: "aBc" gives
     * "abc".
     */
    public static String toggleAsciiUpperCase(final String s) {
        final int i = s.length();
        for (int j = 0; j < i; j++) {
            if (isAsciiUpper(s.charAt(j))) {
                final char[] value = s.toCharArray();
                while (j < i) {
                    if (isAsciiUpper(value[j])) {
                        value[j] ^= 0x20;
                    }
                    j++;
                }
                return String.valueOf(value);
            }
        }
        return s;
    }

    /**
     * Returns quietly for a non-null value; for null, the fixed message goes to
     * ErrorReporter.reportNull, which decides what follows.
     */
    public static void checkNonNullProvision(final Object o) {
        if (o != null) {
            return;
        }
        ErrorReporter.reportNull("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Turns a-z into A-Z by the same bit-5 flip, copying only from the first lowercase letter on
     * and returning s unchanged when there is none. Example: "aBc" gives "ABC".
     */
    public static String toggleAsciiLowerCase(final String s) {
        final int length = s.length();
        for (int i = 0; i < length; i++) {
            final char char1 = s.charAt(i);
            if (char1 >= 'a' && char1 <= 'z') {
                final char[] value = s.toCharArray();
                while (i < length) {
                    final char c = value[i];
                    if (c >= 'a' && c <= 'z') {
                        value[i] = (char)(c ^ ' ');
                    }
                    ++i;
                }
                return String.valueOf(value);
            }
        }
        return s;
    }

    /**
     * Joins n consecutive words from index i with single spaces, with no trailing space. Example:
     * ["a","b","c","d"], i = 1, n = 2 gives n2 = 2, appends "b " and then "c", and returns "b c".
     * If fewer than n words remain, it logs a warning and returns "". n must be at least 1.
     */
    public static String buildShingle(final String[] array, int i, final int n) {
        if (array.length < i + n) {
            LogUtils.warn("Unable to construct shingle");
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        final int n2 = i + n - 1;
        while (i < n2) {
            sb.append(array[i]);
            sb.append(' ');
            ++i;
        }
        sb.append(array[n2]);
        return sb.toString();
    }

    /**
     * Sizes the map so n entries fit under the default 0.75 load factor without a resize. For
     * example, n = 12 gives 12 / 0.75 + 1 = 17. Counts below 3 use n + 1, and counts of 2^30 or
     * more are capped at Integer.MAX_VALUE. A negative n below -1 yields a negative capacity,
     * which LinkedHashMap rejects.
     */
    public static <K extends Object, V extends Object> LinkedHashMap<K, V> newLinkedHashMap(final int n) {
        int n2;
        if (n < 3) {
            n2 = n + 1;
        }
        else if (n < 1073741824) {
            n2 = (int)(n / 0.75f + 1.0f);
        }
        else {
            n2 = Integer.MAX_VALUE;
        }
        return new LinkedHashMap<K, V>(n2);
    }

    /**
     * Loads a generated loader class by a fixed name through this class's loader, creates it with
     * its no-argument constructor, and passes the instance to CommonUtils.register. Failures of
     * that reflection are rethrown wrapped in IllegalStateException.
     */
    public static ExtensionRegistryLite loadExtensionRegistry() {
        final ClassLoader classLoader = SharedUtils.class.getClassLoader();

        final String s;
        if (!ExtensionRegistryLite.class.equals(ExtensionRegistryLite.class)) {
            if (!ExtensionRegistryLite.class.getPackage().equals(SharedUtils.class.getPackage())) {
                DialogUtils.reportUnsupported(ExtensionRegistryLite.class.getName());
                return null;
            }
            s = ExtensionRegistryLite.class.getPackage().getName() + ".BlazeGenerated" + ExtensionRegistryLite.class.getSimpleName() + "Loader";
        } else {
            s = "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader";
        }
        try {
            final Class<?> forName = Class.forName(s, true, classLoader);
            try {
                CommonUtils.register(forName.getConstructor((Class<?>[])new Class[0]).newInstance(new Object[0]));
            }
            catch (NoSuchMethodException cause) {
                throw new IllegalStateException(cause);
            }
            catch (InstantiationException cause2) {
                throw new IllegalStateException(cause2);
            }
            catch (IllegalAccessException cause3) {
                throw new IllegalStateException(cause3);
            }
            catch (InvocationTargetException cause4) {
                throw new IllegalStateException(cause4);
            }
        } catch (ClassNotFoundException ex) {
            // When the loader class is missing, the fallback iterates an empty array, so list
            // stays empty and null is returned.
            final Iterator<SharedUtils> iterator;
            try {
                iterator = Arrays.asList(new SharedUtils[0]).iterator();
            }
            catch (Throwable t) {
                throw new ServiceConfigurationError(t.getMessage(), t);
            }
            final ArrayList list = new ArrayList();
            while (iterator.hasNext()) {
                try {
                    if (iterator.next() != null) {
                        throw new ClassCastException();
                    }
                }
                catch (ServiceConfigurationError serviceConfigurationError) {
                    Logger.getLogger(SharedUtils.class.getName()).logp(Level.SEVERE, "com.google.protobuf.GeneratedExtensionRegistryLoader", "load", "Unable to load " + ExtensionRegistryLite.class.getSimpleName(), serviceConfigurationError);
                    continue;
                }
                throw new NullPointerException();
            }
            if (list.size() == 1) {
                return (ExtensionRegistryLite)list.get(0);
            }
            if (list.size() == 0) {
                return null;
            }
            try {
                return (ExtensionRegistryLite)ExtensionRegistryLite.class.getMethod("combine", new Class[] { Collection.class }).invoke(null, list);
            }
            catch (NoSuchMethodException cause5) {
                throw new IllegalStateException(cause5);
            }
            catch (IllegalAccessException cause6) {
                throw new IllegalStateException(cause6);
            }
            catch (InvocationTargetException cause7) {
                throw new IllegalStateException(cause7);
            }
        }
        throw new NullPointerException();
    }

    /**
     * Compares two sequences ignoring ASCII letter case. (c | ' ') - 'a' maps both cases of a
     * letter to 0..25: 'A' (65) and 'a' (97) both become 0. Any non-letter gives 26 or more as an
     * unsigned char, so unequal non-letters never match; for example, '[' (91) becomes 123 - 97 =
     * 26. Same-length checks come first, so "ab" vs "abc" is false without scanning.
     */
    public static boolean equalsIgnoreAsciiCase(final CharSequence charSequence, final CharSequence charSequence2) {
        final int length = charSequence.length();
        if (charSequence == charSequence2) {
            return true;
        }
        if (length != charSequence2.length()) {
            return false;
        }
        for (int i = 0; i < length; ++i) {
            final char char1 = charSequence.charAt(i);
            final char char2 = charSequence2.charAt(i);
            if (char1 != char2) {
                final char c = (char)((char1 | ' ') - 97);
                if (c >= '\u001a' || c != (char)((char2 | ' ') - 97)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Keeps at most n candidates in the queue. While the queue is not full, any candidate not
     * already present (by Candidate equality) is added. Once it is full, a newcomer is admitted
     * only if the head's position and hash are both no greater than its own, and the head is then
     * polled to restore the size of n. With n = 0 on an empty queue, peek() returns null, so n
     * should be at least 1.
     */
    public static void offerTopCandidate(final int n, final long n2, final String s, final int n3, final PriorityQueue<Candidate> priorityQueue) {
        final Candidate e = new Candidate(s, n2, n3);
        if ((priorityQueue.size() != n || (priorityQueue.peek().position <= n3 && priorityQueue.peek().hash <= n2)) && !priorityQueue.contains(e)) {
            priorityQueue.add(e);
            if (priorityQueue.size() > n) {
                priorityQueue.poll();
            }
        }
    }

    /**
     * Rolling hash over the first n strings: each string hash is offset by 2147483647 and reduced
     * modulo 1073807359, and the running value is multiplied by 16785407 before each addition. The
     * running value stays below 2^30, so the product stays below 2^55 and cannot overflow a long.
     * array must hold at least n strings, and n must be at least 1 because array[0] is always
     * read.
     */
    public static long hashStrings(final int n, final String[] array) {
        long n2 = (AsyncResult.stringHash(array[0]) + 2147483647L) % 1073807359L;
        for (int i = 1; i < n; ++i) {
            n2 = (n2 * 16785407L % 1073807359L + (AsyncResult.stringHash(array[i]) + 2147483647L) % 1073807359L) % 1073807359L;
        }
        return n2;
    }

    /**
     * Adds two 9-word polynomials by XOR, with no carries. result may be the same array as either
     * input, since each word is read before it is written.
     */
    public static void xorWide9(long[] a0, long[] b1, long[] result) {

         result[0] = a0[0] ^ b1[0];
         result[1] = a0[1] ^ b1[1];
         result[2] = a0[2] ^ b1[2];
         result[3] = a0[3] ^ b1[3];
         result[4] = a0[4] ^ b1[4];
         result[5] = a0[5] ^ b1[5];
         result[6] = a0[6] ^ b1[6];
         result[7] = a0[7] ^ b1[7];
         result[8] = a0[8] ^ b1[8];
    }

    public static boolean isAsciiUpper(final char c) {
        return c >= 'A' && c <= 'Z';
    }

    /**
     * Performs the same XOR addition for 7-word values.
     */
    public static void xorWide7(long[] a0, long[] b1, long[] result) {

        result[0] = a0[0] ^ b1[0];
        result[1] = a0[1] ^ b1[1];
        result[2] = a0[2] ^ b1[2];
        result[3] = a0[3] ^ b1[3];
        result[4] = a0[4] ^ b1[4];
        result[5] = a0[5] ^ b1[5];
        result[6] = a0[6] ^ b1[6];
    }

    /**
     * Wraps and mutates the icon drawable, then tints it. A stateful list is resolved against the
     * layout's drawable state followed by the icon's and applied as one color; a non-stateful or
     * null list is applied directly. The tint mode is set only when mode is non-null. The drawable
     * is replaced only if wrapping produced a different object, and a missing drawable leaves the
     * button as it is.
     */
    public static void applyIconTintAndMode(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable wrap = checkableImageButton.getDrawable();
        if (wrap != null) {
            wrap = DrawableCompat.wrap(wrap).mutate();
            if (colorStateList != null && colorStateList.isStateful()) {
                int[] compoundDrawableState = textInputLayout.getDrawableState();
                int[] drawableState = checkableImageButton.getDrawableState();
                int stateLength = compoundDrawableState.length;
                int[] stateChecked = Arrays.copyOf(compoundDrawableState, compoundDrawableState.length + drawableState.length);
                System.arraycopy(drawableState, 0, stateChecked, stateLength, drawableState.length);
                int defaultColor = colorStateList.getDefaultColor();
                int colorForState = colorStateList.getColorForState(stateChecked, defaultColor);
                DrawableCompat.setTintList(wrap, ColorStateList.valueOf(colorForState));
            } else {
                DrawableCompat.setTintList(wrap, colorStateList);
            }
            if (mode != null) {
                DrawableCompat.setTintMode(wrap, mode);
            }
        }
        if (checkableImageButton.getDrawable() != wrap) {
            checkableImageButton.setImageDrawable(wrap);
        }
    }

    /**
     * The first byte is not masked because its sign extension is pushed out by the shift of 24;
     * the lower three bytes need & 0xFF. Example: bytes 12 34 56 78 (hex) give 0x12345678.
     */
    public static int readIntBigEndian(final int n, final byte[] array) {
        return (array[n] << 24 | (array[1 + n] & 0xFF) << 16 | (array[n + 2] & 0xFF) << 8 | (array[n + 3] & 0xFF));
    }

    /**
     * Masks each half to 32 bits so a negative low int does not fill the upper half with ones.
     */
    public static long readLongBigEndian(final int n, final byte[] array) {
        return ((long)readIntBigEndian(n, array) & 0xFFFFFFFFL) << 32 | ((long)readIntBigEndian(n + 4, array) & 0xFFFFFFFFL);
    }

    /**
     * Maps 0, 1, 2, 3, 5 and 6 to their scale types; 4 and any other value, including negatives,
     * fall back to CENTER.
     */
    public static ImageView.ScaleType toScaleType(int n) {
        switch (n) {
            default: {
                return ImageView.ScaleType.CENTER;
            }
            case 6: {
                return ImageView.ScaleType.CENTER_INSIDE;
            }
            case 5: {
                return ImageView.ScaleType.CENTER_CROP;
            }
            case 3: {
                return ImageView.ScaleType.FIT_END;
            }
            case 2: {
                return ImageView.ScaleType.FIT_CENTER;
            }
            case 1: {
                return ImageView.ScaleType.FIT_START;
            }
            case 0: {
                return ImageView.ScaleType.FIT_XY;
            }
        }
    }

    /**
     * Chooses the minor-width dimension in portrait (width below height) and the major one
     * otherwise. A dimension value converts to pixels, and a fraction value is taken of the screen
     * width: 80% of 1080 gives 864. Any other value type returns WRAP_CONTENT.
     */
    public static int getDialogWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        boolean isPortrait = displayMetrics.widthPixels < displayMetrics.heightPixels;
        TypedValue value = new TypedValue();
        context.getResources()
                .getValue(isPortrait ? R.dimen.mr_dialog_fixed_width_minor : R.dimen.mr_dialog_fixed_width_major, value,
                true);
        float dimension;
        if (value.type == TypedValue.TYPE_DIMENSION) {
            dimension = value.getDimension(displayMetrics);
        } else {
            if (value.type != TypedValue.TYPE_FRACTION) {
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            int widthPixels = displayMetrics.widthPixels;
            dimension = value.getFraction(widthPixels, widthPixels);
        }
        return (int) dimension;
    }

    /**
     * Splits a 5-word value into 57-bit limbs at bit offsets 0, 57, 114, 171 and 228, leaving the
     * top limb unmasked. The narrower limbs let each limb product in carrylessMulWide be stored as
     * two words at the same 57-bit spacing.
     */
    public static void expandLimbs5(long[] xs, long[] out) {
        long x0 = xs[0];
        long x1 = xs[1];
        long x2 = xs[2];
        long x3 = xs[3];
        long x4 = xs[4];
        out[0] = x0 & 0x1FFFFFFFFFFFFFFL;
        out[1] = (x0 >>> 57 ^ x1 << 7) & 0x1FFFFFFFFFFFFFFL;
        out[2] = (x1 >>> 50 ^ x2 << 14) & 0x1FFFFFFFFFFFFFFL;
        out[3] = (x2 >>> 43 ^ x3 << 21) & 0x1FFFFFFFFFFFFFFL;
        out[4] = x3 >>> 36 ^ x4 << 28;
    }

    /**
     * Splits a 4-word value into 49-bit limbs at bit offsets 0, 49, 98 and 147, with the top limb
     * unmasked, for carrylessMulNarrow.
     */
    public static void expandLimbs4(long[] xs, long[] out) {
        long x0 = xs[0];
        long x1 = xs[1];
        long x2 = xs[2];
        long x3 = xs[3];
        out[0] = x0 & 0x1FFFFFFFFFFFFL;
        out[1] = (x0 >>> 49 ^ x1 << 15) & 0x1FFFFFFFFFFFFL;
        out[2] = (x1 >>> 34 ^ x2 << 30) & 0x1FFFFFFFFFFFFL;
        out[3] = x2 >>> 19 ^ x3 << 45;
    }

    /**
     * Multiplies two 5-word polynomials into 10 words with a Karatsuba-style scheme. It makes 13
     * carry-less limb products (five of single limbs and eight of XOR-combined limbs), each stored
     * as two words in z, and XORs them into ten coefficient words at 57-bit spacing before
     * repacking them into full 64-bit words.
     */
    public static void multiplyLimbs5(long[] xs, long[] ys, long[] out) {
        long[] xs1 = new long[5];
        long[] ys1 = new long[5];
        expandLimbs5(xs, xs1);
        expandLimbs5(ys, ys1);
        long[] z = new long[26];
        carrylessMulWide(xs1[0], ys1[0], z, 0);
        carrylessMulWide(xs1[1], ys1[1], z, 2);
        carrylessMulWide(xs1[2], ys1[2], z, 4);
        carrylessMulWide(xs1[3], ys1[3], z, 6);
        carrylessMulWide(xs1[4], ys1[4], z, 8);
        long xs0_1 = xs1[0] ^ xs1[1];
        long ys0_1 = ys1[0] ^ ys1[1];
        long xs0_2 = xs1[0] ^ xs1[2];
        long ys0_2 = ys1[0] ^ ys1[2];
        long xs2_4 = xs1[2] ^ xs1[4];
        long ys2_4 = ys1[2] ^ ys1[4];
        long xs3_4 = xs1[3] ^ xs1[4];
        long ys3_4 = ys1[3] ^ ys1[4];
        carrylessMulWide(xs0_2 ^ xs1[3], ys0_2 ^ ys1[3], z, 18);
        carrylessMulWide(xs2_4 ^ xs1[1], ys2_4 ^ ys1[1], z, 20);
        long xs0_1_3_4 = xs0_1 ^ xs3_4;
        long ys0_1_3_4 = ys0_1 ^ ys3_4;
        carrylessMulWide(xs0_1_3_4, ys0_1_3_4, z, 22);
        carrylessMulWide(xs0_1_3_4 ^ xs1[2], ys0_1_3_4 ^ ys1[2], z, 24);
        carrylessMulWide(xs0_1, ys0_1, z, 10);
        carrylessMulWide(xs0_2, ys0_2, z, 12);
        carrylessMulWide(xs2_4, ys2_4, z, 14);
        carrylessMulWide(xs3_4, ys3_4, z, 16);
        // The order matters: out[1], out[2], out[7] and out[8] must be set before out[4] and
        // out[5], which reuse them.
        out[0] = z[0];
        out[9] = z[9];
        out[1] = z[0] ^ z[1] ^ z[2] ^ z[10];
        out[2] = z[0] ^ z[1] ^ z[2] ^ z[3] ^ z[4] ^ z[11] ^ z[12];
        out[3] = z[0] ^ z[1] ^ z[3] ^ z[4] ^ z[5] ^ z[6] ^ z[8] ^ z[13] ^ z[14] ^ z[18] ^ z[22] ^ z[24];
        out[8] = z[7] ^ z[8] ^ z[9] ^ z[17];
        out[7] = z[7] ^ z[8] ^ z[9] ^ z[5] ^ z[6] ^ z[15] ^ z[16];
        out[4] = z[19] ^ z[20] ^ z[25] ^ z[24] ^ z[18] ^ z[23] ^ out[7] ^ out[1];
        out[5] = z[19] ^ z[20] ^ z[25] ^ z[24] ^ out[2] ^ out[8] ^ z[21] ^ z[22];
        out[6] = z[1] ^ z[3] ^ z[4] ^ z[5] ^ z[6] ^ z[8] ^ z[9] ^ z[13] ^ z[14] ^ z[21] ^ z[23] ^ z[25];
        // Repacks from 57-bit to 64-bit spacing, from word 0 up. Each step reads out[k + 1] before
        // the next statement rewrites it, so the chain cannot be reordered.
        out[0] ^= out[1] << 57;
        out[1] = out[1] >>> 7 ^ out[2] << 50;
        out[2] = out[2] >>> 14 ^ out[3] << 43;
        out[3] = out[3] >>> 21 ^ out[4] << 36;
        out[4] = out[4] >>> 28 ^ out[5] << 29;
        out[5] = out[5] >>> 35 ^ out[6] << 22;
        out[6] = out[6] >>> 42 ^ out[7] << 15;
        out[7] = out[7] >>> 49 ^ out[8] << 8;
        out[8] = out[8] >>> 56 ^ out[9] << 1;
        out[9] = out[9] >>> 63;
    }

    /**
     * Multiplies two 4-word polynomials at 49-bit limb spacing into out, which needs 8 words and
     * must start zeroed because carrylessMulNarrow XORs into it. Four single-limb products are
     * laid down and spread by prefix-XOR passes, then cross products of combined limbs are added
     * and everything is repacked to 64-bit words. out[7] is cleared at the end.
     */
    public static void multiplyLimbs4(long[] xs, long[] ys, long[] out) {
        long[] xs1 = new long[4];
        long[] ys1 = new long[4];
        expandLimbs4(xs, xs1);
        expandLimbs4(ys, ys1);
        carrylessMulNarrow(xs1[0], ys1[0], out, 0);
        carrylessMulNarrow(xs1[1], ys1[1], out, 1);
        carrylessMulNarrow(xs1[2], ys1[2], out, 2);
        carrylessMulNarrow(xs1[3], ys1[3], out, 3);
        // Runs downward so that each word gains its lower neighbour's value from before this pass.
        for (int i = 5; i > 0; --i) out[i] ^= out[i - 1];

        long xs0_1 = xs1[1] ^ xs1[0];
        long xs2_3 = xs1[3] ^ xs1[2];
        long ys0_1 = ys1[1] ^ ys1[0];
        long ys2_3 = ys1[3] ^ ys1[2];
        carrylessMulNarrow(xs0_1, ys0_1, out, 1);
        carrylessMulNarrow(xs2_3, ys2_3, out, 3);
        // Repeats the same downward pass at a distance of two words, again so each word uses its
        // neighbour's value from before the pass.
        for (int i = 7; i > 1; --i) out[i] ^= out[i - 2];

        long xs0_2 = xs1[0] ^ xs1[2];
        long xs1_3 = xs1[1] ^ xs1[3];
        long ys0_2 = ys1[0] ^ ys1[2];
        long ys1_3 = ys1[3] ^ ys1[1];
        carrylessMulNarrow(xs0_2 ^ xs1_3, ys0_2 ^ ys1_3, out, 3);
        long[] z02 = new long[3];
        carrylessMulNarrow(xs0_2, ys0_2, z02, 0);
        carrylessMulNarrow(xs1_3, ys1_3, z02, 1);
        long z0 = z02[0];
        long z1 = z02[1];
        long z2 = z02[2];
        out[2] ^= z0;
        out[3] ^= z0 ^ z1;
        out[4] ^= z1 ^ z2;
        out[5] ^= z2;
        // Repacks from 49-bit to 64-bit spacing. Words 3 and 4 draw on two higher words each
        // because 49-bit steps straddle the 64-bit boundaries unevenly.
        out[0] ^= out[1] << 49;
        out[1] = out[1] >>> 15 ^ out[2] << 34;
        out[2] = out[2] >>> 30 ^ out[3] << 19;
        out[3] = out[3] >>> 45 ^ out[4] << 4 ^ out[5] << 53;
        out[4] = out[4] >>> 60 ^ out[6] << 38 ^ out[5] >>> 11;
        out[5] = out[6] >>> 26 ^ out[7] << 23;
        out[6] = out[7] >>> 41;
        out[7] = 0L;
    }

    /**
     * Writes the carry-less product of two limbs of up to 57 bits into out[offset] (low 57 bits)
     * and out[offset + 1] (the bits from 57 up). u holds b carry-less multiplied by each 3-bit
     * value 0..7. The lowest 3 bits of a seed lo, and each loop step handles 9 more bits at shifts
     * 48, 39, 30, 21, 12 and 3.
     */
    public static void carrylessMulWide(long a, long b, long[] out, int offset) {
        long[] u = new long[8];
        u[1] = b;
        u[2] = b << 1; u[3] = u[2] ^ b;
        u[4] = b << 2; u[5] = u[4] ^ b;
        u[6] = u[3] << 1; u[7] = u[6] ^ b;

        long lo = u[(int)a & 7];
        long hi = 0L;
        for (int shift = 48; shift > 0; shift -= 9) {
            int g = (int)(a >>> shift);
            long tmp = u[g & 7]
                    ^ (u[(g >>> 3) & 7] << 3)
                    ^ (u[(g >>> 6) & 7] << 6);
            lo ^= tmp << shift;
            // tmp >>> -shift equals tmp >>> (64 - shift) because Java uses only the low 6 bits of
            // a long shift count; it keeps the bits of tmp << shift that overflow lo.
            hi ^= tmp >>> -shift;
        }

        out[offset]     = 0x1FFFFFFFFFFFFFFL & lo;
        // b << 7 >> 63 is all ones when bit 56 of b is set and zero otherwise, so the masked term
        // is added only in that case. hi is then raised 7 bits and joined with the bits of lo from
        // 57 up, giving the upper part at 57-bit spacing.
        out[offset + 1] = (hi ^ (((a & 72198606942111744L) & (b << 7 >> 63)) >>> 8)) << 7 ^ (lo >>> 57);
    }

    /**
     * Computes the 49-bit-limb counterpart of carrylessMulWide. The low 6 bits of a seed lo, and
     * each step covers 15 bits at shifts 36, 21 and 6. The result is XORed into out[offset] and
     * out[offset + 1] rather than stored, which multiplyLimbs4 relies on to accumulate partial
     * products.
     */
    public static void carrylessMulNarrow(long a, long b, long[] out, int offset) {
        long[] u = new long[8];
        u[1] = b;
        u[2] = b << 1; u[3] = u[2] ^ b;
        u[4] = b << 2; u[5] = u[4] ^ b;
        u[6] = u[3] << 1; u[7] = u[6] ^ b;

        long lo = u[(int)a & 7];
        lo ^= u[((int)a >>> 3) & 7] << 3;
        long hi = 0L;
        for (int shift = 36; shift > 0; shift -= 15) {
            int g = (int)(a >>> shift);
            long tmp = u[g & 7]
                    ^ (u[(g >>> 3) & 7] << 3)
                    ^ (u[(g >>> 6) & 7] << 6)
                    ^ (u[(g >>> 9) & 7] << 9)
                    ^ (u[g >>> 12 & 7] << 12);
            lo ^= tmp << shift;
            hi ^= tmp >>> -shift;
        }

        out[offset] ^= 0x1FFFFFFFFFFFFL & lo;
        out[offset + 1] ^= lo >>> 49 ^ hi << 15;
    }

    /**
     * Spreads words 0..3 into out[0..7] and the top word into out[8]. Only the low 32 bits of x[4]
     * are kept, which is enough when reduceWide9 has cut that word to 27 bits.
     */
    public static void interleaveBits9(long[] x, long[] out) {
        for (int i = 0; i < 4; i++) Interleave.expand64To128(x[i], out, i << 1);
        out[8] = Interleave.expand32to64((int)x[4]);
    }

    /**
     * The top word keeps only bit 0, matching the single bit reduceWide7 leaves there; a lone bit
     * squares to itself.
     */
    public static void interleaveBits7(long[] x, long[] out) {
        Interleave.expand64To128(x[0], out, 0);
        Interleave.expand64To128(x[1], out, 2);
        Interleave.expand64To128(x[2], out, 4);
        out[6] = x[3] & 1L;
    }

    /**
     * Writes the most significant byte first: 0x12345678 becomes 12 34 56 78 (hex).
     */
    public static void writeIntBigEndian(int n, byte[] buf, int off) {
        buf[off]     = (byte)(n >>> 24);
        buf[off + 1] = (byte)(n >>> 16);
        buf[off + 2] = (byte)(n >>> 8);
        buf[off + 3] = (byte)n;
    }

    /**
     * Writes src[i] to dst[4i..4i+3], so dst must hold at least 4 * src.length bytes.
     */
    public static void writeIntArrayBigEndian(int[] src, byte[] dst) {
        for (int i = 0, b = 0; i < src.length; i++, b += 4) {
            writeIntBigEndian(src[i], dst, b);
        }
    }

    /**
     * Writes the least significant byte first: 0x12345678 becomes 78 56 34 12 (hex).
     */
    public static void writeIntLittleEndian(int n, byte[] buf, int off) {
        buf[off]     = (byte)n;
        buf[off + 1] = (byte)(n >>> 8);
        buf[off + 2] = (byte)(n >>> 16);
        buf[off + 3] = (byte)(n >>> 24);
    }

    public static void writeIntArrayLittleEndian(int[] src, byte[] dst) {
        for (int i = 0, b = 0; i < src.length; i++, b += 4) {
            writeIntLittleEndian(src[i], dst, b);
        }
    }

    /**
     * Leaves the top byte unmasked because the shift by 24 pushes its sign extension out of the
     * int.
     */
    public static int readIntLittleEndian(int off, byte[] b) {
        return (b[off] & 0xFF)
                | ((b[off + 1] & 0xFF) << 8)
                | ((b[off + 2] & 0xFF) << 16)
                | (b[off + 3] << 24);
    }

    /**
     * Reads iterations ints from src, 4 bytes apart starting at foff, into dst starting at doff.
     */
    public static void readIntArrayLittleEndian(byte[] src, int foff, int[] dst, int doff, int iterations) {
        for (int i = 0; i < iterations; i++) {
            dst[doff + i] = readIntLittleEndian(foff, src);
            foff += 4;
        }
    }

    /**
     * Masks each half to 32 bits so a negative low half does not set the upper 32 bits.
     */
    public static long readLongLittleEndian(int off, byte[] b) {
        long lo = readIntLittleEndian(off, b) & 0xFFFFFFFFL;
        long hi = readIntLittleEndian(off + 4, b) & 0xFFFFFFFFL;
        return (hi << 32) | lo;
    }

    /**
     * Writes the high 32 bits at off and the low 32 bits at off + 4, each in big-endian order.
     */
    public static void writeLongBigEndian(long n, byte[] buf, int off) {
        writeIntBigEndian((int)(n >>> 32), buf, off);
        writeIntBigEndian((int)(n & 0xFFFFFFFF), buf, off + 4);
    }

    /**
     * Subclasses must supply these abstract instance members; every other member of the class is
     * static and works without an instance.
     */
    public abstract TransformationMethod applyTransformationMethod(final TransformationMethod p0);

    public abstract int getEditTextPosition(final TextInputLayout p0);

    public abstract InputFilter[] filterInputs(final InputFilter[] p0);

    public abstract void addAccessibilityDelegates(final TextInputLayout p0, final Set p1);

    public abstract void setPasswordVisibilityToggled(final boolean p0);

    public abstract void layoutWithBounds(final RectF p0, final float p1, final float p2);

    public abstract boolean isEndIconEnabled();

    public abstract void setHintAnimationEnabled(final boolean p0);
}
