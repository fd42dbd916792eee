/*
 * Draws a red metaball animation in which a main circle slides left and right past three fixed
 * circles. Each fixed circle swells, and a Bezier bridge joins it to the main circle, while the
 * two are close. MoveAnimation writes animationProgress (0 to 1, bouncing back and forth) and
 * invalidates the view, and onDraw turns that progress into the main circle's x position. The
 * animation starts when the view is attached or becomes visible, and it is cleared when the view
 * is detached or hidden. initCircles runs in both constructors, so radius is set before onMeasure
 * uses it.
 */
package cn.telleto.android.digitize.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.welderex.framework.repo.system.AppScreenApi;

import welderex.callback.MixedHelpers;

import java.util.ArrayList;

/**
 * 水滴动画
 */
public class MetaballView extends View {

    public final Paint paint = new Paint();
    public final float smoothFactor = 2F;
    /**
     * Replaced in initCircles by 8 dp converted to pixels.
     */
    public float radius = 20F;
    public final ArrayList<Circle> circles = new ArrayList<>();
    public Circle mainCircle;
    public float maxOffset;
    public MoveAnimation moveAnimation;
    public float animationProgress;


    public MetaballView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCircles();
    }

    public MetaballView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCircles();
    }

    public final void initCircles() {
        //半径
        radius = AppScreenApi.Companion.dpToPx(getContext(), 8F);

        paint.setColor(0xFFE4504F);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        Circle circle1 = new Circle();
        circle1.center = new float[]{radius + 30F, radius * 1.3F};
        // The main circle is three quarters the size of the small circles. Its x center is
        // overwritten on every draw.
        circle1.radius = radius / 4F * 3F;
        circles.add(circle1);

        // Fixed circles sit at x = (2r + 30) * i plus left padding; with r=20 that is 70, 140 and
        // 210. Their padding is already included here, which is why onDraw adds padding only for
        // the main circle.
        for (int i = 1; i < 4; i++) {
            Circle circle = new Circle();
            //第i个小圆圆心坐标（x，y），x坐标随循环次数变化，y坐标不变
            circle.center = new float[]{(radius * 2F + 30F) * i + getPaddingLeft(), radius * 1.3F};
            //直径是radius的两倍
            circle.radius = radius;
            circles.add(circle);
        }

        //小球移动的最大的距离（向右）
        maxOffset = MixedHelpers.scaleWithOffset(radius, 2F, 30F, 4F);
    }

    //开启小球移动的动画
    public final void startMoveAnimation() {
        moveAnimation = new MoveAnimation();
        // With REVERSE and INFINITE repeat, progress goes 0→1 over 2 s, then 1→0, forever.
        moveAnimation.setDuration(2000);
        moveAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        moveAnimation.setRepeatCount(Animation.INFINITE);
        moveAnimation.setRepeatMode(Animation.REVERSE);

        startAnimation(moveAnimation);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startMoveAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        clearAnimation();
        postInvalidate();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The main circle's x is stored without padding; padding is added when its rect is built.
        mainCircle = circles.get(0);

        //主圆向右移动maxOffset*animationProgress
        mainCircle.center[0] = maxOffset * animationProgress;

        RectF tangentCircle = new RectF();
        tangentCircle.left = mainCircle.center[0] - mainCircle.radius + getPaddingLeft();
        tangentCircle.top = mainCircle.center[1] - mainCircle.radius;
        tangentCircle.right = tangentCircle.left + mainCircle.radius * 2;
        tangentCircle.bottom = tangentCircle.top + mainCircle.radius * 2;

        canvas.drawCircle(tangentCircle.centerX(), tangentCircle.centerY(), mainCircle.radius, paint);

        for (int i = 1, leni = circles.size(); i < leni; i++) {
            //相邻小圆素间的最远距离
            float maxDistance = radius * 4;
            Circle c1 = circles.get(0);
            Circle c2 = circles.get(i);

            //小圆半径为radius,直径为2*radius
            RectF circle1 = new RectF();
            circle1.left = c1.center[0] - c1.radius + getPaddingLeft();
            circle1.top = c1.center[1] - c1.radius;
            circle1.right = circle1.left + 2 * c1.radius;
            circle1.bottom = circle1.top + 2 * c1.radius;

            RectF circle2 = new RectF();
            circle2.left = c2.center[0] - c2.radius;
            circle2.top = c2.center[1] - c2.radius;
            circle2.right = circle2.left + 2 * c2.radius;
            circle2.bottom = circle2.top + 2 * c2.radius;

            //求两小圆的圆心坐标
            float[] center1 = new float[]{circle1.centerX(), circle1.centerY()};
            float[] center2 = new float[]{circle2.centerX(), circle2.centerY()};

            //两小圆的圆心距
            float deltaX = center1[0] - center2[0];
            float deltaY = center1[1] - center2[1];
            float centerDistance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);

            //两小圆的半径
            float radius1 = circle1.width() / 2F;
            float radius2 = circle2.width() / 2F;

            if (centerDistance > maxDistance) {
                //当两小圆的距离大于maxDistance时，只绘制小圆
                canvas.drawCircle(circle2.centerX(), circle2.centerY(), c2.radius, paint);
            } else {
                //当两小圆距离小于maxDistance时，将小圆的半径扩大为(1+0.3f*ratio)倍
                float ratio = 1F - centerDistance / maxDistance;//范围在：0-1
                radius2 *= 1F + 0.3f * ratio;
                canvas.drawCircle(circle2.centerX(), circle2.centerY(), radius2, paint);
            }

            //两小圆都有效且互不包含时，绘制连接区域。否则，只绘制小圆
            if (radius1 == 0 || radius2 == 0) continue;
            if (centerDistance > maxDistance) {
                continue;
            } else if (centerDistance > Math.abs(radius1 - radius2)) {
                float angleCenter1 = 0;
                float angleCenter2 = 0;

                //求两小圆切点与其圆心的连线与圆心距的夹角
                if (centerDistance < radius1 + radius2) {
                    angleCenter1 = (float) Math.acos((radius1 * radius1 + centerDistance * centerDistance - radius2 * radius2) / (2F * radius1 * centerDistance));
                    angleCenter2 = (float) Math.acos((radius2 * radius2 + centerDistance * centerDistance - radius1 * radius1) / (2F * radius2 * centerDistance));
                }

                //求切点坐标

                //小圆2圆心与小圆1圆心的角度（弧度）
                float[] delta = new float[]{center2[0] - center1[0], center2[1] - center1[1]};
                float initialAngle = (float) Math.atan2(delta[1], delta[0]);

                //圆心距与两半径相减的夹角（弧度）
                float angleRadius1_2 = (float) Math.acos((radius1 - radius2) / centerDistance);

                // Scaling by 0.6 pulls the attachment points partway in from the outer tangent
                // angle.
                float baseAngle = (angleRadius1_2 - angleCenter1) * 0.6F;
                double baseAngle2 = (Math.PI - angleCenter2 - angleRadius1_2) * 0.6F;

                // angle1 and angle2 sit on circle 2, mirrored around the direction back toward
                // circle 1 (initialAngle ± π). angle3 and angle4 sit on circle 1, mirrored around
                // the direction toward circle 2.
                float angle1 = (float) (initialAngle + Math.PI - angleCenter2 - baseAngle2);
                float angle2 = (float) (initialAngle - Math.PI + angleCenter2 + baseAngle2);
                float angle3 = initialAngle + angleCenter1 + baseAngle;
                float angle4 = initialAngle - angleCenter1 - baseAngle;

                //求切点坐标
                float[] p1 = polarPoint(angle3, radius1);
                float[] p2 = polarPoint(angle4, radius1);
                float[] p3 = polarPoint(angle1, radius2);
                float[] p4 = polarPoint(angle2, radius2);

                // polarPoint gives offsets from the origin, so each center is added to get canvas
                // positions.
                float[] p1_2 = new float[]{p1[0] + center1[0], p1[1] + center1[1]};
                float[] p2_2 = new float[]{p2[0] + center1[0], p2[1] + center1[1]};
                float[] p3_2 = new float[]{p3[0] + center2[0], p3[1] + center2[1]};
                float[] p4_2 = new float[]{p4[0] + center2[0], p4[1] + center2[1]};

                //两圆半径之和
                float totalRadius = radius1 + radius2;

                //两个切点（p1_2、p3_2）之间的距离
                float cp1cp2 = (float) Math.sqrt((p1_2[0] - p3_2[0]) * (p1_2[0] - p3_2[0]) + (p1_2[1] - p3_2[1]) * (p1_2[1] - p3_2[1]));

                //拉伸系数
                float stretchFactor = Math.min(0.6F * smoothFactor, cp1cp2 / totalRadius);

                // This shrinks the handles when the centers are nearly merged: totalRadius 35 and
                // distance 10 give min(1, 20/35) ≈ 0.57.
                float stretchFactorS = stretchFactor * Math.min(1F, centerDistance * 2F / totalRadius);

                //贝塞尔控制点相对切点的偏移长度
                float d1 = radius1 * stretchFactorS;
                float d2 = radius2 * stretchFactorS;

                //以正右方为0°，顺时针为角度正方向
                float[] dp1 = polarPoint(angle3 - (float) Math.PI / 2F, d1);
                float[] dp2 = polarPoint(angle1 + (float) Math.PI / 2F, d2);
                float[] dp3 = polarPoint(angle2 - (float) Math.PI / 2F, d2);
                float[] dp4 = polarPoint(angle4 + (float) Math.PI / 2F, d1);

                // The path outlines the bridge: p1 curves to p3 on circle 2, runs straight to p4,
                // curves back to p2, then closes at p1.
                Path path = new Path();
                path.moveTo(p1_2[0], p1_2[1]);
                path.cubicTo(p1_2[0] + dp1[0], p1_2[1] + dp1[1], p3_2[0] + dp2[0], p3_2[1] + dp2[1], p3_2[0], p3_2[1]);
                path.lineTo(p4_2[0], p4_2[1]);
                path.cubicTo(p4_2[0] + dp3[0], p4_2[1] + dp3[1], p2_2[0] + dp4[0], p2_2[1] + dp4[1], p2_2[0], p2_2[1]);
                path.lineTo(p1_2[0], p1_2[1]);
                path.close();

                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * Converts polar coordinates to an x/y offset; because canvas y points down, larger angles
     * turn clockwise. Angle π/2 with distance 5 gives (≈0, 5).
     */
    public static float[] polarPoint(float angle, float distance) {
        return new float[]{(float) (Math.cos(angle) * distance), (float) (Math.sin(angle) * distance)};
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width uses the same expression as maxOffset plus both paddings. A height of 2.8r
        // fits a fixed circle centered at 1.3r even at its largest radius, 1.3r, whose bottom
        // reaches 2.6r.
        int width = ((int) MixedHelpers.scaleWithOffset(this.radius, 2f, 30.0f, 4.0f)) + getPaddingLeft();
        setMeasuredDimension(resolveSizeAndState(width + getPaddingRight(), widthMeasureSpec, 0),
                resolveSizeAndState((int) (this.radius * 2.0f * 1.4f), heightMeasureSpec, 0));
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        //View.INVISIBLE为4
        // View.GONE为8
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            clearAnimation();
            postInvalidate();
        } else {
            // Each call builds a new MoveAnimation, so progress starts again at 0.
            startMoveAnimation();
        }
    }


    /**
     * center holds {x, y}.
     */
    public class Circle {
        //一维数组存放x轴坐标和y轴坐标
        public float[] center;
        public float radius;
    }

    /**
     * 设置样式
     *
     * @param type 填充样式（0线框，1填充）
     */
    public void setPaintMode(int type) {
        Paint.Style mode;
        // Only 0 selects stroke; any other value fills.
        if (type == 0)
            mode = Paint.Style.STROKE;
        else
            mode = Paint.Style.FILL;
        paint.setStyle(mode);

        invalidate();
    }

    public class MoveAnimation extends Animation {

        @Override
        public final void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // interpolatedTime has already passed through the AccelerateDecelerate curve; the
            // invalidate call schedules onDraw to read it.
            animationProgress = interpolatedTime;
            invalidate();
        }
    }
}
