package com.velroto.mobilapp.veritabani;

public class SeslendiriciModel {

    public String klasoradi, adi;

    public SeslendiriciModel(String adi, String klasoradi){
        this.adi = adi;
        this.klasoradi = klasoradi;
    }

    /**
     * The trailing slash lets callers append a file name directly.
     */
    public String getKlasorPath(){
        return "/data/data/com.velroto.mobilapp/files/sesler/" + klasoradi + "/";
    }
}
