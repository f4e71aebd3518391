package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * LAN scan for SMB hosts. Each "address/prefix" of hosts is walked by RunnableTask2 (task 22),
 * which hands one MessageTask probe (port 445) per address to the executor; the probes report
 * to the handler with message 900.
 */
public final class NetScanner {
	public static NetScanner instance = null;

	public final ArrayList hosts;
	public final ExecutorService executor = Executors.newFixedThreadPool(8);
	public volatile boolean scanning = true;
	public volatile boolean cancelled = false;
	// probes still to report (the walk sets it to the host count of each network), and probes
	// handed to the executor and not yet done (the walk waits while more than 6 are)
	public int pendingProbes = 0;
	public int activeProbes = 0;

	public NetScanner(ArrayList hosts) {
		this.hosts = hosts;
	}

	public static synchronized void scan(Handler handler, ArrayList hosts) {
		stop();
		instance = new NetScanner(hosts);
		new Thread(new RunnableTask2(handler, 22, instance)).start();
	}

	public static synchronized void stop() {
		NetScanner scanner = instance;
		if (scanner != null) {
			scanner.scanning = false;
			scanner.cancelled = true;
			scanner.executor.shutdownNow();
			instance = null;
		}
	}

	public static synchronized boolean isScanning() {
		return instance != null && instance.scanning;
	}
}
