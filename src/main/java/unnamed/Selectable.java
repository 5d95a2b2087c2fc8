package unnamed;

/**
 * The query's type parameter fixes the result type of select, so callers need no cast.
 */
public interface Selectable {
  interface Query<E extends Node> {}

  interface Node extends Selectable {}

  <E extends Node> E select(Query<E> query);
}
