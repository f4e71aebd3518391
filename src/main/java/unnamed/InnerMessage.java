package unnamed;

public class InnerMessage {
    public DetailMessage detail = new DetailMessage();

    public DetailMessage getDetail() {
        return detail;
    }

    public void setDetail(DetailMessage detail) {
        this.detail = detail;
    }

    public InnerMessageBuilder toBuilder() {
        InnerMessage copy = new InnerMessage();
        copy.detail = detail;
        return new InnerMessageBuilder(copy);
    }
}
