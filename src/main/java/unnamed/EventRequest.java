/*
 * Holds one PeriodKey, fixed at construction; EventSender.createRequest builds these.
 */
package unnamed;

public class EventRequest {
    public final PeriodKey periodId;

    public EventRequest(PeriodKey periodId) {
        this.periodId = periodId;
    }
}
