/*
 * Model subclass mapped to the ezberler table, each row holding a timestamp, a book page number, a
 * cuz number and a page within that cuz. The static helpers build Select or Delete queries on this
 * table: counting per cuz, finding by page, gathering rows sharing one timestamp, listing all
 * rows, and wiping all.
 */
package com.velroto.mobilapp.veritabani.modeller;

import com.velroto.mobilapp.veritabani.activeandroid.Model;
import com.velroto.mobilapp.veritabani.activeandroid.annotation.Column;
import com.velroto.mobilapp.veritabani.activeandroid.annotation.Table;
import com.velroto.mobilapp.veritabani.activeandroid.query.Delete;
import com.velroto.mobilapp.veritabani.activeandroid.query.Select;

import java.util.List;

@Table(id = "id", name = "ezberler")
public class EzberRecord extends Model {

	@Column(name = "timestamp")
	public Long timestamp;
	@Column(name = "shno")
	public Integer shno;
	@Column(name = "cuzno")
	public Integer cuzno;
	@Column(name = "cuzsh")
	public Integer cuzsh;
	
	/**
	 * Counts by loading every matching row and taking the list size, so cost grows with the rows
	 * in that cuz.
	 */
	public static int cuzlereGoreEzberlenenSayfaSayilari(int cuz){
		int sayfaSayisi = 0;
		sayfaSayisi = new Select().
                from(EzberRecord.class).
                where("cuzno = ?",cuz)
                .
				execute().size();
		return sayfaSayisi;
	}

	//sahifeye göre karşılık gelen kitaptaki ezberi ver
	public static EzberRecord shNoileEzberiVer(int shno) {
		// Nothing here orders duplicates, so if several rows share shno the returned one is left
		// to the query layer.
		EzberRecord item = new Select()
		.
				from(EzberRecord.class)
				.where("shno = ?", shno)
				.
				executeSingle();
		return item;
	}

	//hangi timestamp'ta kaç ezber yapıldıysa onları ver
	public static List<EzberRecord> timeStamplaEzberlenenleriVer(long tstamp) {
		// Matches the timestamp exactly, grouping rows saved with the same value.
		List<EzberRecord> liste = new Select().
				from(EzberRecord.class)
				.where("timestamp = ?", tstamp)
				.execute();
		return liste;
	}

	public static List<EzberRecord> tumEzberleriVer() {
		// Sorted by id descending, highest id first.
		List<EzberRecord> liste = new Select().from(EzberRecord.class).orderBy("id DESC").execute();
		return liste;
	}

	public static void tumunuSil() {
		new Delete().from(EzberRecord.class).execute();
	}

	/**
	 * Auto-unboxes shno, so a row whose shno is null throws NullPointerException here.
	 */
	public int getKitaptakiShNo() {
		return shno;
	}

 
}
