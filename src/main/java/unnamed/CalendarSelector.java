package unnamed;

/**
 * A calendar that shows either its days (1) or its years (2).
 */
public final class CalendarSelector {
    public int calendarSelector = 1;

    public final void setSelector(int selector) {
        this.calendarSelector = selector;
    }
}
