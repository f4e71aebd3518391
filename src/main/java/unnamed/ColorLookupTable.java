package unnamed;

/**
 * The 2-, 4- and 8-bit colour tables of a DVB subtitle page.
 */
public final class ColorLookupTable {
    public final int id;
    public final int[] clutEntries2Bit, clutEntries4Bit, clutEntries8Bit;

    public ColorLookupTable(int id, int[] clutEntries2Bit, int[] clutEntries4Bit, int[] clutEntries8Bit) {
        this.id = id;
        this.clutEntries2Bit = clutEntries2Bit;
        this.clutEntries4Bit = clutEntries4Bit;
        this.clutEntries8Bit = clutEntries8Bit;
    }
}
