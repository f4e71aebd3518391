package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Parses DVB subtitles; it draws regions with fillPaint and overlayPaint on canvas.
 */
public final class DvbSubtitleParser implements CueParser {
    public final int kind;
    public Paint fillPaint;
    public Paint overlayPaint;
    public Canvas canvas;
    public DisplayBounds displayBounds;
    public ColorLookupTable colorTable;
    public PageIds pageIds;

    public DvbSubtitleParser(int kind) {
        this.kind = kind;
    }

    // entry 0 is transparent; the others take their red, green and blue from the index bits
    public static int[] defaultFourBitColors() {
        int[] colors = new int[16];
        for (int i = 1; i < colors.length; i++) {
            colors[i] = Color.rgb((i & 1) != 0 ? 255 : 0, (i & 2) != 0 ? 255 : 0, (i & 4) != 0 ? 255 : 0);
        }
        return colors;
    }

    public static int[] defaultEightBitColors() {
        int[] colors = new int[256];
        for (int i = 1; i < colors.length; i++) {
            colors[i] = Color.rgb((i & 1) != 0 ? 255 : 0, (i & 2) != 0 ? 255 : 0, (i & 4) != 0 ? 255 : 0);
        }
        return colors;
    }
}
