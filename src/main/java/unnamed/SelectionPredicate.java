/*
 * Per-item checks that decide whether an entry may be selected, previewed or deleted.
 */
package unnamed;

public interface SelectionPredicate
{
	boolean canSelect(Cancelable cancelable);

	boolean canPreview(Cancelable cancelable);

	boolean canDelete(Cancelable cancelable);
}
