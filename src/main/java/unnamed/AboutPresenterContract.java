/*
 * Declares the About presenter's single operation, an account check.
 */
package unnamed;

public interface AboutPresenterContract {
    void checkAccount();
}
