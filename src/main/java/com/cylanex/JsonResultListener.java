/*
 * Callback that receives the parsed JSON reply, or null when the post failed.
 */
package com.cylanex;

import org.json.JSONObject;

public interface JsonResultListener {

	  /** The callback */
	  public void onResult(JSONObject result); 
	}
