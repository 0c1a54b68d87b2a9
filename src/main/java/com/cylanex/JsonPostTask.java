/*
 * Sends one JSON object as an HTTP POST on a background thread and hands the parsed JSON reply to
 * a JsonResultListener on the UI thread. doInBackground delegates to postJson, and onPostExecute
 * passes the result to the callback field, which must be set before execute is called. Any failure
 * inside the try, such as a network error, a timeout or a reply that isn't JSON, gives a null
 * result instead of an exception, so the listener must handle null.
 */
package com.cylanex;

import android.content.Context;
import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class JsonPostTask extends AsyncTask <JSONObject, Void, JSONObject> {
	
	/**
	 * The target endpoint, fixed when the task is built.
	 */
	String url="";
	public JsonResultListener callback = null;
	Context context;
	
	public JsonPostTask(String url)
	{
		this.url=url;		
	}
	    
	    
    protected JSONObject postJson(JSONObject ... jsons ){
 
              // Only the first argument given to execute is posted; any others are ignored.
              JSONObject jsonData = jsons[0];
    		  JSONObject jsonresponse=null;

           try {
        	   
                //Setup out http post
        	    BasicHttpParams httpParameters = new BasicHttpParams();
        	    // Set the timeout in milliseconds until a connection is established.
        	    int timeoutConnection = 50000;
        	    // The connect and read timeouts are both 50000 ms, so a stalled server can hold
        	    // the task for up to about 50 seconds per phase.
        	    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        	    // Set the default socket timeout (SO_TIMEOUT) 
        	    // in milliseconds which is the timeout for waiting for data.
        	    int timeoutSocket = 50000;
        	    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            	
                HttpClient client = new DefaultHttpClient(httpParameters);
                HttpPost request = new HttpPost(url);
 
                request.setEntity(new ByteArrayEntity(jsonData.toString().getBytes("UTF8")));
                // The same JSON text is sent both as the UTF-8 body and in a header named json.
                request.setHeader("json", jsonData.toString());
 
                HttpResponse response = client.execute(request);
                // The status code is not inspected: whatever body comes back is parsed, and a body
                // that isn't JSON ends in a null result.
                String jsonstring = EntityUtils.toString(response.getEntity());
 
                   jsonresponse = new JSONObject(jsonstring);
 
            } catch (Exception e) {
            
            }

        return jsonresponse; 
 
    }

	  @Override
	  protected void onPostExecute(JSONObject result) {
	    deliverResult(result);
	  }

	  /** Passes the result to the callback. */
	  protected void deliverResult(JSONObject result) {
	    callback.onResult(result);
	  }
	  

	  /**
	   * When the task is cancelled, onPostExecute is skipped and this does nothing, so the
	   * callback never fires.
	   */
	  @Override
	  protected void onCancelled() {

	  }
	  
		 @Override
		 protected JSONObject doInBackground(JSONObject... jsons) 
  	    {
  	    	 return postJson(jsons);
  	    }
	}
