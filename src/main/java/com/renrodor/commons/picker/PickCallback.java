/*
 * Receives the item the user selects in a picker dialog, such as an AppInfo.
 */
package com.renrodor.commons.picker;

public interface PickCallback<T> {
    void onPicked(T item);
}
