/*
 * Binds a list of string maps to rows of the R.layout.layoutklasemen_list layout. A list view gets
 * the row total from getCount and calls getView for each visible position. getView inflates a new
 * row or reuses a recycled one through the ViewHolder kept in its tag, then copies five map values
 * into five TextViews. The adapter keeps the caller's list object itself, so clear and remove
 * empty that same list.
 */
package com.brivemex.mabol.utilities;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivemex.mabol.R;

import java.util.ArrayList;
import java.util.HashMap;

public class klasemenAdapter extends BaseAdapter {
	
	/**
	 * The caller's list, held by reference; row i of the list view shows data.get(i).
	 */
	private ArrayList<HashMap<String, String>> data;
	private Activity activity;
	/**
	 * Map of the row that getView bound most recently; each bind overwrites it.
	 */
	private HashMap<String,String> objBean;
				
	public klasemenAdapter(Activity a, ArrayList<HashMap<String, String>> list) {
		activity 		= a;
		data			= list;
	}

    public int getCount() {
    	return data.size();
    }
    
    /**
     * Returns the position index as the item, not the row map, so the row can only be read from
     * the list.
     */
    public Object getItem(int position) {
        return position;
    }
    
    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	View vi=convertView; 	
    	ViewHolder holder;
    	
    	// A null convertView means there is no recycled row, so a fresh row is inflated and a new
    	// holder is stored in its tag; a recycled row already carries its holder.
    	if(convertView == null)
        {
            vi = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layoutklasemen_list, null);
            holder = new ViewHolder();
            vi.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)vi.getTag();
        }
    	
    	// Positions past the end of the list are not bound: with 3 rows, position 3 gives 4 <= 3,
    	// which is false, and the row is returned unchanged.
    	if(data != null && position + 1 <= data.size())
	    {
    		objBean = data.get(position);
    			
    		// The TextViews are looked up again on every bind and stored in the holder; an id
    		// missing from the layout leaves its field null, and that field is then skipped.
    		holder.LYKnom		= (TextView)vi.findViewById(R.id.LYKnom);
        	holder.LYKteam		= (TextView)vi.findViewById(R.id.LYKteam);
            holder.LYKpts		= (TextView)vi.findViewById(R.id.LYKpts);
            holder.LYKpm		= (TextView)vi.findViewById(R.id.LYKpm);
            holder.LYKgp		= (TextView)vi.findViewById(R.id.LYKgp); 
			
	        // A null or blank value empties the TextView. Every value
	        // except "team" is parsed as HTML; "team" is shown literally.
	        if(holder.LYKnom != null && objBean.get("nomor") != null && !objBean.get("nomor").trim().equals("") && objBean.get("nomor").trim().length() > 0)
	        	holder.LYKnom.setText(Html.fromHtml(objBean.get("nomor")));
	        else if(holder.LYKnom != null)
	        	holder.LYKnom.setText("");
	        
	        if(holder.LYKteam != null && objBean.get("team") != null && !objBean.get("team").trim().equals("") && objBean.get("team").trim().length() > 0)
	        	holder.LYKteam.setText(objBean.get("team"));
	        else if(holder.LYKteam != null)
	        	holder.LYKteam.setText("");

	        if(holder.LYKpts != null && objBean.get("poin") != null && !objBean.get("poin").trim().equals("") && objBean.get("poin").trim().length() > 0)
	        	holder.LYKpts.setText(Html.fromHtml(objBean.get("poin")));
	        else if(holder.LYKpts != null)
	        	holder.LYKpts.setText("");
	        
	        if(holder.LYKpm != null && objBean.get("total_gol") != null && !objBean.get("total_gol").trim().equals("") && objBean.get("total_gol").trim().length() > 0)
	        	holder.LYKpm.setText(Html.fromHtml(objBean.get("total_gol")));
	        else if(holder.LYKpm != null)
	        	holder.LYKpm.setText("");
	        
	        if(holder.LYKgp != null && objBean.get("main") != null && !objBean.get("main").trim().equals("") && objBean.get("main").trim().length() > 0)
	        	holder.LYKgp.setText(Html.fromHtml(objBean.get("main")));
	        else if(holder.LYKgp != null)
	        	holder.LYKgp.setText("");
	    }	    
        return vi;
    }
    
    public void clear() {
        data.clear();
    }
    
    public void remove(){
    	// Removes every element the list contains, which leaves the same list object empty, as
    	// clear does.
    	data.removeAll(data);
    }  

    
    /**
     * Per-row container kept in the row view's tag, so a recycled row and its holder travel
     * together.
     */
    private class ViewHolder
    {
    	private TextView LYKnom,LYKteam,LYKpts,LYKgp,LYKpm;
    }  
	
}
