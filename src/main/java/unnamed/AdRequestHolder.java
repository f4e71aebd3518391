package unnamed;

// The parameters of an ad request.
public class AdRequestHolder {
    public final Object params;

    public AdRequestHolder(Object params) {
        this.params = params;
    }
}
