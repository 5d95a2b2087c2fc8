/*
 * Provider that builds a new, empty ArrayList on every create call, keeping the AdapterResolver
 * passed to its constructor.
 */
package unnamed;

import java.util.ArrayList;

public class ArrayListFactory implements Provider  {
    public final AdapterResolver holder;
    public ArrayListFactory(AdapterResolver holder) {
        this.holder = holder;
    }
    @Override
    public Object create() {
        return new ArrayList<>();
    }
}
