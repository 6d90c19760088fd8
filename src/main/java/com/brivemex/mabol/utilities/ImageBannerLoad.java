package com.brivemex.mabol.utilities;

import android.content.Context;

/**
 * Loads the sponsor banner; the banner is a picture like any other, so ImageLoader does the work.
 */
public class ImageBannerLoad extends ImageLoader 
{
	
	public ImageBannerLoad(Context context)
	{
		super(context);
	}

}
