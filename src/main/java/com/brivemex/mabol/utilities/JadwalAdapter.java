/*
 * Binds rows, each a map from string keys to text, to rows of the layoutjadwal layout for a
 * ListView. getView reuses a recycled row when it is given one. It then fetches the map at the
 * position and writes seven text fields from their keys. The adapter keeps the caller's list
 * itself, so clear and remove empty the caller's list too.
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

public class JadwalAdapter extends BaseAdapter {
	
	private Activity activity;
	/**
	 * Held by reference, so the caller's later edits and this class's clear act on one list.
	 */
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Set by each getView call to that position's map; it means something only during that call.
	 */
	private HashMap<String, String> objBean;
	
	
	public JadwalAdapter(Activity a, ArrayList<HashMap<String, String>> d)
	{
		activity = a;
		data = d;
	}
	@Override
	public int getCount() 
	{
		
		return data.size();
	}

	@Override
	public Object getItem(int position) 
	{
		// Returns the position itself, not the row map, so callers that need the data must read
		// their own list.
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	/**
	 * Stored as the row view's tag so that a recycled row brings its holder object with it.
	 */
	private class ViewHolder 
	{
        private TextView idjadwals;
        private TextView LYJkompetisi;
        private TextView LYJtgl;
		private TextView LYJsiaran;
		private TextView LYJstatus;
		private TextView LYJpertandingan;
		private TextView TglDateFormat;
		
		
	}
	  
	   public View getView(int position, View convertView, ViewGroup parent) 
	   {
		   
		   View vi = convertView;
		   ViewHolder holder = null;
		   
		   // Only a new row is inflated; a recycled convertView is reused with the holder its tag
		   // carries.
		   if (convertView == null) 
		   {
		         LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		         vi = inflater.inflate(R.layout.layoutjadwal, null);
		         holder = new ViewHolder();
		         vi.setTag(holder);
		   }

		   else 
		   {
			   holder = (ViewHolder) vi.getTag();
		   }

		   // Rows past the end come back unfilled. With 3 items, position 3 gives 4 > 3 and the
		   // view returns as is, so a recycled one keeps its old text.
		   if (data == null || (position + 1) > data.size())
		   {
		         return vi;
		   }
		        
		   objBean = data.get(position);
		   
		   // Views are looked up again on every call, not only on inflation, so the holder always
		   // points into the row being returned.
		   holder.idjadwals = (TextView) vi.findViewById(R.id.idjadwals);
		   holder.LYJkompetisi = (TextView) vi.findViewById(R.id.LYJkompetisi);
		   holder.LYJtgl = (TextView) vi.findViewById(R.id.LYJtgl);
		   holder.LYJsiaran = (TextView) vi.findViewById(R.id.LYJsiaran);
		   holder.LYJstatus = (TextView) vi.findViewById(R.id.LYJstatus);
		   holder.LYJpertandingan = (TextView) vi.findViewById(R.id.LYJpertandingan);
		   holder.TglDateFormat = (TextView) vi.findViewById(R.id.TglDateFormat);
		      
		   // Each field is written when its value is non-blank; a blank or missing value empties
		   // it, so a recycled row keeps no earlier text. Values pass through Html.fromHtml, so
		   // entities and markup from the feed are rendered rather than shown literally.
		   if (holder.TglDateFormat != null && (objBean.get("tgl_siaran") != null) && (objBean.get("tgl_siaran").trim().length() > 0)) 
		   {
		         holder.TglDateFormat.setText(Html.fromHtml(objBean.get("tgl_siaran")));
		   }
		   else if (holder.TglDateFormat != null) holder.TglDateFormat.setText("");
		   
		   if (holder.idjadwals != null && (objBean.get("id_jadwal") != null) && (objBean.get("id_jadwal").trim().length() > 0)) 
		   {
		         holder.idjadwals.setText(Html.fromHtml(objBean.get("id_jadwal")));
		   }
		   else if (holder.idjadwals != null) holder.idjadwals.setText("");
		   
		   if (holder.LYJkompetisi != null && (objBean.get("kompetisi") != null) && (objBean.get("kompetisi").trim().length() > 0)) 
		   {
		         holder.LYJkompetisi.setText(Html.fromHtml(objBean.get("kompetisi")));
		   }
		   else if (holder.LYJkompetisi != null) holder.LYJkompetisi.setText("");
		   
		   if (holder.LYJtgl != null && (objBean.get("tgl") != null) && (objBean.get("tgl").trim().length() > 0)) 
		   {
		         holder.LYJtgl.setText(Html.fromHtml(objBean.get("tgl")));
		   }
		   else if (holder.LYJtgl != null) holder.LYJtgl.setText("");
		   
		   if (holder.LYJsiaran != null && (objBean.get("siaran") != null) && (objBean.get("siaran").trim().length() > 0)) 
		   {
		         holder.LYJsiaran.setText(Html.fromHtml(objBean.get("siaran")));
		   }
		   else if (holder.LYJsiaran != null) holder.LYJsiaran.setText("");
		   
		   if (holder.LYJstatus != null && (objBean.get("status") != null) && (objBean.get("status").trim().length() > 0)) 
		   {
		         holder.LYJstatus.setText(Html.fromHtml(objBean.get("status")));
		   }
		   else if (holder.LYJstatus != null) holder.LYJstatus.setText("");
		   
		   if (holder.LYJpertandingan != null && (objBean.get("pertandingan") != null) && (objBean.get("pertandingan").trim().length() > 0)) 
		   {
		         holder.LYJpertandingan.setText(Html.fromHtml(objBean.get("pertandingan")));
		   }
		   else if (holder.LYJpertandingan != null) holder.LYJpertandingan.setText("");
		   
		  
		   
		   return vi;
	   }
	   /**
	    * Empties the shared list; the ListView shows the change once the adapter is notified.
	    */
	   public void clear()
	   {
	       data.clear();
	   }

	   /**
	    * Removing every element of the list from itself also leaves it empty, the same end state
	    * as clear.
	    */
	   public void remove()
	   {
	       data.removeAll(data);
	   }

}
