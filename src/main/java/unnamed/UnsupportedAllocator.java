/*
 * Allocator that refuses every request, throwing UnsupportedOperationException naming the
 * requested class.
 */
package unnamed;

public class UnsupportedAllocator extends ObjectFactory  {
    @Override
    public <A> A allocate(Class<A> clazz) {
        throw new UnsupportedOperationException("Cannot allocate " + clazz);
    }
}
