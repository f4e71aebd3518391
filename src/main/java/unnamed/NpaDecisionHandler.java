/*
 * Records an npa decision and its timestamp in SettingsStore, unless a config flag says to ignore
 * decisions or the timestamp is older than the stored one.
 */
package unnamed;

public final class NpaDecisionHandler {
	public final SettingsStore manager;

	public NpaDecisionHandler(SettingsStore settingsStore) {
		this.manager = settingsStore;
	}

	public final void handleDecision(int i, long j) {
		if (((Boolean) Settings2.instance.flags.get(ConfigFlags.ignoreNpaDecision)).booleanValue()) {
			return;
		}
		this.manager.ensureInitialized();
		long lastDecisionTime;
		synchronized (this.manager.lock) {
			lastDecisionTime = this.manager.npaDecisionTimestamp;
		}
		// Equal timestamps pass: with 100 stored, j = 100 is accepted and j = 90 is dropped.
		if (j - lastDecisionTime < 0) {
			LogUtils.warn("Receiving npa decision in the past, ignoring.");
			return;
		}
		if (((Boolean) Settings2.instance.flags.get(ConfigFlags.applyNpaDecision)).booleanValue()) {
			this.manager.setNpaDecision(i);
			this.manager.setNpaDecisionTimestamp(j);
			return;
		}
		// With applyNpaDecision off, the timestamp still advances but the decision is stored as
		// -1.
		this.manager.setNpaDecision(-1);
		this.manager.setNpaDecisionTimestamp(j);
	}
}
