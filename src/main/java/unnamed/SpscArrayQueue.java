/*
 * Bounded single-producer, single-consumer queue over a power-of-two atomic array, where a null
 * slot means free. The producer checks one slot lookAheadStep ahead instead of probing every slot.
 * Both indexes are published with lazySet, so each side sees the other's writes in order.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements SpscQueue<E>
{
	public static final Integer maxLookAheadStep;

	public static final long serialVersionUID;

	public final AtomicLong consumerIndex;
	public final int lookAheadStep;
	public final int mask;
	public final AtomicLong producerIndex;
	public long producerLimit;

	static {
		Integer max = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
		maxLookAheadStep = max;
		serialVersionUID = -1296597691183856449L;
	}

	public SpscArrayQueue( int capacity )
	{
		super(PowerOfTwoUtils.roundUpToPowerOfTwo(capacity));
		// With a power-of-two length, index & mask equals index mod length. For example, length 16
		// gives mask 15, and index 17 maps to slot 1.
		mask = (length() - 1);
		producerIndex = new AtomicLong();
		consumerIndex = new AtomicLong();
		// Look-ahead is a quarter of the requested capacity, capped by the
		// jctools.spsc.max.lookahead.step property (default 4096).
		lookAheadStep = Math.min(capacity / 4, maxLookAheadStep);
	}

	public int calcOffset( long index )
	{
		return ((int) index) & mask;
	}

	public int calcOffsetWithMask( long index, int mask )
	{
		return ((int) index) & mask;
	}

	public E lvElement( int offset )
	{
		return get(offset);
	}

	public void soElement( int offset, E e )
	{
		lazySet(offset, e);
	}

	public void soConsumerIndex( long newIndex )
	{
		consumerIndex.lazySet(newIndex);
	}

	public void soProducerIndex( long newIndex )
	{
		producerIndex.lazySet(newIndex);
	}

	@Override
	public void clear()
	{
		// Drains until poll finds nothing and the two indexes match.
		while (poll() != null || !isEmpty()) {
		}
	}

	@Override
	public boolean isEmpty()
	{
		return producerIndex.get() == consumerIndex.get();
	}

	@Override
	public boolean offer( E e )
	{
		if (e != null) {
			int mask = this.mask;
			long index = producerIndex.get();
			int offset = calcOffsetWithMask(index, mask);
			// The producer probes only after passing producerLimit. An empty slot lookAheadStep
			// ahead lets it skip checks up to that index.
			if (index >= producerLimit) {
				long lookAheadIndex = index + lookAheadStep;
				if (lvElement(calcOffsetWithMask(lookAheadIndex, mask)) == null) {
					producerLimit = lookAheadIndex;
				} else if (lvElement(offset) != null) {
					return false;
				}
			}
			soElement(offset, e);
			// The element is stored before the index advances, so isEmpty never reports an item
			// that is not yet in its slot.
			soProducerIndex(index + 1);
			return true;
		}
		throw new NullPointerException("Null is not a valid element");
	}

	@Override
	public E poll()
	{
		long index = consumerIndex.get();
		int offset = calcOffset(index);
		E element = lvElement(offset);
		if (element == null) {
			return null;
		}
		// The index moves first, then nulling the slot hands it back to the producer.
		soConsumerIndex(index + 1);
		soElement(offset, null);
		return element;
	}
}
