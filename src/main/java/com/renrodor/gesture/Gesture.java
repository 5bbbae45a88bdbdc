package com.renrodor.gesture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Gesture object class.
 **/
public class Gesture implements Serializable {

	private List strokes;

	/**
	 * Default constructor
	 **/
	public Gesture() {
		strokes = new ArrayList();
	}

	/**
	 * Normalises raw points: shifts the minimum corner to the origin and divides both axes by the
	 * larger extent, so the longer side spans 0..100 and the aspect ratio is kept. Example: x
	 * 10..60, y 20..40 gives iDim 50, and (35,30) becomes (50,20).
	 */
	public Gesture(RawGestureData data) {
		strokes = new ArrayList();
    	
    	BoundingBox bounds = data.getBounds();
    	if (bounds == null)
    		throw new IllegalArgumentException("RawGestureData object has not data!");

    	// Scale both axes by the largest dimension of the raw data
    	double iMaxX = bounds.maxX - bounds.minX;
    	double iMaxY = bounds.maxY - bounds.minY;
    	
    	// When all points share one position, iDim is 0 and every coordinate becomes NaN.
    	double iDim = Math.max(iMaxX, iMaxY);
    	
    	// Loop through all strokes in the raw data
    	for (int strokeIndex = 0; strokeIndex < data.getCurveCount(); strokeIndex++) {
	    	List oCurve = data.getCurve(strokeIndex);
	    	
	    	Stroke oStroke = new Stroke();
	    	// The stroke is added before it is filled, so an empty curve still yields an empty
	    	// stroke.
	    	this.strokes.add(oStroke);
	    	
	    	// Loop through all points in the stroke
	    	for (Iterator it = oCurve.iterator(); it.hasNext();) {
	    		Point iPoint = (Point) it.next();
	    		
	    		// Create a normalised coordinate
	    		double x = (iPoint.getX() - bounds.minX)*100/iDim;
	    		double y = (iPoint.getY() - bounds.minY)*100/iDim;
	    		
	    		// Points that become equal after scaling are stored once, because Stroke keeps a
	    		// set.
	    		Point oPoint = new Point(x, y);
	    		
	    		// Add the point to the normalised stroke
	    		oStroke.addPoint(oPoint);
	    	}
    	}
    }

	/**
	 * Calculate the distance from this object to another.
	 * @param other The other Gesture object this one's distance is calculated to.
	 * @return distance
	 */
	public int distanceTo(Gesture other) {
		// These should contain the distance between each pair of points. We'll
		// average this afterwards
		List distances = new ArrayList();
		
		// These should simply contain all the points from each gesture in a
		// flat list
		List localPoints = new ArrayList();
		// If exactly one gesture has no points, the lookups below throw IndexOutOfBoundsException.
		List remotePoints = new ArrayList();
		
		// Add all points from local strokes
		for (int localStrokeIndex = 0; localStrokeIndex < this.getStrokeCount(); localStrokeIndex++) {			
			Stroke localStroke = this.getStroke(localStrokeIndex);
			
			// Add all local points from this stroke
			for (Iterator strokeIterator = localStroke.iterator(); strokeIterator.hasNext();) {
				Point localPoint = (Point) strokeIterator.next();
				localPoints.add(localPoint);
			}
		}
		
		// Add all points from remote strokes
		for (int remoteStrokeIndex = 0; remoteStrokeIndex < other.getStrokeCount(); remoteStrokeIndex++) {			
			Stroke remoteStroke = other.getStroke(remoteStrokeIndex);
			
			// Add all remote points from this stroke
			for (Iterator strokeIterator = remoteStroke.iterator(); strokeIterator.hasNext();) {
				Point remotePoint = (Point) strokeIterator.next();
				remotePoints.add(remotePoint);
			}
		}
		
		// Find the larger number between the two point lists
		int maxPoints = Math.max(localPoints.size(), remotePoints.size());
		// Iterate this number of times
		for (int pointIndex = 0; pointIndex < maxPoints; pointIndex++) {
			// Grab the closest point in the local point list
			Point localPoint = (Point) localPoints.get((localPoints.size() * pointIndex) / maxPoints);
			// Grab the closest point in the remote point list
			Point remotePoint = (Point) remotePoints.get((remotePoints.size() * pointIndex) / maxPoints);
			
			// Calculate then add the distance between the two
			double deltaX = localPoint.getX()-remotePoint.getX();
			// The indices above spread the shorter list over the longer one. With 3 local and 6
			// remote points, the local indices run 0,0,1,1,2,2.
			double deltaY = localPoint.getY()-remotePoint.getY();
			
			// This is the squared distance, with no square root, so the result is a mean squared
			// distance.
			double distance = Math.pow(deltaX, 2) + Math.pow(deltaY, 2);
			
			distances.add(distance);
		}
		
		// Sum the distances and find the average
		double distance = 0;
		for (Iterator distanceIterator = distances.iterator(); distanceIterator.hasNext();) {
			double delta = (Double) distanceIterator.next();
			distance += delta;
		}
		// If both gestures are empty, this is 0/0, which gives NaN, and the cast below turns it
		// into 0.
		distance /= distances.size();
		
		// The cast truncates toward zero.
		return (int) distance;
	}

	/**
	 * Calculate the bounding rectangle of the Gesture object.
	 * @return BoundingBox object (see BoundingBox.java)
	 */
	public BoundingBox getBounds() {
		// The minimum is fixed at 0,0 to match the normalised origin. An empty gesture gives
		// 0,0,0,0, and negative coordinates never lower the maxima.
		double maxX = 0;
		double maxY = 0;
		for (int strokeIndex = 0; strokeIndex < this.getStrokeCount(); strokeIndex++) {
            Stroke localStroke = this.getStroke(strokeIndex);
            
            for (Iterator it = localStroke.iterator(); it.hasNext();) {
                Point localPoint = (Point)it.next();
                
                maxX = Math.max(maxX, localPoint.getX());
                maxY = Math.max(maxY, localPoint.getY());
            }
		}
		
		return new BoundingBox(0,0, maxX, maxY);
	}
	
	public Stroke getStroke(int index) {
		return ((Stroke) strokes.get(index));
	}
	
	public boolean addStroke(Stroke stroke) {
		return strokes.add(stroke);
	}
	
	public int getStrokeCount() {
		return strokes.size();
	}

}
