/*
 * Gson model pairing a cuz number with a page number inside that cuz.
 */
package com.velroto.mobilapp.veritabani.jsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EzberShJson {
	@Expose
	@SerializedName("cuz")
	public int cuz;
	@Expose
	@SerializedName("shno")
	public int shno;

	public EzberShJson(int cuz, int shno) {
		this.cuz = cuz;
		this.shno = shno;
	}



	public int getKitaptakiShNo() {
		int hesaplanan;
		// Assumes twenty pages per cuz: cuz 3, shno 5 gives 2*20+5 = 45.
		hesaplanan = ((cuz - 1) * 20) + shno;
		return hesaplanan;
	}

}
