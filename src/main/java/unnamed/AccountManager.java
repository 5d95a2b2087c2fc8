package unnamed;

/**
 * Ties account events to the work that waits on them: a task that needs a signed-in account
 * runs once one is restored or switched to, and the account's access token is kept for the
 * services that act for it.
 */
public class AccountManager {
    public static Runnable task;

    public static String accessToken;

    public static synchronized void setTask(Runnable waiting) {
        task = waiting;
    }

    /**
     * Runs the task now when an account is signed in, else once one is.
     */
    public static void submit(Runnable waiting) {
        setTask(waiting);
        if (UserManager.getInstance().isLoggedIn()) {
            runTask();
        }
    }

    public static void runTask() {
        Runnable waiting;
        synchronized (AccountManager.class) {
            waiting = task;
            task = null;
        }
        if (waiting != null) {
            waiting.run();
        }
    }

    public static void onAccountRestored() {
        runTask();
    }

    public static void onAccountSwitched(String token) {
        setAccessToken(token);
        runTask();
    }

    public static void onAccountCleared() {
        clear();
    }

    public static synchronized void setAccessToken(String token) {
        accessToken = token;
    }

    public static synchronized void clear() {
        accessToken = null;
    }

    /**
     * Signs out of the vendor account too, so the next start asks again.
     */
    public static void signOut() {
        clear();
        if (HmsAccountManager.getInstance().authService != null) {
            HmsAccountManager.getInstance().authService.signOut();
        }
    }
}
