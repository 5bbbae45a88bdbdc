package com.renrodor.gesture;

/**
 * 
 * Bounding Box object keeps the bounds of the Gesture
 *
 */
public class BoundingBox {
    /**
     * Fields are public and mutable, and the constructor does not check that min is at most max.
     */
    public double minX;
    public double minY;
    public double maxX;
    public double maxY;

    /**
     * Constructor for Bounding Box
     * @param minX Min of x axis
     * @param minY Min of y axis
     * @param maxX Max of x axis
     * @param maxY Max of y axis
     */
    public BoundingBox(double minX, double minY, double maxX, double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }
}
