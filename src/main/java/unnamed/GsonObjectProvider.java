/*
 * Supplies objects of one Type fixed at construction: each get call passes that Type to the stored
 * TypeInstanceFactory and returns whatever the factory creates, with nothing cached between calls.
 */
package unnamed;

import java.lang.reflect.Type;

public class GsonObjectProvider implements Provider {
    public final Type type;
    public final TypeInstanceFactory instanceFactory;
    public final AdapterResolver constructorConstructor;

    public GsonObjectProvider(AdapterResolver constructorConstructor, TypeInstanceFactory instanceFactory, Type type) {
        this.constructorConstructor = constructorConstructor;
        this.instanceFactory = instanceFactory;
        this.type = type;
    }

    @Override
    public Object get() {
        return this.instanceFactory.create(this.type);
    }
}
