/*
 * Declares wrapping a Continuation2 and adding one as a rule, plus a DEFAULT Query constant
 * holding the single DefaultFactory instance.
 */
package unnamed;

public interface ObserverFactory extends Node {

    <T> Continuation2<T> wrap(
            Continuation2<? super T> subscriber);

    void addRule(Continuation2<?> disposable);

     final class DefaultFactory implements Query<ObserverFactory> {
        public static final DefaultFactory INSTANCE = new DefaultFactory();
    }

    public static final ObserverFactory.DefaultFactory DEFAULT = DefaultFactory.INSTANCE;
}
