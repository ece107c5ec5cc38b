/*
 * Gson envelope holding a durum code, a mesaj text and the message list, which stays null when the
 * key is absent.
 */
package com.velroto.mobilapp.veritabani.jsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GelenMesajlarJSon {
	@Expose
	@SerializedName("durum")
	public int durum;
	@Expose
	@SerializedName("mesaj")
	public String mesaj;
	@Expose
	@SerializedName("mesajlar")
	public List<GelenMesajJson> mesajlar = null;

}
