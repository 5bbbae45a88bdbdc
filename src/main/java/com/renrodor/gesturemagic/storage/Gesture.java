/*
 * Holds one gesture action: its id, name, strokes, action type, and the data string that
 * GestureActivity fills with a package name, phone number or URL. Its fields are final. It
 * converts to and from a flat JSON object in which each point becomes an X key and a Y key indexed
 * by stroke and point. GestureStore uses these two conversions to persist and import gestures.
 */
package com.renrodor.gesturemagic.storage;

import com.renrodor.gesture.Point;
import com.renrodor.gesture.Stroke;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the details of a gesture action.
 */
public class Gesture {
	
	/**
	 * These key names are the stored format. The JSON constructor finds values only under these
	 * exact strings.
	 */
	private static String KEY_ID = "GestureId";
	private static String KEY_NAME = "GestureName";
	private static String KEY_TYPE = "GestureType";
	private static String KEY_DATA = "GestureData";
	private static String KEY_POINT_X = "GesturePoint_X_";
	private static String KEY_POINT_Y = "GesturePoint_Y_";

    private final int id;
    private final String name;
    private final com.renrodor.gesture.Gesture strokes;
    private final GestureType type;
    private final String data;

    public Gesture(int id, String name, com.renrodor.gesture.Gesture strokes, GestureType type, String data) {
        this.id = id;
        this.name = name;
        this.strokes = strokes;
        this.type = type;
        this.data = data;
    }

	/**
	 * Point keys are built as prefix, stroke index, "_" and point index. For stroke 1, point 2
	 * that gives "GesturePoint_X_1_2". Strokes are read from index 0 until one has no X key for
	 * point 0, and points are read until the next X key is absent or null. A missing id, name,
	 * type, data or Y key throws JSONException, which is rethrown as RuntimeException.
	 */
	public Gesture(JSONObject jsonObject) {
		this.strokes = new com.renrodor.gesture.Gesture();
		try {
			this.id = jsonObject.getInt(KEY_ID);
			this.name = jsonObject.getString(KEY_NAME);
			// The type is stored by its enum name, matching type.name() in toJson.
			this.type = GestureType.valueOf(jsonObject.getString(KEY_TYPE));
			this.data = jsonObject.getString(KEY_DATA);
			for (int strokeIndex = 0;! jsonObject.isNull(KEY_POINT_X + strokeIndex + "_" + "0"); strokeIndex++) {
				Stroke stroke = new Stroke();
				this.strokes.addStroke(stroke);
				for (int pointIndex = 0; !jsonObject.isNull(KEY_POINT_X + strokeIndex + "_" + pointIndex); pointIndex++) {
					double x = jsonObject.getDouble(KEY_POINT_X + strokeIndex + "_" + pointIndex);
					double y = jsonObject.getDouble(KEY_POINT_Y + strokeIndex + "_" + pointIndex);
					stroke.addPoint(new Point(x, y));
				}
			}
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
    
    /**
     * Writes the same flat layout that the JSON constructor reads. For example, a single stroke
     * with two points adds the keys X_0_0, Y_0_0, X_0_1 and Y_0_1, each with the "GesturePoint_"
     * prefix. A stroke with no points writes no keys.
     */
    public JSONObject toJson(){
    	JSONObject jsonObject = new JSONObject();
    	try {
			jsonObject.put(KEY_ID, id);
			jsonObject.put(KEY_NAME, name);
			jsonObject.put(KEY_TYPE, type.name());
			jsonObject.put(KEY_DATA, data);
			for (int strokeIndex = 0; strokeIndex < strokes.getStrokeCount(); strokeIndex++) {
				Stroke stroke = strokes.getStroke(strokeIndex);
				for (int pointIndex = 0; pointIndex < stroke.getPointCount(); pointIndex++) {
					Point gesturePoint = stroke.getPoint(pointIndex);
					jsonObject.put(KEY_POINT_X + strokeIndex + "_" + pointIndex, gesturePoint.getX());
					jsonObject.put(KEY_POINT_Y + strokeIndex + "_" + pointIndex, gesturePoint.getY());
				}
			}
			return jsonObject;
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

	public com.renrodor.gesture.Gesture getStrokes() {
		return strokes;
	}

    public GestureType getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
