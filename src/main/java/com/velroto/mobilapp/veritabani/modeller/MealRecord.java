/*
 * Model for the meal table, one row per language code with server and local version numbers, a
 * status and a dosyalar string. New instances start with yerelversiyon 0 and durum 1, while
 * sunucuversiyon starts null. The fields are private and reached through the getters and setters;
 * static helpers run Select queries on the table.
 */
package com.velroto.mobilapp.veritabani.modeller;

import com.velroto.mobilapp.veritabani.activeandroid.Model;
import com.velroto.mobilapp.veritabani.activeandroid.annotation.Column;
import com.velroto.mobilapp.veritabani.activeandroid.annotation.Table;
import com.velroto.mobilapp.veritabani.activeandroid.query.Select;

import java.util.List;

@Table(id = "_id", name = "meal")
public class MealRecord extends Model {
	@Column(name = "dilkodu")
	private String dilkodu;
	@Column(name = "sunucuversiyon")
	private Integer sunucuversiyon;
	@Column(name = "yerelversiyon")
	private Integer yerelversiyon = 0;
	@Column(name = "durum")
	private Integer durum = 1;
	@Column(name = "dosyalar")
	private String dosyalar;

	/**
	 * Binds the language code as a ? argument rather than splicing it into the SQL, and takes a
	 * single matching row.
	 */
	public static MealRecord suDilkoduylaVer(String dilkodu) {
		MealRecord item = new Select().
							from(MealRecord.class)
							.where("dilkodu = ?", dilkodu)
							.
							executeSingle();
		return item;
	}

	public static List<MealRecord> tidleRafdakiKitaplariVer(int tid) {
		List<MealRecord> liste = new Select().
                from(MealRecord.class).
                where("tid = ?", tid)
                .orderBy("sira").execute();
		return liste;
	}

	/**
	 * No filter and no ordering, so rows come back in whatever order the database returns them.
	 */
	public static List<MealRecord> tumMealleriVer() {
		List<MealRecord> liste = new Select().
                from(MealRecord.class).
				execute();
		return liste;
	}

	public String getDilkodu() {
		return dilkodu;
	}

	public String getDosyalar() {
		return dosyalar;
	}

	public Integer getDurum() {
		return durum;
	}

	/**
	 * Returns the boxed value, null on a fresh record until setSunucuversiyon is called; unboxing
	 * that into an int would throw NullPointerException.
	 */
	public Integer getSunucuversiyon() {
		return sunucuversiyon;
	}

	/**
	 * Boxed Integer; the 0 default holds only for instances built in code.
	 */
	public Integer getYerelversiyon() {
		return yerelversiyon;
	}

	public void setDilkodu(String dilkodu) {
		this.dilkodu = dilkodu;
	}

	public void setDosyalar(String dosyalar) {
		this.dosyalar = dosyalar;
	}

	/**
	 * Accepts null, which replaces the default of 1 and is stored as such.
	 */
	public void setDurum(Integer durum) {
		this.durum = durum;
	}

	public void setSunucuversiyon(Integer sunucuversiyon) {
		this.sunucuversiyon = sunucuversiyon;
	}

	public void setYerelversiyon(Integer yerelversiyon) {
		this.yerelversiyon = yerelversiyon;
	}
}
