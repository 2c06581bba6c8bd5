/*
 * Manages four cross-promotion slots kept in the "crossad" preferences. CheckFiles and copyFile
 * seed each slot's image from the app's assets and write its JSON entry under crossadjson1 to
 * crossadjson4. getCrossAds throttles a refresh through TiddaUser1 and schedules it on a timer
 * thread; that refresh replaces slot entries and images and puts each replaced slot's previous
 * JSON into htJson. getLaunchUrl reads a slot's target, checking htJson before the preferences.
 */
package com.ts.social;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public class Crosspromotion {
	public List<TiddaUser1.crossAdItem> listCrossAds = new ArrayList<TiddaUser1.crossAdItem>();
	
	/**
	 * Written on the refresh's timer thread with a slot's JSON as it stood before that refresh
	 * replaced it; Hashtable synchronizes each get and put.
	 */
	public static Hashtable<String,String> htJson = new Hashtable<String,String>();
    /**
     * nIndx is the slot number 1 to 4. An absent key, an empty string or JSON without "url" leaves
     * the default package name as the result.
     */
    public static String getLaunchUrl(final Activity act, int nIndx) {
    	String strPack = "com.ts.bingo";
    	final String strPref = "crossad";
		String strKey = strPref + "json" +nIndx;
		
		String strStamp;
		if(htJson.containsKey(strKey))
			strStamp = htJson.get(strKey);
		else{
			final SharedPreferences pref = act.getSharedPreferences(strPref, Context.MODE_PRIVATE);
			strStamp = pref.getString(strKey, "");
		}
		if(strStamp.compareTo("")!=0)
		{
			try {
				JSONObject json;
				json = new JSONObject(strStamp);
				strPack = json.getString("url");
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
		return strPack;
    }
	
    public static void getCrossAds(final Activity act){
    	final String strPref = "crossad";
		final SharedPreferences pref = act.getSharedPreferences(strPref, Context.MODE_PRIVATE);
    	boolean bFirst = false;
		// Zero means no refresh has succeeded yet, because date_launch is written only after a
		// successful request.
		Long date_firstLaunch = pref.getLong("date_launch", 0);
		if(date_firstLaunch.longValue()==0)
			bFirst = true;
		String strStamp = pref.getString("stamp", "");
		// Hours between fetches as last sent by the server, default 24 and at least 4: a stored 2
		// becomes 4, so the fetch waits 14,400,000 ms after the last success.
		int nTime = pref.getInt("reftime", 24);
		if(nTime<4)
			nTime = 4;
		// An empty stamp also forces a fetch, so a refresh that never stored one is retried on the
		// next call.
		if( (System.currentTimeMillis() >= (date_firstLaunch + (nTime*60*60*1000)))
				|| bFirst || (strStamp.compareTo("")==0)){
			String strCountry =  pref.getString("cont", "");
			// The country is read from the locale once and cached; a locale without a country code
			// is sent as "EN".
			if("".equals(strCountry)){
				Editor editor =  pref.edit();
				Locale current = act.getResources().getConfiguration().locale;
				strCountry = current.getCountry();
				if("".equals(strCountry))
					strCountry = "EN";
				editor.putString("cont", strCountry);
				editor.commit();
			}
			
			// Seeds slot files and JSON before the request so the refresh has entries to replace.
			CheckFiles(act);
			final String contry = strCountry;
			final String stmp = strStamp;
			
			int nOrient = 0;
			DisplayMetrics displayMetrics = new DisplayMetrics();
			act.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			nOrient = Configuration.ORIENTATION_LANDSCAPE;
			// Square screens count as landscape.
			if(displayMetrics.heightPixels>displayMetrics.widthPixels)
				nOrient = Configuration.ORIENTATION_PORTRAIT;
			
			final int ornt = nOrient;
			
			TimerTask tt = new TimerTask(){
        		public void run()
        		{
        			TiddaUser1 oUser = new TiddaUser1();
        			oUser.getCrossAds(act,contry,stmp,ornt);
        			// Only success restarts the interval; otherwise the next call fetches again.
        			if(oUser.status.compareToIgnoreCase("success")==0){
        				Editor editor = pref.edit();
        				editor.putLong("date_launch", System.currentTimeMillis());
        				editor.commit();
        			}
        		}
        		
        	};
        	
        	Timer t = new Timer();
        	// Runs once, 4 seconds later, on the Timer's own thread, keeping the network call off
        	// the caller's thread.
        	t.schedule(tt, 4000);
		}
    }
    
    public static void updateClick(final Activity act,final String id,final int store){
    	Locale current = act.getResources().getConfiguration().locale;
		String strCountry = current.getCountry();
		// A missing country is sent as "OTH" here, and the locale is read fresh on each click.
		if("".equals(strCountry))
			strCountry = "OTH";
		final String strCountry1 = strCountry;
    	Thread th = new Thread() {
            public void run() {
            	TiddaUser1 oUser = new TiddaUser1();
    			oUser.updateCrossAds(act.getPackageName(), strCountry1, id, store);
            }
        };
        th.start();    	
    }
    
    public static void CheckFiles(final Activity act){
		String str = TiddaUtility.getFilePath(act);
		
		
		List<String> listUrl = new ArrayList<String>();
		listUrl.add("com.ts.colorrush");
		listUrl.add("com.ts.bubbleshift");
		listUrl.add("com.ts.dominoes");
		listUrl.add("com.ts.bubbleshooter");
		
	    // Slot n pairs asset crossad<n>.png with the nth default package; each copy has its own
	    // try, so one failure does not skip later slots.
	    for(int i=0;i<4;i++){
    		String str2 = str + "/" + "crossad" + (i+1) + ".png";
    		try{
    			copyFile(act,"ads1/crossad" + (i+1) + ".png", str2,listUrl.get(i),i+1);
    		}
    		catch(Exception ex){
    			ex.printStackTrace();
    		}
    	}
    	    	
    	try{
    		String str2 = str + "/" + "adbar1.png";
    		// Index 0 copies a shared image without writing slot JSON.
    		copyFile(act, "ads1/adbar1.png", str2,"",0);
    		
    		str2 = str + "/" + "adclose1.png";
    		copyFile(act, "ads1/adclose1.png", str2,"",0);
    		
    		str2 = str + "/" + "crossadmain1.png";
    		copyFile(act, "ads1/crossadmain1.png", str2,"",0);
    		
    	}
    	catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public static void copyFile(Activity act,String src, String dest,String url,int indx)
	{
		File fl = new File(dest);
		
		// An existing file is never overwritten and its slot JSON is skipped too, so images and
		// entries saved by a refresh survive later calls.
		if(fl.exists())
			return;
		
		AssetManager assets = act.getAssets();
		
		InputStream in = null;
	    
	    
	    try {
	      in = assets.open(src);
	      BufferedInputStream bis = new BufferedInputStream(in);

	      ByteArrayBuffer baf = new ByteArrayBuffer(1024);
	      int current = 0;
	      while ((current = bis.read()) != -1) {
	              baf.append((byte) current);
	      }
	      bis.close();
	      FileOutputStream fos = new FileOutputStream(dest);
	      try {
	        fos.write(baf.toByteArray());
	      } finally {
	        fos.close();
	      }
		    
	    } catch (IOException e) {
	      e.printStackTrace();
	    }
	    // Also reached after an IOException in the copy, so a slot can get its JSON without its
	    // image.
	    if(indx>0){
	    	final String strPref = "crossad";
	    	final SharedPreferences pref = act.getSharedPreferences(strPref, Context.MODE_PRIVATE);
	    	Editor editor = pref.edit();
	    	
			// Until the server replaces the slot, image is empty and url and id are both the
			// default package name.
			JSONObject json11 = new JSONObject();
			try {
				json11.put("image", "");
				json11.put("url", url);
				json11.put("id", url);
				json11.put("indx", indx);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			editor.putString("crossadjson" + indx, json11.toString());
		    
			editor.commit();
	    }
	}
}
