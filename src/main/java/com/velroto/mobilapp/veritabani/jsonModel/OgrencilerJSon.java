/*
 * Gson envelope for a student list response: durum code, mesaj text, the ogrenciler list, which is
 * null when absent, and a separate benimkaydim student record.
 */
package com.velroto.mobilapp.veritabani.jsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OgrencilerJSon {
	@Expose
	@SerializedName("durum")
	public int durum;
	@Expose
	@SerializedName("mesaj")
	public String mesaj;
	@Expose
	@SerializedName("ogrenciler")
	public List<OgrenciJson> ogrenciler = null;
	@Expose
	@SerializedName("benimkaydim")
	public OgrenciJson benimkaydim;

}
