/*
 * Lets the user pick a narrator on a wheel and a scope with a radio group: the whole text, a cüz,
 * a sura or a page. It shows the scope's title, ayah count and estimated size, and on the button
 * it starts or stops an audio download. The page number shNo and the mode come from the launching
 * intent, and updateInfoLabels and indirAction both work from them. indirAction builds a list of
 * queued URLs for the chosen scope and narrator folder, then runs one DownloadTask on a fresh
 * thread pool. The task's listener shows progress, and once the count reaches the total it posts a
 * sticky event and closes the activity. isDownloading is flipped on every button press, so presses
 * alternate between start and stop.
 */
package com.velroto.mobilapp.aktiviteler;

import app.util.Utils;

import app.ui.VoiceRadioListener;
import app.ui.NarratorSelectListener;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;


import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.veritabani.Datalar;
import com.velroto.mobilapp.veritabani.SeslendiriciModel;
import com.contrarywind.view.WheelView;

import app.helpers.AppUtils;
import app.helpers.AppData;
import app.helpers.PrefsManager;
import app.progress.VerseGroup;
import app.progress.ProgressEvent;
import app.queue.QueuedItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import download.DownloadCache;
import download.DownloadListener;
import download.DownloadTask;
import download.AudioDownloader;
import wheel.WheelAdapter;

public class SesindirActivity extends BaseActivity {
	
	
	@BindView(R.id.whellSeslendirici)
	public WheelView whellSeslendirici;
	@BindView(R.id.radio)
	public RadioGroup radio;
	@BindView(R.id.tvBoyut)
	public TextView tvBoyut;
	@BindView(R.id.tvSureadi)
	public TextView tvSureadi; @BindView(R.id.tvAyetsayisi)
	public TextView tvAyetsayisi;
	@BindView(R.id.llindirmedurumu)
	public LinearLayout llindirmedurumu;
	@BindView(R.id.tvDurum)
	public TextView tvDurum;
	@BindView(R.id.tvDosyaadi)
	public TextView tvDosyaadi;
	@BindView(R.id.btnIndir)
	public AppCompatButton btnIndir;
	
	/**
	 * Narrators for the current mode, in the same order as the wheel items; indirAction reads the
	 * entry at the wheel's current index.
	 */
	public List<SeslendiriciModel> seslendiriciler;
	/**
	 * Estimated size of one ayah file, multiplied by a count in formatSize; for the whole text,
	 * 6236 ayahs give about 692.2.
	 */
	public float ayetbasinadosyaboyutu = 0.111f;
	/**
	 * Page index taken from the "shno" intent extra (default 0); every getAyetler lookup that
	 * depends on the user's position uses it.
	 */
	public int shNo = 0;
	/**
	 * Replaced on every download start; stopDownload cancels the task stored in it.
	 */
	public AudioDownloader downloader;
	public String mod;
	public String[] sureler;
	
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_sesindir);
		ButterKnife.bind(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mod = getIntent().getStringExtra("mod");
		shNo = getIntent().getIntExtra("shno", 0);
		getIntent().getIntExtra("sureno", 1);
		whellSeslendirici.setTextSize(15);
		whellSeslendirici.setLineSpacingMultiplier(2.0f);
		whellSeslendirici.setDividerWidth(6);
		whellSeslendirici.setCyclic(false);
		whellSeslendirici.setDividerType(WheelView.DividerType.FILL);
		// The wheel is filled from this list's names, so wheel positions and list indices match.
		seslendiriciler = Datalar.getShared().getSeslendiriciler(mod);
		ArrayList<String> birsfleistesi = new ArrayList<>();
		for (SeslendiriciModel m : seslendiriciler) {
			birsfleistesi.add(m.adi);
		}
		WheelAdapter seslerAdapter=new WheelAdapter(birsfleistesi);
		whellSeslendirici.setAdapter(seslerAdapter);
		// Each mode keeps its own saved narrator index; with nothing saved, the wheel starts on
		// the first narrator.
		String key = mod.equals("ezber") ? "aktifseslendiriciezber42" : "aktifseslendirici42";
		int kaydedilen = PrefsManager.getInstance().preferences.getInt(key, 0);
		whellSeslendirici.setCurrentItem(kaydedilen);
		whellSeslendirici.setOnItemSelectedListener(new NarratorSelectListener(this));
		radio.setOnCheckedChangeListener(new VoiceRadioListener(this));
		// Loaded before updateInfoLabels runs, because the sura and page cases index into this
		// array.
		sureler = getResources().getStringArray(R.array.sura_names);
		updateInfoLabels();
	}
	
	/**
	 * Fills the title, ayah count and size labels for the checked radio button. If no case
	 * matches, all three labels are set to empty strings.
	 */
	public final void updateInfoLabels() {
		String baslik = "";
		String ayetYazisi = "";
		String boyutYazisi = "";
		int yuklenecekAyetsayisi;
		switch (radio.getCheckedRadioButtonId()) {
			case R.id.radioTamami:
				baslik = getString(R.string.tamami);
				// The whole text uses a fixed count of 6236 rather than walking the pages.
				ayetYazisi = getString(R.string.ayetarg, 6236);
				boyutYazisi = formatSize(6236);
			break;
			
			case R.id.radioCuz:
				int cuzno = AppUtils.instance.cuzOfPage(shNo);
				// For cüz n the loop walks indices (n-1)*20+1 up to n*20, so n=2 gives 21..40. For
				// n=1 it starts at 0 instead, giving 21 indices, 0..20; cüz 30 runs to 604.
				int baslanacakCuz = ((cuzno - 1) * 20) + 1;
				// fatihadan basla
				if (cuzno == 1) {
					baslanacakCuz = 0;
				}
				yuklenecekAyetsayisi = 0;
				for (int cuzIdx = baslanacakCuz; cuzIdx < (cuzno == 30 ? 605 : (cuzno * 20) + 1); cuzIdx++) {
					ArrayList<VerseGroup> ayetlistesi = AppData.getInstance().getAyetler(cuzIdx, 0, 0);
					// Reset for every index, so only back-to-back entries with the same ayah
					// inside one list count once. A repeat across two indices is counted again.
					int tekrarlananhaticuzID = -1; //ilk basta bir tekrar cuz yok
					for (VerseGroup ny : ayetlistesi) {
						if (ny.ayah == tekrarlananhaticuzID) {
							continue;
						}
						tekrarlananhaticuzID = ny.ayah;
						yuklenecekAyetsayisi++;
					}
				}
				baslik = getResources().getString(R.string.cuzarg, cuzno);
				ayetYazisi = getString(R.string.ayetarg, yuklenecekAyetsayisi);
				boyutYazisi = formatSize(yuklenecekAyetsayisi);
			break;
			case R.id.radioSure:
				ArrayList<VerseGroup> suraayetleriarraylist = AppData.getInstance().getAyetler(shNo, 0, 0);
				// The first entry's sura is used as a 1-based index into sureler. The list must
				// not be empty, or get(0) throws.
				int suraIndex = suraayetleriarraylist.get(0).sura - 1;
				baslik = sureler[suraIndex];
				// The sura's count comes from a table indexed the same way as sureler, not from
				// counting the page list.
				yuklenecekAyetsayisi = Datalar.getShared().SURE_AYET_SAYILARI[suraIndex];
				ayetYazisi = getString(R.string.ayetarg, yuklenecekAyetsayisi);
				boyutYazisi = formatSize(yuklenecekAyetsayisi);
			break;
			case R.id.radioSayfa:
				yuklenecekAyetsayisi = 0;
				// The title is the sura of the page's first entry, so a page that begins in one
				// sura and runs into the next is named after the first one.
				ArrayList<VerseGroup> sayfaayetleriarraylist = AppData.getInstance().getAyetler(shNo,0,0);
				suraIndex = sayfaayetleriarraylist.get(0).sura - 1;
				baslik = sureler[suraIndex];
				int tekrarlananhaticuzID = -1; //ilk basta bir tekrar cuz yok
				// Counts runs of equal ayah numbers; entries with ayah values 5, 5, 6 give 2.
				for (VerseGroup a_ayet : sayfaayetleriarraylist) {
					if (a_ayet.ayah != tekrarlananhaticuzID) {
						tekrarlananhaticuzID = a_ayet.ayah;
						yuklenecekAyetsayisi++;
					}
				}
				ayetYazisi = getString(R.string.ayetarg, yuklenecekAyetsayisi);
				boyutYazisi = formatSize(yuklenecekAyetsayisi);
			break;
		}
		tvSureadi.setText(baslik);
		tvAyetsayisi.setText(ayetYazisi);
		tvBoyut.setText(boyutYazisi);
	}
	
	/**
	 * Hides the progress area, restores the button text and cancels the running task, interrupting
	 * it if it is running. isDownloading is not changed here; indirAction flips it after its
	 * branch.
	 */
	public final void stopDownload() {
		llindirmedurumu.setVisibility(View.GONE);
		btnIndir.setText(getString(R.string.indir));
		if (downloader!=null&&downloader.task!=null) {
			downloader.task.cancel(true);
		}
	}
	
	/**
	 * Toggled at the end of every indirAction call, whichever branch ran.
	 */
	public boolean isDownloading=false;
	
	@OnClick(R.id.btnIndir)
	public void indirAction() {
		if (isDownloading) {
			stopDownload();
		} else {
			btnIndir.setText(getString(R.string.indirmeyidurdur));
			llindirmedurumu.setVisibility(View.VISIBLE);
			// art arda ayni ayet dosyasi iki kez eklenmesin (sayfalar arasinda da)
			String tekrarlananayetcuz = "";
			tvDurum.setText("");
			tvDosyaadi.setText("");
			ArrayList<QueuedItem> indirilecekler = new ArrayList<>();
			// The narrator folder is used both to build each URL and as the "sesler/" subfolder
			// each item is saved under.
			String klasoradi = seslendiriciler.get(whellSeslendirici.getCurrentItem()).klasoradi;
			boolean ezberlikler = mod.equals("ezber");
			switch (radio.getCheckedRadioButtonId()) {
				case R.id.radioTamami:
					// Walks page indices 0 through 604, 605 pages in all.
					for (int i = 0; i <= 604; i++) {
						ArrayList<VerseGroup> ayetlistesi = AppData.getInstance().getAyetler(i, 0, 0);
						for (VerseGroup secayet : ayetlistesi) {
							// In "ezber" mode each entry's own audioFile is queued as well, with
							// no duplicate check, ahead of its per-ayah file.
							if (ezberlikler) {
								String earlist = AppUtils.instance.buildUrl(klasoradi, secayet.audioFile);
								Utils.logInfo("sureses",earlist);
								indirilecekler.add(new QueuedItem(earlist,"sesler/"+klasoradi));
							}
							// File names take the form sura_ayah.mp3; sura 2, ayah 255 gives
							// "2_255.mp3".
							String ayetdosyasi=secayet.sura+"_"+secayet.ayah+".mp3";
							if (!tekrarlananayetcuz.equals(ayetdosyasi)) {
								//tekrarlanmiyan
								tekrarlananayetcuz=ayetdosyasi;
									String a_url = AppUtils.instance.buildUrl(klasoradi, ayetdosyasi);
									indirilecekler.add(new QueuedItem(a_url,"sesler/"+klasoradi));
							}
						}
					}
				break;
				
				case R.id.radioCuz:
					int cuzno = AppUtils.instance.cuzOfPage(shNo);
					// Uses the same page range as the cüz case of updateInfoLabels, so the shown
					// count matches the pages queued.
					int baslanacakCuz = ((cuzno - 1) * 20) + 1;
					if (cuzno == 1) {
						baslanacakCuz = 0;
					}
					for (int cuzIdx = baslanacakCuz; cuzIdx < (cuzno == 30 ? 605 : (cuzno * 20) + 1); cuzIdx++) {
						ArrayList<VerseGroup> parcaayetlar = AppData.getInstance().getAyetler(cuzIdx, 0, 0);
						for (VerseGroup secayet : parcaayetlar) {
							if (ezberlikler) {
								String earlist = AppUtils.instance.buildUrl(klasoradi, secayet.audioFile);
								Utils.logInfo("sureses",earlist);
								indirilecekler.add(new QueuedItem(earlist,"sesler/"+klasoradi));
							}
							String ayetdosyasi=secayet.sura+"_"+secayet.ayah+".mp3";
							if (!tekrarlananayetcuz.equals(ayetdosyasi)) {
								//tekrarlanmiyan
								tekrarlananayetcuz=ayetdosyasi;
								String a_url = AppUtils.instance.buildUrl(klasoradi, ayetdosyasi);
								indirilecekler.add(new QueuedItem(a_url,"sesler/"+klasoradi));
							}
						}
					}
				break;
				
				case R.id.radioSure:
					ArrayList<VerseGroup> suraayetleriarraylist = AppData.getInstance().getAyetler(shNo, 0, 0);
					int suraIndex = suraayetleriarraylist.get(0).sura - 1;
					// SURA_SAYFA_BASLAMA holds 1-based start pages; subtracting 1 turns them into
					// page indices.
					int suraninilksayfaIdx = Datalar.getShared().SURA_SAYFA_BASLAMA[suraIndex] - 1;
					// Ends on the page where the next sura begins, inclusive, so a page shared by
					// two suras is included. The table needs an entry at suraIndex + 1.
					int suraninsonsayfaIdx = Datalar.getShared().SURA_SAYFA_BASLAMA[suraIndex + 1] - 1;
					for (int sIdx = suraninilksayfaIdx; sIdx <= suraninsonsayfaIdx; sIdx++) {
						ArrayList<VerseGroup> ayetlistesi = AppData.getInstance().getAyetler(sIdx, 0, 0);
						for (VerseGroup secayet : ayetlistesi) {
							if (ezberlikler) {
								String earlist = AppUtils.instance.buildUrl(klasoradi, secayet.audioFile);
								indirilecekler.add(new QueuedItem(earlist,"sesler/"+klasoradi));
							}
							String ayetdosyasi=secayet.sura+"_"+secayet.ayah+".mp3";
							if (!tekrarlananayetcuz.equals(ayetdosyasi)) {
								//tekrarlanmiyan
								tekrarlananayetcuz=ayetdosyasi;
								String a_url = AppUtils.instance.buildUrl(klasoradi, ayetdosyasi);
								indirilecekler.add(new QueuedItem(a_url,"sesler/"+klasoradi));
							}
						}
					}
				break;
				
				case R.id.radioSayfa:
					// Only the current page is queued, but the same duplicate and ezber rules
					// apply.
					ArrayList<VerseGroup> sayfaayetleriarraylist = AppData.getInstance().getAyetler(shNo,0,0);
					for (VerseGroup secayet : sayfaayetleriarraylist) {
						if (ezberlikler) {
							
							String earlist = AppUtils.instance.buildUrl(klasoradi, secayet.audioFile);
							Utils.logInfo("sayfaayetA",earlist);
							indirilecekler.add(new QueuedItem(earlist,"sesler/"+klasoradi));
						}
						String ayetdosyasi=secayet.sura+"_"+secayet.ayah+".mp3";
						if (!tekrarlananayetcuz.equals(ayetdosyasi)) {
							//tekrarlanmiyan
							tekrarlananayetcuz=ayetdosyasi;
							String a_url = AppUtils.instance.buildUrl(klasoradi, ayetdosyasi);
							Utils.logInfo("sayfaayetB",a_url);
							indirilecekler.add(new QueuedItem(a_url,"sesler/"+klasoradi));
						}
					}
				break;
			}
			
			
			   	Context applicationContext = getBaseContext();
			   	
			   	WeakHashMap cache = DownloadCache.cache;
			   	downloader = new AudioDownloader(applicationContext);
			   	// indme is the running count and toplampara the total; the labels are updated on
			   	// every file.
			   	downloader.listener = new DownloadListener() {
				   @Override
				   public final void onFileDownloaded(File file, int indme, int toplampara) {
					   tvDurum.setText(getString(R.string.indirmedurumuarg, indme, toplampara));
					   tvDosyaadi.setText(file.getName());
					   Log.e("progress",toplampara+" - "+indme+" - "+file.getName());
					   // Completion is detected only when the count equals the total. The event is
					   // sticky, so subscribers that register later still receive "sesindirildi".
					   // The toast uses the application instance, so it outlives the finished
					   // activity.
					   if (indme == toplampara) {
						   EventBus.getDefault().postSticky(new ProgressEvent("sesindirildi"));
						   stopDownload();
						   SesindirActivity.this.finish();
						   String mblookinfo = getString(R.string.indirmetamamlandi);
						   Toast.makeText(MyApplication.instance, mblookinfo, Toast.LENGTH_LONG).show();
					   }
				   }
			   	};
			   	// Copied into an array because executeOnExecutor takes its parameters as varargs.
			   	QueuedItem[] qa = new QueuedItem[indirilecekler.size()];
			   	for (int i = 0; i < indirilecekler.size(); i++) {
				   qa[i] = indirilecekler.get(i);
			   	}
			   	
				DownloadTask a_task = new DownloadTask(downloader.context, downloader.listener);
				// Stored so that stopDownload can cancel this task.
				downloader.task = a_task;
				// A new pool is built on every start: 60 core threads, up to 80, every thread
				// idles out after 30 s, and at most 80 runnables wait in the queue.
				LinkedBlockingQueue<Runnable> kuyruk = new LinkedBlockingQueue<Runnable>(80);
				ThreadPoolExecutor havuz = new ThreadPoolExecutor(60, 80, 30, TimeUnit.SECONDS, kuyruk);
				havuz.allowCoreThreadTimeOut(true);
				// Every queued item is handed to the one task as its parameters.
				a_task.executeOnExecutor(havuz, qa);
		}
		// Flips the state for either branch, so the next press does the opposite.
		isDownloading = !isDownloading;
	}
	
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem) {
		final int menuItemid = menuItem.getItemId();
		if (menuItemid != android.R.id.home) {
			return super.onOptionsItemSelected(menuItem);
		}
		stopDownload();
		finish();
		return true;
	}
	
	
	/**
	 * Multiplies the count by the per-ayah size and formats it to one decimal in the default
	 * locale; 7 ayahs give 0.777, shown as "0.8", or "0,8" where the decimal separator is a comma.
	 */
	public final String formatSize(int ayetsayisi) {
		float f = ayetsayisi * ayetbasinadosyaboyutu;
		return getString(R.string.boyutarg, String.format("%.1f", f));
	}
}
