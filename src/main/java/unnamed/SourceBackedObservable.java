package unnamed;

/**
 * Stores the given source as is. There is no null check.
 */
public final class SourceBackedObservable<T> extends StreamBase<T> {
  public final sS<T> source;

  public SourceBackedObservable(sS<T> source) {
    this.source = source;
  }

}
