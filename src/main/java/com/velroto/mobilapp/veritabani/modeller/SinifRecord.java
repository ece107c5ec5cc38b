/*
 * Model for the siniflar table, keyed internally by _id while the server's class id lives in a
 * separate id column. jsonlaSinifiKaydet inserts a class from a server JSON object only when no
 * row with that id exists yet, so repeated calls never update an existing row. The remaining
 * helpers look up by server id, list all rows by id descending, or delete every row.
 */
package com.velroto.mobilapp.veritabani.modeller;

import com.velroto.mobilapp.veritabani.activeandroid.Model;
import com.velroto.mobilapp.veritabani.activeandroid.annotation.Column;
import com.velroto.mobilapp.veritabani.activeandroid.annotation.Table;
import com.velroto.mobilapp.veritabani.activeandroid.query.Delete;
import com.velroto.mobilapp.veritabani.activeandroid.query.Select;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Table(id = "_id", name = "siniflar")
public class SinifRecord extends Model {
	@Column(name = "id")
	public int id;

	@Column(name = "adi")
	public String adi;
	@Column(name = "temelci")
	public String temelci;
	@Column(name = "hazirlikci")
	public String hazirlikci;
	@Column(name = "kachatim")
	public int kachatim;
	@Column(name = "ezbermodeli")
	public int ezbermodeli;
	@Column(name = "durum")
	public int durum;
	@Column(name = "kurumid")
	public int kurumid;
	@Column(name = "hocauid")
	public int hocauid;
	@Column(name = "hocaadi")
	public String hocaadi;

	public static void jsonlaSinifiKaydet(JSONObject sinifim) {
		int sid = 0;
		try {
			// getInt throws JSONException when id is missing or not numeric, which skips straight
			// to the catch.
			sid = sinifim.getInt("id");
			SinifRecord sinifCheck = SinifRecord.sinifIdileSinifiVer(sid);
			if(sinifCheck==null) {
				SinifRecord sinif = new SinifRecord();
				sinif.id = sinifim.getInt("id");
				sinif.adi = sinifim.getString("adi");
				sinif.temelci = sinifim.getString("temelci");
				sinif.hazirlikci = sinifim.getString("hazirlikci");
				sinif.kachatim = sinifim.getInt("kachatim");
				sinif.ezbermodeli = sinifim.getInt("ezbermodeli");
				// JSON keys differ from column names here: sinifdurum feeds durum and, on the next
				// line, kid feeds kurumid.
				sinif.durum = sinifim.getInt("sinifdurum");
				sinif.kurumid = sinifim.getInt("kid");
				sinif.hocauid = sinifim.getInt("hocauid");
				sinif.hocaadi = sinifim.getString("hocaadi");
				sinif.save();
			}
		} catch (JSONException e) {
			// Any missing or mistyped key aborts before save(), so no partial row is stored; the
			// error is only printed.
			e.printStackTrace();
		}
	}
	public static SinifRecord sinifIdileSinifiVer(int sid) {
		// Filters on the id column, not _id, so sid must be the server's class id.
		SinifRecord sinif = new Select().from(SinifRecord.class).where("id = ?", sid).executeSingle();
		return sinif;
	}
	public static List<SinifRecord> tumSiniflariVer() {
		// Highest server id first.
		List<SinifRecord> liste = new Select().from(SinifRecord.class).orderBy("id DESC").execute();
		return liste;
	}

	public static void tumunuSil() {
		new Delete().from(SinifRecord.class).execute();
	}

}
