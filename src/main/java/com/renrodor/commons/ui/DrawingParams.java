/*
 * Holds a dial's center and radius, computed from size and padding.
 */
package com.renrodor.commons.ui;

class DrawingParams {
	public float centerX;
	public float centerY;
	public float radius;
}
