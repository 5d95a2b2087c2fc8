/*
 * Holds, for each of four corners, a corner drawer and a size measured against bounds, plus four
 * edge shapes, and offers ways to build such models. A Builder collects these twelve values,
 * starting from defaults or from an existing model, and build() copies its references into a new
 * model; the with and transform methods go through toBuilder and leave this model's fields
 * untouched. The static builder overloads read styled attributes: view attributes give shape
 * appearance and overlay style IDs, those styles give corner families and sizes, and per-corner
 * values fall back to shared ones and then to a default size.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.StyleableRes;

/** Describes the shapes used for each corner in addition to the sizes for each. */
public class ShapeAppearanceModel {

    /**
     * Shared relative corner size built from the fraction 0.5; it is a RectMeasurer, so its pixel
     * value comes from the bounds passed to measure.
     */
    public static final RectMeasurer HALF_CORNER_SIZE = new RelativeCornerSize(0.5f);
    /**
     * Corner drawers; the Builder's drawer setters also copy the size held by a RoundedCorner or
     * CutCorner into the matching size field.
     */
    public ShapeDrawer topLeftCorner;
    public ShapeDrawer topRightCorner;
    public ShapeDrawer bottomRightCorner;
    public ShapeDrawer bottomLeftCorner;
    /**
     * Corner sizes stay unresolved until measure is called with bounds.
     */
    public RectMeasurer topLeftCornerSize;
    public RectMeasurer topRightCornerSize;
    public RectMeasurer bottomRightCornerSize;
    public RectMeasurer bottomLeftCornerSize;
    /**
     * Edge shapes, keyed by corner names; isRoundRect treats only exact EdgeShape instances as
     * default edges.
     */
    public EdgeShape topLeftEdge;
    public EdgeShape topRightEdge;
    public EdgeShape bottomRightEdge;
    public EdgeShape bottomLeftEdge;

    /**
     * Same defaults as Builder(): default drawers and edges from ShapeUtils and a fixed size of 0
     * on every corner.
     */
    public ShapeAppearanceModel() {
        topLeftCorner = ShapeUtils.createDefaultCorner();
        topRightCorner = ShapeUtils.createDefaultCorner();
        bottomRightCorner = ShapeUtils.createDefaultCorner();
        bottomLeftCorner = ShapeUtils.createDefaultCorner();
        topLeftCornerSize = new FixedCornerSize(0);
        topRightCornerSize = new FixedCornerSize(0);
        bottomRightCornerSize = new FixedCornerSize(0);
        bottomLeftCornerSize = new FixedCornerSize(0);
        topLeftEdge = ShapeUtils.createDefaultEdge();
        topRightEdge = ShapeUtils.createDefaultEdge();
        bottomRightEdge = ShapeUtils.createDefaultEdge();
        bottomLeftEdge = ShapeUtils.createDefaultEdge();
    }

    /**
     * Copies the builder's references, so later setter calls on the builder, which replace its
     * fields, do not change this model; the drawer, size and edge objects themselves are shared.
     */
    public ShapeAppearanceModel(@NonNull Builder builder) {
        topLeftCorner = builder.topLeftCorner;
        topRightCorner = builder.topRightCorner;
        bottomRightCorner = builder.bottomRightCorner;
        bottomLeftCorner = builder.bottomLeftCorner;
        topLeftCornerSize = builder.topLeftCornerSize;
        topRightCornerSize = builder.topRightCornerSize;
        bottomRightCornerSize = builder.bottomRightCornerSize;
        bottomLeftCornerSize = builder.bottomLeftCornerSize;
        topLeftEdge = builder.topLeftEdge;
        topRightEdge = builder.topRightEdge;
        bottomRightEdge = builder.bottomRightEdge;
        bottomLeftEdge = builder.bottomLeftEdge;
    }

    /**
     * Interprets one styled attribute as a corner size: a missing attribute gives defaultSize; a
     * dimension becomes a fixed pixel size, e.g. 8dp at density 2.0 gives FixedCornerSize(16); a
     * fraction such as 50% becomes RelativeCornerSize(0.5); any other type also falls back to
     * defaultSize.
     */
    public static RectMeasurer readCornerSize(
            TypedArray a, @StyleableRes int index, @NonNull RectMeasurer defaultSize) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultSize;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return new FixedCornerSize(
                    TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
        } else if (value.type == TypedValue.TYPE_FRACTION) {
            // With base and parent base both 1.0, getFraction returns the stored fraction
            // unscaled, whether it is a plain or parent-relative fraction.
            return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
        }
        return defaultSize;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @NonNull
    public static Builder builder(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId) {
        // A default of 0 means unstyled corners get FixedCornerSize(0).
        return builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId, 0);
    }

    @NonNull
    public static Builder builder(
            Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId, int defaultCornerSize) {
        // The int default is taken as pixels and wrapped in a FixedCornerSize.
        return builder(
                context, shapeAppearanceResId, shapeAppearanceOverlayResId, new FixedCornerSize(defaultCornerSize));
    }

    /** Reads the corner families and sizes from a shape appearance style, applying the overlay if set. */
    @NonNull
    public static Builder builder(
            Context context,
            int shapeAppearanceResId,
            int shapeAppearanceOverlayResId,
            @NonNull RectMeasurer defaultCornerSize) {
        // With an overlay, the base style is applied as a theme through ContextThemeWrapper and
        // the overlay style becomes the one read; without an overlay the base style is read
        // directly in the given context.
        if (shapeAppearanceOverlayResId != 0) {
            Context themedContext = new ContextThemeWrapper(context, shapeAppearanceResId);
            shapeAppearanceResId = shapeAppearanceOverlayResId;
            context = themedContext;
        }
        TypedArray a = context.obtainStyledAttributes(shapeAppearanceResId, Styleable.ShapeAppearance);
        Builder builder;
        try {
            // Family fallback: each per-corner family defaults to cornerFamily, which defaults to
            // 0; ShapeUtils.createCorner turns the number into a drawer.
            int cornerFamily = a.getInt(Styleable.ShapeAppearance_cornerFamily, 0);
            int cornerFamilyTopLeft = a.getInt(Styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
            int cornerFamilyTopRight = a.getInt(Styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
            int cornerFamilyBottomRight = a.getInt(Styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
            int cornerFamilyBottomLeft = a.getInt(Styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);
            // Size fallback runs per-corner attribute, then shared cornerSize, then
            // defaultCornerSize; e.g. cornerSize 4dp with only cornerSizeBottomRight set to 50%
            // gives three 4dp corners and a relative 0.5 bottom right.
            RectMeasurer cornerSize = readCornerSize(a, Styleable.ShapeAppearance_cornerSize, defaultCornerSize);
            RectMeasurer cornerSizeTopLeft = readCornerSize(a, Styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
            RectMeasurer cornerSizeTopRight = readCornerSize(a, Styleable.ShapeAppearance_cornerSizeTopRight, cornerSize);
            RectMeasurer cornerSizeBottomRight =
                    readCornerSize(a, Styleable.ShapeAppearance_cornerSizeBottomRight, cornerSize);
            RectMeasurer cornerSizeBottomLeft =
                    readCornerSize(a, Styleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize);
            builder = new Builder();
            // Each call sets the drawer first, which may write a size taken from the drawer, then
            // overwrites it with the styled size, so the style's size always wins.
            builder.setTopLeftCorner(cornerFamilyTopLeft, cornerSizeTopLeft);
            builder.setTopRightCorner(cornerFamilyTopRight, cornerSizeTopRight);
            builder.setBottomRightCorner(cornerFamilyBottomRight, cornerSizeBottomRight);
            builder.setBottomLeftCorner(cornerFamilyBottomLeft, cornerSizeBottomLeft);
        } finally {
            // Recycled in finally so the TypedArray is released even when reading throws, in which
            // case the exception propagates and no builder is returned.
            a.recycle();
        }
        return builder;
    }

    @NonNull
    public static Builder builder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return builder(context, attrs, defStyleAttr, defStyleRes, 0);
    }

    @NonNull
    public static Builder builder(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultCornerSize) {
        return builder(context, attrs, defStyleAttr, defStyleRes, new FixedCornerSize(defaultCornerSize));
    }

    @NonNull
    public static Builder builder(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes,
            @NonNull RectMeasurer defaultCornerSize) {
        // Resolves only the two style references from the view's attributes and default style,
        // each 0 when absent, and recycles the array before the styles themselves are read.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.MaterialShape, defStyleAttr, defStyleRes);
        int shapeAppearanceResId = a.getResourceId(Styleable.MaterialShape_shapeAppearance, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(Styleable.MaterialShape_shapeAppearanceOverlay, 0);
        a.recycle();
        return builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    /** Gets this model's bottom right edge shape. */
    @NonNull
    public EdgeShape getBottomRightEdge() {
        return bottomRightEdge;
    }

    /** Gets this model's bottom left corner shape. */
    @NonNull
    public ShapeDrawer getBottomLeftCorner() {
        return bottomLeftCorner;
    }

    @NonNull
    public RectMeasurer getBottomLeftCornerSize() {
        return bottomLeftCornerSize;
    }

    /** Gets this model's bottom right corner shape. */
    @NonNull
    public ShapeDrawer getBottomRightCorner() {
        return bottomRightCorner;
    }

    @NonNull
    public RectMeasurer getBottomRightCornerSize() {
        return bottomRightCornerSize;
    }

    @NonNull
    public EdgeShape getBottomLeftEdge() {
        return bottomLeftEdge;
    }

    @NonNull
    public EdgeShape getTopRightEdge() {
        return topRightEdge;
    }

    @NonNull
    public EdgeShape getTopLeftEdge() {
        return topLeftEdge;
    }

    @NonNull
    public ShapeDrawer getTopLeftCorner() {
        return topLeftCorner;
    }

    @NonNull
    public RectMeasurer getTopLeftCornerSize() {
        return topLeftCornerSize;
    }

    @NonNull
    public ShapeDrawer getTopRightCorner() {
        return topRightCorner;
    }

    @NonNull
    public RectMeasurer getTopRightCornerSize() {
        return topRightCornerSize;
    }

    /** Returns a builder initialized with all properties of this object. */
    @NonNull
    public Builder toBuilder() {
        // The builder starts with this model's references, so every value not changed afterwards
        // is shared with the new model.
        return new Builder(this);
    }

    /** Returns a new ShapeAppearanceModel with the specified corner size. */
    @NonNull
    public ShapeAppearanceModel withCornerSize(@NonNull RectMeasurer cornerSize) {
        // Only the four sizes are replaced, all with the same RectMeasurer instance; drawers and
        // edges carry over.
        return toBuilder().setAllCornerSizes(cornerSize).build();
    }

    /** Returns a new ShapeAppearanceModel with the specified corner size. */
    @NonNull
    public ShapeAppearanceModel withCornerSize(float value) {
        // The pixel value becomes four separate FixedCornerSize objects, e.g. 12f gives each
        // corner a fixed 12 px.
        return toBuilder().setAllCornerSizes(value).build();
    }

    /** Return a new ShapeAppearanceModel with the corner sizes processed by the passed transformer. */
    @NonNull
    public ShapeAppearanceModel transformCornerSizes(@NonNull CornerSizeTransform cornerSizeTransform) {
        // The transformer is called once per corner, in the order top left, top right, bottom
        // left, bottom right, and its results replace the sizes; drawers and edges carry over.
        return toBuilder()
                .setTopLeftCornerSize(cornerSizeTransform.transform(getTopLeftCornerSize()))
                .setTopRightCornerSize(cornerSizeTransform.transform(getTopRightCornerSize()))
                .setBottomLeftCornerSize(cornerSizeTransform.transform(getBottomLeftCornerSize()))
                .setBottomRightCornerSize(cornerSizeTransform.transform(getBottomRightCornerSize()))
                .build();
    }

    /**
     * Checks whether all edges are default edges, all corners are rounded and all corner sizes are equal.
     *
     * @param bounds the rectangle the corner sizes are measured against
     * @return true if it is rounded rectangle otherwise false
     */
    public boolean isRoundRect(@NonNull RectF bounds) {
        // Uses exact class equality, so an instance of any EdgeShape subclass makes this false.
        boolean hasSameCutEdges =
                bottomLeftEdge.getClass().equals(EdgeShape.class)
                        && topRightEdge.getClass().equals(EdgeShape.class)
                        && topLeftEdge.getClass().equals(EdgeShape.class)
                        && bottomRightEdge.getClass().equals(EdgeShape.class);
        // Top left is measured once and the other three are compared to it with exact float
        // equality; e.g. FixedCornerSize(10) on all four gives 10 for each and passes.
        float topLeftCornerSize = this.topLeftCornerSize.measure(bounds);
        boolean hasSameCutCornerSizes =
                topRightCornerSize.measure(bounds) == topLeftCornerSize
                        && bottomLeftCornerSize.measure(bounds) == topLeftCornerSize
                        && bottomRightCornerSize.measure(bounds) == topLeftCornerSize;
        // Unlike the edge check, instanceof lets RoundedCorner subclasses pass.
        boolean hasSameRoundedCorners =
                (topRightCorner instanceof RoundedCorner)
                        && (topLeftCorner instanceof RoundedCorner)
                        && (bottomRightCorner instanceof RoundedCorner)
                        && (bottomLeftCorner instanceof RoundedCorner);

        return hasSameCutEdges && hasSameCutCornerSizes && hasSameRoundedCorners;
    }

    /**
     * Callback for transformCornerSizes; it must return a non-null size for each corner size it
     * receives.
     */
    public interface CornerSizeTransform {
        @NonNull
        RectMeasurer transform(@NonNull RectMeasurer cornerSize);
    }

    /**
     * Mutable builder whose setters assign fields and return this for chaining; it holds
     * references, not copies.
     */
    public static final class Builder {
        @NonNull public ShapeDrawer topLeftCorner;
        @NonNull public ShapeDrawer topRightCorner;
        @NonNull public ShapeDrawer bottomRightCorner;
        @NonNull public ShapeDrawer bottomLeftCorner;
        @NonNull public RectMeasurer topLeftCornerSize;
        @NonNull public RectMeasurer topRightCornerSize;
        @NonNull public RectMeasurer bottomRightCornerSize;
        @NonNull public RectMeasurer bottomLeftCornerSize;
        @NonNull public EdgeShape topLeftEdge;
        @NonNull public EdgeShape topRightEdge;
        @NonNull public EdgeShape bottomRightEdge;
        @NonNull public EdgeShape bottomLeftEdge;

        /**
         * Defaults match the model's no-argument constructor.
         */
        public Builder() {
            topLeftCorner = ShapeUtils.createDefaultCorner();
            topRightCorner = ShapeUtils.createDefaultCorner();
            bottomRightCorner = ShapeUtils.createDefaultCorner();
            bottomLeftCorner = ShapeUtils.createDefaultCorner();
            topLeftCornerSize = new FixedCornerSize(0);
            topRightCornerSize = new FixedCornerSize(0);
            bottomRightCornerSize = new FixedCornerSize(0);
            bottomLeftCornerSize = new FixedCornerSize(0);
            topLeftEdge = ShapeUtils.createDefaultEdge();
            topRightEdge = ShapeUtils.createDefaultEdge();
            bottomRightEdge = ShapeUtils.createDefaultEdge();
            bottomLeftEdge = ShapeUtils.createDefaultEdge();
        }

        /**
         * Copies the other model's references, which toBuilder relies on to carry over everything
         * not set afterwards.
         */
        public Builder(@NonNull ShapeAppearanceModel other) {
            topLeftCorner = other.topLeftCorner;
            topRightCorner = other.topRightCorner;
            bottomRightCorner = other.bottomRightCorner;
            bottomLeftCorner = other.bottomLeftCorner;
            topLeftCornerSize = other.topLeftCornerSize;
            topRightCornerSize = other.topRightCornerSize;
            bottomRightCornerSize = other.bottomRightCornerSize;
            bottomLeftCornerSize = other.bottomLeftCornerSize;
            topLeftEdge = other.topLeftEdge;
            topRightEdge = other.topRightEdge;
            bottomRightEdge = other.bottomRightEdge;
            bottomLeftEdge = other.bottomLeftEdge;
        }

        /**
         * Sets the corner family and corner size for all corners.
         *
         * @param cornerFamily the family of all corners
         * @param cornerSize the size of all corners in px
         * @see #setAllCornerSizes(float)
         */
        @NonNull
        public Builder setAllCorners(int cornerFamily, float cornerSize) {
            // One drawer from createCorner is shared by all four corners, then every size is
            // replaced by a fixed pixel value, overriding any size taken from the drawer; e.g.
            // (family, 8f) ends with four FixedCornerSize(8).
            return setAllCorners(ShapeUtils.createCorner(cornerFamily))
                    .setAllCornerSizes(cornerSize);
        }

        /** Sets the corner family and corner size for the top left corner. */
        @NonNull
        public Builder setTopLeftCorner(int cornerFamily, @NonNull RectMeasurer cornerSize) {
            // Drawer first, size second: in the reverse order a size taken from a RoundedCorner or
            // CutCorner would replace the one passed in.
            return setTopLeftCorner(ShapeUtils.createCorner(cornerFamily)).setTopLeftCornerSize(cornerSize);
        }

        /** Sets the corner family and corner size for the top right corner. */
        @NonNull
        public Builder setTopRightCorner(int cornerFamily, @NonNull RectMeasurer cornerSize) {
            return setTopRightCorner(ShapeUtils.createCorner(cornerFamily)).setTopRightCornerSize(cornerSize);
        }

        /** Sets the corner family and corner size for the bottom right corner. */
        @NonNull
        public Builder setBottomRightCorner(int cornerFamily, @NonNull RectMeasurer cornerSize) {
            return setBottomRightCorner(ShapeUtils.createCorner(cornerFamily)).setBottomRightCornerSize(cornerSize);
        }

        /** Sets the corner family and corner size for the bottom left corner. */
        @NonNull
        public Builder setBottomLeftCorner(int cornerFamily, @NonNull RectMeasurer cornerSize) {
            return setBottomLeftCorner(ShapeUtils.createCorner(cornerFamily)).setBottomLeftCornerSize(cornerSize);
        }

        /** Sets the corner for all corners. */
        @NonNull
        public Builder setAllCorners(@NonNull ShapeDrawer corner) {
            // The same drawer instance goes to all four corners, and each setter may also set that
            // corner's size from it.
            return setTopLeftCorner(corner).setTopRightCorner(corner).setBottomRightCorner(corner).setBottomLeftCorner(corner);
        }

        /** Sets the corner for the top left corner. */
        @NonNull
        public Builder setTopLeftCorner(@NonNull ShapeDrawer corner) {
            // Replaces the drawer and, for a RoundedCorner or CutCorner, also replaces the size
            // with a FixedCornerSize of its size field; other drawers leave the current size in
            // place.
            this.topLeftCorner = corner;
            float size = sizeOf(corner);
            if (size != -1) {
                setTopLeftCornerSize(size);
            }
            return this;
        }

        /** Sets the corner for the top right corner. */
        @NonNull
        public Builder setTopRightCorner(@NonNull ShapeDrawer corner) {
            this.topRightCorner = corner;
            float size = sizeOf(corner);
            if (size != -1) {
                setTopRightCornerSize(size);
            }
            return this;
        }

        /** Sets the corner for the bottom right corner. */
        @NonNull
        public Builder setBottomRightCorner(@NonNull ShapeDrawer corner) {
            this.bottomRightCorner = corner;
            float size = sizeOf(corner);
            if (size != -1) {
                setBottomRightCornerSize(size);
            }
            return this;
        }

        /** Sets the corner for the bottom left corner. */
        @NonNull
        public Builder setBottomLeftCorner(@NonNull ShapeDrawer corner) {
            this.bottomLeftCorner = corner;
            float size = sizeOf(corner);
            if (size != -1) {
                setBottomLeftCornerSize(size);
            }
            return this;
        }

        /**
         * Returns the size field of a RoundedCorner or CutCorner and -1 for any other drawer; the
         * setters treat -1 as no size, so a drawer whose size is exactly -1 also leaves the size
         * unchanged.
         */
        public static float sizeOf(ShapeDrawer corner) {
            if (corner instanceof RoundedCorner) {
                return ((RoundedCorner) corner).size;
            } else if (corner instanceof CutCorner) {
                return ((CutCorner) corner).size;
            }
            return -1;
        }

        /** Sets the corner size for all corner sizes (px). */
        @NonNull
        public Builder setAllCornerSizes(@Dimension float cornerSize) {
            // Each setter creates its own FixedCornerSize, so the four corners get equal but
            // separate objects.
            return setTopLeftCornerSize(cornerSize)
                    .setTopRightCornerSize(cornerSize)
                    .setBottomRightCornerSize(cornerSize)
                    .setBottomLeftCornerSize(cornerSize);
        }

        /** Sets the corner size for all corner sizes. */
        @NonNull
        public Builder setAllCornerSizes(@NonNull RectMeasurer cornerSize) {
            // Unlike the float overload, one RectMeasurer instance is shared by all four corners.
            return setTopLeftCornerSize(cornerSize)
                    .setTopRightCornerSize(cornerSize)
                    .setBottomRightCornerSize(cornerSize)
                    .setBottomLeftCornerSize(cornerSize);
        }

        /** Sets the corner size for the top left corner (px). */
        @NonNull
        public Builder setTopLeftCornerSize(@Dimension float cornerSize) {
            // Wraps the pixel value in a new FixedCornerSize, replacing whatever measurer was set
            // before.
            topLeftCornerSize = new FixedCornerSize(cornerSize);
            return this;
        }

        /** Sets the corner size for the top left corner. */
        @NonNull
        public Builder setTopLeftCornerSize(@NonNull RectMeasurer cornerSize) {
            this.topLeftCornerSize = cornerSize;
            return this;
        }

        /** Sets the corner size for the top right corner (px). */
        @NonNull
        public Builder setTopRightCornerSize(@Dimension float cornerSize) {
            topRightCornerSize = new FixedCornerSize(cornerSize);
            return this;
        }

        /** Sets the corner size for the top right corner. */
        @NonNull
        public Builder setTopRightCornerSize(@NonNull RectMeasurer cornerSize) {
            this.topRightCornerSize = cornerSize;
            return this;
        }

        /** Sets the corner size for the bottom right corner (px). */
        @NonNull
        public Builder setBottomRightCornerSize(@Dimension float cornerSize) {
            bottomRightCornerSize = new FixedCornerSize(cornerSize);
            return this;
        }

        /** Sets the corner size for the bottom right corner. */
        @NonNull
        public Builder setBottomRightCornerSize(@NonNull RectMeasurer cornerSize) {
            this.bottomRightCornerSize = cornerSize;
            return this;
        }

        /** Sets the corner size for the bottom left corner (px). */
        @NonNull
        public Builder setBottomLeftCornerSize(@Dimension float cornerSize) {
            bottomLeftCornerSize = new FixedCornerSize(cornerSize);
            return this;
        }

        /** Sets the corner size for the bottom left corner. */
        @NonNull
        public Builder setBottomLeftCornerSize(@NonNull RectMeasurer cornerSize) {
            this.bottomLeftCornerSize = cornerSize;
            return this;
        }

        /** Sets the top left edge. */
        @NonNull
        public Builder setTopLeftEdge(@NonNull EdgeShape edge) {
            // Only the top left and bottom right edges have setters here; topRightEdge and
            // bottomLeftEdge keep their default or copied values unless the public fields are
            // assigned.
            this.topLeftEdge = edge;
            return this;
        }

        /** Sets the bottom right edge. */
        @NonNull
        public Builder setBottomRightEdge(@NonNull EdgeShape edge) {
            this.bottomRightEdge = edge;
            return this;
        }

        @NonNull
        public ShapeAppearanceModel build() {
            // Each call makes a new model from the builder's current references, so one builder
            // can produce several models.
            return new ShapeAppearanceModel(this);
        }
    }
}
