package com.renrodor.gesture;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 
 * Gesture draw path holder, collection of points
 *
 */
public class Stroke implements Serializable, Iterable<Point> {

	/**
	 * A LinkedHashSet keeps insertion order but drops duplicates, so a repeated point is stored
	 * once and addPoint returns false.
	 */
	private Set points = new LinkedHashSet();
	
	/**
	 * Get point count
	 * @return point count
	 */
	public int getPointCount() {
		return points.size();
	}
	
	/**
	 * Get point by index
	 * @param pointIndex at
	 * @return Point at the index
	 */
	public Point getPoint(int pointIndex) {
		// Each lookup walks from the start, costing time linear in the index. A negative or
		// too-large index throws.
		int iteration = 0;
		for (Iterator it = points.iterator(); it.hasNext();) {
			Point point = (Point) it.next();
			
			if (iteration == pointIndex)
				return (point);
			iteration++;
		}
		
		throw new ArrayIndexOutOfBoundsException(pointIndex);
	}

	/**
	 * Add point to the end of stroke
	 * @param point Point to be added
	 * @return true of point is added
	 */
	public boolean addPoint(Point point) {
		return points.add(point);
	}

	/**
	 * Get Iterator for Stroke points
	 * @return Iterator
	 */
	public Iterator iterator() {
		return points.iterator();
	}

}
