/*
 * Static helpers in one abstract class: AES encryption and decryption, hex conversion,
 * service-provider class lookup, transition and elevation animators, popup-window fallbacks,
 * mapping preferences into a Bundle, and storage cleanup. aesDecrypt and aesEncryptHex share the
 * mutable cipherTransformation; the first call to either rewrites it through
 * useXcbPaddingFallback, and every later cipher uses the rewritten string. deriveAesKey keeps its
 * salt in cachedPrefsKey and in a preference, so a given password yields the same key across calls
 * and restarts while that preference is kept. The popup helpers cache their reflective lookups in
 * static fields, so each lookup runs at most once per process. The instance methods are empty
 * AdEventCallback2 callbacks.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.transition.TransitionValues;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.leanback.transition.FadeAndShortSlide;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPApplication;
import com.nortalix.bsplayeran.BSPMisc;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.internal.Symbol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppUtils implements AdEventCallback2 {
    /**
     * Base64 text of the PBKDF2 salt. It is null until deriveAesKey first reads or creates the
     * salt, and deriveAesKey then reuses it without reading preferences again.
     */
    public static String cachedPrefsKey;
    /**
     * Shared by aesDecrypt and aesEncryptHex. Any value shorter than 19 characters, including this
     * initial one, is replaced before the first cipher is built.
     */
    public static String cipherTransformation = "AES/GCM/NoPadding";
    /**
     * Stays null if the reflective lookup failed; the flag below keeps that lookup from being
     * repeated.
     */
    public static Method windowLayoutTypeMethod;
    public static boolean windowLayoutTypeLookedUp;
    /**
     * Same cache-once pattern, used by setOverlapAnchor.
     */
    public static Field overlapAnchorField;
    public static boolean overlapAnchorLookedUp;
    public static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");
    public static final byte[] MSGDONE = {48, 49, 53, 0};
    public static final byte[] MSGENDOFF = {48, 49, 48, 0};
    public static final byte[] MSGENDON = {48, 48, 57, 0};
    public static final byte[] MSGGUIA = {48, 48, 53, 0};
    public static final byte[] MSGNEW = {48, 48, 49, 0};
    public static final byte[] MSGTIME = {48, 48, 49, 0};
    public static final byte[] MSGTOGGLE = {48, 48, 50, 0};
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {android.R.attr.stateListAnimator};
    public static final IndexedHandler DEFAULT_HANDLER = new IndexedHandler(11);
    public static final IndexedTask DEFAULT_TASK = new IndexedTask(17);
    public static final Feature ADDITIONAL_VIDEO_CSI = new Feature("additional_video_csi");
    /**
     * Holds only ADDITIONAL_VIDEO_CSI.
     */
    public static final Feature[] FEATURES = {AppUtils.ADDITIONAL_VIDEO_CSI};

    /**
     * Decrypts data using the raw bytes as the AES key; mode 2 is Cipher.DECRYPT_MODE. The key
     * must be 16, 24 or 32 bytes long, or init throws InvalidKeyException.
     */
    public static byte[] aesDecrypt(byte[] encKey, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // "AES/GCM/NoPadding" has 17 characters, so the first call rewrites it. The 20-character
        // result passes this check afterwards.
        if (cipherTransformation.length() < 19) {
            useXcbPaddingFallback();
        }
        SecretKeySpec key = new SecretKeySpec(encKey, "AES");
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        cipher.init(2, key);
        return cipher.doFinal(data);
    }

    /**
     * The argument only supplies key material. What is decrypted is the constant hex block below,
     * and the result is decoded with the platform default charset.
     */
    public static String decryptWithFixedKey(String encryptedHex) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] bytes = encryptedHex.getBytes();
        String decryptionKey = "";
        int i2 = 0;
        // The key is built from the decimal values of every second input byte.
        for (int idx = 0; idx < bytes.length; idx++) {
            // Example: for "0123456789ABCDEF" the bytes at indices 0, 2, …, 14 are 48, 50, 52, 54,
            // 56, 65, 67 and 69, giving "4850525456656769". At most eight bytes are read, because
            // i2 stops the loop at 16.
            decryptionKey = decryptionKey + bytes[i2];
            i2 += 2;
            if (i2 >= 16) {
                break;
            }
        }
        // Each byte adds two to four characters (a minus sign for negative bytes), so eight bytes
        // can pass 16 characters. Cutting to 16 ASCII characters gives a 16-byte AES-128 key.
        if (decryptionKey.length() > 16) {
            decryptionKey = decryptionKey.substring(0, 16);
        }
        return new String(aesDecrypt(decryptionKey.getBytes(), hexToBytes("21E6912A355B53D26AE366E2BAB4290E")));
    }

    /**
     * Splits a fraction from 0 to 1 into two values. The first falls from 1 to 0 over the first
     * half while the second stays 0; over the second half the second rises from 0 to 1 while the
     * first stays 0. Example: 0.25 gives {0.5, 0} and 0.75 gives {0, 0.5}. outValues needs at
     * least two slots.
     */
    public static void splitFadeValues(float fraction, float[] outValues) {
        if (fraction <= 0.5f) {
            outValues[0] = 1.0f - (fraction * 2.0f);
            outValues[1] = 0.0f;
            return;
        }
        outValues[0] = 0.0f;
        outValues[1] = (fraction * 2.0f) - 1.0f;
    }

    /**
     * Builds a straight-line translation animator from (startX, startY) to (endX2, endY2). It
     * returns null when the two points coincide, and in both cases the view is left at the start
     * translation.
     */
    public static ObjectAnimator createTranslationAnimator(View view, TransitionValues values, int endX, int endY, float startX, float startY, float endX2, float endY2, TimeInterpolator interpolator, FadeAndShortSlide slide) {
        float startTranslationX = view.getTranslationX();
        float startTranslationY = view.getTranslationY();
        // A position stored in the transitionPosition tag replaces the given start, taken relative
        // to endX/endY plus the current translation. Example: tag {120, 40}, endX 100, endY 30 and
        // translation (5, 0) give a start of (25, 10).
        int[] position = (int[]) values.view.getTag(R.id.transitionPosition);
        if (position != null) {
            startX = ((float) (position[0] - endX)) + startTranslationX;
            startY = ((float) (position[1] - endY)) + startTranslationY;
        }
        // Converts the start back to absolute coordinates for the listener. With the numbers
        // above: round(25 − 5) + 100 = 120 and round(10 − 0) + 30 = 40, which is the stored
        // position again.
        int viewX = Math.round(startX - startTranslationX) + endX;
        int viewY = Math.round(startY - startTranslationY) + endY;
        view.setTranslationX(startX);
        view.setTranslationY(startY);
        // The translation is already applied when null is returned, so callers still get the view
        // placed at the start.
        if (startX == endX2 && startY == endY2) {
            return null;
        }
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX2, endY2);
        // A single animator drives both TRANSLATION_X and TRANSLATION_Y along the path.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, View.TRANSLATION_Y, path);
        // One listener is registered on the transition and on the animator, including pause
        // events, so it sees both lifecycles.
        TransitionPositionListener listener = new TransitionPositionListener(view, values.view, viewX, viewY, startTranslationX, startTranslationY);
        slide.addListener(listener);
        animator.addListener(listener);
        animator.addPauseListener(listener);
        animator.setInterpolator(interpolator);
        return animator;
    }

    /**
     * Encrypts the default-charset bytes of plaintext with a key that deriveAesKey builds from
     * keyStr, and returns uppercase hex, two characters per byte. After the fallback the cipher is
     * ECB, which takes no IV. So the same keyStr and plaintext give the same output while the
     * stored salt is unchanged.
     */
    public static String aesEncryptHex(String keyStr, String plaintext) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptionKey = deriveAesKey(keyStr);
        byte[] plainBytes = plaintext.getBytes();
        if (cipherTransformation.length() < 19) {
            useXcbPaddingFallback();
        }
        SecretKeySpec key = new SecretKeySpec(encryptionKey, "AES");
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, key);
        byte[] encrypted = cipher.doFinal(plainBytes);
        String HEX = "0123456789ABCDEF";
        if (encrypted == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(encrypted.length * 2);
        for (int i = 0; i < encrypted.length; i++) {
            // Masking after the shift handles negative bytes. For −1 (0xFF), (−1 >> 4) & 15 = 15
            // and −1 & 15 = 15, giving "FF".
            sb.append(HEX.charAt((encrypted[i] >> 4) & 15));
            sb.append(HEX.charAt(encrypted[i] & 15));
        }
        return sb.toString();
    }

    /**
     * Instantiates the class chosen by resolveServiceClass through its no-argument constructor.
     * Any failure is rethrown as an IllegalArgumentException that carries the cause, including a
     * lookup error or a class not assignable to serviceType.
     */
    public static Object createServiceInstance(Class<?> serviceType) {
        try {
            return serviceType.cast(resolveServiceClass(serviceType).newInstance());
        } catch (Exception e) {
            throw ((IllegalArgumentException) new IllegalArgumentException("Provider " + serviceType.getName() + " could not be instantiated: " + e).initCause(e));
        }
    }

    /**
     * Takes the implementation name first from a system property named after serviceType, then
     * from the first line of META-INF/services/<that name>. If neither gives a name, serviceType
     * itself is returned.
     */
    public static Class resolveServiceClass(Class<?> serviceType) {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        String serviceName = serviceType.getName();
        String implClassName = null;
        try {
            implClassName = System.getProperty(serviceName);
        } catch (SecurityException ex) {
            implClassName = null;
        }
        if (implClassName == null) {
            String configFilePath = "META-INF/services/" + serviceName;
            try {
                InputStream serviceInputStream;
                ClassLoader cl = Thread.currentThread().getContextClassLoader();
                if (cl == null) {
                    serviceInputStream = ClassLoader.getSystemResourceAsStream(configFilePath);
                } else {
                    serviceInputStream = cl.getResourceAsStream(configFilePath);
                }
                if (serviceInputStream != null) {
                    // Only the first line is used, cut at the first whitespace or '#', so
                    // "pkg.Impl # note" yields "pkg.Impl". A blank first line yields no name.
                    BufferedReader rd = new BufferedReader(new InputStreamReader(serviceInputStream, "UTF-8"));
                    String firstLine = rd.readLine();
                    rd.close();
                    if (firstLine != null) {
                        String trimmed = firstLine.trim();
                        if (trimmed.length() != 0) {
                            String[] parts = trimmed.split("\\s|#");
                            implClassName = parts[0];
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        // A name found above is loaded with the context loader captured at the start, or with
        // Class.forName when that loader is null. A name that cannot be loaded raises an
        // IllegalArgumentException and does not fall back to serviceType.
        if (implClassName != null) {
            try {
                if (classLoader == null) {
                    return Class.forName(implClassName);
                }
                Class loadClass = classLoader.loadClass(implClassName);
                return loadClass;
            } catch (ClassNotFoundException e2) {
                throw ((IllegalArgumentException) new IllegalArgumentException(CommonUtils.concat("Provider ", implClassName, " not found")).initCause(e2));
            }
        } else {
            return serviceType;
        }
    }

    /**
     * Derives a 16-byte AES key from keyStr with PBKDF2-HMAC-SHA1, 100 iterations and 128 output
     * bits. When neither the cache nor the prfsaenckey preference holds a salt, 16 random bytes
     * are generated, then cached and saved as no-wrap Base64 (flag 2). Clearing or replacing the
     * stored salt changes every derived key.
     */
    public static byte[] deriveAesKey(String keyStr) throws NoSuchAlgorithmException, InvalidKeySpecException {
        String str = cachedPrefsKey;
        if (str == null) {
            str = BSPMisc.getStringPreference(BPApplication.appContext, "prfsaenckey", "");
            cachedPrefsKey = str;
        }
        byte[] salt;
        if (str.isEmpty()) {
            SecureRandom random = new SecureRandom();
            byte[] bArr = new byte[16];
            salt = bArr;
            random.nextBytes(bArr);
            String encodeToString = Base64.encodeToString(salt, 2);
            cachedPrefsKey = encodeToString;
            BSPMisc.saveStringPreference(BPApplication.appContext, "prfsaenckey", encodeToString);
        } else {
            // At this point the cached string equals the value just checked.
            salt = Base64.decode(cachedPrefsKey, 2);
        }
        PBEKeySpec spec = new PBEKeySpec(keyStr.toCharArray(), salt, 100, 128);
        byte[] pwdBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        // Wrapping in SecretKeySpec and calling getEncoded yields the same 16 bytes.
        return new SecretKeySpec(pwdBytes, "AES").getEncoded();
    }

    // Rewrites the transformation to "AES/ECB/PKCS5Padding".
    public static void useXcbPaddingFallback() {
        // Only the first four characters of the old value survive. "AES/" becomes
        // "AES/XCB/PKCS5Padding", and then index 4 is set to 'E'.
        StringBuffer sb = new StringBuffer(20);
        sb.append(cipherTransformation.substring(0, 4));
        sb.append("XCB/PKCS5Padding");
        sb.setCharAt(4, 'E');
        cipherTransformation = sb.toString();
    }

    /**
     * True only when every bit of buttonMask is set in the button state, and a mask of 0 is always
     * false. Example: mask 0b11 with state 0b01 gives false.
     */
    public static boolean hasButtonPressed(MotionEvent event, int buttonMask) {
        if (buttonMask == 0) {
            return false;
        }
        if ((event.getButtonState() & buttonMask) == buttonMask) {
            return true;
        }
        return false;
    }

    /**
     * A StateListAnimator uses the first state set that matches. An enabled, liftable, not-lifted
     * bar animates to 0; any other enabled bar animates to the given elevation. The empty set
     * catches disabled bars and drops to 0 without animation.
     */
    public static void applyElevationAnimator(AppBarLayout appBarLayout, float elevation) {
        int duration = appBarLayout.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // The negated attribute means the lifted state must be absent.
        int[] liftableNotLifted = {android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted};
        stateListAnimator.addState(liftableNotLifted, ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.0f).setDuration((long) duration));
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled}, ObjectAnimator.ofFloat(appBarLayout, "elevation", elevation).setDuration((long) duration));
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.0f).setDuration(0));
        appBarLayout.setStateListAnimator(stateListAnimator);
    }

    /**
     * Reads two hex digits per byte, ignoring the last character of an odd-length string; a
     * non-hex pair throws NumberFormatException. Values above 127 wrap on the byte cast, so "FF"
     * becomes −1.
     */
    public static byte[] hexToBytes(String s) {
        byte[] bts = new byte[(s.length() / 2)];
        for (int i2 = 0; i2 < bts.length; i2++) {
            bts[i2] = (byte) Integer.valueOf(s.substring(i2 * 2, (i2 * 2) + 2), 16).intValue();
        }
        return bts;
    }

    /**
     * Uppercases only ASCII a–z and leaves every other character, including non-ASCII letters,
     * unchanged. With no such letter the same String is returned; otherwise the copy is converted
     * from the first lowercase letter on. Example: "ab-C" becomes "AB-C".
     */
    public static String toUpperCaseAscii(String str) {
        int length = str.length();
        for (int i2 = 0; i2 < length; i2++) {
            if (str.charAt(i2) >= 'a' && str.charAt(i2) <= 'z') {
                char[] valueCharArray = str.toCharArray();
                while (i2 < length) {
                    if (valueCharArray[i2] >= 'a' && valueCharArray[i2] <= 'z') {
                        // XOR with ' ' (32) clears bit 0x20, turning 'a' (97) into 'A' (65).
                        valueCharArray[i2] = (char) (valueCharArray[i2] ^ ' ');
                    }
                    i2++;
                }
                return String.valueOf(valueCharArray);
            }
        }
        return str;
    }

    /**
     * Empty bodies give each AdEventCallback2 callback a no-op implementation.
     */
    public void onEventDispatch(AdEvent event) {
    }

    public void onEventEnd(AdEvent event) {
    }

    public void onEventPause(AdEvent event) {
    }

    public void onEventResume(AdEvent event) {
    }

    public void onEventStart(AdEvent event) {
    }

    public void onStateChanged(CardPresenter cardPresenter, int i) {
    }

    // The scope gets a new Job when the context has none.
    public static final CoroutineScope wrapRequest(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /**
     * A supplier that is already a PlainMemoizedSupplier or MemoizedSupplier is returned as is, so
     * wrapping never stacks. Otherwise Serializable suppliers go into MemoizedSupplier and all
     * others into PlainMemoizedSupplier.
     */
    public static ValueSupplier ensureSerializable(ValueSupplier supplier) {
        if (supplier instanceof PlainMemoizedSupplier) {
            return supplier;
        } else {
            return supplier instanceof MemoizedSupplier ? supplier : supplier instanceof Serializable ? new MemoizedSupplier(supplier) : new PlainMemoizedSupplier(supplier);
        }
    }

    /**
     * Runs three steps. It may delete OfflineUpload.db, then resets three singleton components,
     * then clears query_info_shared_prefs. An IOException in the middle step is logged and does
     * not stop the last step.
     */
    public static void clearStorageOnIdleMode(Context context) {
        FlagDefinition flag = ConfigFlags.OFFLINE_UPLOAD_CLEANUP;
        // Deletes the database only when context is non-null and the OFFLINE_UPLOAD_CLEANUP flag,
        // stored as a Boolean, is true.
        if (((Boolean) FlagRegistry.instance.flags.get(flag)).booleanValue() && context != null) {
            context.deleteDatabase("OfflineUpload.db");
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            PaidV1Lifecycle paidLifecycle = PaidV1Lifecycle.getInstance(context);
            SecondaryLifecycle secondaryLifecycle = SecondaryLifecycle.getInstance(context);
            ComponentDispatcher dispatcher = ComponentDispatcher.getInstance(context);
            paidLifecycle.deactivate();
            // The component is marked cleared after deactivate, while holding the PaidV1Lifecycle
            // class lock.
            synchronized (PaidV1Lifecycle.class) {
                paidLifecycle.setCleared(true);
            }
            secondaryLifecycle.reset();
            dispatcher.clearGpidKeys();
        } catch (IOException e) {
            AppComponents.INSTANCE.keyStore.logException("clearStorageOnIdlessMode", e);
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences("query_info_shared_prefs", 0);
            // commit returns false when the write fails. That result is turned into an IOException
            // so it reaches the same logging path.
            if (!prefs.edit().clear().commit()) {
                throw new IOException("Failed to remove query_info_shared_prefs");
            }
        } catch (IOException e2) {
            AppComponents.INSTANCE.keyStore.logException("clearStorageOnIdlessMode_scar", e2);
        }
    }

    /**
     * Copies shared-preference values into a Bundle, driven by a JSON array of {"bk": bundle key,
     * "sk": preference path, "type": 0 string, 1 number, 2 boolean}. Empty or unparsable JSON
     * returns Bundle.EMPTY; otherwise a new Bundle comes back, possibly with no entries.
     */
    public static Bundle prefsJsonToBundle(Context context, String json) {
        JSONArray arr;
        if (!TextUtils.isEmpty(json)) {
            try {
                arr = new JSONArray(json);
            } catch (JSONException e) {
                LogUtils.logError("JSON parsing error", e);
                arr = null;
            }
        } else {
            arr = null;
        }
        if (arr == null) {
            return Bundle.EMPTY;
        }
        Bundle bundle = new Bundle();
        for (int idx = 0; idx < arr.length(); idx++) {
            JSONObject obj = arr.optJSONObject(idx);
            String bundleKey = obj.optString("bk");
            String sharedPrefs = obj.optString("sk");
            int variableType = 0;
            // Shifting each type up by one lets 0 stand for a missing or unknown type. Such
            // entries are skipped, as are entries with an empty bk or sk.
            switch (obj.optInt("type", -1)) {
                case 0:
                    variableType = 1;
                    break;
                case 1:
                    variableType = 2;
                    break;
                case 2:
                    variableType = 3;
                    break;
            }
            if (!(TextUtils.isEmpty(bundleKey) || TextUtils.isEmpty(sharedPrefs) || variableType == 0)) {
                // "sk" is either "key" (default preferences) or "file/key".
                List<String> elements = Splitter.on(CharMatcher.is('/')).splitToList(sharedPrefs);
                int valueType = variableType - 1;
                // Paths with more than two segments add nothing, and neither do keys missing from
                // the preferences.
                if (elements.size() <= 2) {
                    if (elements.size() != 0) {
                        Object value = null;
                        if (elements.size() != 1) {
                            value = context.getSharedPreferences((String) elements.get(0), 0).getAll().get(elements.get(1));
                        } else {
                            value = PreferenceManager.getDefaultSharedPreferences(context).getAll().get(elements.get(0));
                        }
                        if (value != null) {
                            // A value is copied only when its stored type fits the entry; type 1
                            // accepts Integer, Long or Float. Example:
                            // {"bk":"size","sk":"ui/font","type":1} with Integer 12 stored under
                            // "font" in file "ui" puts int 12 under "size".
                            switch (valueType) {
                                case 0:
                                    if (value instanceof String) {
                                        bundle.putString(bundleKey, (String) value);
                                        break;
                                    }
                                    break;
                                case 1:
                                    if (value instanceof Integer) {
                                        bundle.putInt(bundleKey, ((Integer) value).intValue());
                                        break;
                                    } else if (value instanceof Long) {
                                        bundle.putLong(bundleKey, ((Long) value).longValue());
                                        break;
                                    } else if (value instanceof Float) {
                                        bundle.putFloat(bundleKey, ((Float) value).floatValue());
                                        break;
                                    } else {
                                        break;
                                    }
                                // Only valueType 2 reaches this branch.
                                default:
                                    if (value instanceof Boolean) {
                                        bundle.putBoolean(bundleKey, ((Boolean) value).booleanValue());
                                        break;
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        }
        return bundle;
    }

    /**
     * Unwraps the Context and passes the throwable and label to ExceptionReporter, along with the
     * SAMPLING_RATE flag narrowed from Double to float.
     */
    public static void recordError(IObjectWrapper adContext, Throwable th, String str) {
        ExceptionReporter reporter = ExceptionReporter.getInstance((Context) ObjectWrapper.unwrap(adContext));
        reporter.report(th, str, ((Double) FlagRegistry.instance.flags.get(ConfigFlags.SAMPLING_RATE)).floatValue());
    }

    /**
     * Loads the ads dynamite module, preferring a remote version (PREFER_REMOTE). Any failure is
     * wrapped in ModuleLoadException.
     */
    public static DynamiteModule loadAdsModule(Context context) throws ModuleLoadException {
        try {
            return DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.ads.dynamite");
        } catch (Exception e) {
            throw new ModuleLoadException(e);
        }
    }

    /**
     * From API 23 this delegates to the helper. Below that it calls setWindowLayoutType by
     * reflection, looking the method up once; the flag is set even if the lookup fails, and later
     * calls then do nothing. Errors from invoke are ignored.
     */
    public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
        if (Build.VERSION.SDK_INT >= 23) {
            PopupWindowHelper.setWindowLayoutType(popupWindow, layoutType);
            return;
        }
        if (!windowLayoutTypeLookedUp) {
            try {
                Method declaredMethod = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", int.class);
                windowLayoutTypeMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (Exception e) {
            }
            windowLayoutTypeLookedUp = true;
        }
        Method method = windowLayoutTypeMethod;
        if (method != null) {
            try {
                method.invoke(popupWindow, layoutType);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same pattern for the mOverlapAnchor field, except that lookup and set failures are logged at
     * info level.
     */
    public static void setOverlapAnchor(PopupWindow popupWindow, boolean z) {
        if (Build.VERSION.SDK_INT >= 23) {
            PopupWindowHelper.setOverlapAnchor(popupWindow, z);
            return;
        }
        if (!overlapAnchorLookedUp) {
            try {
                Field declaredField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
                overlapAnchorField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("PopupWindowCompatApi21", "Could not fetch mOverlapAnchor field from PopupWindow", e);
            }
            overlapAnchorLookedUp = true;
        }
        Field field = overlapAnchorField;
        if (field != null) {
            try {
                field.set(popupWindow, Boolean.valueOf(z));
            } catch (IllegalAccessException e) {
                Log.i("PopupWindowCompatApi21", "Could not set overlap anchor field in PopupWindow", e);
            }
        }
    }
}
