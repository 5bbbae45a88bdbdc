package com.renrodor.commons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrodor.commons.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter holding a fixed list of items. Drop down views get a
 * density-scaled padding.
 */
public abstract class ItemListAdapter extends BaseAdapter {
    
    /* The items to show in the adapter */
    private List items = new ArrayList();

    /* The padding to apply to items */
    private static int padding = -1;

    /* The context */
    private Context context;
    
    /**
     * Items are copied, so later changes to the caller's list are not seen. A null list throws
     * NullPointerException.
     */
    public ItemListAdapter(Context context, List items) {
    	this.context = context;
        this.items.addAll(items);
        
        // Force using the density of the device.
        if (padding < 0) {
        	// The padding is static and computed only once, from the first adapter's context, as
        	// 15 dip. Later adapters reuse that pixel value, and the cast drops any fraction.
        	padding = (int) (DensityUtils.dipToPixels(context, 15));
        }
    }
    
    /**
     * Returns the context this adapter is using.
     * @return The context.
     */
    public Context getContext() {
    	return (context);
    }
    
    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The item list never changes after construction, so the position works as the id.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
    	// Generates a drop down view by inflating the regular view and adding padding.
    	View v = getView(position, convertView, parent);
    	// Overwrites any padding set by getView, including on recycled views, on every call.
    	v.setPadding(padding, padding, padding, padding);
    	return (v);
    }
}
