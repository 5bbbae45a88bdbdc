package com.renrodor.gesture;

import com.renrodor.commons.util.HashUtils;

import java.io.Serializable;

/**
 * Single point in the pixel map
 *
 */
public class Point implements Serializable {
	private final double x;
	private final double y;
	
	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Get x coordinate
	 * @return value of x coordinate
	 */
	public double getX() {
		return x;
	}

	/**
	 * Get y coordinate
	 * @return value of y coordinate
	 */
	public double getY() {
		return y;
	}
	
	/**
	 * Compares exact double values. hashCode combines the same two fields, so equal points hash
	 * alike in a Stroke set.
	 */
	public boolean equals(Object other) {
		boolean result = false;
		if (other == null)
			return (result);
		if (other instanceof Point == false)
			return (result);
		
		Point otherPoint = (Point) other;
		if ((this.x == otherPoint.x) && (this.y == otherPoint.y))
			result = true;
		
		return (result);
	}
	
	public int hashCode() {
		return HashUtils.hashAll(x, y);
	}

}
