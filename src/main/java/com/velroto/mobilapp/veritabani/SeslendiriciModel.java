package com.velroto.mobilapp.veritabani;

import com.velroto.mobilapp.MyApplication;

public class SeslendiriciModel {

    public String klasoradi, adi;

    public SeslendiriciModel(String adi, String klasoradi){
        this.adi = adi;
        this.klasoradi = klasoradi;
    }

    /**
     * The folder in the app's files directory that the download writes to. The trailing slash lets
     * callers append a file name directly.
     */
    public String getKlasorPath(){
        return MyApplication.instance.getFilesDir() + "/sesler/" + klasoradi + "/";
    }
}
