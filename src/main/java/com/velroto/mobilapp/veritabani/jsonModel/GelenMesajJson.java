/*
 * Gson model for one received message: id, text, konum and link strings, a date string with an int
 * timestamp, and the gonderenuid and uid user ids.
 */
package com.velroto.mobilapp.veritabani.jsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GelenMesajJson {
	@Expose
	@SerializedName("id")
	public int id;
	@Expose
	@SerializedName("mesaj")
	public String mesaj;
	@Expose
	@SerializedName("konum")
	public String konum;
	@Expose
	@SerializedName("tarih")
	public String tarih;
	/**
	 * Read as a 32-bit int, so a JSON number outside int range makes Gson parsing fail.
	 */
	@Expose
	@SerializedName("timestamp")
	public int timestamp;
	@Expose
	@SerializedName("gonderenuid")
	public int gonderenuid;
	@Expose
	@SerializedName("uid")
	public int uid;
	@Expose
	@SerializedName("link")
	public String link;

}
