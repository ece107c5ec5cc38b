/*
 * Gson model for a list of page entries; the list starts empty, so an absent key yields an empty
 * list.
 */
package com.velroto.mobilapp.veritabani.jsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class KonumEzberJson {
	@Expose
	@SerializedName("ezberler")
	public List<EzberShJson> ezberler = new ArrayList<EzberShJson>();

	
}
