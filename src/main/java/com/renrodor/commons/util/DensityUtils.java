/*
 * Scales a dip length to pixels with the display metrics of the context's resources; dpToPx only
 * forwards to dipToPixels with the same arguments.
 */
package com.renrodor.commons.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to pixels by the display's density.
 */
public final class DensityUtils {
	public static float dipToPixels(Context context, float dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
	}

	public static float dpToPx(Context context, float dp) {
		return dipToPixels(context, dp);
	}
}
