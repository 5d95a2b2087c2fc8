package unnamed;

/**
 * 占位符接口
 */
public interface MarkerInterface<T> {
}
