package unnamed;

/**
 * Controls one media route.
 */
public class RouteController {
}
