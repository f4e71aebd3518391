package unnamed;

public class FormRequest {
    public boolean loaded;
}
