package app.scroll.physics;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * Converts between fling velocity and stopping distance on one deceleration curve.
 * distanceForVelocity and velocityForDistance are inverses, up to truncation to whole pixels.
 */
public class FlingPhysics {


    /**
     * Values to calculate fling velocity
     */
    public static float _definedRate = (float) (Math.log(0.78) / Math.log(0.9));
    private static float INFLEXION = 0.35f;
    public static float scrollFriction = ViewConfiguration.getScrollFriction();

    /**
     * Writes the static _distanceEffect that every instance shares, so the latest context's
     * density wins. It must run before any method is used, because the field starts at 0.
     */
    public FlingPhysics(Context context) {
        final float ppi = context.getResources().getDisplayMetrics().density * 160.0f; //320 for XHDPI
        _distanceEffect = ppi * _gravity * 0.84f;  //multiply by ppi (pixels per inch) to find physical coefficient
    }


    public static float _distanceEffect;
    private static float _gravity = 386.0878f;    //9.80665 m/s² x 39.3700787 = Earth gravitational acceleration in inches/s²

    /**
     * Calculate m
     *
     * @param velocity pixels/sec
     * @return m0 - parameter of deceleration curve
     */
    public final double velocityLog(int velocity) {
        // The velocity's sign is dropped. A velocity of 0 gives log(0), which is negative
        // infinity.
        return Math.log((INFLEXION * Math.abs(velocity)) / (scrollFriction * _distanceEffect));
    }


    /**
     * @param velocity pixels/sec
     * @return S distance where the scrolling will stop
     */
    public double distanceForVelocity(int velocity) {
        double l = velocityLog(velocity);
        double S = scrollFriction * _distanceEffect * Math.exp(l * (_definedRate / (_definedRate - 1.0)));

        return S;
    }


    /**
     * time for computed distance
     *
     * @param distance to scroll
     * @return exponent used to derive the velocity for the distance
     */
    public final double timeForDistance(double distance) {
        // The distance must be positive. A distance of 0 gives negative infinity, and a negative
        // one gives NaN.
        double d = Math.log(distance / (scrollFriction * _distanceEffect));
        return (_definedRate - 1.0) * d / _definedRate;
    }


    /**
     * Velocity calculation for distance
     *
     * @param distance distance to be scrolled
     * @return calculated velocity
     */
    public int velocityForDistance(double distance) {
        double t = timeForDistance(distance);
        double velocity = Math.exp(t) * scrollFriction * _distanceEffect / INFLEXION;

        // The cast truncates toward zero before abs is applied, so the result is a whole-pixel
        // magnitude.
        return Math.abs((int) velocity);
    }
}
