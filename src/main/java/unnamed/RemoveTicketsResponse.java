package unnamed;

/**
 * Reply to RemoveTicketsRequest; the app reads nothing from it.
 */
public class RemoveTicketsResponse {
}
