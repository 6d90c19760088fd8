/*
 * Binds a list of string maps to rows of R.layout.popupklasmen_list and fills two TextViews per
 * row from the "data" and "angka" keys, both parsed as HTML. getView reuses recycled rows through
 * the ViewHolder in their tag and binds only positions inside the list. The adapter holds the
 * caller's list object itself, so clear and remove empty that same list.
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

public class popupklasmenAdapter extends BaseAdapter {
	
	private ArrayList<HashMap<String, String>> data;
	private Activity activity;
	private HashMap<String,String> objBean;
				
	public popupklasmenAdapter(Activity a, ArrayList<HashMap<String, String>> list) {
		activity 		= a;
		data			= list;
	}

    public int getCount() {
    	return data.size();
    }
    
    /**
     * Returns the position index as the item, not the row map.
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
    	
    	// Without a recycled row, a new row is inflated and its holder is stored in the tag;
    	// otherwise the holder is read back from the tag.
    	if(convertView == null)
        {
            vi = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupklasmen_list, null);
            holder = new ViewHolder();
            vi.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)vi.getTag();
        }
    	
    	// With 2 rows, position 2 gives 3 <= 2, which is false, so the row is returned without new
    	// text.
    	if(data != null && position + 1 <= data.size())
	    {
    		objBean = data.get(position);
    			
    		holder.listPopuptext		= (TextView)vi.findViewById(R.id.listPopuptext);
        	holder.angka				= (TextView)vi.findViewById(R.id.angka);
			
	        // A null or blank value empties the label.
	        if(holder.listPopuptext != null && objBean.get("data") != null && !objBean.get("data").trim().equals("") && objBean.get("data").trim().length() > 0)
	        	holder.listPopuptext.setText(Html.fromHtml(objBean.get("data")));
	        else if(holder.listPopuptext != null)
	        	holder.listPopuptext.setText("");
	        
	        // A whitespace-only value such as "  " trims to empty and clears the field.
	        if(holder.angka != null && objBean.get("angka") != null && !objBean.get("angka").trim().equals("") && objBean.get("angka").trim().length() > 0)
	        	holder.angka.setText(Html.fromHtml(objBean.get("angka")));
	        else if(holder.angka != null)
	        	holder.angka.setText("");

	    }	    
        return vi;
    }
    
    public void clear() {
        data.clear();
    }
    
    public void remove(){
    	data.removeAll(data);
    }  

    
    private class ViewHolder
    {
    	private TextView listPopuptext,angka;
    }  
	
}
