package unnamed;

// Makes and sends the analytics events of a playback session.
public class EventSender {
    public EventOwner owner;

    public EventRequest createRequest(PeriodKey periodId) {
        return new EventRequest(periodId);
    }

    public void dispatch(EventRequest request, int eventType, Object event) {
    }
}
