/*
 * Gson model for one history entry linking a student uid and a teacher uid to a date string and a
 * log text.
 */
package com.velroto.mobilapp.veritabani.jsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GecmisJson {
	@Expose
	@SerializedName("uidogrenci")
	public int uidogrenci;
	@Expose
	@SerializedName("uidhoca")
	public int uidhoca;
	@Expose
	@SerializedName("tarih")
	public String tarih;
	@Expose
	@SerializedName("log")
	public String log;

}
