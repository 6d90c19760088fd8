/*
 * Supplies the base feed address that callers append a script name to.
 */
package com.brivemex.mabol.utilities;

public class URLkoneksi
{
	
	public String koneksi()
	{
		
		String url ="http://sportnews.example/Json_android/";
		
		return url;
	}

}
