package com.brivemex.mabol.utilities;

import android.content.Context;

import java.io.File;

/**
 * The folder where ImageLoader keeps the pictures it downloaded, one file per URL.
 */
public class FileCache 
{
	
	private File cacheDir;
	
	public FileCache(Context context)
	{
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}
	
	public File getFile(String url)
	{
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}
	
	public void clear()
	{
		File[] files = cacheDir.listFiles();
		if (files == null)
		{
			return;
		}
		for (File f : files)
		{
			f.delete();
		}
	}

}
