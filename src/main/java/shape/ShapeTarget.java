package shape;

/**
 * Something drawn in a shape that can take a new one.
 */
public interface ShapeTarget {
    void setShapeAppearanceModel(ShapeModel shapeModel);
}
