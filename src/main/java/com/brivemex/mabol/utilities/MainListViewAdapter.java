/*
 * Binds rows, each a map of string fields such as those GetDataJSON builds, to rows of
 * layoutmain_list_item. Each row shows title, date and id as text and a picture loaded through
 * ImageLoader. getView reuses a recycled row when given one, reads the map at the position and
 * fills each view, emptying text fields whose value is blank. The caller's list is kept rather
 * than copied, so clear and remove empty it for the caller too.
 */
package com.brivemex.mabol.utilities;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivemex.mabol.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MainListViewAdapter extends BaseAdapter{
	
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private HashMap<String, String> objBean;
	/**
	 * One loader per adapter instance, created from the application context; it is public, so
	 * callers can reach it.
	 */
	public ImageLoader imageLoader; 
	
	public MainListViewAdapter(Activity a, ArrayList<HashMap<String, String>> d)
	{
		activity = a;
		data = d;
		imageLoader = new ImageLoader(activity.getApplicationContext()); 
	}
	@Override
	public int getCount() 
	{
		
		return data.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	private class ViewHolder 
	{
        private TextView judul;
        private TextView tanggal;
        private TextView idnews;
		private ImageView gambar;
	}
	  
	   public View getView(int position, View convertView, ViewGroup parent) 
	   {
		   
		   View vi = convertView;
		   ViewHolder holder = null;
		   
		   if (convertView == null) 
		   {
		         LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		         vi = inflater.inflate(R.layout.layoutmain_list_item, null);
		         holder = new ViewHolder();
		         vi.setTag(holder);
		   }

		   else 
		   {
			   holder = (ViewHolder) vi.getTag();
		   }

		   // A position at or past the list size, e.g. 12 with 12 rows, returns the view unfilled.
		   if (data == null || (position + 1) > data.size())
		   {
		         return vi;
		   }
		        
		   objBean = data.get(position);
		   
		   // Looked up on each call, so the holder always matches the row being returned.
		   holder.judul = (TextView) vi.findViewById(R.id.LYjudul);
		   holder.tanggal = (TextView)vi.findViewById(R.id.LYtanggal);
		   holder.idnews = (TextView)vi.findViewById(R.id.LYID);
		   
		   holder.gambar = (ImageView) vi.findViewById(R.id.LYgambarnya);
		      
		   // Text fields are set when the value is non-blank, and are decoded by
		   // Html.fromHtml; a blank value empties the field.
		   if (holder.judul != null && (objBean.get("judul") != null) && (objBean.get("judul").trim().length() > 0)) 
		   {
		         holder.judul.setText(Html.fromHtml(objBean.get("judul")));
		   }
		   else if (holder.judul != null) holder.judul.setText("");
		   
		   if (holder.idnews != null && (objBean.get("id_news") != null) && (objBean.get("id_news").trim().length() > 0)) 
		   {
		         holder.idnews.setText(Html.fromHtml(objBean.get("id_news")));
		   }
		   else if (holder.idnews != null) holder.idnews.setText("");
		   
		   if (holder.tanggal != null && (objBean.get("tanggal") != null) && (objBean.get("tanggal").trim().length() > 0)) 
		   {
		         holder.tanggal.setText(Html.fromHtml(objBean.get("tanggal")));
		   }
		   else if (holder.tanggal != null) holder.tanggal.setText("");
		   
		  
		   // A layout without the image view skips pictures entirely.
		   if (holder.gambar != null) 
		   {
		         if ((objBean.get("gambar") != null) && (objBean.get("gambar").trim().length() > 0)) 
		         {
		        	
		               // Fetching and showing the picture are left to ImageLoader, which gets the
		               // URL string from the gambar key.
		               imageLoader.DisplayImage(objBean.get("gambar"), holder.gambar);
		         }
		         else
		         {

		        	 	// A blank or missing picture value shows the launcher icon, so a recycled
		        	 	// row never keeps another item's picture.
		        	 	holder.gambar.setImageResource(R.drawable.ic_launcher);
		         }
		   }
		   return vi;
	   }
	   public void clear()
	   {
	       // Also empties the caller's list, since it is the same object; GetDataJSON calls this
	       // on the adapter it replaces.
	       data.clear();
	   }

	   public void remove()
	   {
	       data.removeAll(data);
	   }

}
