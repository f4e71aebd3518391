package unnamed;

// A remote overlay display service.
public interface OverlayService {
}
