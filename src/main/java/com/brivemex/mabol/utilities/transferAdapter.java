/*
 * Binds a list of string maps to rows of R.layout.layout_transfer_list and fills four TextViews
 * from the "clubsAwal", "nmpemain", "tgl" and "keterangan" keys. getView inflates a new row or
 * reuses a recycled one through the ViewHolder in its tag, then looks up the TextViews. It sets
 * each TextView from its key and empties it when the value is null or blank. The adapter holds the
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

public class transferAdapter extends BaseAdapter {
	
	private ArrayList<HashMap<String, String>> data;
	private Activity activity;
	/**
	 * Map of the row that getView bound most recently, replaced on every call.
	 */
	private HashMap<String,String> objBean;
				
	public transferAdapter(Activity a, ArrayList<HashMap<String, String>> list) {
		activity 		= a;
		data			= list;
	}

    public int getCount() {
    	return data.size();
    }
    
    /**
     * Returns the position itself; the row map can only be reached through the list.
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
    	
    	if(convertView == null)
        {
            vi = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_transfer_list, null);
            holder = new ViewHolder();
            vi.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)vi.getTag();
        }
    	
    	// Positions at or past the list size are not bound: with 4 rows, position 4 gives 5 <= 4,
    	// which is false.
    	if(data != null && position + 1 <= data.size())
	    {
    		objBean = data.get(position);
    			
    		// The lookups run on every bind; an id missing from the layout leaves its field null,
    		// and that key's value is then skipped.
    		holder.LYTtransfer		= (TextView)vi.findViewById(R.id.LYTtransfer);
        	holder.LYTpemain		= (TextView)vi.findViewById(R.id.LYTpemain);
            holder.LYTTGL			= (TextView)vi.findViewById(R.id.LYTTGL);
            holder.LYTKET			= (TextView)vi.findViewById(R.id.LYTKET);
			
	        if(holder.LYTtransfer != null && objBean.get("clubsAwal") != null && !objBean.get("clubsAwal").trim().equals("") && objBean.get("clubsAwal").trim().length() > 0)
	        	holder.LYTtransfer.setText(Html.fromHtml(objBean.get("clubsAwal")));
	        else if(holder.LYTtransfer != null)
	        	holder.LYTtransfer.setText("");
	        
	        // "nmpemain" is set as plain text, while the other fields are parsed as HTML. A null
	        // or blank value empties the field.
	        if(holder.LYTpemain != null && objBean.get("nmpemain") != null && !objBean.get("nmpemain").trim().equals("") && objBean.get("nmpemain").trim().length() > 0)
	        	holder.LYTpemain.setText(objBean.get("nmpemain"));
	        else if(holder.LYTpemain != null)
	        	holder.LYTpemain.setText("");

	        if(holder.LYTTGL != null && objBean.get("tgl") != null && !objBean.get("tgl").trim().equals("") && objBean.get("tgl").trim().length() > 0)
	        	holder.LYTTGL.setText(Html.fromHtml(objBean.get("tgl")));
	        else if(holder.LYTTGL != null)
	        	holder.LYTTGL.setText("");
	        
	        if(holder.LYTKET != null && objBean.get("keterangan") != null && !objBean.get("keterangan").trim().equals("") && objBean.get("keterangan").trim().length() > 0)
	        	holder.LYTKET.setText(Html.fromHtml(objBean.get("keterangan")));
	        else if(holder.LYTKET != null)
	        	holder.LYTKET.setText("");
	        
	    }	    
        return vi;
    }
    
    public void clear() {
        data.clear();
    }
    
    /**
     * removeAll with the list itself drops every element, so the result matches clear.
     */
    public void remove(){
    	data.removeAll(data);
    }  

    
    private class ViewHolder
    {
    	private TextView LYTtransfer,LYTpemain,LYTTGL,LYTKET;
    }  
	
}
