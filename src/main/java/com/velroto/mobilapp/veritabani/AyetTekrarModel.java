/*
 * Mutable holder of public fields; new instances start with kacinciTekrar at 1 and zincirMi true.
 */
package com.velroto.mobilapp.veritabani;

public class AyetTekrarModel {

    public int kacinciTekrar = 1;
    public int kacparca; //1,2,3,4..ad
    public int kacinciparca; //2.parca
    public boolean zincirMi = true;
    public int viewPagerPosition;
    public int[] bulundugumIndex;
}
