/*
 * Builds the document list for one category chosen by the calling screen and shows it in a
 * RecyclerView. onCreate reads the "tur" string extra, decodes it with TurResolver and fills a
 * list of TextPair rows for the resulting case. It then hands that list to a MixedListAdapter, and
 * a DocumentTouchListener attached to the RecyclerView handles taps on the rows. This class builds
 * the list once per onCreate and does not change it afterwards.
 */
package com.velroto.mobilapp.faydalilar;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MixedListAdapter;
import app.helpers.AppUtils;
import app.progress.TextPair;

import base.BaseActivity;
import listeners.DocumentTouchListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroto.mobilapp.R;

import util.TurResolver;

import java.util.ArrayList;
import java.util.List;

public class FaydaliLinklerListesiActivity extends BaseActivity {

    /**
     * Kept as a field after onCreate; it holds the TextPair list built there.
     */
    public MixedListAdapter adapter;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faydali_linkler);
        ButterKnife.bind(this);
        // Empty title, so this screen shows no category name in its toolbar.
        AppUtils.instance.setupToolbar(this, "");


        // Rows appear in insertion order. In each pair the first string is an upper-case heading
        // and the second is a file name ending in .pdf, .doc, .docx, .ppt or .pptx.
        List<TextPair> textPairs = new ArrayList<>();

        // The extra is decoded and mapped by TurResolver. Only results 0 to 3 add rows,
        // and any other value leaves the list empty. getStringExtra yields null when the screen is
        // started without "tur".
        final int tur = TurResolver.resolve(TurResolver.code(getIntent().getStringExtra("tur")));
        switch (tur){
            // Case 0 adds eight entries, case 2 eight, case 1 eleven and case 3 four. The cases
            // are written out of numeric order, which a switch ignores.
            case 0:
                // File names keep Turkish letters, spaces and typographic apostrophes exactly as
                // written; changing any character changes the string that reaches the adapter.
                textPairs.add(new TextPair("2019-2020 EĞİTİM ÖĞRETİM YILI KUR'AN KURSLARI UYGULAMA ESASLARI","2019-2020 Eğitim Öğretim Yılı Kuran Kursları Uygulama Esasları.pdf"));
                textPairs.add(new TextPair("DİB - DOGM HAFIZLIK UYGULAMA ESASLARI", "DİB-DOGM-Hafızlık-Uygulama-Esasları-Guncel.pdf"));
                textPairs.add(new TextPair("HAFIZLIK EĞİTİM PROGRAMI 2010", "Hafızlık Eğitimi Programı - 2010.pdf"));
                textPairs.add(new TextPair("HAFIZLIK EĞİTİMİ TEMEL ÖĞRETİM PROGRAMI 2019", "Hafızlık Eğitimi Temel Öğretim Programı-2019 YENİ.pdf"));
                textPairs.add(new TextPair("HAFIZLIK TEKRAR VE TALİM PROGRAMI - 2015", "Hafızlık Tekrar ve Talim Programı - 2015.pdf"));
                textPairs.add(new TextPair("İHTİYAÇ ODAKLI KUR'AN KURSLARI ÖĞRETİM PROGRAMLARI - DİYANET 2019", "İhtiyaç Odaklı Kur'an Kursları Öğretim Programları-2019 YENİ.pdf"));
                textPairs.add(new TextPair("KUR’AN KURSU-OKUL İŞBİRLİĞİNE DAYALI ÖRGÜN EĞİTİMLE BİRLİKTE HAFIZLIK PROGRAMI - 2020", "Kur'an Kursu Okul İşbirliğine Dayalı Örgün Eğitimle Birlikte Hafızlık Programı-2020 YENİ.pdf"));
                textPairs.add(new TextPair("MEB ÖRGÜN EĞİTİMLE BİRLİKTE HAFIZLIK", "MEB Örgun egitimle birlikte HAFIZLIK.pdf"));
                break;
            case 2:
                textPairs.add(new TextPair("HAFIZLIK EĞİTİMİNDE İLETİŞİM","hafızlık eğitiminde iletişim.docx"));
                textPairs.add(new TextPair("HAFIZLIK SÜRECİNDE ANNE BABALARA YOL HARİTASI","Hafizlik Surecinde Anne Babalara Yol Haritasi.pdf"));
                textPairs.add(new TextPair("HAFIZLIK RİSALESİ - OSMAN EGİN","Hafizlık Risalesi.pdf"));
                textPairs.add(new TextPair("İYİ EĞİTİMCİNİN ÖZELLİKLERİ","İyi eğitimcinin özellikleri.doc"));
                textPairs.add(new TextPair("NAZİF YILMAZ - KURAN ÖĞRETİMİNDE TEMEL İLKE VE YÖNTEMLER","KUR AN ÖĞRETİMİNDE TEMEL İLKELER VE YÖNTEM-TEKNİKLER.pdf"));
                textPairs.add(new TextPair("BÜNYAMİN ALBAYRAK DİB - KUR'AN KURSU VE HAFIZLIK EĞİTİMİ","Kur'an Kursu ve Hafızlık Eğitimi BÜNYAMİN ALBAYRAK DİB.docx"));
                textPairs.add(new TextPair("KUR'ÂN-I KERİM'İ EZBERLEMEDE BAZI TEKNİKLER","KURÂN-I KERÎM'İ EZBERLEMEDE BAZI TEKNİKLER.docx"));
                // This file name is written with escapes for combining marks and dotless i, so its
                // code points differ from the precomposed Ç and Ş used in the heading.
                // String.equals would treat the two spellings as different.
                textPairs.add(new TextPair("ETKİLİ ÇALIŞMA ALIŞKANLIKLARI","Etkili C\u0327al\u0131s\u0327ma Al\u0131s\u0327kanl\u0131klar\u0131.pdf"));
                break;
            case 1:
                textPairs.add(new TextPair("ANKARA HAFIZLIK TEZ ÇALIŞMASI","ANKARA TEZ HAFIZLIK.pdf"));
                textPairs.add(new TextPair("BAŞLANGICINDAN GÜNÜMÜZE KADAR İSLAM COĞRAFYASINDA HAFIZLIK TEDRİSATI","BAŞLANGICINDAN GÜNÜMÜZE KADAR İSLAM COĞRAFYASINDA HAFIZLIK.pdf"));
                textPairs.add(new TextPair("ÖMER ÖZBEK - DÜNYADA HAFIZLIK ÖRNEKLERİ","DÜNYADA HAFIZLIK YÖNTEMLERİ ÖMER ÖZBERK.pdf"));
                textPairs.add(new TextPair("HÜSEYİN ALGUR - HAFIZLIK MOTİVASYON","HAFIZLIK MOTİVASYON.pdf"));
                textPairs.add(new TextPair("HAFIZLIK ÖĞRENCİLERİNİN ÇALIŞMA ALIŞKANLIKLARI","HAFIZLIK ÖĞRENCİLERİNİN ÇALIŞMA ALIŞKANLIKLARI ÜZERİNE BİR ARAŞTIRMA.pdf"));
                textPairs.add(new TextPair("HAFIZLIK ÇALIŞTAYI SONUÇ RAPORU","HAFIZLIK-SÜREÇLERİ-ÇALIŞTAYI-SONU-RAPORU.pdf"));
                textPairs.add(new TextPair("KUR’ÂN ÖĞRETİM METOTLARI VE ÖĞRETİCİLİK VASIFLARI","KUR’ÂN ÖĞRETİM METOTLARI VE ÖĞRETİCİLİK VASIFLARI.pdf"));
                textPairs.add(new TextPair("HATİCE ŞAHİN - KUR'ÂN HIFZI","KURAN HIFZI - HATİCE ŞAHİN.pdf"));
                textPairs.add(new TextPair("KUR'ÂN ÖĞRETİM YÖNTEM VE TEKNİKLERİ","KUR'ÂN ÖĞRETİM YÖNTEM VE TEKNİKLERİ.pdf"));
                textPairs.add(new TextPair("KUR'ÂN'IN TEMEL KONULARI","kuranin-temel-konulari.pdf"));
                textPairs.add(new TextPair("AHMED ALTUĞ - TASHİH-İ HURUF KİTABI","Tashih-i Huruf KİTABI - AHMED ALTUĞ.pdf"));
                break;
            case 3:
                textPairs.add(new TextPair("HAFIZLIK EĞİTİM PROGRAMI TANITIMI SUNUM","Hafızlık Eğitim Programı Tanıtımı.ppt"));
                textPairs.add(new TextPair("KISA SÜRELİ HAFIZLIK - SUNUM","kısa süreli hafızlık.ppt"));
                textPairs.add(new TextPair("OSMAN ALPASLAN - KUR'ÂN EĞİTİMİNDE LAFIZ MANA BÜTÜNLÜĞÜ","Osman-Alpaslan-Kuran-Egitiminde-Lafiz-Mana-Butunlugu.pptx"));
                textPairs.add(new TextPair("YENİ YÖNTEMLE HAFIZLIK SUNUM","YENİ YÖNTEMLE HAFIZLIK.ppt"));
                break;
        }

        // The literal 1 is passed through to MixedListAdapter unchanged, along with the list built
        // above.
        adapter = new MixedListAdapter(textPairs,1);
        // setHasFixedSize suits this screen because the contents are set once and are not changed
        // by later adapter updates.
        recyclerView.setHasFixedSize(true);
        // A default LinearLayoutManager gives a single vertical column; it is built with the base
        // context rather than the activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(adapter);
        // Taps are handled by DocumentTouchListener, which is given this activity. It is added
        // after the adapter is set.
        recyclerView.addOnItemTouchListener(new DocumentTouchListener(this));
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back key; other items fall through to
        // BaseActivity.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
