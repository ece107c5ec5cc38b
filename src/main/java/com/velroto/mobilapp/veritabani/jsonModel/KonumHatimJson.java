/*
 * Gson model for a hatim position, reading the kachatim, dongu and cuz keys into renamed int
 * fields.
 */
package com.velroto.mobilapp.veritabani.jsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KonumHatimJson {
	@Expose
	@SerializedName("kachatim")
	public int kacHatim;
	@Expose
	@SerializedName("dongu")
	public int kacinciHatim;
	@Expose
	@SerializedName("cuz")
	public int kacinciCuz;
}
