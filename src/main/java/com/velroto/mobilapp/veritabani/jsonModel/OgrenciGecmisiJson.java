/*
 * Gson envelope for a student's history response: a durum code, a mesaj text, a dersyapildi int
 * and the gecmis entries, which stay null when absent.
 */
package com.velroto.mobilapp.veritabani.jsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OgrenciGecmisiJson {
	@Expose
	@SerializedName("durum")
	public int durum;
	@Expose
	@SerializedName("mesaj")
	public String mesaj;
	@Expose
	@SerializedName("gecmis")
	public List<GecmisJson> gecmisList = null;
	@Expose
	@SerializedName("dersyapildi")
	public int dersyapildi;

}
