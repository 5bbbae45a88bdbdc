package com.renrodor.commons.util;

public final class GeoUtils {

	/**
	 * Returns the bearing in degrees (0..360) from the first point to the
	 * second in screen coordinates: 0 = up ('north'), 90 = right ('east'),
	 * etc. A vertical direction (no change in x) gives 0 or 180 degrees.
	 */
	public static double computeBearing(double fromX, double fromY, double toX, double toY) {
		double deltaX = toX - fromX;
		double deltaY = toY - fromY;
		double angle = deltaY < 0 ? 0.0 : deltaY > 0 ? 180.0 : 90.0;
		if (deltaX != 0) {
			// This is the angle below the horizontal, pushed into 90..180. Example: from (0,0) to
			// (1,-1) gives 135, and the branch below turns it into 45.
			angle = 90 + ((180d * Math.atan(Math.abs(deltaY / deltaX))) / Math.PI);
		}
		// Each sign pair maps the 90..180 value into its own quadrant. Up-right gives 0..90,
		// down-right 90..180, down-left 180..270 and up-left 270..360.
		if ((deltaX > 0) && (deltaY < 0)) {
			angle = 180 - angle;
		}
		else if ((deltaX < 0) && (deltaY < 0)) {
			angle = 180 + angle;
		}
		else if ((deltaX < 0) && (deltaY >= 0)) {
			angle = 360 - angle;
		}
		return angle;
	}
}
