/*
 * Serves several roles around one Context: loading drawables and the audio manager, building
 * database configurations and creating a resource factory. On failure and preview outcomes it
 * notifies the context when the matching Flags value is on.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.TextUtils;

public final class ResourceProvider implements ResourceSource, ResourceLoader,
        Lifecycle, OutcomeListener, ValueSupplier {

    public final Context context;

    public ResourceProvider(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Throwable error) {
        // Only a TimeoutFailure counts, and only while notifyOnFailure is on; every other error is
        // ignored.
        if (((Boolean) Flags.notifyOnFailure.getValue())
                && (error instanceof TimeoutFailure)) {
            BaseNode.notifyContext(context);
        }
    }

    @Override
    public Object getAudioManager() {
        // Looked up through the application context; if the service is null, the getClass call
        // below throws NullPointerException.
        AudioManager am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // null check
        am.getClass();
        return am;
    }

    @Override
    public Class getDrawableClass() {
        return Drawable.class;
    }

    public ResultFuture createDefaultDatabase(boolean enableNoBackup) {
        try {
            Config config = new Config(enableNoBackup);
            ConfigFactory factory = ConfigFactory.from(context);
            // A context with no ConfigFactory yields a future failed with IllegalStateException.
            // Exceptions thrown while building or submitting the config also become a failed
            // future instead of propagating.
            if (factory != null) {
                return factory.submit(config);
            }
            return BaseNode.failedFuture(new IllegalStateException());
        } catch (Exception error) {
            return BaseNode.failedFuture(error);
        }
    }

    @Override
    public Database createDatabaseConfig(DatabaseConfig config) {
        String name = (String) config.name;
        HostListStore cb = (HostListStore) config.callback;
        // Checks run callback, then context, then name; the first failure ends the method, so
        // later checks are not reached.
        if (cb == null) {
            DialogUtils.throwIllegalArgument("Must set a callback to create the configuration.");
            return null;
        }
        Context ctx = context;
        if (ctx == null) {
            DialogUtils.throwIllegalArgument("Must set a non-null context to create the configuration.");
            return null;
        }
        // TextUtils.isEmpty treats both null and an empty string as missing.
        if (TextUtils.isEmpty(name)) {
            DialogUtils.throwIllegalArgument("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        }
        // The new config always sets the no-backup-directory flag to true; its fields are then
        // passed to DatabaseHolder.
        DatabaseConfig db = new DatabaseConfig(ctx, name, cb, true);
        return new DatabaseHolder((Context) db.context, (String) db.name, (HostListStore) db.callback, db.noBackupDirectory);
    }

    @Override
    public void onDrawableReady(Object drawable) {
        Drawable d = (Drawable) drawable;
    }

    @Override
    public Object loadDrawable(Resources resources, int resId, Resources.Theme theme) {
        return DrawableLoading.getDrawable(context, context, resId, theme);
    }

    @Override
    public void onPreview(Object responseWrapper) {
        PreviewValue preview = (PreviewValue) responseWrapper;
        if ((Boolean) Flags.notifyOnPreview.getValue()) {
            BaseNode.notifyContext(context);
        }
    }

    @Override
    public DataLoader createFactory(MediaSessionWrapper session) {
        return new ResourceFactory(context, this);
    }
}
