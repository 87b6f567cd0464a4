package com.ralvivio.internet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Runs blocking HTTP calls; callers must stay off the main thread. Failures come back as strings
 * containing "!Error!", not as exceptions.
 */
public class ServiceHandler 
{
	public static final int GET = 1;
	public static final int POST = 2;
		
	private Context mContext;
	
	
	public   ServiceHandler(Context mContext)
	{
		this.mContext=mContext;
		
	}

	/**
	 * Making service call
	 * @url - url to make request
	 * @method - http request method
	 * */
	public String makeServiceCall(String url, int method) 
	{
		// The offline check only runs on this overload; calling the three-argument form directly
		// skips it.
		if (isOnline()) 
		{ 
			return this.makeServiceCall(url, method, null); 
		}
		else
		{ 
			
			return "Network Connection !Error!"; 
		 
		}

		
	}
	
	/**
	 * Making service call
	 * @url - url to make request
	 * @method - http request method
	 * @params - http request params
	 * */
	public String makeServiceCall(String url, int method,List<NameValuePair> params) 
	{
		
			// Each call keeps its own response, so calls on other threads can't swap bodies.
			String response = null;
			// http client
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				HttpParams httpparams = httpClient.getParams();
				// Both connect and read timeouts are 15000 ms, 15 seconds each.
				HttpConnectionParams.setConnectionTimeout(httpparams, 15000);
				HttpConnectionParams.setSoTimeout(httpparams, 15000);
				
				HttpResponse httpResponse = null;
				
				// Checking http request method type
				if (method == POST) 
				{
					HttpPost httpPost = new HttpPost(url);
					// adding post params
					if (params != null) 
					{
						httpPost.setEntity(new UrlEncodedFormEntity(params));
					}
	
					httpResponse = httpClient.execute(httpPost);
	
				}
				else if (method == GET) 
				{
					// appending params to url
					if (params != null) 
					{
						String paramString = URLEncodedUtils.format(params, "utf-8");
						url += "?" + paramString;
					}
					
					HttpGet httpGet = new HttpGet(url);
	
					httpResponse = httpClient.execute(httpGet);
	
				}
				
				// The entity decodes with its declared charset, or the library default when none
				// is declared.
				response = EntityUtils.toString(httpResponse.getEntity());
	
			} 
			catch (UnsupportedEncodingException e) 
			{
				return "unsuporrtedEncoding !Error! " + e.toString();
			} 
			catch (ClientProtocolException e) 
			{
				return "ClientProtocol !Error! " + e.toString();
			}
			catch (SocketTimeoutException e)
			{
				return "SocketTimeout !Error! " + e.toString() ;
			} 
			catch (IOException e) 
			{
				return "I/O !Error! " + e.toString();
			}
			finally
			{
				// Each call makes its own client, so its connections are released here.
				httpClient.getConnectionManager().shutdown();
			}
			
		return response;

	}
	
	/**
	 * Needs the ACCESS_NETWORK_STATE permission; a null active network counts as offline.
	 */
	public boolean isOnline()
	{ 
		  boolean value;

		  ConnectivityManager connMgr = (ConnectivityManager) 
		        this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		  NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		  if (networkInfo != null && networkInfo.isConnected())
				  value=true;
		  else 
		      value= false; 

		  return value;

	}
	
}
