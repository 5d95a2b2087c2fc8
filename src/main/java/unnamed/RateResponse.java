package unnamed;

/**
 * The server's plain acknowledgement (a rating, a service request lookup); callers read nothing
 * from it.
 */
public class RateResponse {
}
