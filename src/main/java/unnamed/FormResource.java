package unnamed;

public class FormResource {
}
