/*
 * Shows the layoutsignbigbola screen and adds no behaviour of its own.
 */
package com.brivemex.mabol;

import android.app.Activity;
import android.os.Bundle;

public class bigbolaSignUp extends Activity{
	 @Override
	    protected void onCreate(Bundle savedInstanceState)  {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.layoutsignbigbola);
	 }
}
