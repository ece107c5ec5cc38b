// Small working replacement of the app's own server, which can't be had: members, classes,
// students and their positions, history, messages, ratings, recordings and files. The records live
// in memory, uploads in a folder. Audio, pictures and documents it serves for the app are plain
// placeholders. Started by the README (port 8080) and by the tests (a free port).
package sunucu;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import javax.imageio.ImageIO;

public final class Sunucu {
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final File folder;
    private Store store = new Store();

    private Sunucu(HttpServer http, File folder) {
        this.http = http;
        this.folder = folder;
    }

    public static void main(String[] args) throws IOException {
        Sunucu sunucu = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File("target/sunucu"));
        System.out.println("Sunucu: http://localhost:" + sunucu.port() + "/");
    }

    /** Serves on this machine; port 0 takes a free one. Uploads go to folder. */
    public static Sunucu start(int port, File folder) throws IOException {
        // Answers go out at once, not after the client's delayed acknowledgement.
        System.setProperty("sun.net.httpserver.nodelay", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Sunucu sunucu = new Sunucu(http, folder);
        http.createContext("/", sunucu::handle);
        http.start();
        return sunucu;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Forgets every record, as a new server. */
    public synchronized void reset() {
        store = new Store();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- records ----

    static final class Uye {
        int uid;
        String token;
        String mail;
        String sifre;
        String adsoyad;
        String uyeturu;
        String resim = "";
        String fbtoken = "";
        String cihazid = "";
        int kid;
        String kurumadi = "";
        int sid;
        int puan;
        int veliuid;
        int ouid;
        int dersyapildi;
        int tekraryapildi;
        String unite = "temel";
        String unitekonumu = "";
        List<Integer> ezberlenenler = new ArrayList<>();
    }

    static final class Sinif {
        int id;
        int kid;
        int hocauid;
        int kachatim;
        int ezbermodeli;
        String adi;
        String temelci;
        String hazirlikci;
    }

    static final class Store {
        final Map<Integer, Uye> uyeler = new LinkedHashMap<>();
        final Map<Integer, Sinif> siniflar = new LinkedHashMap<>();
        final List<Map<String, Object>> gecmis = new ArrayList<>();
        final List<Map<String, Object>> mesajlar = new ArrayList<>();
        int nextUid = 1001;
        int nextSinif = 1;
        int nextKurum = 1;

        Uye byMail(String mail) {
            for (Uye uye : uyeler.values()) {
                if (uye.mail.equalsIgnoreCase(mail)) {
                    return uye;
                }
            }
            return null;
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                serveFile(exchange, path);
                return;
            }
            Map<String, Object> fields = read(exchange);
            Map<String, Object> answer;
            synchronized (this) {
                switch (path) {
                    case "/giris": answer = login(fields); break;
                    case "/kayit": answer = register(fields); break;
                    case "/sifremiunuttum": answer = resetPassword(fields); break;
                    case "/profilguncelle": answer = updateProfile(fields); break;
                    case "/api": answer = api(fields); break;
                    case "/ogrenciler": answer = students(fields); break;
                    case "/gecmis": answer = history(fields); break;
                    case "/mesajlar": answer = messages(fields); break;
                    case "/kayityukle": answer = uploadRecording(fields); break;
                    default: send(exchange, 404, "text/plain", new byte[0]); return;
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Form fields as Strings; multipart file parts as byte[] with the file name under NAME + ".ad". */
    private static Map<String, Object> read(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Object> fields = new LinkedHashMap<>();
        if (type.startsWith("multipart/form-data")) {
            byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int headersStart = start + boundary.length + 2;
                int next = indexOf(body, boundary, headersStart);
                if (next < 0) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = between(headers, "name=\"");
                String file = between(headers, "filename=\"");
                if (file != null) {
                    fields.put(name, content);
                    fields.put(name + ".ad", file);
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
                start = next;
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return fields;
    }

    private static String between(String text, String start) {
        int from = text.indexOf(start);
        return from < 0 ? null : text.substring(from + start.length(), text.indexOf('"', from + start.length()));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(Map<String, Object> fields, String name) {
        Object value = fields.get(name);
        return value instanceof String ? ((String) value).trim() : "";
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> answer(int durum, String mesaj) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("durum", durum);
        answer.put("mesaj", mesaj);
        return answer;
    }

    // ---- members ----

    private Map<String, Object> login(Map<String, Object> fields) {
        Uye uye = store.byMail(text(fields, "mail"));
        if (uye == null || !uye.sifre.equals(text(fields, "sifre"))) {
            return answer(0, "E-posta veya şifre hatalı");
        }
        uye.fbtoken = text(fields, "fbtoken");
        uye.cihazid = text(fields, "cihazid");
        Map<String, Object> answer = answer(1, "Giriş yapıldı");
        answer.put("uid", uye.uid);
        answer.put("uidtoken", uye.token);
        answer.put("adsoyad", uye.adsoyad);
        answer.put("uyeturu", uye.uyeturu);
        answer.put("kid", uye.kid);
        answer.put("resimadi", uye.resim);
        answer.put("kurumadi", uye.kurumadi);
        answer.put("ouid", uye.ouid);
        answer.put("siniflar", classesOf(uye));
        return answer;
    }

    private Map<String, Object> register(Map<String, Object> fields) {
        String mail = text(fields, "mail").toLowerCase();
        String uyeturu = text(fields, "uyeturu");
        if (!mail.contains("@") || text(fields, "sifre").length() < 3 || text(fields, "adsoyad").length() < 3
                || !List.of("ogrenci", "hoca", "yonetici", "veli").contains(uyeturu)) {
            return answer(0, "Bilgiler eksik veya hatalı");
        }
        if (store.byMail(mail) != null) {
            return answer(0, "Bu e-posta ile kayıtlı bir üye var");
        }
        Uye uye = new Uye();
        uye.uid = store.nextUid++;
        uye.token = UUID.randomUUID().toString();
        uye.mail = mail;
        uye.sifre = text(fields, "sifre");
        uye.adsoyad = text(fields, "adsoyad");
        uye.uyeturu = uyeturu;
        uye.fbtoken = text(fields, "fbtoken");
        uye.cihazid = text(fields, "cihazid");
        if (uyeturu.equals("yonetici")) {
            if (text(fields, "kurumadi").length() < 5) {
                return answer(0, "Kurum adı en az beş karakter olmalı");
            }
            uye.kid = store.nextKurum++;
            uye.kurumadi = text(fields, "kurumadi");
        }
        savePicture(uye, fields);
        store.uyeler.put(uye.uid, uye);
        Map<String, Object> answer = answer(1, "Kaydınız yapıldı, hoş geldiniz");
        answer.put("uid", uye.uid);
        answer.put("uidtoken", uye.token);
        answer.put("resimadi", uye.resim);
        answer.put("kid", uye.kid);
        answer.put("kurumadi", uye.kurumadi);
        return answer;
    }

    private void savePicture(Uye uye, Map<String, Object> fields) {
        if (fields.get("image") instanceof byte[]) {
            uye.resim = uye.uid + "-" + System.currentTimeMillis() + ".jpg";
            write(new File(folder, "resimler/" + uye.resim), (byte[]) fields.get("image"));
        }
    }

    private static void write(File file, byte[] content) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), content);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new password goes to the member's mail; the outbox here is the server's log. */
    private Map<String, Object> resetPassword(Map<String, Object> fields) {
        Uye uye = store.byMail(text(fields, "mail"));
        if (uye == null) {
            return answer(0, "Bu e-posta ile kayıtlı üye bulunamadı");
        }
        uye.sifre = String.valueOf(100000 + new Random().nextInt(900000));
        System.out.println("E-posta " + uye.mail + ": yeni şifreniz " + uye.sifre);
        return answer(1, "Yeni şifreniz e-posta adresinize gönderildi");
    }

    private Uye member(Map<String, Object> fields, String tokenField) {
        Uye uye = store.uyeler.get(number(text(fields, "uid")));
        return uye != null && uye.token.equals(text(fields, tokenField)) ? uye : null;
    }

    private Map<String, Object> updateProfile(Map<String, Object> fields) {
        Uye uye = member(fields, "token");
        if (uye == null) {
            return answer(0, "Oturum geçersiz, yeniden giriş yapın");
        }
        if (text(fields, "adsoyad").length() < 3) {
            return answer(0, "Ad soyad en az üç karakter olmalı");
        }
        uye.adsoyad = text(fields, "adsoyad");
        savePicture(uye, fields);
        Map<String, Object> answer = answer(1, "Profiliniz güncellendi");
        answer.put("resimadi", uye.resim);
        return answer;
    }

    // ---- classes and students ----

    private Map<String, Object> classJson(Sinif sinif) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", sinif.id);
        json.put("adi", sinif.adi);
        json.put("temelci", sinif.temelci);
        json.put("hazirlikci", sinif.hazirlikci);
        json.put("kachatim", sinif.kachatim);
        json.put("ezbermodeli", sinif.ezbermodeli);
        json.put("sinifdurum", 1);
        json.put("kid", sinif.kid);
        json.put("hocauid", sinif.hocauid);
        Uye hoca = store.uyeler.get(sinif.hocauid);
        json.put("hocaadi", hoca == null ? "" : hoca.adsoyad);
        return json;
    }

    /** A teacher's classes, a manager's institution's classes, a student's own class. */
    private List<Map<String, Object>> classesOf(Uye uye) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Sinif sinif : store.siniflar.values()) {
            if (uye.uyeturu.equals("hoca") ? sinif.hocauid == uye.uid
                    : uye.uyeturu.equals("yonetici") ? sinif.kid == uye.kid : sinif.id == uye.sid) {
                list.add(classJson(sinif));
            }
        }
        return list;
    }

    private boolean teaches(Uye uye, Sinif sinif) {
        return sinif != null && (sinif.hocauid == uye.uid || uye.uyeturu.equals("yonetici") && sinif.kid == uye.kid);
    }

    private Map<String, Object> studentJson(Uye ogrenci) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("sid", ogrenci.sid);
        json.put("id", ogrenci.uid);
        json.put("uid", ogrenci.uid);
        json.put("adi", ogrenci.adsoyad);
        json.put("resim", ogrenci.resim);
        json.put("ezberlenenler", GSON.toJson(ogrenci.ezberlenenler));
        json.put("puan", ogrenci.puan);
        json.put("veliuid", ogrenci.veliuid);
        json.put("dersyapildi", ogrenci.dersyapildi);
        json.put("tekraryapildi", ogrenci.tekraryapildi);
        json.put("unite", ogrenci.unite);
        json.put("unitekonumu", ogrenci.unitekonumu);
        return json;
    }

    /** Where a student starts in a unit of the class. */
    private static String startOf(String unite, Sinif sinif) {
        switch (unite) {
            case "hazirlik":
                return "{\"unite\":\"hazirlik\",\"sahis\":\"" + sinif.hazirlikci + "\",\"konum\":0}";
            case "hatim":
                return "{\"kachatim\":" + sinif.kachatim + ",\"dongu\":1,\"cuz\":1}";
            case "ezber":
                return "{\"ezberler\":[{\"cuz\":1,\"shno\":20}]}";
            default:
                return "{\"unite\":\"temel\",\"sahis\":\"" + sinif.temelci + "\",\"konum\":0}";
        }
    }

    private void log(Uye ogrenci, Uye yazan, String log) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("uidogrenci", ogrenci.uid);
        entry.put("uidhoca", yazan.uid);
        entry.put("tarih", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()));
        entry.put("log", log);
        store.gecmis.add(0, entry);
    }

    private void message(Uye from, Uye to, String text, String link) {
        Map<String, Object> mesaj = new LinkedHashMap<>();
        mesaj.put("id", store.mesajlar.size() + 1);
        mesaj.put("mesaj", text);
        mesaj.put("konum", "");
        mesaj.put("tarih", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()));
        mesaj.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        mesaj.put("gonderenuid", from.uid);
        mesaj.put("uid", to.uid);
        mesaj.put("link", link);
        store.mesajlar.add(0, mesaj);
    }

    private Map<String, Object> students(Map<String, Object> fields) {
        Uye uye = member(fields, "token");
        if (uye == null) {
            return answer(0, "Oturum geçersiz, yeniden giriş yapın");
        }
        Sinif sinif = store.siniflar.get(uye.uyeturu.equals("ogrenci") ? uye.sid : number(text(fields, "sid")));
        if (uye.uyeturu.equals("ogrenci") ? sinif == null : !teaches(uye, sinif)) {
            return answer(2, "Bir sınıfa kayıtlı değilsiniz");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        store.uyeler.values().stream().filter(o -> o.uyeturu.equals("ogrenci") && o.sid == sinif.id)
                .sorted(Comparator.comparingInt((Uye o) -> -o.puan)).forEach(o -> list.add(studentJson(o)));
        Map<String, Object> answer = answer(1, "");
        answer.put("ogrenciler", list);
        if (uye.uyeturu.equals("ogrenci")) {
            answer.put("benimkaydim", studentJson(uye));
        }
        return answer;
    }

    private Map<String, Object> history(Map<String, Object> fields) {
        Uye uye = member(fields, "token");
        Uye ogrenci = store.uyeler.get(number(text(fields, "ouid")));
        if (uye == null || ogrenci == null || !(uye == ogrenci || ogrenci.veliuid == uye.uid
                || teaches(uye, store.siniflar.get(ogrenci.sid)))) {
            return answer(0, "Bu öğrencinin geçmişine erişiminiz yok");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> entry : store.gecmis) {
            if (entry.get("uidogrenci").equals(ogrenci.uid)) {
                list.add(entry);
            }
        }
        Map<String, Object> answer = answer(1, "");
        answer.put("gecmis", list);
        answer.put("dersyapildi", ogrenci.dersyapildi);
        return answer;
    }

    private Map<String, Object> messages(Map<String, Object> fields) {
        Uye uye = member(fields, "token");
        if (uye == null) {
            return answer(0, "Oturum geçersiz, yeniden giriş yapın");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> mesaj : store.mesajlar) {
            if (mesaj.get("uid").equals(uye.uid)) {
                list.add(mesaj);
            }
        }
        Map<String, Object> answer = answer(1, "");
        answer.put("mesajlar", list);
        return answer;
    }

    /** A student's lesson (tur "ezber") or review ("tekrar") recording, waiting for the teacher. */
    private Map<String, Object> uploadRecording(Map<String, Object> fields) {
        Uye uye = member(fields, "token");
        if (uye == null || !(fields.get("ses") instanceof byte[])) {
            return answer(0, "Kayıt alınamadı");
        }
        if (uye.sid == 0) {
            return answer(0, "Bir sınıfa kayıtlı değilsiniz");
        }
        boolean tekrar = text(fields, "tur").equals("tekrar");
        write(new File(folder, "kayitlar/" + uye.uid + (tekrar ? "tekrar" : "") + ".wav"), (byte[]) fields.get("ses"));
        if (tekrar) {
            uye.tekraryapildi = 1;
        } else {
            uye.dersyapildi = 1;
        }
        log(uye, uye, tekrar ? "Tekrar kaydı gönderildi" : "Ders kaydı gönderildi");
        return answer(1, "Kaydın hocana gönderildi");
    }

    // ---- operations by islem ----

    private Map<String, Object> api(Map<String, Object> fields) {
        Uye uye = member(fields, "jwttoken");
        if (uye == null) {
            return answer(0, "Oturum geçersiz, yeniden giriş yapın");
        }
        String data = text(fields, "stringData");
        int intData = number(text(fields, "intData"));
        String[] parts = data.split("\\|", -1);
        switch (text(fields, "islem")) {
            case "fbtokenguncelle":
                uye.fbtoken = data;
                return answer(1, "");
            case "sinifolustur":
                return createClass(uye, JsonParser.parseString(data).getAsJsonObject(), intData);
            case "hocayimsinifimvarmi": {
                Map<String, Object> answer = answer(1, "");
                answer.put("siniflar", classesOf(uye));
                return answer;
            }
            case "velideogrencivarmi": {
                if (uye.ouid == 0) {
                    return answer(0, "Size bağlı bir öğrenci yok");
                }
                Map<String, Object> answer = answer(1, "");
                answer.put("ouid", uye.ouid);
                return answer;
            }
            case "dersbitti":
                if (uye.sid == 0) {
                    return answer(0, "Bir sınıfa kayıtlı değilsiniz");
                }
                uye.dersyapildi = 1;
                log(uye, uye, "Ders bitirildi, onay bekliyor");
                return answer(1, "Dersin hocana bildirildi");
            case "ogrenciekle": {
                Sinif sinif = store.siniflar.get(number(parts[0]));
                Uye ogrenci = parts.length > 1 ? store.uyeler.get(number(parts[1])) : null;
                if (!teaches(uye, sinif)) {
                    return answer(0, "Bu sınıf sizin değil");
                }
                if (ogrenci == null || !ogrenci.uyeturu.equals("ogrenci")) {
                    return answer(0, "Bu kimlik numarasıyla bir öğrenci bulunamadı");
                }
                ogrenci.sid = sinif.id;
                ogrenci.unite = "temel";
                ogrenci.unitekonumu = startOf("temel", sinif);
                log(ogrenci, uye, sinif.adi + " sınıfına eklendi");
                return answer(1, "Öğrenci sınıfa eklendi");
            }
            case "ogrenciyicikart": {
                Uye ogrenci = store.uyeler.get(number(parts[0]));
                if (ogrenci == null || !teaches(uye, store.siniflar.get(ogrenci.sid))) {
                    return answer(0, "Bu öğrenci sizin sınıfınızda değil");
                }
                ogrenci.sid = 0;
                log(ogrenci, uye, "Sınıftan çıkarıldı");
                return answer(1, "Öğrenci sınıftan çıkarıldı");
            }
            case "veliekle": {
                Uye veli = store.uyeler.get(number(parts[0]));
                Uye ogrenci = parts.length > 1 ? store.uyeler.get(number(parts[1])) : null;
                if (ogrenci == null || !teaches(uye, store.siniflar.get(ogrenci.sid))) {
                    return answer(0, "Bu öğrenci sizin sınıfınızda değil");
                }
                if (veli == null || !veli.uyeturu.equals("veli")) {
                    return answer(0, "Bu kimlik numarasıyla bir veli bulunamadı");
                }
                ogrenci.veliuid = veli.uid;
                veli.ouid = ogrenci.uid;
                return answer(1, "Veli eklendi");
            }
            case "unitedegistir": {
                Uye ogrenci = store.uyeler.get(intData);
                Sinif sinif = ogrenci == null ? null : store.siniflar.get(ogrenci.sid);
                if (!teaches(uye, sinif) || !List.of("temel", "hazirlik", "ezber", "hatim").contains(data)) {
                    return answer(0, "Bölüm değiştirilemedi");
                }
                ogrenci.unite = data;
                ogrenci.unitekonumu = startOf(data, sinif);
                ogrenci.dersyapildi = 0;
                ogrenci.tekraryapildi = 0;
                log(ogrenci, uye, "Bölüm değiştirildi: " + data);
                return answer(1, "Bölüm değiştirildi");
            }
            case "puanikaydet":
                return rate(uye, JsonParser.parseString(data).getAsJsonObject());
            case "tekrardinlendi": {
                JsonObject json = JsonParser.parseString(data).getAsJsonObject();
                Uye ogrenci = store.uyeler.get(number(json.get("ogrenciuid").getAsString()));
                if (ogrenci == null || !teaches(uye, store.siniflar.get(ogrenci.sid))) {
                    return answer(0, "Bu öğrenci sizin sınıfınızda değil");
                }
                ogrenci.tekraryapildi = 0;
                log(ogrenci, uye, json.get("log").getAsString());
                return answer(1, "Kaydedildi");
            }
            case "ogrenciyemesaj": {
                Uye ogrenci = parts.length > 3 ? store.uyeler.get(number(parts[2])) : null;
                if (ogrenci == null || !teaches(uye, store.siniflar.get(ogrenci.sid))) {
                    return answer(0, "Bu öğrenci sizin sınıfınızda değil");
                }
                int kime = number(parts[3]);
                if (kime != 1) {
                    message(uye, ogrenci, parts[0], parts[1]);
                }
                Uye veli = store.uyeler.get(ogrenci.veliuid);
                if (kime != 0 && veli != null) {
                    message(uye, veli, parts[0], parts[1]);
                }
                Map<String, Object> answer = answer(1, "Mesaj gönderildi");
                answer.put("kime", kime);
                return answer;
            }
            default:
                return answer(0, "Bilinmeyen işlem");
        }
    }

    private Map<String, Object> createClass(Uye uye, JsonObject json, int hocauid) {
        Uye hoca = store.uyeler.get(hocauid);
        if (!uye.uyeturu.equals("yonetici")) {
            return answer(0, "Sınıfı kurum yöneticisi açar");
        }
        if (hoca == null || !hoca.uyeturu.equals("hoca")) {
            return answer(0, "Bu kimlik numarasıyla bir hoca bulunamadı");
        }
        Sinif sinif = new Sinif();
        sinif.id = store.nextSinif++;
        sinif.kid = uye.kid;
        sinif.hocauid = hocauid;
        sinif.adi = json.get("sinifadi").getAsString();
        sinif.temelci = json.get("temelci").getAsString();
        sinif.hazirlikci = json.get("hazirlikci").getAsString();
        sinif.kachatim = number(json.get("kachatim").getAsString());
        sinif.ezbermodeli = number(json.get("ezbermodeli").getAsString());
        store.siniflar.put(sinif.id, sinif);
        Map<String, Object> answer = answer(1, "Sınıf oluşturuldu");
        answer.putAll(classJson(sinif));
        return answer;
    }

    /** The teacher's rating: 1 repeats the lesson; more moves the student to the next task. */
    private Map<String, Object> rate(Uye uye, JsonObject json) {
        Uye ogrenci = store.uyeler.get(number(json.get("ogrenciuid").getAsString()));
        if (ogrenci == null || !teaches(uye, store.siniflar.get(ogrenci.sid))) {
            return answer(0, "Bu öğrenci sizin sınıfınızda değil");
        }
        int puan = number(json.get("puan").getAsString());
        ogrenci.puan += puan;
        if (puan > 1) {
            if (ogrenci.unite.equals("ezber") && !ogrenci.unitekonumu.isEmpty()) {
                Map<String, List<Map<String, Double>>> konum = GSON.fromJson(ogrenci.unitekonumu,
                        new TypeToken<Map<String, List<Map<String, Double>>>>() { }.getType());
                for (Map<String, Double> sayfa : konum.get("ezberler")) {
                    ogrenci.ezberlenenler.add((int) ((sayfa.get("cuz") - 1) * 20 + sayfa.get("shno")));
                }
            }
            ogrenci.unite = json.get("unite").getAsString();
            ogrenci.unitekonumu = json.get("gorevjson").getAsString();
        }
        ogrenci.dersyapildi = 0;
        log(ogrenci, uye, json.get("log").getAsString());
        String bildirim = json.get("bildirim").getAsString();
        if (!bildirim.isEmpty()) {
            message(uye, ogrenci, bildirim, "");
        }
        return answer(1, "Puan kaydedildi");
    }

    // ---- files ----

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        if (path.equals("/arkaplan.png")) {
            send(exchange, 200, "image/png", picture());
            return;
        }
        if (path.startsWith("/dosyalar/") && path.indexOf('/', 10) > 0) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.endsWith(".mp3")) {
                send(exchange, 200, "audio/mpeg", silence());
            } else {
                send(exchange, 200, name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream", document(name));
            }
            return;
        }
        File file = new File(folder, path);
        if ((path.startsWith("/resimler/") || path.startsWith("/kayitlar/")) && !path.contains("..") && file.isFile()) {
            send(exchange, 200, path.endsWith(".wav") ? "audio/wav" : "image/jpeg", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** A plain background picture. */
    private static byte[] picture() throws IOException {
        BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x26A69A));
        g.fillRect(0, 0, 320, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** About a second of silent MPEG audio: 38 empty frames of 128 kbit/s at 44.1 kHz. */
    private static byte[] silence() {
        byte[] audio = new byte[38 * 417];
        for (int frame = 0; frame < 38; frame++) {
            System.arraycopy(new byte[]{(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0x64}, 0, audio, frame * 417, 4);
        }
        return audio;
    }

    /** A one-page PDF naming the document it stands for. */
    private static byte[] document(String name) {
        String title = name.replaceAll("[^A-Za-z0-9 ._-]", "?");
        String stream = "BT /F1 14 Tf 40 780 Td (" + title + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
