/*
 * A shared hand-built instance of the Marker annotation, plus a helper that ensures an annotation
 * array contains a Marker.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class MarkerAnnotation implements Marker {
    public static final Marker INSTANCE = new MarkerAnnotation();

    public static Annotation[] withMarker(Annotation[] annotations) {
        if (AnnotationUtil.contains(annotations, Marker.class)) {
            return annotations;
        }
        // Example: two annotations without a Marker give a three-element array, INSTANCE first,
        // then the originals in order.
        Annotation[] annotations2 = new Annotation[(annotations.length + 1)];
        annotations2[0] = INSTANCE;
        System.arraycopy(annotations, 0, annotations2, 1, annotations.length);
        return annotations2;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Marker.class;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal to any Marker, so hashCode returns a constant 0 to stay consistent.
        return obj instanceof Marker;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "@" + Marker.class.getName() + "()";
    }
}
