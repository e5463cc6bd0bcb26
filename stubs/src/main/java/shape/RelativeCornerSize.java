// Stand-in for Material's relative corner size: a fraction of the shorter side of the bounds.
package shape;

import android.graphics.RectF;

public class RelativeCornerSize implements CornerSize {
    public final float percent;

    public RelativeCornerSize(float percent) {
        this.percent = percent;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return percent * Math.min(bounds.width(), bounds.height());
    }
}
