/*
 * Keeps gestures in memory in a SparseArray keyed by id. It persists them as one JSON array string
 * under "GestureList" in private shared preferences. The constructor loads the saved list.
 * addGesture and removeGesture change only memory until save is called. exportData writes a marker
 * line followed by the same JSON, and importData merges such a file into the current gestures.
 */
package com.renrodor.gesturemagic.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GestureStore {

	private final Context context;
	/**
	 * One entry per id; put with an existing id replaces that entry.
	 */
	private SparseArray<Gesture> gestures = new SparseArray<Gesture>();

	public GestureStore(Context context) {
		super();
		this.context = context;
		load();
	}

	private SharedPreferences getPreferences() {
		return context.getApplicationContext()
				.getSharedPreferences("GestureDataFile", Context.MODE_PRIVATE);
	}

	/**
	 * Merges into the current map without clearing it. An id that is already taken moves up to the
	 * next free one: with 5 and 6 present, an incoming 5 is stored as 7. A JSONException from the
	 * array returns false and leaves the gestures added so far in place. Failures inside Gesture's
	 * constructor arrive as RuntimeException and propagate.
	 */
	private boolean loadFromJson(String jsonString) {
		try {
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Gesture gesture = new Gesture(jsonObject);
				// Move to the next free id if this one is already taken
				int gestureId = gesture.getId();
				while(gestures.get(gestureId) != null){
					gestureId = gestureId + 1;
				}
				gesture = new Gesture(gestureId,gesture.getName(),gesture.getStrokes(), gesture.getType(), gesture.getData());
				gestures.put(gestureId, gesture);
			}
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * SparseArray iterates in ascending key order, so the array is written sorted by id.
	 */
	private String serializeGestures() {
		JSONArray jsonArray = new JSONArray();
		for (int c = 0; c < gestures.size(); c++) {
			jsonArray.put(gestures.valueAt(c).toJson());
		}
		return jsonArray.toString();
	}

	public Gesture getGesture(int id) {
		return gestures.get(id);
	}
	
	/**
	 * Returns a new list, so callers can iterate it while the store changes.
	 */
	public List<Gesture> getAllGestures() {
		List<Gesture> allGestures = new ArrayList<Gesture>();
		for (int c = 0; c < gestures.size(); c++) {
			allGestures.add(gestures.valueAt(c));
		}
		return allGestures;
	}

	public void addGesture(Gesture g) {
		gestures.put(g.getId(), g);
	}

	public void removeGesture(int id) {
		gestures.remove(id);
	}

	/**
	 * Returns false and keeps the current map when nothing is saved. Otherwise it clears the map
	 * before parsing, so no gesture stays in memory unless it is also in the saved list.
	 */
	public boolean load() {
		SharedPreferences sharedPreferences = getPreferences();
		String gesturesString = sharedPreferences.getString("GestureList",null);
		if (gesturesString == null) {
			return false;
		}
		gestures.clear();
		return loadFromJson(gesturesString);
	}

	public void save() {
		SharedPreferences sharedPreferences = getPreferences();
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("GestureList", serializeGestures());
		// commit writes synchronously before save returns.
		editor.commit();
	}
	
	/**
	 * The first line must be the marker that exportData writes. The remaining lines are joined
	 * without newlines, merged into the current gestures, then saved. Returns false for a file
	 * without the marker or with broken JSON, which changes nothing.
	 */
	public boolean importData(InputStream inputStream) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		if(!"com.renrodor.gesturemagic".equals(reader.readLine())){
			Toast.makeText(context, "This is not a valid data file", Toast.LENGTH_SHORT).show();
			return false;
		}
		String json = "";
		String line;
		while ((line = reader.readLine()) != null) {
		   json += line;
		}
		reader.close();
		if (!loadFromJson(json)) {
			// Drops the part merged before the error.
			gestures.clear();
			load();
			Toast.makeText(context, "This is not a valid data file", Toast.LENGTH_SHORT).show();
			return false;
		}
		save();
		return true;
	}
	
	/**
	 * Writes the marker line and a newline, then the JSON on the following line, which is the
	 * layout importData checks.
	 */
	public void exportData(OutputStream outputStream) throws IOException {
		Writer writer = new OutputStreamWriter(outputStream);
		writer.write("com.renrodor.gesturemagic");
		writer.write("\n");
		writer.write(serializeGestures());
		writer.close();
	}
}
