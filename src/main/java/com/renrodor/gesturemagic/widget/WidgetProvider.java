/*
 * Sets up each home-screen widget instance so that tapping its image button opens
 * LauncherActivity.
 */
package com.renrodor.gesturemagic.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.renrodor.gesturemagic.LauncherActivity;
import com.renrodor.gesturemagic.R;

public class WidgetProvider extends AppWidgetProvider
{

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		for (int i = 0; i < appWidgetIds.length; i++)
		{
			int widgetId = appWidgetIds[i];
			// The same request code and flags are used for every id, so each widget ends up with
			// an equivalent intent that launches the activity.
			PendingIntent pending = PendingIntent.getActivity(context, 0, new Intent(context, LauncherActivity.class), 0);

			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
			views.setOnClickPendingIntent(R.id.imageButton, pending);
			appWidgetManager.updateAppWidget(widgetId, views);
		}
	}
}
