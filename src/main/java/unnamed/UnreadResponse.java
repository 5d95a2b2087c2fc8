package unnamed;

/**
 * How many of the user's problems have an answer not read yet.
 */
public class UnreadResponse {
    public int unreadCount;
}
