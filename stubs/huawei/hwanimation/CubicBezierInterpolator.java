/*
 * Stand-in for CubicBezierInterpolator of Huawei EMUI widgets huawei.* (huawei.hwanimation), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package huawei.hwanimation;

public class CubicBezierInterpolator {
    public CubicBezierInterpolator(float a0, float a1, float a2, float a3) {
    }
    public CubicBezierInterpolator() {
    }
}
