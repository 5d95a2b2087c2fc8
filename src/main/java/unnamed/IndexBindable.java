package unnamed;

/**
 * A type ItemViewHolder takes on; it asks for nothing beyond the view holder.
 */
public interface IndexBindable {
}
