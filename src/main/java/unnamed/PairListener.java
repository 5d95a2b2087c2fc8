/*
 * Receives a start and an end notification, each with the object involved.
 */
package unnamed;

public interface PairListener<S> {

    void onStart(S stateMachine);

    void onEnd(S stateMachine);
}
