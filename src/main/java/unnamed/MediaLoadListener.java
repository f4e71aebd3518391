/*
 * Receives load lifecycle events for a media period within a window. onLoadStarted carries only
 * load data; the completed, canceled, error and upstream-discard events also carry load info, and
 * onLoadError adds the IOException and a canceled flag.
 */
package unnamed;

import java.io.IOException;

public interface MediaLoadListener {
    void onLoadCanceled(int windowIndex, MediaPeriodRef mediaPeriodRef, LoadInfo loadInfo, LoadData loadData);

    void onLoadCompleted(int windowIndex, MediaPeriodRef mediaPeriodRef, LoadInfo loadInfo, LoadData loadData);

    void onLoadError(int windowIndex, MediaPeriodRef mediaPeriodRef, LoadInfo loadInfo, LoadData loadData, IOException error, boolean canceled);

    void onLoadStarted(int windowIndex, MediaPeriodRef mediaPeriodRef, LoadData loadData);

    void onUpstreamDiscarded(int windowIndex, MediaPeriodRef mediaPeriodRef, LoadInfo loadInfo, LoadData loadData);
}
