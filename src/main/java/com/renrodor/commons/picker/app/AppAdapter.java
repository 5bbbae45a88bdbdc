/*
 * Binds AppInfo items to the rows of the app picker list, showing each app's label and icon.
 */
package com.renrodor.commons.picker.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrodor.commons.LayoutIds;
import com.renrodor.commons.ViewIds;
import com.renrodor.commons.adapter.ItemListAdapter;

import java.util.List;

public class AppAdapter extends ItemListAdapter {
    public AppAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View holder = convertView;

        // A recycled row is reused as it is, and the item layout is inflated only when none is
        // offered. The binding below must therefore set every field a row shows.
        if (holder == null) {
            final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = inflater.inflate(LayoutIds.commons_apppicker_item, null);
        }

        // Every item in the list must be an AppInfo, or this cast fails.
        AppInfo item = (AppInfo) getItem(position);

        ((TextView) holder.findViewById(ViewIds.appName)).setText(item.getLabel());
        ((ImageView) holder.findViewById(ViewIds.appIcon)).setImageDrawable(item.getIcon());

        return holder;
    }
}
