/*
 * Builds a JSON object of app signals, at most once per instance. It gathers package version
 * details looked up through PackageInfoProvider, the package name, the flag-configured names that
 * also appear in the caller's list, and a value from the version info. Each stored value is then
 * replaced by its Base64 text. getSignals triggers collection lazily and returns the same shared
 * object on every call. A caller that finds collection already claimed by another thread gets that
 * object back at once, possibly while it is still being filled.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppSignalGenerator {
    public final Context context;
    public final ApplicationInfo appInfo;
    /**
     * Filter list: a name from the flag string is reported only if this list contains it.
     */
    public final ArrayList allowedNames;
    public final VersionInfoParcel versionInfo;
    public final JSONObject signals = new JSONObject();
    /**
     * Set at the start of collection, not at its end, so it marks "claimed" rather than
     * "finished".
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public AppSignalGenerator(Context context, ArrayList allowedNames, VersionInfoParcel versionInfo) {
        this.context = context;
        this.appInfo = context.getApplicationInfo();
        this.allowedNames = allowedNames;
        this.versionInfo = versionInfo;
    }

    public final JSONObject getSignals() {
        if (!this.initialized.get()) {
            collectSignals();
        }
        return this.signals;
    }

    public final void collectSignals() {
        // getAndSet checks and claims in one atomic step, so only the first caller proceeds. Every
        // later caller returns immediately, even while the first is still running.
        if (this.initialized.getAndSet(true)) {
            return;
        }
        PackageInfo packageInfo = null;
        if (this.appInfo != null) {
            try {
                // A failed lookup leaves packageInfo null, so the version fields below are skipped
                // instead of failing the whole collection.
                packageInfo = PackageInfoProvider.of(this.context).getPackageInfo(0, this.appInfo.packageName);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        JSONObject jSONObject = this.signals;
        try {
            if (packageInfo != null) {
                jSONObject.put("", packageInfo.versionCode);
                jSONObject.put("", packageInfo.versionName);
            }
            if (this.appInfo != null) {
                jSONObject.put("", this.appInfo.packageName);
            }
            ArrayList allowedNames = this.allowedNames;
            ArrayList arrayList = new ArrayList();
            BooleanFlag booleanFlag = ConfigFlags.appSignalNames;
            // The limit of -1 keeps trailing empty entries. For example "a,b," splits into "a",
            // "b" and an empty string, and the empty string is kept only if the allowed list
            // contains it.
            String[] split = ((String) FlagRegistry.instance.reader.read(booleanFlag)).split(",", -1);
            int length = split.length;
            for (int i = 0; i < length; i++) {
                String str = split[i];
                if (allowedNames.contains(str)) {
                    arrayList.add(str);
                }
            }
            jSONObject.put("", arrayList);
            jSONObject.put("", this.versionInfo.h);
            // every collected value is stored Base64-encoded
            Iterator it = jSONObject.keys();
            while (it.hasNext()) {
                String string = (String) it.next();
                Object value = jSONObject.get(string);
                if (value != null) {
                    // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks. The bytes
                    // come from the value's toString in the platform default charset.
                    String encodeToString = Base64.encodeToString(value.toString().getBytes(), 2);
                    jSONObject.put(string, encodeToString);
                }
            }
        } catch (JSONException e2) {
            // After a JSON failure the object may stay partly filled. Because initialized is
            // already true, collection is never retried.
            AppComponents.INSTANCE.keyStore.logException("PawAppSignalGenerator.initialize", e2);
        }
    }
}
