// Stand-in for Material's corner size: the corner radius for given shape bounds.
package shape;

import android.graphics.RectF;

public interface CornerSize {
    float getCornerSize(RectF bounds);
}
