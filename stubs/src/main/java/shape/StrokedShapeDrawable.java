// Stand-in for Material's shape drawable: its stroke, drawn half inside the shape's edge.
package shape;

public class StrokedShapeDrawable {
    public final float strokeWidth;

    public StrokedShapeDrawable(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public float getStrokeInsetLength() {
        return strokeWidth > 0f ? strokeWidth / 2f : 0f;
    }
}
