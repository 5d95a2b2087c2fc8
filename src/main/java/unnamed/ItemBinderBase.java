/*
 * Implements ItemBinder with two final methods that each throw a NullPointerException on every
 * call, and exposes one shared Companion instance.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ItemBinderBase implements ItemBinder {

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        /**
         * The marker argument is ignored; this only runs the no-argument constructor.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    // Always throws a NullPointerException.
    public final void attachRecyclerView(RecyclerView recyclerView) {
        throw null;
    }

    // Always throws a NullPointerException.
    public final void bindViewHolder(BaseViewHolder holder) {
        throw null;
    }
}
