package unnamed;

/**
 * 基础holder类
 * @param <V> 内容类
 */
public abstract class BaseHolder<V> extends BaseViewHolder2 {
    /** 视图组件 */
    public V data;

    /**
     * v must be a FeedbackView, or the cast throws ClassCastException.
     */
    public BaseHolder(V v) {
        super((FeedbackView) v);
        this.data = v;
    }
}
