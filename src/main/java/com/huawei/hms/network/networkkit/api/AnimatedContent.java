/*
 * Rounds the sharp corners of a cubic-curve shape by a radius taken from a float keyframe
 * animation. The constructor hooks that animation into the layer and redraws the drawable on each
 * value change. transform first calls ensureCachedShape to size a reusable output shape: two slots
 * for each straight corner and one for each curved corner. It then walks the corners, copying
 * curved ones as they are and replacing each straight one with an in point, a Bezier arc and an
 * out point. The shape it returns is the cached instance, which the next call overwrites.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class AnimatedContent
        implements Transformer2, BaseKeyframeAnimation.AnimationListener {
    /**
     * Each handle is moved 55.19% of the way from an arc end point toward the corner, the usual
     * cubic Bezier figure for a quarter circle.
     */
    private static final float CONTROL_POINT_RATIO = 0.5519f;
    private final LottieDrawable drawable;
    private final String name;
    private final BaseKeyframeAnimation<Float, Float> animation;

    /**
     * Output shape reused between transform calls and rebuilt only when the slot count changes, so
     * a shape returned earlier is overwritten by the next call.
     */
    @Nullable
    private ShapeData cachedShape;

    public AnimatedContent(
             LottieDrawable lottieDrawable,
             BaseLayer baseLayer,
            AnimatedShapeContent roundedCornersContent) {
        drawable = lottieDrawable;
        name = roundedCornersContent.getName();
        animation = roundedCornersContent.getAnimatableValue().a();
        // Registering with the layer lets the layer advance the animation with its own progress;
        // the listener below then invalidates the drawable so each new radius is redrawn.
        baseLayer.addAnimation(animation);
        animation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void bindItems(List<NamedNode> contentsBefore, List<NamedNode> contentsAfter) {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ShapeData transform(ShapeData points) {
        List<CubicCurveData> pvs = points.getCurves();
        // Two or fewer curves leave no corner to round, and the input object itself is returned,
        // not a copy; the zero-radius case below does the same.
        if (pvs.size() <= 2) {
            return points;
        }

        float radius = animation.getValue();

        if (radius == 0f) {
            return points;
        }


        // Sizing must come first, because every index below assumes the slot count computed from
        // the same curvature test; changing one test without the other misaligns or overruns the
        // slots.
        ShapeData newPoints = ensureCachedShape(points);

        newPoints.setInitialPoint(points.getInitialPoint().x, points.getInitialPoint().y);

        List<CubicCurveData> newPvs = newPoints.getCurves();

        boolean shapeKeepLastPoint = points.isClosed();
        int newPointIndex = 0;


        for (int i = 0; i < pvs.size(); i++) {
            CubicCurveData cur = pvs.get(i);
           // 前一个点
            CubicCurveData prevCubicPoint = pvs.get(floorMod(i - 1, pvs.size()));
            // 前前点
            CubicCurveData prevPrevCubicPoint = pvs.get(floorMod(i - 2, pvs.size()));

            // Curve i runs from the previous vertex to this one, so the corner being rounded is
            // startPoint; for an open shape, curve 0 starts at the initial point instead.
            PointF startPoint =
                    (i == 0 && !shapeKeepLastPoint)
                            ? points.getInitialPoint()
                            : prevCubicPoint.getVertex();
            PointF prevCubicPointIn =
                    (i == 0 && !shapeKeepLastPoint) ? startPoint : prevCubicPoint.getControlPoint2();
            PointF curPvsVertex = cur.getControlPoint1();
            PointF prevCubicPointInPrevPrev = prevPrevCubicPoint.getVertex();
            PointF prevCubicPointOut = cur.getVertex();

            boolean curPointRequiresSharp =
                    !points.isClosed() && i == 0 && i == pvs.size() - 1;
            // A corner whose handles differ from its vertex is already curved, so it is copied
            // through into a single slot.
            if (!startPoint.equals(prevCubicPointIn)
                    || !startPoint.equals(curPvsVertex) || curPointRequiresSharp) {
                CubicCurveData newCubicPoint = newPvs.get(floorMod(newPointIndex - 1, newPvs.size()));
                CubicCurveData newVertexPoint = newPvs.get(newPointIndex);
                newCubicPoint.setControlPoint2(prevCubicPoint.getControlPoint2().x,
                        prevCubicPoint.getControlPoint2().y);
                newCubicPoint.setVertex(prevCubicPoint.getVertex().x, prevCubicPoint.getVertex().y);
                newVertexPoint.setControlPoint1(cur.getControlPoint1().x, cur.getControlPoint1().y);

                newPointIndex++;
                continue;
            }

            float inX = startPoint.x - prevCubicPointInPrevPrev.x;
            float inY = startPoint.y - prevCubicPointInPrevPrev.y;
            float outX = prevCubicPointOut.x - startPoint.x;
            float outY = prevCubicPointOut.y - startPoint.y;

            // 斜边长度
            float inLength = (float) Math.hypot(inX, inY);
            float outLength = (float) Math.hypot(outX, outY);
            // Capping at half a side keeps the roundings at its two ends from crossing: on a side
            // of length 100, radius 10 cuts 10 from each end, while radius 80 cuts only 50. A
            // zero-length side gives radius/0 = Infinity, which is capped to 0.5 of nothing, so
            // the point stays at the corner.
            float roundedInRatio = Math.min(radius / inLength, 0.5f);
            float roundedOutRatio = Math.min(radius / outLength, 0.5f);


            float roundedInPointX = startPoint.x - inX * roundedInRatio;
            float roundedInPointY = startPoint.y - inY * roundedInRatio;
            float roundedOutPointX = startPoint.x + outX * roundedOutRatio;
            float roundedOutPointY = startPoint.y + outY * roundedOutRatio;

            // Worked example: an in point 10 from the corner gets its handle at 10 − 10 × 0.5519 ≈
            // 4.48 from the corner.
            float roundedInControlPointX =
                    roundedInPointX - (roundedInPointX - startPoint.x) * CONTROL_POINT_RATIO;
            float roundedInControlPointY =
                    roundedInPointY - (roundedInPointY - startPoint.y) * CONTROL_POINT_RATIO;
            float roundedOutControlPointX =
                    roundedOutPointX - (roundedOutPointX - startPoint.x) * CONTROL_POINT_RATIO;
            float roundedOutControlPointY =
                    roundedOutPointY - (roundedOutPointY - startPoint.y) * CONTROL_POINT_RATIO;

            // At the first corner, newPointIndex - 1 wraps to the last slot, so in a closed shape
            // the closing segment ends at the first in point.
            CubicCurveData newPv0 = newPvs.get(floorMod(newPointIndex - 1, newPvs.size()));
            CubicCurveData newPv1 = newPvs.get(newPointIndex);
            CubicCurveData newPv2 = newPvs.get(newPointIndex + 1);

            //第一个圆点前的衔接线（线段）
            newPv0.setControlPoint2(roundedInPointX, roundedInPointY);
            newPv0.setVertex(roundedInPointX, roundedInPointY);
            // The path now starts at the cut-off point rather than at the original corner.
            if (i == 0) {
                newPoints.setInitialPoint(roundedInPointX, roundedInPointY);
            }

            //曲线
            newPv1.setControlPoint1(roundedInControlPointX, roundedInControlPointY);
            newPv1.setControlPoint2(roundedOutControlPointX, roundedOutControlPointY);
            newPv1.setVertex(roundedOutPointX, roundedOutPointY);

            //曲线的出口
            newPv2.setControlPoint1(roundedOutPointX, roundedOutPointY);

            // A straight corner takes two slots, matching the count of 2 in ensureCachedShape.
            newPointIndex += 2;
        }

        return newPoints;
    }

    @NonNull
    private ShapeData ensureCachedShape(ShapeData points) {
        List<CubicCurveData> pvs = points.getCurves();
        boolean shapeKeepLastPoint = points.isClosed();
        int count = pvs.size() - 1;

        int points2Count = 0;

        // Counts slots: 2 for each straight corner and 1 for each curved one, so a square with
        // four straight corners needs 8.
        for (int i = count; i >= 0; i--) {
            CubicCurveData cur = pvs.get(i);
            CubicCurveData prev = pvs.get(floorMod(i - 1, pvs.size()));

            PointF prevOut =
                    (i == 0 && !shapeKeepLastPoint)
                            ? points.getInitialPoint()
                            : prev.getVertex();
            PointF prevIn = (i == 0 && !shapeKeepLastPoint) ? prevOut : prev.getControlPoint2();
            PointF vertex = cur.getControlPoint1();
            boolean hasCurvature = !prevIn.equals(prevOut) || !prevOut.equals(vertex);
            boolean onlyShapePoint = !points.isClosed() && i == 0 && i == pvs.size() - 1;
            boolean lineTo = !hasCurvature && !onlyShapePoint;
            points2Count += lineTo ? 2 : 1;
        }

        // The shape is reused only when the count matches; a new one starts open at (0,0), and
        // transform fills it in.
        if (cachedShape == null || cachedShape.getCurves().size() != points2Count) {
            List<CubicCurveData> pvs2 = new ArrayList<>(points2Count);
            for (int i = 0; i < points2Count; i++) {
                pvs2.add(new CubicCurveData());
            }
            cachedShape = new ShapeData(new PointF(0, 0), false, pvs2);
        }
        cachedShape.setClosed(shapeKeepLastPoint);
        return cachedShape;
    }

    /**
     * 取模，结果的符号与除数相同
     */
    private static int floorMod(int x, int y) {
        // The result takes the sign of the divisor: floorMod(-1, 5) = 4, which wraps index -1 to
        // the last curve.
        return x - floorDiv(x, y) * y;
    }

    /**
     * 向负无穷方向取整的除法
     */
    private static int floorDiv(int x, int y) {
        // Java division truncates toward zero, so when the signs differ and there is a remainder,
        // one is subtracted: -1 / 5 gives 0, corrected to -1.
        int r = x / y;
        if ((x ^ y) < 0 && (r * y != x)) {
            r--;
        }
        return r;
    }

    public BaseKeyframeAnimation<Float, Float> getAnimation() {
        return animation;
    }
}
