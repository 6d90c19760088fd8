package com.brivemex.mabol.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the picture at a URL in an ImageView. Pictures are downloaded off the main thread and kept
 * in memory and in a FileCache, so that each is fetched once. The memory cache is shared by every
 * loader, so clearCache on any of them empties it.
 */
public class ImageLoader 
{
	
	private static Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private static ExecutorService executorService = Executors.newFixedThreadPool(3);
	
	/**
	 * The URL each view was last given; list rows are reused, so a late picture for an older URL is
	 * dropped.
	 */
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private FileCache fileCache;
	private Handler handler = new Handler(Looper.getMainLooper());
	
	public ImageLoader(Context context)
	{
		fileCache = new FileCache(context);
	}
	
	public void DisplayImage(final String url, final ImageView imageView)
	{
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
			return;
		}
		executorService.submit(new Runnable() 
		{
			@Override
			public void run() 
			{
				final Bitmap loaded = getBitmap(url);
				if (loaded == null)
				{
					return;
				}
				memoryCache.put(url, loaded);
				handler.post(new Runnable() 
				{
					@Override
					public void run() 
					{
						if (url.equals(imageViews.get(imageView)))
						{
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}
	
	private Bitmap getBitmap(String url)
	{
		File f = fileCache.getFile(url);
		if (!f.exists())
		{
			try 
			{
				InputStream in = new URL(url).openStream();
				OutputStream out = new FileOutputStream(f);
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1)
				{
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			}
			catch (Exception e) 
			{
				f.delete();
				Log.e("ImageLoader", "No picture from " + url + ": " + e);
				return null;
			}
		}
		return BitmapFactory.decodeFile(f.getPath());
	}
	
	public void clearCache()
	{
		memoryCache.clear();
		fileCache.clear();
	}

}
