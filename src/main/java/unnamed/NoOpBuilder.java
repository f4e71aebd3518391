/*
 * Event builder that records nothing: every setter, start and finish returns the same instance,
 * isEnabled always reports false, isEmpty always reports true and build yields null. Callers can
 * chain calls freely but get no record at the end.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public final class NoOpBuilder implements EventBuilder {
    @Override
    public final EventBuilder setName(String str) {
        return this;
    }

    @Override
    public final EventBuilder setTag(String str) {
        return this;
    }

    @Override
    public final EventBuilder setValue(String str) {
        return this;
    }

    @Override
    public final synchronized boolean isEnabled() {
        return false;
    }

    @Override
    public final EventBuilder setCode(int i) {
        return this;
    }

    @Override
    public final EventBuilder setStatus(int i) {
        return this;
    }

    @Override
    public final EventBuilder setError(Throwable th) {
        return this;
    }

    @Override
    public final EventBuilder setSource(EventSource source) {
        return this;
    }

    @Override
    public final EventBuilder start() {
        return this;
    }

    @Override
    public final EventBuilder setFlag(boolean z) {
        return this;
    }

    @Override
    public final EventBuilder finish() {
        return this;
    }

    @Override
    public final EventBuilder setErrorInfo(zze zze) {
        return this;
    }

    @Override
    public final synchronized EventRecord build() {
        // No record is ever produced, so callers receive null here.
        return null;
    }

    @Override
    public final synchronized boolean isEmpty() {
        return true;
    }
}
