/*
 * Gson model holding four int fields, each bound by @SerializedName to the JSON key of the same
 * name.
 */
package com.velroto.mobilapp.veritabani;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AyetBilgi {
    @SerializedName("cuz")
    @Expose
    public int cuz;
    @SerializedName("sh")
    @Expose
    public int sh;
    @SerializedName("sure")
    @Expose
    public int sure;
    @SerializedName("ayet")
    @Expose
    public int ayet;
}
