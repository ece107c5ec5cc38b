/*
 * Gson model for a video position: unite and sahis strings plus an int position read from the
 * konum key.
 */
package com.velroto.mobilapp.veritabani.jsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KonumVideoJson {
	@Expose
	@SerializedName("unite")
	public String unite;
	@Expose
	@SerializedName("sahis")
	public String sahis;
	@Expose
	@SerializedName("konum")
	public int videoPozisyon;
	

}
