/*
 * Client for a JSON-over-POST user service under /users.svc/Rest. Each method builds a request
 * object, stores its string in the inherited jsonData, posts it with executePostRequest and copies
 * fields of the returned JSONObject into this instance's public fields. A null response leaves
 * those fields unchanged, and each method catches its exceptions, so callers read the fields
 * afterwards. jsonData is per-instance state set just before each post; Crosspromotion creates a
 * fresh instance for each request. getCrossAds also rewrites the "crossad" preferences and slot
 * image files that Crosspromotion reads.
 */
package com.ts.social;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import net.iharder.Base64;

import org.cocos2dx.cpp.Utility;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TiddaUser1 extends TiddaRestService{
/**
 * Static, so every instance passes the same host to the base constructor.
 */
public static String strHost = "api.gamestudio.example";
	public class score{
		public float score = 0;
		public String player = "";
		public String city = "";
		public String country = "";
	}
	
	/**
	 * Refers to the last row getRichest parsed.
	 */
	public score currentScore = new score();
	
	public List<score> listScore = new ArrayList<score>();
	
	
	public class profile{
		public String player = "";
		public String city = "";
		public String country = "";
		public  String email = "";
		public  String password = "";
	}
	
	public profile playerProfile = null;
	public String richRank = "";
	public boolean bValid = false;	
	
	public String pid = "";
	public String credits = "";
	
	public String referralKey = ""; 
	public String referralUID = ""; 
	public int referralBonus = 0;
	public int referralsCount = 0;
	
	/**
	 * Instance initializers for user and pass run right after super returns and before these
	 * assignments, even though they are declared below, so the base credentials receive their
	 * values.
	 */
	public TiddaUser1() {
		super(strHost);
		super.username = user;
		super.password = pass;
	}
	public String user = "YOUR_SERVICE_USER";
	public String pass = "YOUR_SERVICE_PASSWORD";
	
	/**
	 * Defaults kept until getAds receives "t" and "f".
	 */
	public int refreshTime = 20;
	public int adFlag = 1;
	
	public List<Integer> listAds = new ArrayList<Integer>();
	
	public void createAccount(String name,String userid,String email,String password,int Acctype){
		try{
			JSONObject obj = new JSONObject();
        	try {
        		// uid, email and password are Base64 encoded from bytes in the platform default
        		// charset; name is sent as is.
        		String uid = Base64.encodeBytes(userid.getBytes());
				obj.put("uid", uid);
				
				obj.put("name", name);
				String email1 = Base64.encodeBytes(email.getBytes());
				obj.put("email", email1);
				
				String strPass = Base64.encodeBytes(password.getBytes());
				
				obj.put("pass", strPass);
				
				obj.put("type", Acctype);
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	jsonData = obj.toString();
			executePostRequest("/users.svc/Rest/account");
		}
		catch(Exception ex){
			
		}
	}
	
	public void editProfile(String pid,String name,String city,String country,String email,String password){
		try{
			JSONObject obj = new JSONObject();
        	try {
				obj.put("pid", pid);
				obj.put("name", name);
				String email1 = Base64.encodeBytes(email.getBytes());
				obj.put("email", email1);
				
				String strPass = Base64.encodeBytes(password.getBytes());
				obj.put("pass", strPass);
				
				obj.put("city", city);
				obj.put("cont", country);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	jsonData = obj.toString();
			executePostRequest("/users.svc/Rest/updateprofile");
		}
		catch(Exception ex){
			
		}
	}
	
	public void getProfile(String pid){
		try{
			JSONObject obj = new JSONObject();
        	try {
				obj.put("pid", pid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	jsonData = obj.toString();
			// Created before the request, so a failed request leaves an empty profile rather than
			// null or the earlier one.
			playerProfile = new TiddaUser1.profile();
			JSONObject json = executePostRequest("/users.svc/Rest/profile");
			if(json!=null){
				playerProfile.player = json.getString("name");
				playerProfile.city = json.getString("city");
				playerProfile.country = json.getString("cont");
				// pass and email arrive Base64 encoded; a missing key throws and leaves the fields
				// after it empty.
				String bdata = json.getString("pass");
				playerProfile.password = new String(Base64.decode(bdata));
				String email1 = json.getString("email");
				playerProfile.email = new String(Base64.decode(email1));
			}
		}
		catch(Exception ex){
			
		}
	}
	
	public void forgotPassword(String email){
		try{
			JSONObject obj = new JSONObject();
        	try {
        		String email1 = Base64.encodeBytes(email.getBytes());
				obj.put("email", email1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	jsonData = obj.toString();
			executePostRequest("/users.svc/Rest/password");
		}
		catch(Exception ex){
			
		}
	}
	
	public void updateCredits(String pid,String credits,int op){
		try{
			JSONObject obj = new JSONObject();
        	try {
				obj.put("pid", pid);
				obj.put("crd", credits);
				obj.put("op", op);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	jsonData = obj.toString();
			executePostRequest("/users.svc/Rest/credits");
		}
		catch(Exception ex){
			
		}
	}
	
	public String getCredits(String pid){
		// Reset first, so any failure returns an empty string.
		this.credits = "";
		try{
			JSONObject obj = new JSONObject();
        	try {
				obj.put("pid", pid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	jsonData = obj.toString();
			JSONObject json = executePostRequest("/users.svc/Rest/coins");
			if(json!=null)
				this.credits = json.getString("crd");
		}
		catch(Exception ex){
			
		}
		return this.credits;
	}
	
	public boolean isValid(String userid,String password) {		
		// Reset first, so any failure returns false.
		bValid = false;
		try{
			JSONObject obj = new JSONObject();
        	try {
        		String uid = Base64.encodeBytes(userid.getBytes());
				obj.put("uid", uid);
				
				String pass = Base64.encodeBytes(password.getBytes());
				obj.put("pass", pass);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	jsonData = obj.toString();
			JSONObject json = executePostRequest("/users.svc/Rest/valid");
			if(json!=null){
				// pid is taken from any response, even when valid is not "yes"; the comparison
				// ignores case.
				pid = json.getString("pid");				
				if(json.getString("valid").compareToIgnoreCase("yes")==0)
					this.bValid = true;
				else
					this.bValid = false;				
			}
		}
		catch(Exception ex){
			
		}
		return(this.bValid);
	}
	
	public void getRichest(String pid) {
		try{
			JSONObject obj = new JSONObject();
        	try {
				obj.put("pid", pid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	jsonData = obj.toString();
			JSONObject json = executePostRequest("/users.svc/Rest/richest");
			if(json!=null){
				richRank = json.getString("rank");
				JSONArray oArray = json.getJSONArray("list");
				if(oArray!=null){
					// listScore is not cleared, so rows from each call are appended to earlier
					// ones. Scores are parsed as long and stored as float; a non-numeric "scr"
					// throws, and the outer catch ends the loop keeping rows already added.
					for(int i=0;i<oArray.length();i++){
						JSONObject obj1 = oArray.getJSONObject(i);
						if(obj1 != null){
							currentScore = new TiddaUser1.score();
							currentScore.player = obj1.getString("name");
							currentScore.city = obj1.getString("city");
							currentScore.country = obj1.getString("cont");
							currentScore.score = Long.parseLong(obj1.getString("scr"));
							
							listScore.add(currentScore);
						}						
					}
				}
			}
		}
		catch(Exception ex){
			
		}
	}
	
	public void getAds(String game,int nF){
		try{
			JSONObject obj = new JSONObject();
        	try {
				obj.put("game", game);
				obj.put("f", nF);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	jsonData = obj.toString();
        	Log.d("Studio ADS","gettings ad settings");
			JSONObject json = executePostRequest("/users.svc/Rest/ads1");
			if(json!=null){
				// t and f are stored before the list is read; getJSONArray throws when "list" is
				// missing, so listAds then keeps its old entries.
				refreshTime = json.getInt("t");
				adFlag = json.getInt("f");
				
				JSONArray oArray = json.getJSONArray("list");
				if(oArray!=null){
					listAds.clear();					
					Log.d("Studio ADS",json.toString());
					for(int i=0;i<oArray.length();i++){
						listAds.add(oArray.getInt(i));												
					}
				}
			}
			else
				Log.d("Studio ADS","Unable to get settings");
		}
		catch(Exception ex){
			
		}
	}
	
	/**
	 * One cross-promotion slot; index is the slot number 1 to 4 used in crossadjson<index> and
	 * crossad<index>.png, and bVisited marks a slot as kept or already refilled during one
	 * refresh.
	 */
	public class crossAdItem{
		public String image;
		public String url;
		public String id;
		public int index;
		public boolean bVisited;
	}
	
	public List<crossAdItem> listCrossAds = new ArrayList<crossAdItem>();
	/**
	 * Sends the package, country, last stamp, orientation and Utility.DownloadStore, then merges
	 * the server list into the four stored slots: a slot whose url is still listed stays, and each
	 * listed url not yet stored takes a slot that is no longer listed. Only refilled slots go into
	 * listCrossAds.
	 */
	public void getCrossAds(Activity act,String strCountry,String strStamp,int orientation){
		
		final SharedPreferences pref = act.getSharedPreferences("crossad", Context.MODE_PRIVATE);
	    final Editor editor = pref.edit();
		
		try{
			JSONObject obj = new JSONObject();
        	try {
				obj.put("code", act.getPackageName());
				obj.put("con", strCountry);
				obj.put("stamp", strStamp);
				obj.put("orient", orientation);
				obj.put("ver", Utility.DownloadStore);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	jsonData = obj.toString();
			JSONObject json = executePostRequest("/users.svc/Rest/crossad");
			if(json!=null){
								
				String strDir = TiddaUtility.getFilePath(act);
				strDir += "/";
				JSONArray oArray = json.getJSONArray("list");
				if(oArray!=null){
					listCrossAds.clear();
					
					Hashtable<String,crossAdItem> ht1 = new Hashtable<String,crossAdItem>();
					// Loads stored slots keyed by url; an empty or unparsable entry throws inside
					// the inner try and that slot is left out, and two slots with the same url
					// keep only the later one.
					for(int i1=0;i1<4;i1++){
						String strKey = "crossadjson" + (i1+1);
						String oldVal = pref.getString(strKey, "");
						try {
							JSONObject json11 = new JSONObject(oldVal);
							String strPack1 = json11.getString("url");
							crossAdItem it = new crossAdItem();
							it.image = json11.getString("image");
							it.url = strPack1 ;
							it.id = json11.getString("id");
							it.index = i1+1;
							it.bVisited = false;
							ht1.put(strPack1, it);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					List<Integer> lList = new ArrayList<Integer>();
					// Example: stored A, B, C, D and listed A, C, E mark A and C visited and put
					// E's position 2 into lList.
					for(int i=0;i<oArray.length();i++){
						JSONObject json1 = oArray.getJSONObject(i);
						String strU1 = json1.getString("url");
						crossAdItem it = ht1.get(strU1);
						if(it!= null){
							it.bVisited = true;	
						}
						else{
							lList.add(i);
						}
					}
					// Put each new ad into a stored slot that the server no longer lists
					for(int i2=0;i2<lList.size();i2++){
						int i3 = lList.get(i2);
						if(i3<oArray.length()){
							JSONObject json1 = oArray.getJSONObject(i3);
							// Hashtable key order is unspecified, so with B and D both free either
							// may receive E. If no slot is free, it ends on a visited slot or
							// null, the checks below fail and that listed entry is dropped.
							Object[] keys = ht1.keySet().toArray();
							crossAdItem it = null;
							for(int j1=0;j1<keys.length;j1++){
								String st1 = (String) keys[j1];
								it = ht1.get(st1);
								if(it!=null){
									if(!it.bVisited)									
										break;
								}
							}
							
							if(it!=null){
								if(!it.bVisited){
									it.image = json1.getString("image");
									it.url = json1.getString("url");
									it.id = json1.getString("id");
									it.bVisited = true;
								
									int indx = it.index;
									String fileName = "crossad" + indx;
									fileName += ".png";
									
									String strKey = "crossadjson"+ indx;
									String oldVal = pref.getString(strKey, "");
									
									String fileName1 = strDir+fileName;
									try{
										// If the download throws, the stored entry and htJson stay
										// as they were, yet the item is still marked filled and
										// added to listCrossAds.
										TiddaUtility.SaveImageFromWeb(it.image, fileName1);
										// The outgoing JSON is cached for getLaunchUrl while the
										// preference receives the server's entry for this slot.
										Crosspromotion.htJson.put(strKey, oldVal);
										editor.putString("crossadjson"+indx, json1.toString());
									}
									catch(Exception ex){
									}
									listCrossAds.add(it);
								}
							}
						}
					}
				}
							
				// Reached only when "list" parsed; a missing stamp or reftime throws, and entries
				// already put are still committed below.
				editor.putString("stamp",json.getString("stamp"));
				
				int nTime  = json.getInt("reftime");
				editor.putInt("reftime", nTime);
				
			}
			else
				Log.d("Studio cross ADS","Unable to get settings");
		}
		catch(Exception ex){
		}
		
		// Committed after an exception or a null response as well, saving any slot entries already
		// put.
		editor.commit();
	}
	
	public void updateCrossAds(String code,String strCountry,String id,int store){
				
		try{
			JSONObject obj = new JSONObject();
        	try {
				obj.put("code", code);
				obj.put("con", strCountry);
				obj.put("id", id);
				obj.put("store", store);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	jsonData = obj.toString();
        	Log.d("Studio cross ADS","updating ad click");
			JSONObject json = executePostRequest("/users.svc/Rest/updatecrossad");
			// The response content is not read; only a null response is logged.
			if(json==null){
				Log.d("Studio cross ADS","Unable to get update");
			}
		}
		catch(Exception ex){
		}
	}
	
	public void getReferralKey(String game){
		try{
			JSONObject obj = new JSONObject();
        	try {
				obj.put("game", game);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	jsonData = obj.toString();
        	Log.d("Studio user","gettings referral key");
			JSONObject json = executePostRequest("/users.svc/Rest/key");
			if(json!=null){
				// A missing uid throws after referralKey has already been set.
				referralKey = json.getString("key");	
				referralUID = json.getString("uid");	
			}
			else
				Log.d("Studio ADS","Unable to get referral key");
		}
		catch(Exception ex){
			
		}
	}
	
	public void getReferralBonus(String game,String uid){
		try{
			JSONObject obj = new JSONObject();
        	try {
				obj.put("game", game);
				// The uid argument is sent under the name "key".
				obj.put("key", uid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	jsonData = obj.toString();
        	Log.d("Studio user","gettings referral bonus");
			JSONObject json = executePostRequest("/users.svc/Rest/bonus");
			if(json!=null){
				referralBonus = json.getInt("bonus");
				referralsCount = json.getInt("count");				
			}
			else
				Log.d("Studio ADS","Unable to get bonus");
		}
		catch(Exception ex){
			
		}
	}
	
}
