/*
 * Gson model for one student record whose unitekonumu field carries a nested JSON string. The
 * three position getters parse that same string into different shapes, so the caller picks the
 * shape; unknown keys are ignored and missing ones keep defaults.
 */
package com.velroto.mobilapp.veritabani.jsonModel;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.progress.Phase;

import app.helpers.AppData;

public class OgrenciJson {
	@Expose
	@SerializedName("sid")
	public int sid;
	@Expose
	@SerializedName("id")
	public int id;
	@Expose
	@SerializedName("uid")
	public int uid;
	@Expose
	@SerializedName("adi")
	public String adi;
	@Expose
	@SerializedName("resim")
	public String resim;
	@Expose
	@SerializedName("ezberlenenler")
	public String ezberlenenlerJsonString;
	@Expose
	@SerializedName("puan")
	public int puan;
	@Expose
	@SerializedName("veliuid")
	public int veliuid;
	@Expose
	@SerializedName("dersyapildi")
	public int dersyapildi;
	@Expose
	@SerializedName("tekraryapildi")
	public int tekraryapildi;
	@Expose
	@SerializedName("unite")
	public String unite;
	@Expose
	@SerializedName("unitekonumu")
	public String unitekonumuJsonString;
	

	/**
	 * Builds a new Gson on each call; a null unitekonumuJsonString makes fromJson return null.
	 */
	public KonumHatimJson getHatimKonumu(){
		Gson gson = new Gson();
		return gson.fromJson(unitekonumuJsonString, KonumHatimJson.class);
	}
	public KonumVideoJson getVideoKonumu(){
		Gson gson = new Gson();
		return gson.fromJson(unitekonumuJsonString, KonumVideoJson.class);
	}
	public KonumEzberJson getEzberKonumu(){
		Gson gson = new Gson();
		return gson.fromJson(unitekonumuJsonString, KonumEzberJson.class);
	}
	
	/**
	 * valueOf needs an exact constant name: an unknown unite throws IllegalArgumentException, a
	 * null one NullPointerException.
	 */
	public Phase getUnite(){
		return Phase.valueOf(unite);
	}
	
	/**
	 * For uid 42 this yields the prefix followed by 42.wav.
	 */
	public String getSesUrl() {
		return AppData.SOUND_URL_PREFIX + ""+uid+".wav";
	}

	public String getResimUrl() {
		// Null or empty resim gives an empty string instead of a bare base address.
		if(resim!=null && resim.length()>0) return AppData.AVATAR_BASE + ""+resim;
		return "";
	}

	/**
	 * Same prefix as getSesUrl, with tekrar before the extension, so uid 42 ends in 42tekrar.wav.
	 */
	public String getTekrarSesUrl() {
		return AppData.SOUND_URL_PREFIX + ""+uid+"tekrar.wav";
	}

}
