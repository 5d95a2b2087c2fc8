package unnamed;

/**
 * The server's acknowledgement of a read mark; callers read nothing from it.
 */
public class ProblemResponse {
}
