package com.renrodor.commons.picker;

/**
 * Called once with the chosen item. Items from AppPicker are AppInfo instances.
 */
public interface PickCallback {
    void onPicked(Object item);
}
