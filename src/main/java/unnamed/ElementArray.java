/*
 * An ordered list of elements that also stands in as a single element. The scalar getters work
 * only when it holds exactly one entry, and then they read from that entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ElementArray extends BaseSingleton implements Iterable<BaseSingleton> {
	
	public final List<BaseSingleton> elements = new ArrayList<>();
	
	public void add(BaseSingleton element) {
		// A null passed here is stored as the shared empty instance rather than as null.
		if(element == null) {
			element = SingletonEmpty.INSTANCE;
		}
		
		elements.add(element);
		
	}
	
	@Override
	public int getAsInt() {
		// Zero or several elements throw; for example a two-element array cannot be read as one
		// int.
		if(elements.size() != 1) {
			throw new IllegalStateException();
		}
		
		return elements.get(0).getAsInt();
	}
	
	@Override
	public Iterator<BaseSingleton> iterator() {
		return elements.iterator();
		
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality compares the lists element by element in order, which matches the list-based
		// hashCode below.
		return (obj == this) || ((obj instanceof ElementArray)) && ((ElementArray) obj).elements.equals(elements);
	}
	
	@Override
	public int hashCode() {
		return elements.hashCode();
	}

	@Override
	public String getAsString() {
		if(elements.size() != 1) {
			throw new IllegalStateException();
		}
		return elements.get(0).getAsString();
	}

}
