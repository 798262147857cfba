/*
 * Holds an origin and a point and reports the angle of the line between them in degrees. It takes
 * the atan of dy over dx, so every result falls between -90 and 90.
 */
package unnamed;

public final class GestureAngle extends BaseAngle {
    public final android.graphics.PointF origin;
    public final float pointX;
    public final float pointY;

    public GestureAngle(android.graphics.PointF origin, float pointX, float pointY) {
this.origin = origin;
this.pointX = pointX;
this.pointY = pointY;
}

    public final float angleDegrees() {
        return (float) Math.toDegrees(Math.atan((origin.y - pointY) / (origin.x - pointX)));
    }
}
