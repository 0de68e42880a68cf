/*
 * Stand-in for CubicBezierInterpolator of the Huawei EMUI widgets (huawei.hwanimation), outside
 * code that no Maven registry serves: only the members this app calls, written from its callers.
 * The cubic Bezier easing curve through (0,0), (x1,y1), (x2,y2), (1,1), as the platform's
 * PathInterpolator draws it.
 */
package huawei.hwanimation;

import android.view.animation.PathInterpolator;

public class CubicBezierInterpolator extends PathInterpolator {
    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        super(x1, y1, x2, y2);
    }
}
