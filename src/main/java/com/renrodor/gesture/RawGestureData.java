package com.renrodor.gesture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Working dataset that stores information about input. Everything is
 * in a raw format except the finalized Gesture
 *
 */
public class RawGestureData {

	private List curves; 
	
	/**
	 * Default contructor
	 */
	public RawGestureData() {
		curves = new ArrayList();
	}

    /**
     * Iterate over all stroke data and find the min and
     * max x and y for this data.
     *
     * <p>This creates a new BoundingBox every time it is called.</p>
     *
     * @return the min and max x/y values defined by the points in this data,
     * or null if there are no curves
     */
    public BoundingBox getBounds() {
        // The maxima start at 0, so they stay 0 when all coordinates are negative.
        double minX = 0;
        double minY = 0;
        double maxX = 0;
        double maxY = 0;

        if (curves.isEmpty()) {
            return null;
        }

        // The minima start from the first point of the first curve. This throws
        // IndexOutOfBoundsException if that curve is empty.
        minX = ((Point) ((List) curves.get(0)).get(0)).getX();
        minY = ((Point) ((List) curves.get(0)).get(0)).getY();

        for (Iterator it = curves.iterator(); it.hasNext();) {
        	List curve = (List) it.next();
            
            // Find the extremes in this curve
            for (Iterator strokeIterator = curve.iterator(); strokeIterator.hasNext();) {
            	Point localPoint = (Point) strokeIterator.next();
            	
            	minX = Math.min(minX, localPoint.getX());
            	minY = Math.min(minY, localPoint.getY());
            	
            	maxX = Math.max(maxX, localPoint.getX());
            	maxY = Math.max(maxY, localPoint.getY());
            }
        }

        return new BoundingBox(minX, minY, maxX, maxY);
    }

    public List getCurve(int curveIndex) {
    	return (List) curves.get(curveIndex); 
    }

    /**
     * Points always go to the latest curve, so startCurve must be called first.
     */
    public void addPoint(Point point) {
    	if (curves.isEmpty())
    		throw new IllegalArgumentException("No curve present!");
    	
    	((List) curves.get(curves.size() - 1)).add(point);
    }

    public void removeEmptyCurves() {
		// Walks backwards so that removing by index does not shift curves not yet checked.
		for (int curveIndex = (curves.size() - 1); curveIndex >= 0; curveIndex--) {
			List curve = (List) curves.get(curveIndex);
			if (curve.isEmpty())
				curves.remove(curveIndex);
		}
    }

    /**
     * Also drops empty curves as a side effect.
     */
    public boolean hasData() {
		boolean result = false;

		if (!curves.isEmpty()) {
			this.removeEmptyCurves();
			
			if (!curves.isEmpty())
	    		result = true;
		}
		
		return result;
    }

	public void startCurve() {
		curves.add(new ArrayList());
	}
	
	public int getCurveCount() {
		return curves.size();
	}

}
