/*
 * Stand-in for the servers the app talks to, which can't be had here: the app's own game server
 * (https://server.example/, https://app-server.example/, https://config-server.example/ - the Retrofit
 * interfaces in src/main/java/api, answered in the {code, msg, data} envelope that api.ResponseObserver
 * reads) and the payment SDK's hosts (pay.service.example, pay.platform.example, api.service.example,
 * api.platform.example, lobby.example, log.logs.example, api.example - c.a.a.network.NetworkRequest,
 * answered in its {status, msg, data} envelope, AES-encoded where the SDK encodes or decodes; and its config
 * hosts pay-gate.checkout-one.example, pay-gate.checkout-two.example - com.paysdk.pay.cloud.net.ConfigService,
 * answered in the {code, msg, data} envelope).
 *
 * A plain stand-in using only the JDK: its data comes from stubs/server/data.json; it keeps in memory
 * what the app sends (the user after the code login, teams, joined contests, profile, bound phone, quiz
 * answers, coupons, orders) and has no game logic beyond that; it refuses the session token over plain
 * http. The one-time code of the SMS login is printed on the console. Every payment order stays unpaid;
 * only a test's own call (markPaid, or the admin path /__test/paid that only tests use) makes one paid.
 *
 * Start beside the app:  java stubs/server/stubserver/StandInServer.java   (ports 80 and 443)
 * Start in-process:      stubserver.StandInServer.start()   (also installs installHostnameCheck() in this JVM)
 * The tests' own calls:  markPaid, otp, offerVersion, setPanStatus, reset (through the admin paths /__test/...)
 * The app-side JVM:      -Djdk.net.hosts.file=stubs/server/hosts
 *                        -Djavax.net.ssl.trustStore=target/standin/truststore.p12
 *                        -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12
 * The key pair is made with the JDK's keytool into target/standin/ (or -Dstandin.dir, or the folder of
 * javax.net.ssl.trustStore) on the first start. Other settings: -Dstandin.data, -Dstandin.httpPort,
 * -Dstandin.httpsPort, -Dstandin.verbose=true (log every request).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class StandInServer {

    public static final List<String> PAY_HOSTS = Arrays.asList("pay.service.example", "pay.platform.example",
            "api.service.example", "api.platform.example", "lobby.example", "log.logs.example", "api.example");
    public static final List<String> HTTPS_HOSTS = Arrays.asList("server.example", "app-server.example", "config-server.example",
            "pay.service.example", "pay.platform.example", "api.service.example", "api.platform.example",
            "lobby.example", "log.logs.example", "api.example", "pay-gate.checkout-one.example", "pay-gate.checkout-two.example");
    public static final String PASSWORD = "changeit";
    static final String IMG = "http://server.example/img/";
    // the payment SDK's AES/CBC/NoPadding key and IV (app.analytics.log.AesUtils): the protocol's encoding
    static final byte[] AES_KEY = "REPLACE_WITH_KEY".getBytes(StandardCharsets.UTF_8);

    private static StandInServer running;

    interface Route {
        Object run(Req r) throws Exception;
    }

    static final class Fail extends RuntimeException {
        final long code;

        Fail(long code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Pay-host data that goes out AES-encoded as a string. */
    static final class Enc {
        final Object data;

        Enc(Object data) {
            this.data = data;
        }
    }

    final Map<String, Route> routes = new HashMap<>();
    final File dataFile;
    final Random random = new Random();
    HttpServer http;
    HttpsServer https;
    ExecutorService pool;
    boolean verbose = Boolean.getBoolean("standin.verbose");

    // state, rebuilt from the data file by reset()
    Map<String, Object> data;
    long t0;
    long seq;
    Map<Long, Map> players, realTeams, matches, contests, users, teams, quizzes, templates;
    List<Map> others, notifications;
    Map<String, Long> tokens;
    Map<String, String> codes;
    Map<String, Map> orders;
    Map<String, List<Map>> cards;
    Set<String> usedImeis;
    Map<String, List<Map>> received; // what the app sent to paths that keep nothing else
    boolean maintenance;

    // ---------------------------------------------------------------- start, stop and the tests' own calls

    /**
     * Starts the stand-in in this JVM, once: when the ports already answer as a stand-in (started
     * beside, or by another class loader) it leaves that one running.
     */
    public static synchronized void start() throws Exception {
        installHostnameCheck();
        if (running != null) {
            return;
        }
        StandInServer s = new StandInServer(new File(System.getProperty("standin.data", "stubs/server/data.json")));
        try {
            s.listen(httpPort(), Integer.getInteger("standin.httpsPort", 443));
            running = s;
        } catch (java.net.BindException e) {
            if (s.pool != null) {
                s.pool.shutdownNow();
            }
            if (!"stand-in".equals(admin("ping"))) {
                throw e;
            }
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.https.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("standin.data", args[0]);
        }
        start();
        System.out.println("[stand-in] the app-side JVM needs: -Djdk.net.hosts.file=stubs/server/hosts"
                + " -Djavax.net.ssl.trustStore=" + new File(keyDir(), "truststore.p12").getPath()
                + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
        Thread.currentThread().join();
    }

    /**
     * The payment SDK (c.a.a.network.SslUtils) takes HttpsURLConnection's default hostname verifier. On
     * Android that one checks the host name against the certificate; the JDK's refuses every name. This
     * installs in this JVM the check Android makes (start() calls it; an app-side JVM that has the
     * stand-in started beside it calls it itself).
     */
    public static void installHostnameCheck() {
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> {
            try {
                X509Certificate cert = (X509Certificate) session.getPeerCertificates()[0];
                if (cert.getSubjectAlternativeNames() != null) {
                    for (List<?> name : cert.getSubjectAlternativeNames()) {
                        String n = String.valueOf(name.get(1)).toLowerCase();
                        if (n.equals(host.toLowerCase()) || (n.startsWith("*.") && host.toLowerCase().endsWith(n.substring(1))
                                && host.indexOf('.') == host.length() - n.length() + 1)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                return false;
            }
            return false;
        });
    }

    // The tests' own calls. They go through the admin paths /__test/..., which the app never calls, so they
    // reach the stand-in wherever it was started.

    /** Makes a payment order paid (the only way one becomes paid); its amount goes to the user's deposit. */
    public static void markPaid(String merchantOrderId) throws IOException {
        admin("paid?orderId=" + enc(merchantOrderId));
    }

    /** The one-time code last sent to a phone (also printed on the console). */
    public static String otp(String phone) throws IOException {
        return admin("otp?phone=" + enc(phone));
    }

    /** Offers an app update to AppUpdater (versionState 2 = forced). */
    public static void offerVersion(int versionCode, int versionState, String url) throws IOException {
        admin("version?code=" + versionCode + "&state=" + versionState + "&url=" + enc(url));
    }

    /** Sets the PAN card review state of a user (1 = verified, 0 = under review). */
    public static void setPanStatus(String phone, int status) throws IOException {
        admin("pan?phone=" + enc(phone) + "&status=" + status);
    }

    /** Sets a user's wallet: deposited and winnings (cash) and bonus. */
    public static void setBalance(String phone, double deposited, double winnings, double bonus) throws IOException {
        admin("balance?phone=" + enc(phone) + "&deposited=" + deposited + "&winnings=" + winnings + "&bonus=" + bonus);
    }

    /** What the app sent to a path that keeps nothing else (log/user_op/add, user/fcm/updateToken), oldest first. */
    public static List<Map> received(String path) throws IOException {
        return (List) new Json(admin("received?path=" + enc(path))).value();
    }

    /** While on, every call of the app is answered with the maintenance code (999). */
    public static void maintenance(boolean on) throws IOException {
        admin("maintenance?on=" + (on ? 1 : 0));
    }

    /** Offers a hot patch to TinkerUpdater (state 1 = apply the patch at url, 2 = roll back). */
    public static void offerPatch(String tinkerId, int state, String url, String md5) throws IOException {
        admin("patch?tinkerId=" + enc(tinkerId) + "&state=" + state + "&url=" + enc(url) + "&md5=" + enc(md5));
    }

    /** Lets a match start now: it goes live, and from then on its teams and joins are answered with the deadline code. */
    public static void startMatch(long matchId) throws IOException {
        admin("start?matchId=" + matchId);
    }

    /** Forgets everything the app sent and reloads the data file. */
    public static void reset() throws IOException {
        admin("reset");
    }

    static int httpPort() {
        return Integer.getInteger("standin.httpPort", 80);
    }

    static String enc(String s) throws IOException {
        return java.net.URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }

    static String admin(String call) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL("http://127.0.0.1:" + httpPort() + "/__test/" + call).openConnection(java.net.Proxy.NO_PROXY);
        c.setRequestProperty("Host", "server.example");
        c.setRequestMethod("POST");
        c.setConnectTimeout(3000);
        c.setReadTimeout(10000);
        try (InputStream in = c.getInputStream()) {
            Map reply = (Map) new Json(new String(readAll(in), StandardCharsets.UTF_8)).value();
            if (lng(reply.get("code")) != 0) {
                throw new IOException("stand-in: " + reply.get("msg"));
            }
            return reply.get("data") == null ? null : str(reply.get("data"));
        } catch (java.net.ConnectException e) {
            throw new IOException("the stand-in server is not running on port " + httpPort(), e);
        }
    }

    StandInServer(File dataFile) throws IOException {
        this.dataFile = dataFile;
        load();
        routes();
    }

    void listen(int httpPort, int httpsPort) throws Exception {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        try {
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        } catch (Exception e) {
            http.stop(0);
            throw e;
        }
        for (HttpServer s : Arrays.asList(http, https)) {
            s.createContext("/", this::serve);
            s.setExecutor(pool);
            s.start();
        }
        log("listening on 127.0.0.1:" + httpPort + " (http) and :" + httpsPort + " (https), data " + dataFile);
    }

    static File keyDir() {
        String dir = System.getProperty("standin.dir");
        String trust = System.getProperty("javax.net.ssl.trustStore");
        if (dir == null && trust != null) {
            dir = new File(trust).getAbsoluteFile().getParent();
        }
        return new File(dir != null ? dir : "target/standin");
    }

    /** Makes (once) a self-signed key pair naming every HTTPS host, and a trust store holding its certificate. */
    static SSLContext sslContext() throws Exception {
        File dir = keyDir();
        File keys = new File(dir, "server.p12");
        File trust = new File(dir, "truststore.p12");
        File names = new File(dir, "hosts.txt");
        String san = "dns:" + String.join(",dns:", HTTPS_HOSTS) + ",ip:127.0.0.1";
        if (!keys.exists() || !trust.exists() || !names.exists() || !san.equals(new String(read(names), StandardCharsets.UTF_8))) {
            dir.mkdirs();
            File cert = new File(dir, "server.cer");
            for (File f : Arrays.asList(keys, trust, cert, names)) {
                f.delete();
            }
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            keytool(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stand-in", "-ext", "SAN=" + san, "-keystore", keys.getPath(), "-storetype", "PKCS12",
                    "-storepass", PASSWORD, "-keypass", PASSWORD);
            keytool(keytool, "-exportcert", "-rfc", "-alias", "standin", "-keystore", keys.getPath(), "-storepass", PASSWORD,
                    "-file", cert.getPath());
            keytool(keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", cert.getPath(), "-keystore",
                    trust.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD);
            try (OutputStream o = new java.io.FileOutputStream(names)) {
                o.write(san.getBytes(StandardCharsets.UTF_8));
            }
        }
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASSWORD.toCharArray());
        // Robolectric puts Conscrypt first among the JVM's providers, and the JDK's TLS can't work once it is
        // there (its EC parameters): where Conscrypt is on the class path the server takes its TLS, else the JDK's.
        Provider tls = Security.getProvider("Conscrypt");
        try {
            tls = tls != null ? tls : (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
        } catch (Throwable e) {
            tls = Security.getProvider("SunJSSE");
        }
        SSLContext ctx = SSLContext.getInstance("TLS", tls);
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static void keytool(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = readAll(p.getInputStream());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + new String(out, StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- the data file and the state

    synchronized void load() throws IOException {
        data = (Map) new Json(new String(read(dataFile), StandardCharsets.UTF_8)).value();
        t0 = now();
        seq = 100000;
        players = new HashMap<>();
        realTeams = new HashMap<>();
        matches = new LinkedHashMap<>();
        contests = new LinkedHashMap<>();
        users = new LinkedHashMap<>();
        teams = new LinkedHashMap<>();
        quizzes = new LinkedHashMap<>();
        templates = new HashMap<>();
        tokens = new HashMap<>();
        codes = new HashMap<>();
        orders = new HashMap<>();
        cards = new HashMap<>();
        usedImeis = new LinkedHashSet<>();
        received = new HashMap<>();
        maintenance = false;
        others = (List) data.get("others");
        for (Object o : lst(data.get("teams"))) {
            Map t = map(o);
            realTeams.put(lng(t.get("id")), t);
            for (Object p : lst(t.get("players"))) {
                map(p).put("teamId", t.get("id"));
                players.put(lng(map(p).get("id")), map(p));
            }
        }
        for (Object o : lst(data.get("matches"))) {
            Map m = map(o);
            m.put("startTime", t0 + lng(m.get("startIn")));
            matches.put(lng(m.get("matchId")), m);
        }
        for (Object o : lst(data.get("contests"))) {
            map(o).put("entries", new ArrayList<>());
            contests.put(lng(map(o).get("contestId")), map(o));
        }
        for (Object o : lst(data.get("items"))) {
            templates.put(lng(map(o).get("id")), map(o));
        }
        for (Object o : lst(map(data.get("quiz")).get("tournaments"))) {
            Map q = map(o);
            q.put("startAt", t0 + lng(q.get("startIn")));
            q.put("finishAt", t0 + lng(q.get("finishIn")));
            quizzes.put(lng(q.get("id")), q);
        }
        notifications = new ArrayList<>();
        for (Object o : lst(data.get("notifications"))) {
            notifications.add(obj("id", map(o).get("id"), "userId", 0, "type", map(o).get("type"),
                    "content", map(o).get("content"), "time", t0 - lng(map(o).get("ago"))));
        }
        Map seed = map(data.get("user"));
        Map u = newUser(lng(seed.get("id")), str(seed.get("phone")), str(seed.get("nick")));
        u.put("ledger", new ArrayList<>());
        for (String k : Arrays.asList("id", "name", "email", "birthDate", "gender", "address", "city", "area", "country",
                "isSmsNoti", "deposited", "winnings", "bonus", "inviteCode", "pan")) {
            u.put(k, seed.get(k));
        }
        u.put("headImg", IMG + seed.get("headImg") + ".png");
        for (Object id : lst(seed.get("items"))) {
            addItem(u, lng(id));
        }
        for (Object o : lst(seed.get("teams"))) {
            Map t = map(o);
            List members = new ArrayList();
            for (Object pid : lst(t.get("players"))) {
                members.add(member(players.get(lng(pid)), lng(pid) == lng(t.get("c")) ? 1 : lng(pid) == lng(t.get("vc")) ? 2 : 0));
            }
            Map team = newTeam(u, matches.get(lng(t.get("matchId"))), members);
            team.put("teamId", t.get("teamId"));
            teams.remove(seq);
            teams.put(lng(t.get("teamId")), team);
        }
        for (Object o : lst(seed.get("joined"))) {
            entries(contests.get(lng(lst(o).get(0)))).add(obj("userId", u.get("id"), "teamId", lst(o).get(1)));
        }
        for (Object o : lst(seed.get("quiz"))) {
            Map st = quizState(u, lng(lst(o).get(0)));
            st.put("paid", 1);
            st.put("used", 1);
            st.put("score", lng(lst(o).get(1)));
            st.put("answerTime", lng(lst(o).get(2)));
        }
        cards.put(str(u.get("phone")), new ArrayList<>((List) map(data.get("pay")).get("cards")));
        ledger(u, "deposit", dbl(seed.get("deposited")), "Deposit");
    }

    Map newUser(String phone, String nick) {
        return newUser(++seq, phone, nick);
    }

    Map newUser(long id, String phone, String nick) {
        Map cfg = map(data.get("config"));
        String last4 = phone.length() >= 4 ? phone.substring(phone.length() - 4) : String.valueOf(id);
        Map u = obj("id", id, "phone", phone, "nick", nick == null || nick.isEmpty() ? "Player" + last4 : nick,
                "name", "", "email", "", "birthDate", "", "gender", 0, "address", "", "city", "", "area", "",
                "country", "IN", "headImg", IMG + "head" + (1 + id % 6) + ".png", "isSmsNoti", 1, "updateNameCount", 0,
                "deposited", 0, "winnings", 0, "bonus", id == 0 ? 0 : dbl(cfg.get("newUserBonus")),
                "inviteCode", "PLAYER" + id, "items", new ArrayList<>(), "ledger", new ArrayList<>(),
                "quiz", new LinkedHashMap<>(), "friends", new ArrayList<>(), "checkCnt", 0, "checkDay", -1L);
        users.put(id, u);
        if (dbl(u.get("bonus")) > 0) {
            ledger(u, "bonus", dbl(u.get("bonus")), "Welcome bonus");
        }
        return u;
    }

    // ---------------------------------------------------------------- the endpoints

    void on(String path, Route r) {
        routes.put(path, r);
    }

    void routes() {
        // account (server.example)
        on("user/sms", r -> {
            String phone = r.s("phone");
            if (phone.isEmpty()) {
                throw err("badRequest", "phone missing");
            }
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(phone, code);
            System.out.println("[stand-in] one-time code for " + phone + ": " + code);
            return null;
        });
        on("user/loginByCode", r -> {
            checkCode(r);
            Map u = find(users, "phone", r.s("phone"));
            return login(u == null ? newUser(r.s("phone"), null) : u, u == null);
        });
        on("user/loginByFacebook", r -> {
            Map u = find(users, "fb", r.s("fb_open_id"));
            if (u == null) {
                Map fresh = newUser("", r.s("user_name"));
                fresh.put("fb", r.s("fb_open_id"));
                return login(fresh, true);
            }
            return login(u, false);
        });
        on("user/loginByToken", r -> {
            if (r.user == null) {
                throw err("session", "please log in again");
            }
            return loginInfo(r.user, r.token, false);
        });
        on("user/bindPhone", r -> {
            Map u = me(r);
            checkCode(r);
            u.put("phone", r.s("phone"));
            return loginInfo(u, r.token, false);
        });
        on("user/logout", r -> {
            tokens.remove(r.token);
            return null;
        });
        on("log/user_op/add", this::keep);
        on("user/fcm/updateToken", this::keep);
        on("v1/assist/fcm/del-fcmtoken/", this::keep);
        on("version/getVersion", r -> data.get("version"));

        // matches, teams and contests (server.example)
        on("cric/match/upComingMatch", r -> obj("matches", matchList(me(r), -1)));
        on("cric/match/myMatch", r -> obj("matches", matchList(me(r), r.i("type"))));
        on("cric/match/matchTeamInfo", r -> {
            Map m = match(r);
            return obj("teams", Arrays.asList(teamInfo(m, "a"), teamInfo(m, "b")), "players", squad(m));
        });
        on("cric/match/opTeam", r -> {
            Map m = match(r);
            double total = 0;
            for (Object p : opPlayers(m)) {
                total += dbl(map(p).get("points"));
            }
            return obj("teamId", 0, "total", total, "members", opMembers(m), "players", opPlayers(m));
        });
        on("cric/match/playerCard", r -> obj("players", squad(match(r))));
        on("cric/match/playerStats", r -> obj("players", squad(match(r))));
        on("cric/match/dreamTeam", r -> obj("players", phase(match(r)) > 0 ? opPlayers(match(r)) : new ArrayList<>()));
        on("cric/match/matchScoreCard", r -> {
            Map m = match(r);
            List score = m.get("score") == null ? Arrays.asList("Yet to bat", "Yet to bat") : lst(m.get("score"));
            // status: the line shown under the score (the result once there is one)
            return obj("state", m.get("status"), "status", m.get("result") != null ? m.get("result") : m.get("status"), "teams", Arrays.asList(
                    obj("name", side(m, "a").get("shortName"), "score", score.get(0)),
                    obj("name", side(m, "b").get("shortName"), "score", score.get(1))));
        });
        on("cric/match/getUserInfo", this::playerInfo);
        on("cric/match/rankTopList", r -> marquee());
        on("cric/activity/getActivityList", r -> obj("activity", banners()));
        on("cric/contest/simpleContests", r -> {
            List groups = contestGroups(match(r), me(r), 0, 2);
            int total = 0;
            for (Object g : groups) {
                total += lst(map(g).get("contests")).size() + (int) lng(map(g).get("more"));
            }
            return obj("total", total, "simpleContests", groups);
        });
        on("cric/contest/moreContests", r -> {
            List groups = contestGroups(match(r), me(r), r.i("type"), 0);
            int total = 0;
            for (Object g : groups) {
                total += lst(map(g).get("contests")).size();
            }
            return obj("total", total, "contestTypes", groups);
        });
        on("cric/contest/myContestInfo", r -> {
            Map m = match(r), u = me(r);
            List out = new ArrayList();
            for (Map c : contests.values()) {
                if (lng(c.get("matchId")) == lng(m.get("matchId")) && !myEntries(c, u).isEmpty()) {
                    out.add(contestBean(c, u));
                }
            }
            return obj("contests", out);
        });
        on("cric/contest/oneContest", r -> {
            Map c = contest(r);
            return obj("contest", contestBean(c, me(r)), "prizes", prizes(c, 1), "dprizes", prizes(c, share(c)));
        });
        on("cric/contest/leaderBoard", r -> {
            List rows = board(contest(r));
            int no = Math.max(1, r.i("pageNo")), size = r.i("pageSize") > 0 ? r.i("pageSize") : 20;
            return obj("pageNo", no, "total", rows.size(), "items", page(rows, no, size));
        });
        on("cric/contest/myTeam", r -> {
            Map m = match(r), u = me(r);
            Map c = r.l("contestId") > 0 ? contest(r) : null;
            int bonusPer = c == null ? 0 : (int) lng(c.get("bonusPer"));
            List list = new ArrayList();
            for (Map t : teamsOf(u, m)) {
                list.add(teamBean(t, c != null && joined(c, t)));
            }
            return obj("balance", dbl(u.get("deposited")) + dbl(u.get("winnings")),
                    "bonus", c == null ? 0 : dbl(c.get("entry")) * bonusPer / 100, // usable per team
                    "canUseBonus", bonusPer > 0, "bonusPer", bonusPer, "leftUseBonus", u.get("bonus"),
                    "startTime", m.get("startTime"), "addTime", 0, "teams", list);
        });
        on("cric/contest/join", r -> {
            join(me(r), contest(r), r.list("myteams"));
            return null;
        });
        on("cric/contest/switchTeam", r -> {
            Map c = contest(r), u = me(r);
            open(matches.get(lng(c.get("matchId"))));
            Set<Long> old = new LinkedHashSet<>();
            for (Object id : r.list("oldTeams")) {
                old.add(lng(id));
            }
            entries(c).removeIf(e -> lng(e.get("userId")) == lng(u.get("id")) && old.contains(lng(e.get("teamId"))));
            for (Object id : r.list("newTeams")) {
                entries(c).add(obj("userId", u.get("id"), "teamId", myTeam(u, lng(id)).get("teamId")));
            }
            return null;
        });
        on("cric/contest/mySelectedPlayer", r -> {
            Map u = me(r);
            Set<Long> ids = new LinkedHashSet<>();
            for (Map t : teamsOf(u, match(r))) {
                if (r.l("contestId") <= 0 || joined(contests.get(r.l("contestId")), t)) {
                    for (Object mb : lst(t.get("members"))) {
                        ids.add(lng(map(mb).get("playerId")));
                    }
                }
            }
            return obj("players", new ArrayList<>(ids));
        });
        on("cric/contest/chooseBreakup", r -> {
            int size = r.i("joinNum");
            double pool = r.d("prizePool");
            List items = new ArrayList();
            for (Object split : lst(data.get("winnerSplits"))) {
                if (lst(split).size() <= size) {
                    items.add(obj("winner", lst(split).size(), "select", items.isEmpty() ? 1 : 0, "breakups", split(split, pool)));
                }
            }
            return obj("contestName", "", "contestSize", size, "prizePool", pool, "entry", fee(pool, size),
                    "multi", false, "items", items);
        });
        on("cric/contest/createContest", r -> {
            Map m = match(r), u = me(r);
            open(m);
            int size = r.i("userNum"), winners = Math.max(1, r.i("winNum"));
            double pool = r.d("prizePool");
            List prizes = new ArrayList();
            for (Object split : lst(data.get("winnerSplits"))) {
                if (lst(split).size() == winners) {
                    for (Object p : split(split, pool)) {
                        prizes.add(Arrays.asList(map(p).get("rankBegin"), map(p).get("rankEnd"), map(p).get("award")));
                    }
                }
            }
            long id = ++seq;
            Map c = obj("contestId", id, "matchId", m.get("matchId"), "type", 0,
                    "name", r.s("name").isEmpty() ? "Private Contest" : r.s("name"), "entry", fee(pool, size),
                    "spots", size, "joined", 0, "m", r.i("isMultiEntry") == 1, "c", false, "bonusPer", 0,
                    "prizes", prizes, "private", true, "entries", new ArrayList<>());
            contests.put(id, c);
            join(u, c, r.list("teams"));
            return privateContest(c);
        });
        on("cric/contest/contestInfoByCode", r -> {
            String code = r.s("code");
            Map c = code.startsWith("2") ? contests.get(lng(code.substring(1))) : null;
            if (c == null) {
                throw err("noSuchCode", "no contest with this code");
            }
            return privateContest(c);
        });
        on("cric/contest/shareCode", r -> {
            Map c = contest(r), m = matches.get(lng(c.get("matchId")));
            String code = "2" + c.get("contestId");
            return obj("code", code, "shareUrl", "http://server.example/invite_contest?code=" + code,
                    "startTime", m.get("startTime"), "addTime", 0, "format", m.get("format"));
        });
        on("cric/userteam/createUserTeam", r -> {
            Map m = match(r);
            open(m);
            return obj("teamId", newTeam(me(r), m, members(r.list("members"))).get("teamId"));
        });
        on("cric/userteam/updateUserTeam", r -> {
            Map u = me(r);
            open(match(r));
            myTeam(u, r.l("teamId")).put("members", members(r.list("members")));
            return null;
        });
        on("cric/userteam/getUserTeam", r -> {
            Map m = match(r);
            long uid = r.l("userId");
            for (Map o : others) {
                if (lng(o.get("userId")) == uid) {
                    return obj("teams", Collections.singletonList(obj("teamId", uid * 10, "teamName", o.get("name") + " (T1)",
                            "joined", true, "members", otherMembers(m, uid))));
                }
            }
            Map owner = uid > 0 && users.containsKey(uid) ? users.get(uid) : me(r);
            List list = new ArrayList();
            for (Map t : teamsOf(owner, m)) {
                if (r.l("teamId") <= 0 || lng(t.get("teamId")) == r.l("teamId")) {
                    boolean joined = false;
                    for (Map c : contests.values()) {
                        joined |= joined(c, t);
                    }
                    list.add(teamBean(t, joined));
                }
            }
            return obj("teams", list);
        });

        // coupons, wallet and profile (app-server.example; the item paths are also asked of server.example)
        on("cric/item/getItemList", r -> {
            List out = new ArrayList();
            for (Object it : lst(me(r).get("items"))) {
                if (r.i("type") == 0 || lng(map(it).get("type")) == r.i("type")) {
                    out.add(it);
                }
            }
            return obj("items", out);
        });
        on("cric/item/use", r -> {
            useItem(me(r), r.l("id"));
            return null;
        });
        on("cric/user/applyCode", r -> {
            Map u = me(r);
            Object tpl = map(data.get("couponCodes")).get(r.s("code").toUpperCase());
            if (tpl == null) {
                throw err("couponNotExist", "no such coupon");
            }
            if (dbl(templates.get(lng(tpl)).get("days")) < 0) {
                throw err("couponExpired", "coupon expired");
            }
            List redeemed = (List) u.computeIfAbsent("codes", k -> new ArrayList<>());
            if (redeemed.contains(r.s("code").toUpperCase())) {
                throw err("couponUsed", "coupon already used");
            }
            redeemed.add(r.s("code").toUpperCase());
            addItem(u, lng(tpl));
            return null;
        });
        on("cric/user/batchApplyCode", r -> {
            Map u = me(r);
            List added = new ArrayList(), errors = new ArrayList();
            for (Object id : lst(r.body)) {
                if (templates.containsKey(lng(id))) {
                    added.add(addItem(u, lng(id)));
                } else {
                    errors.add(obj("errorCode", code("couponNotExist"), "code", str(id), "message", "no such coupon"));
                }
            }
            return obj("itemList", added, "errorResultList", errors);
        });
        on("cric/user/getBalance", r -> balance(me(r)));
        on("v1/cricket/user/my-balance/", r -> obj("my_balance", balance(me(r))));
        on("cric/user/getInfo", r -> userInfo(me(r)));
        on("v1/assist/user_info/", r -> userInfo(me(r)));
        on("cric/user/updateProfile", r -> {
            Map u = me(r);
            for (String k : Arrays.asList("nick", "email", "birthDate", "gender", "address", "city", "area", "isSmsNoti",
                    "headImg", "country", "name")) {
                if (r.has(k)) {
                    if (k.equals("name") && !r.s(k).equals(u.get("name"))) { // the team name (SelectTeamNameActivity)
                        u.put("updateNameCount", lng(u.get("updateNameCount")) + 1);
                    }
                    u.put(k, r.get(k));
                }
            }
            return null;
        });
        on("cric/user/levelInfo", r -> {
            int joins = joinCount(me(r));
            List levels = lst(data.get("levels"));
            int level = 0;
            while (level < levels.size() && joins >= lng(levels.get(level))) {
                level++;
            }
            long next = level < levels.size() ? lng(levels.get(level)) : joins;
            return obj("joinCnt", joins, "nextJoinCnt", next, "level", level, "nextLevel", Math.min(level + 1, levels.size()),
                    "bonusLevel", level, "conditionType", 1, "bonusType", 2, "prop1", 0, "prop2", 0, "prop3", 0,
                    "cost", 0, "nextCost", 0);
        });
        on("cric/user/playHis", r -> {
            Map u = me(r);
            Set<Object> ms = new LinkedHashSet<>(), series = new LinkedHashSet<>();
            int wins = 0;
            for (Map c : contests.values()) {
                for (Map row : (List<Map>) board(c)) {
                    if (lng(row.get("userId")) == lng(u.get("id"))) {
                        ms.add(c.get("matchId"));
                        series.add(matches.get(lng(c.get("matchId"))).get("title"));
                        wins += dbl(row.get("win")) > 0 && phase(matches.get(lng(c.get("matchId")))) == 2 ? 1 : 0;
                    }
                }
            }
            return obj("contestCnt", joinCount(u), "matchCnt", ms.size(), "seriesCnt", series.size(), "winCnt", wins);
        });
        on("cric/user/sysHead", r -> {
            List out = new ArrayList();
            for (Object h : lst(data.get("headImages"))) {
                out.add(IMG + h + ".png");
            }
            return obj("items", out);
        });
        on("cric/user/getReferal", r -> obj("code", me(r).get("inviteCode"),
                "shareUrl", "http://server.example/invite_friend?code=" + me(r).get("inviteCode")));
        on("cric/user/getInvitePage", r -> {
            List friends = lst(me(r).get("friends"));
            int no = Math.max(1, r.i("pageNo")), size = r.i("pageSize") > 0 ? r.i("pageSize") : 20;
            // bonus: what each friend brings (the app shows bonus x friends - received); friends are credited at once
            return obj("pageNo", no, "pageSize", size, "total", friends.size(), "bonus", dbl(map(data.get("config")).get("inviteBonus")), "received", 0,
                    "items", page(friends, no, size));
        });
        on("cric/user/checkInvite", r -> invite(r, false)); // a check only: registration asks before the account exists
        on("cric/user/inviteReward", r -> invite(r, true));
        on("cric/user/getOrderRecordPage", r -> {
            List all = new ArrayList(lst(me(r).get("ledger")));
            Collections.reverse(all);
            int no = Math.max(1, r.i("pageNo")), size = r.i("pageSize") > 0 ? r.i("pageSize") : 20;
            return obj("pageNo", no, "total", all.size(), "items", page(all, no, size));
        });
        on("cric/noti/getNotiList", r -> {
            List out = new ArrayList();
            for (Map n : notifications) {
                if (lng(n.get("id")) > r.l("lastNotiId") && (lng(n.get("userId")) == 0 || lng(n.get("userId")) == lng(me(r).get("id")))) {
                    Map row = new LinkedHashMap(n);
                    row.put("userId", me(r).get("id")); // each row names the user it was fetched for
                    out.add(row);
                }
            }
            return obj("noti", out);
        });
        on("v1/assist/activity/notification/", r -> obj("noti", notifications));
        on("cric/config/appConfig", r -> data.get("config"));
        on("cric/config/tinker", r -> data.get("tinker"));
        on("cric/dailyCheck/getInfo", r -> signInInfo(me(r), null));
        on("cric/dailyCheck/checkIn", r -> {
            Map u = me(r);
            long today = now() / 86400;
            if (lng(u.get("checkDay")) == today) {
                return signInInfo(u, u.get("lastReward"));
            }
            List days = lst(data.get("signIn"));
            int cnt = (int) lng(u.get("checkCnt")) + 1;
            int pos = (cnt - 1) % days.size();
            Map reward = obj("cnt", cnt, "pos", pos, "item", addItem(u, lng(days.get(pos))));
            u.put("checkCnt", cnt);
            u.put("checkDay", today);
            u.put("lastReward", reward);
            return signInInfo(u, reward);
        });
        on("cric/lottery/getInfo", r -> {
            List out = new ArrayList(), slots = lst(data.get("lottery"));
            for (int i = 0; i < slots.size(); i++) {
                out.add(obj("cnt", 0, "pos", i, "item", itemBean(templates.get(lng(slots.get(i))), lng(slots.get(i)))));
            }
            return obj("list", out);
        });
        on("cric/lottery/spin", r -> {
            Map u = me(r);
            Map ticket = spin(u);
            if (ticket == null) {
                throw err("badRequest", "no spin left");
            }
            ticket.put("status", 2);
            ticket.put("usedAt", date(now()));
            List slots = lst(data.get("lottery"));
            int pos = random.nextInt(slots.size());
            addItem(u, lng(slots.get(pos)));
            return obj("pos", pos);
        });
        on("v1/files/mail-order-record", r -> null);
        on("v1/files/contest-bets-file", r -> obj("fileUrl", "http://server.example/files/contest-" + contest(r).get("contestId") + ".csv"));

        // payments, withdrawals and KYC (app-server.example, config-server.example)
        on("order/createChargeOrder", r -> {
            String id = "M" + (++seq);
            orders.put(id, obj("id", id, "userId", me(r).get("id"), "money", r.d("money"), "ext", r.s("ext"), "paid", false));
            return id;
        });
        on("order/sign", r -> sha256(r.s("text")));
        on("order/getOrderStatus", r -> {
            Map o = orders.get(r.s("m_order_id"));
            if (o == null) {
                throw err("badRequest", "no such order");
            }
            return Boolean.TRUE.equals(o.get("paid")) ? 10031 : 10030;
        });
        on("withdraw/createRecordBp", r -> {
            Map u = me(r);
            if (u.get("pan") == null || lng(map(u.get("pan")).get("status")) != 1) {
                throw err("noPan", "verify your PAN card first");
            }
            double money = r.d("money");
            if (money <= 0 || money > dbl(u.get("winnings"))) {
                throw err("lowWinnings", "not enough winnings");
            }
            u.put("winnings", dbl(u.get("winnings")) - money);
            ledger(u, "withdraw", -money, "Withdrawal");
            return obj("wdSn", "W" + (++seq));
        });
        on("pancard/getPancardStatus", r -> {
            Object pan = me(r).get("pan");
            if (pan == null) {
                throw err("noPan", "no PAN card submitted");
            }
            return pan;
        });
        on("pancard/uploadCardPic", r -> IMG + "pan-" + me(r).get("id") + "-" + (++seq) + ".png");
        on("pancard/apply", r -> {
            me(r).put("pan", obj("pancardId", r.s("pancard_id"), "realname", r.s("realname"), "status", 0,
                    "birthday", r.s("birthday"), "area", r.s("pancard_area"), "url", r.s("pancard_url")));
            return null;
        });
        on("api/general/area_list", r -> obj("list", data.get("areas")));

        // the payment SDK's hosts
        on("pay:api/pay/pay/get_pay_type", r -> map(data.get("pay")).get("payTypes"));
        on("pay:api/appconfig/config/get", r -> {
            String group = r.s("group");
            Object v = map(data.get("pay")).get(group.equals("pay_home") ? "home" : group);
            if (v == null) {
                throw err("badRequest", "no config group " + group);
            }
            return new Enc(obj("lazy_load", obj(group, v)));
        });
        on("pay:api/pay/pay/get_bank_card_list", r -> new Enc(cards.getOrDefault(r.s("phone_number"), new ArrayList<>())));
        on("pay:api/pay/pay/del_bank_card", r -> {
            cards.getOrDefault(r.s("phone_number"), new ArrayList<>()).removeIf(c -> r.s("card_id").equals(c.get("cardId")));
            return obj();
        });
        on("pay:api/pay/pay/order", r -> {
            // the SDK's order for the app's merchant order: created, never paid here
            String id = "P" + (++seq), amount = r.s("pay_amount"), cb = r.s("callback_url"), mid = r.s("mid");
            Map u = users.get(r.l("uid"));
            String phone = r.s("phone_number").isEmpty() ? (u == null ? "" : str(u.get("phone"))) : r.s("phone_number");
            String name = u == null ? "" : str(u.get("nick")), mail = u == null ? "" : str(u.get("email"));
            return obj("orderId", id, "orderAmount", amount, "totalAmount", amount, "token", "token-" + id, "appId", "stand-in",
                    "notifyUrl", cb, "customerName", name, "customerEmail", mail, "customerPhone", phone, "phoneNumber", phone,
                    "merchantId", mid, "userId", r.s("uid"), "currency", "INR", "countryCode", "IN", "callbackUrl", cb,
                    "subject", r.s("order_name"), "expireTime", now() + 1800, "bizType", "pay", "m_order_id", r.s("m_order_id"),
                    "ORDER_ID", id, "CUST_ID", r.s("uid"), "MOBILE_NO", phone, "TXN_AMOUNT", amount, "CHANNEL_ID", "WAP",
                    "INDUSTRY_TYPE_ID", "Retail", "WEBSITE", "DEFAULT", "MID", mid, "CHECKSUMHASH", sha256(id + amount),
                    "CALLBACK_URL", cb, "TOKEN", "token-" + id);
        });
        on("pay:api/pay/callback/sdk_callback", r -> obj());
        on("pay:api/user/get_phone", r -> {
            Map u = users.get(r.l("uid"));
            return obj("phone", u == null ? "" : u.get("phone"));
        });
        on("pay:log", r -> obj());
        on("pay:api/general/area_list", r -> obj("list", data.get("areas")));
        on("aggregate-pay-gate/sdk/config", r -> map(data.get("pay")).get("sdkConfig")); // the config hosts

        // quiz (server.example); season carries the bank type
        on("quiz/getBankType", r -> {
            List out = new ArrayList();
            for (Object o : lst(map(data.get("quiz")).get("bankTypes"))) {
                double pool = 0;
                for (Map q : quizzes.values()) {
                    pool += lng(q.get("bankType")) == lng(map(o).get("id")) ? prizeTotal(lst(q.get("prizes"))) : 0;
                }
                out.add(obj("id", map(o).get("id"), "title", map(o).get("title"), "icon", IMG + map(o).get("icon") + ".png",
                        "totalPricePool", pool));
            }
            return out;
        });
        on("quiz/getQuizListByBankType", r -> {
            List out = new ArrayList();
            for (Map q : quizzes.values()) {
                if (lng(q.get("bankType")) == r.l("bankType") && lng(q.get("finishAt")) > now()) {
                    out.add(quizBean(q, me(r)));
                }
            }
            return out;
        });
        on("quiz/getNotFinishQuizList", r -> {
            List out = new ArrayList();
            for (Map q : quizzes.values()) {
                if (lng(q.get("finishAt")) > now()) {
                    out.add(quizBean(q, me(r)));
                }
            }
            return quizPage(out, r.i("page"), r.i("size"));
        });
        on("quiz/checkMoney", r -> {
            Map u = me(r);
            return obj("balance", dbl(u.get("deposited")) + dbl(u.get("winnings")), "bonus", u.get("bonus"),
                    "canUseBonus", true, "bonusPer", 0, "leftUseBonus", u.get("bonus"), "startTime", 0, "addTime", 0,
                    "teams", new ArrayList<>());
        });
        on("quiz/priceEntry", r -> {
            Map u = me(r), q = quiz(r), st = quizState(u, lng(q.get("id")));
            if (lng(q.get("finishAt")) <= now()) {
                throw err("deadline", "this quiz has finished");
            }
            double entry = dbl(q.get("entry")), bonus = Math.min(dbl(u.get("bonus")), dbl(q.get("useBonus")));
            charge(u, entry, entry > 0 ? bonus * 100 / entry : 0, "quiz", str(q.get("title")));
            st.put("paid", lng(st.get("paid")) + 1);
            return null;
        });
        on("quiz/answerStart", r -> {
            Map st = quizState(me(r), lng(quiz(r).get("id")));
            if (lng(st.get("used")) >= lng(st.get("paid")) * lng(quiz(r).get("health"))) {
                throw err("badRequest", "no attempts left: pay the entry first");
            }
            st.put("started", now());
            return String.valueOf(now());
        });
        on("quiz/getQuestion", r -> {
            Map q = quiz(r);
            List qs = new ArrayList(), urls = new ArrayList();
            for (Object o : lst(map(data.get("quiz")).get("questions"))) {
                if (lng(map(o).get("bankType")) == lng(q.get("bankType"))) {
                    Map one = new LinkedHashMap(map(o));
                    one.remove("result"); // the answers stay here: the app keeps the player's pick in that field
                    if (one.get("imgUrl") != null) {
                        one.put("imgUrl", IMG + one.get("imgUrl") + ".png");
                        urls.add(one.get("imgUrl"));
                    }
                    qs.add(one);
                }
            }
            // bankCode carries the question list as JSON text; urls the media to fetch first
            return obj("bankCode", Json.write(qs), "urls", urls);
        });
        on("quiz/answer", r -> {
            Map u = me(r), q = quiz(r), st = quizState(u, lng(q.get("id")));
            List answers = r.list("answer"), times = r.list("answerTime");
            int score = 0, i = 0;
            for (Object o : lst(map(data.get("quiz")).get("questions"))) {
                if (lng(map(o).get("bankType")) == lng(q.get("bankType"))) {
                    if (i < answers.size() && new LinkedHashSet<>(lst(answers.get(i))).equals(new LinkedHashSet<>(lst(map(o).get("result"))))) {
                        score++;
                    }
                    i++;
                }
            }
            long time = 0;
            for (Object t : times) {
                time += lng(t);
            }
            st.put("used", lng(st.get("used")) + 1);
            if (score > lng(st.get("score")) || (score == lng(st.get("score")) && time < lng(st.get("answerTime")))) {
                st.put("score", score);
                st.put("answerTime", time);
            }
            return obj("answerTime", time, "score", score, "currentHealth", health(q, st), "tableId", 1, "ranks", quizBoard(q));
        });
        on("quiz/giveUpAnswer", r -> {
            Map st = quizState(me(r), lng(quiz(r).get("id")));
            st.put("used", lng(st.get("used")) + 1);
            return null;
        });
        on("quiz/playingHistoryList", r -> {
            List out = new ArrayList();
            for (Map q : quizzes.values()) {
                if (lng(q.get("finishAt")) > now() && quizTried(me(r), q)) {
                    out.add(obj("quizInfo", quizInfo(q, me(r)), "quizSimpleInfo", quizBean(q, me(r))));
                }
            }
            return out;
        });
        on("quiz/finishHistoryList", r -> {
            List out = new ArrayList();
            for (Map q : quizzes.values()) {
                if (lng(q.get("finishAt")) <= now() && quizTried(me(r), q)) {
                    out.add(obj("quizInfo", quizInfo(q, me(r)), "quizSimpleInfo", quizBean(q, me(r))));
                }
            }
            return quizPage(out, r.i("page"), r.i("size"));
        });
        on("quiz/getQuizDetail", r -> {
            Map u = me(r), q = quiz(r), info = quizInfo(q, u);
            List table = quizPrizes(q);
            info.put("current", table);
            info.put("max", table);
            info.put("minJoinNum", q.get("minJoinNum"));
            info.put("maxJoinNum", q.get("maxJoinNum"));
            info.put("totalPrize", prizeTotal(lst(q.get("prizes"))));
            info.put("winRate", lst(q.get("prizes")).isEmpty() ? 0
                    : 100.0 * lng(lst(lst(q.get("prizes")).get(lst(q.get("prizes")).size() - 1)).get(1)) / lng(q.get("maxJoinNum")));
            return info;
        });
        on("quiz/getQuizDetailRank", r -> quizPage(quizBoard(quiz(r)), r.i("page"), r.i("size")));
        on("quiz/share", r -> obj("code", "1" + quiz(r).get("id"), "shareDesc", "Join me in " + quiz(r).get("title"),
                "quizSimpleInfo", quizBean(quiz(r), me(r))));
        on("quiz/acceptShareCode", r -> {
            String code = r.s("code");
            Map q = code.startsWith("1") && code.length() > 1 ? quizzes.get(lng(code.substring(1))) : null;
            if (q == null) {
                throw err("noSuchCode", "no quiz with this code");
            }
            return obj("bankType", q.get("bankType"), "roomId", q.get("id"), "ruleId", q.get("ruleId"), "seasonId",
                    q.get("bankType"), "tableId", 1, "roomExpire", lng(q.get("finishAt")) <= now() ? 1 : 0, "tableExpire", lng(q.get("finishAt")) <= now() ? 1 : 0);
        });

        // the tests' own admin paths: never called by the app
        on("__test/ping", r -> "stand-in");
        on("__test/paid", r -> {
            paid(r.s("orderId"));
            return null;
        });
        on("__test/otp", r -> codes.get(r.s("phone")));
        on("__test/version", r -> {
            Map v = map(data.get("version"));
            v.put("versionCode", r.i("code"));
            v.put("versionState", r.i("state"));
            v.put("versionUrl", r.s("url"));
            return null;
        });
        on("__test/pan", r -> {
            Map u = find(users, "phone", r.s("phone"));
            if (u == null || u.get("pan") == null) {
                throw err("noPan", "no PAN card for " + r.s("phone"));
            }
            map(u.get("pan")).put("status", r.i("status"));
            return null;
        });
        on("__test/balance", r -> {
            Map u = find(users, "phone", r.s("phone"));
            u.put("deposited", dbl(r.s("deposited")));
            u.put("winnings", dbl(r.s("winnings")));
            u.put("bonus", dbl(r.s("bonus")));
            return null;
        });
        on("__test/received", r -> Json.write(received.getOrDefault(r.s("path"), new ArrayList<>())));
        on("__test/maintenance", r -> {
            maintenance = r.i("on") == 1;
            return null;
        });
        on("__test/patch", r -> {
            Map t = map(data.get("tinker"));
            t.put("tinkerId", r.s("tinkerId"));
            t.put("state", r.i("state"));
            t.put("url", r.s("url"));
            t.put("md5", r.s("md5"));
            return null;
        });
        on("__test/start", r -> {
            match(r).put("startTime", now());
            match(r).put("status", "live");
            return null;
        });
        on("__test/reset", r -> {
            load();
            return null;
        });
    }

    // ---------------------------------------------------------------- users, money and coupons

    /** Keeps what the app sent to a path that has nothing else to do with it. */
    Object keep(Req r) {
        received.computeIfAbsent(r.path, k -> new ArrayList<>()).add(new LinkedHashMap(r.p));
        return null;
    }

    Map me(Req r) {
        if (r.stale) {
            throw err("session", "please log in again");
        }
        if (r.user != null) {
            return r.user;
        }
        Map guest = users.get(0L);
        return guest != null ? guest : newUser(0, "", "Guest");
    }

    void checkCode(Req r) {
        if (r.s("code").isEmpty() || !r.s("code").equals(codes.get(r.s("phone")))) {
            throw err("badCode", "wrong one-time code");
        }
        codes.remove(r.s("phone"));
    }

    Map login(Map u, boolean fresh) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, lng(u.get("id")));
        return loginInfo(u, token, fresh);
    }

    Map loginInfo(Map u, String token, boolean fresh) {
        return obj("id", u.get("id"), "token", token, "userName", u.get("nick"), "phone", u.get("phone"),
                "headerUrl", u.get("headImg"), "newUser", fresh);
    }

    Map userInfo(Map u) {
        Map out = new LinkedHashMap();
        for (String k : Arrays.asList("id", "phone", "name", "nick", "headImg", "email", "birthDate", "gender", "address",
                "city", "area", "country", "isSmsNoti", "updateNameCount")) {
            out.put(k, u.get(k));
        }
        int joins = joinCount(u), level = 0;
        for (Object t : lst(data.get("levels"))) {
            level += joins >= lng(t) ? 1 : 0;
        }
        out.put("userLevel", level);
        out.put("matchId", 0);
        return out;
    }

    Map balance(Map u) {
        return obj("deposited", u.get("deposited"), "winnings", u.get("winnings"), "bonus", u.get("bonus"));
    }

    /** Takes a fee: the bonus part up to bonusPer percent, the rest from deposits, then winnings. */
    void charge(Map u, double due, double bonusPer, String type, String what) {
        double bonus = Math.min(dbl(u.get("bonus")), due * bonusPer / 100), cash = due - bonus;
        double dep = dbl(u.get("deposited")), win = dbl(u.get("winnings"));
        if (dep + win < cash - 1e-9) {
            throw err("lowBalance", "not enough balance");
        }
        u.put("bonus", dbl(u.get("bonus")) - bonus);
        u.put("deposited", dep - Math.min(dep, cash));
        u.put("winnings", win - (cash - Math.min(dep, cash)));
        if (due > 0) {
            ledger(u, type, -due, what);
        }
    }

    void ledger(Map u, String type, double amount, String extra) {
        ((List) u.get("ledger")).add(obj("orderId", "T" + (++seq), "changeAmount", amount, "createAt", now(),
                "extra", extra, "orderType", map(data.get("orderTypes")).get(type)));
    }

    void paid(String orderId) {
        synchronized (this) {
            Map o = orders.get(orderId);
            if (o == null) {
                throw err("badRequest", "no such order " + orderId);
            }
            if (Boolean.TRUE.equals(o.get("paid"))) {
                return;
            }
            o.put("paid", true);
            Map u = users.get(lng(o.get("userId")));
            double amount = dbl(o.get("money"));
            String[] ext = str(o.get("ext")).split(",");
            if (ext.length == 2) {
                // "couponId,fullAmount": a discounted order credits the full amount and spends the coupon
                amount = dbl(ext[1]);
                for (Object it : lst(u.get("items"))) {
                    if (lng(map(it).get("id")) == lng(ext[0])) {
                        map(it).put("status", 2);
                        map(it).put("usedAt", date(now()));
                    }
                }
            }
            u.put("deposited", dbl(u.get("deposited")) + amount);
            ledger(u, "deposit", amount, "Deposit " + orderId);
            notifications.add(obj("id", ++seq, "userId", u.get("id"), "type", 3, "time", now(),
                    "content", num(amount)));
        }
    }

    Map addItem(Map u, long template) {
        Map it = itemBean(templates.get(template), ++seq);
        ((List) u.get("items")).add(it);
        return it;
    }

    Map itemBean(Map tpl, long id) {
        return obj("id", id, "template", tpl.get("id"), "type", tpl.get("type"), "status", 0,
                "deadAt", date(now() + (long) (dbl(tpl.get("days")) * 86400)),
                "prop1", tpl.get("prop1"), "prop2", tpl.get("prop2"), "prop3", tpl.get("prop3"));
    }

    void useItem(Map u, long id) {
        for (Object o : lst(u.get("items"))) {
            Map it = map(o);
            if (lng(it.get("id")) == id) {
                if (lng(it.get("status")) == 2) {
                    throw err("couponUsed", "coupon already used");
                }
                if (str(it.get("deadAt")).compareTo(date(now())) < 0) {
                    throw err("couponExpired", "coupon expired");
                }
                if (lng(it.get("type")) == 2) {
                    it.put("status", 2);
                    it.put("usedAt", date(now()));
                    u.put("bonus", dbl(u.get("bonus")) + dbl(it.get("prop1")));
                    ledger(u, "bonus", dbl(it.get("prop1")), "Coupon " + id);
                } else {
                    it.put("status", 1);
                }
                return;
            }
        }
        throw err("couponNotExist", "no such coupon");
    }

    Map spin(Map u) {
        for (Object o : lst(u.get("items"))) {
            if (lng(map(o).get("type")) == 5 && lng(map(o).get("status")) != 2 && str(map(o).get("deadAt")).compareTo(date(now())) >= 0) {
                return map(o);
            }
        }
        return null;
    }

    /** check: today's check-in is still to be made; lottery: a spin of the wheel is owed. */
    Map signInInfo(Map u, Object reward) {
        List days = lst(data.get("signIn"));
        int cnt = (int) lng(u.get("checkCnt"));
        long next = lng(days.get(cnt % days.size()));
        return obj("reward", reward, "nextReward", obj("cnt", cnt + 1, "pos", cnt % days.size(), "item", itemBean(templates.get(next), next)),
                "check", lng(u.get("checkDay")) != now() / 86400, "lottery", spin(u) != null);
    }

    Map invite(Req r, boolean award) {
        Map u = me(r), cfg = map(data.get("config"));
        String code = r.s("code");
        if (code.isEmpty()) {
            return obj("result", u.get("invitedBy") != null ? 7 : 9, "bonus", 0);
        }
        Map inviter = find(users, "inviteCode", code.toUpperCase());
        int result = u.get("invitedBy") != null ? 7 : inviter == null ? 1 : inviter == u ? 3
                : usedImeis.contains(r.s("imei")) && !r.s("imei").isEmpty() ? 4 : 0;
        if (result != 0 || !award) {
            return obj("result", result, "bonus", 0);
        }
        double bonus = dbl(cfg.get("inviteBonus"));
        u.put("invitedBy", inviter.get("id"));
        usedImeis.add(r.s("imei"));
        ((List) inviter.get("friends")).add(obj("userId", u.get("id"), "name", u.get("nick"), "bonus", bonus,
                "maxBonus", bonus, "headImg", u.get("headImg")));
        for (Map who : Arrays.asList(u, inviter)) {
            who.put("bonus", dbl(who.get("bonus")) + bonus);
            ledger(who, "bonus", bonus, "Referral bonus");
        }
        return obj("result", 0, "bonus", bonus);
    }

    // ---------------------------------------------------------------- matches, teams and contests

    Map match(Req r) {
        long id = r.has("matchId") ? r.l("matchId") : r.l("match_id");
        Map m = matches.get(id);
        if (m == null) {
            throw err("badRequest", "no match " + id);
        }
        return m;
    }

    Map contest(Req r) {
        Map c = contests.get(r.l("contestId"));
        if (c == null) {
            throw err("badRequest", "no contest " + r.l("contestId"));
        }
        return c;
    }

    /** 0 before the start, 1 live or in review, 2 complete or abandoned. */
    static int phase(Map m) {
        String s = str(m.get("status"));
        return s.equals("complete") || s.equals("abandoned") ? 2 : s.equals("live") || s.equals("inreview") ? 1 : 0;
    }

    void open(Map m) {
        if (phase(m) > 0 || lng(m.get("startTime")) <= now()) {
            throw err("deadline", "the match has started");
        }
    }

    Map side(Map m, String ab) {
        return realTeams.get(lng(m.get(ab)));
    }

    List matchList(Map u, int mine) {
        List out = new ArrayList();
        for (Map m : matches.values()) {
            boolean joined = false, hasTeam = !teamsOf(u, m).isEmpty();
            for (Map c : contests.values()) {
                joined |= lng(c.get("matchId")) == lng(m.get("matchId")) && !myEntries(c, u).isEmpty();
            }
            if (mine < 0 ? phase(m) == 0 : phase(m) == mine && (joined || (mine == 0 && hasTeam))) {
                out.add(matchBean(m, u));
            }
        }
        return out;
    }

    Map matchBean(Map m, Map u) {
        double prize = 0;
        int count = 0;
        for (Map c : contests.values()) {
            if (lng(c.get("matchId")) == lng(m.get("matchId")) && c.get("private") == null) {
                prize = Math.max(prize, prizeTotal(lst(c.get("prizes"))));
                count++;
            }
        }
        Map a = side(m, "a"), b = side(m, "b");
        return obj("matchId", m.get("matchId"), "name", a.get("shortName") + " vs " + b.get("shortName"),
                "title", m.get("title"), "format", m.get("format"), "status", m.get("status"), "result", m.get("result"),
                "type", Boolean.TRUE.equals(m.get("mega")) ? 1 : 0, "isMega", Boolean.TRUE.equals(m.get("mega")),
                "startTime", m.get("startTime"), "addTime", 0, "leftTime", Math.max(0, lng(m.get("startTime")) - now()),
                "prize", prize, "contestCnt", count, "teamCnt", teamsOf(u, m).size(),
                "open", phase(m) == 0 && !Boolean.FALSE.equals(m.get("open")),
                "teams", obj("a", sideBean(a), "b", sideBean(b)));
    }

    Map sideBean(Map t) {
        return obj("shortName", t.get("shortName"), "color", t.get("color"), "url", IMG + str(t.get("shortName")).toLowerCase() + ".png");
    }

    Map teamInfo(Map m, String ab) {
        Map t = side(m, ab);
        return obj("id", t.get("id"), "name", t.get("shortName"), "icon", IMG + str(t.get("shortName")).toLowerCase() + ".png");
    }

    List squad(Map m) {
        List out = new ArrayList();
        for (String ab : Arrays.asList("a", "b")) {
            for (Object p : lst(side(m, ab).get("players"))) {
                out.add(playerBean(map(p), m));
            }
        }
        return out;
    }

    Map playerBean(Map p, Map m) {
        long id = lng(p.get("id"));
        boolean started = phase(m) > 0, lineups = started || "linesup".equals(m.get("status"));
        double sel = dbl(p.get("sel")), points = dbl(p.get("points"));
        Map out = obj("id", id, "name", p.get("name"), "icon", IMG + "player-" + id + ".png", "type", p.get("type"),
                "teamId", p.get("teamId"), "teamName", realTeams.get(lng(p.get("teamId"))).get("shortName"),
                "credits", p.get("credits"), "points", points, "selectionRate", sel,
                "cselectionRate", Math.round(sel * 3) / 10.0, "vcSelectionRate", Math.round(sel * 2) / 10.0,
                "lineupStatus", lineups ? "PLAYING" : "UNKNOWN", "lineupText", lineups ? "Announced" : "",
                "pointDetails", started ? Arrays.asList(obj("title", "Starting XI", "actual", "Yes", "value", 4),
                        obj("title", "Performance", "actual", "-", "value", points - 4)) : new ArrayList<>(),
                "inDreamTeam", 0, "role", 0);
        if (started && lst(m.get("op")).contains(id)) {
            out.put("inDreamTeam", 1);
            out.put("dreamTeamRole", id == lng(m.get("opC")) ? "C" : id == lng(m.get("opVC")) ? "VC" : "");
        }
        return out;
    }

    List opPlayers(Map m) {
        List out = new ArrayList();
        for (Object id : lst(m.get("op"))) {
            Map p = playerBean(players.get(lng(id)), m);
            int role = lng(id) == lng(m.get("opC")) ? 1 : lng(id) == lng(m.get("opVC")) ? 2 : 0;
            p.put("role", role);
            p.put("c", role == 1);
            p.put("vc", role == 2);
            out.add(p);
        }
        return out;
    }

    List opMembers(Map m) {
        List out = new ArrayList();
        for (Object id : lst(m.get("op"))) {
            out.add(member(players.get(lng(id)), lng(id) == lng(m.get("opC")) ? 1 : lng(id) == lng(m.get("opVC")) ? 2 : 0));
        }
        return out;
    }

    /** Another player's own team: the squads in an order of that player's, 1 WK, 4 BAT, 2 ALL, 4 BOWL, at most 7 a side. */
    List otherMembers(Map m, long uid) {
        List<Map> pool = new ArrayList<>();
        for (String ab : Arrays.asList("a", "b")) {
            pool.addAll(lst(side(m, ab).get("players")));
        }
        Collections.shuffle(pool, new Random(uid * 1000 + lng(m.get("matchId"))));
        Map<Object, Integer> need = new HashMap<>(obj("WK", 1, "BAT", 4, "ALL", 2, "BOWL", 4)), sides = new HashMap<>();
        List out = new ArrayList();
        for (Map p : pool) {
            if (need.get(p.get("type")) > 0 && sides.getOrDefault(p.get("teamId"), 0) < 7) {
                need.merge(p.get("type"), -1, Integer::sum);
                sides.merge(p.get("teamId"), 1, Integer::sum);
                out.add(member(p, out.size() < 2 ? out.size() + 1 : 0)); // captain and vice-captain first
            }
        }
        return out;
    }

    static Map member(Map p, int role) {
        String type = str(p.get("type"));
        return obj("playerId", p.get("id"), "role", role, "type", type.equals("BAT") ? 1 : type.equals("ALL") ? 2 : type.equals("BOWL") ? 3 : 0,
                "teamId", p.get("teamId"));
    }

    static List members(List in) {
        List out = new ArrayList();
        for (Object o : in) {
            Map m = map(o);
            out.add(obj("playerId", lng(m.get("playerId")), "role", lng(m.get("role")), "type", lng(m.get("type")),
                    "teamId", lng(m.get("teamId"))));
        }
        return out;
    }

    Map newTeam(Map u, Map m, List members) {
        long id = ++seq;
        Map t = obj("teamId", id, "userId", u.get("id"), "matchId", m.get("matchId"),
                "teamName", u.get("nick") + " (T" + (teamsOf(u, m).size() + 1) + ")", "members", members);
        teams.put(id, t);
        return t;
    }

    List<Map> teamsOf(Map u, Map m) {
        List<Map> out = new ArrayList<>();
        for (Map t : teams.values()) {
            if (lng(t.get("userId")) == lng(u.get("id")) && lng(t.get("matchId")) == lng(m.get("matchId"))) {
                out.add(t);
            }
        }
        return out;
    }

    Map myTeam(Map u, long id) {
        Map t = teams.get(id);
        if (t == null || lng(t.get("userId")) != lng(u.get("id"))) {
            throw err("badRequest", "no team " + id);
        }
        return t;
    }

    Map teamBean(Map t, boolean joined) {
        return obj("teamId", t.get("teamId"), "teamName", t.get("teamName"), "joined", joined, "members", t.get("members"));
    }

    static List<Map> entries(Map c) {
        return (List<Map>) c.get("entries");
    }

    List<Map> myEntries(Map c, Map u) {
        List<Map> out = new ArrayList<>();
        for (Map e : entries(c)) {
            if (lng(e.get("userId")) == lng(u.get("id"))) {
                out.add(e);
            }
        }
        return out;
    }

    boolean joined(Map c, Map t) {
        for (Map e : entries(c)) {
            if (lng(e.get("teamId")) == lng(t.get("teamId"))) {
                return true;
            }
        }
        return false;
    }

    int joinCount(Map u) {
        int n = 0;
        for (Map c : contests.values()) {
            n += myEntries(c, u).size();
        }
        return n;
    }

    void join(Map u, Map c, List teamIds) {
        open(matches.get(lng(c.get("matchId"))));
        List<Map> list = new ArrayList<>();
        for (Object id : teamIds) {
            Map t = myTeam(u, lng(id));
            if (joined(c, t) || (!Boolean.TRUE.equals(c.get("m")) && (!myEntries(c, u).isEmpty() || teamIds.size() > 1))) {
                throw err("alreadyJoined", "already joined with this team");
            }
            list.add(t);
        }
        if (list.isEmpty()) {
            throw err("badRequest", "no team chosen");
        }
        if (joinedNum(c) + list.size() > lng(c.get("spots"))) {
            throw err("contestFull", "the contest is full");
        }
        charge(u, dbl(c.get("entry")) * list.size(), dbl(c.get("bonusPer")), "join", str(c.get("name")));
        for (Map t : list) {
            entries(c).add(obj("userId", u.get("id"), "teamId", t.get("teamId")));
        }
        notifications.add(obj("id", ++seq, "userId", u.get("id"), "type", 7, "time", now(),
                "content", c.get("name") + "|You joined with " + list.size() + " team(s)."));
    }

    static long joinedNum(Map c) {
        return lng(c.get("joined")) + entries(c).size();
    }

    List contestGroups(Map m, Map u, int type, int limit) {
        List out = new ArrayList();
        for (Object o : lst(data.get("contestTypes"))) {
            Map ct = map(o);
            if (type != 0 && lng(ct.get("type")) != type) {
                continue;
            }
            List list = new ArrayList();
            for (Map c : contests.values()) {
                if (lng(c.get("matchId")) == lng(m.get("matchId")) && lng(c.get("type")) == lng(ct.get("type"))
                        && (c.get("private") == null || !myEntries(c, u).isEmpty())) {
                    list.add(contestBean(c, u));
                }
            }
            if (!list.isEmpty()) {
                int keep = limit > 0 ? Math.min(limit, list.size()) : list.size();
                out.add(obj("name", ct.get("name"), "type", ct.get("type"), "des", ct.get("des"),
                        "contests", new ArrayList<>(list.subList(0, keep)), "more", list.size() - keep));
            }
        }
        return out;
    }

    Map contestBean(Map c, Map u) {
        Map ct = null;
        for (Object o : lst(data.get("contestTypes"))) {
            ct = lng(map(o).get("type")) == lng(c.get("type")) ? map(o) : ct;
        }
        List p = lst(c.get("prizes"));
        long spots = lng(c.get("spots")), winners = p.isEmpty() ? 0 : lng(lst(p.get(p.size() - 1)).get(1));
        double total = prizeTotal(p);
        List mine = new ArrayList();
        for (Map row : (List<Map>) board(c)) {
            if (lng(row.get("userId")) == lng(u.get("id"))) {
                mine.add(row);
            }
        }
        return obj("contestId", c.get("contestId"), "type", c.get("type"), "typeName", ct == null ? "" : ct.get("name"),
                "typeDes", ct == null ? "" : ct.get("des"), "name", c.get("name"), "entry", c.get("entry"),
                "prize", total, "dPrize", total * share(c), "first", p.isEmpty() ? 0 : lng(lst(p.get(0)).get(2)) * share(c),
                "spots", spots, "joinedTeamNum", myEntries(c, u).size(), "leftSpots", Math.max(0, spots - joinedNum(c)),
                "minUser", lng(c.get("minUser")), "winPercent", spots == 0 ? 0 : (int) Math.ceil(winners * 100.0 / spots),
                "c", Boolean.TRUE.equals(c.get("c")), "d", Boolean.TRUE.equals(c.get("d")), "m", Boolean.TRUE.equals(c.get("m")),
                "bonusPer", lng(c.get("bonusPer")), "canUseBonus", lng(c.get("bonusPer")) > 0, "isMy", mine.isEmpty() ? 0 : 1,
                "more", 0, "hasTitle", false, "teams", mine);
    }

    /** A dynamic contest pays in proportion to its filled spots. */
    static double share(Map c) {
        return Boolean.TRUE.equals(c.get("d")) ? Math.min(1.0, (double) joinedNum(c) / Math.max(1, lng(c.get("spots")))) : 1.0;
    }

    static double prizeTotal(List prizes) {
        double total = 0;
        for (Object o : prizes) {
            total += dbl(lst(o).get(2)) * (lng(lst(o).get(1)) - lng(lst(o).get(0)) + 1);
        }
        return total;
    }

    static List prizes(Map c, double share) {
        List out = new ArrayList();
        double total = prizeTotal(lst(c.get("prizes")));
        for (Object o : lst(c.get("prizes"))) {
            double award = dbl(lst(o).get(2)) * share;
            out.add(obj("rankBegin", lst(o).get(0), "rankEnd", lst(o).get(1), "award", award,
                    "pct", total == 0 ? 0 : Math.round(award * 10000 / (total * share)) / 100.0));
        }
        return out;
    }

    static double award(Map c, int rank) {
        for (Object o : lst(c.get("prizes"))) {
            if (rank >= lng(lst(o).get(0)) && rank <= lng(lst(o).get(1))) {
                return dbl(lst(o).get(2)) * share(c);
            }
        }
        return 0;
    }

    List split(Object split, double pool) {
        List out = new ArrayList();
        int rank = 1;
        for (Object pct : lst(split)) {
            out.add(obj("rankBegin", rank, "rankEnd", rank, "award", Math.floor(pool * dbl(pct)) / 100, "pct", pct));
            rank++;
        }
        return out;
    }

    double fee(double pool, int size) {
        return pool <= 0 || size <= 0 ? 0 : Math.ceil(pool * (100 + dbl(map(data.get("config")).get("privateContestTax"))) / 100 / size);
    }

    Map privateContest(Map c) {
        return obj("m", Boolean.TRUE.equals(c.get("m")), "matchId", c.get("matchId"), "contestId", c.get("contestId"),
                "entry", c.get("entry"), "contestType", c.get("type"));
    }

    /** The leaderboard: the users' joined teams and the data file's other players, by points. */
    List board(Map c) {
        Map m = matches.get(lng(c.get("matchId")));
        int phase = phase(m);
        List<Map> rows = new ArrayList<>();
        for (Map e : entries(c)) {
            Map t = teams.get(lng(e.get("teamId")));
            double points = 0;
            for (Object mb : lst(t.get("members"))) {
                Map p = players.get(lng(map(mb).get("playerId")));
                long role = lng(map(mb).get("role"));
                points += p == null ? 0 : dbl(p.get("points")) * (role == 1 ? 2 : role == 2 ? 1.5 : 1);
            }
            rows.add(obj("userId", e.get("userId"), "teamId", e.get("teamId"), "teamName", t.get("teamName"),
                    "name", t.get("teamName"), "headImg", users.get(lng(e.get("userId"))).get("headImg"), "points", phase > 0 ? points : 0));
        }
        for (int i = 0; i < Math.min(others.size(), lng(c.get("joined"))); i++) {
            Map o = others.get(i);
            rows.add(obj("userId", o.get("userId"), "teamId", lng(o.get("userId")) * 10, "teamName", o.get("name") + " (T1)",
                    "name", o.get("name") + " (T1)", "headImg", IMG + "head" + (1 + lng(o.get("userId")) % 6) + ".png",
                    "points", phase > 0 ? dbl(o.get("points")) : 0));
        }
        rows.sort((x, y) -> Double.compare(dbl(y.get("points")), dbl(x.get("points"))));
        for (Map row : rows) {
            int rank = 1;
            for (Map other : rows) {
                rank += dbl(other.get("points")) > dbl(row.get("points")) ? 1 : 0;
            }
            double win = phase == 2 ? award(c, rank) : 0;
            row.put("rank", rank);
            row.put("win", win);
            row.put("state", 0);
            row.put("result", win > 0 ? "Won \u20b9" + num(win) : phase == 1 && award(c, rank) > 0 ? "In winning zone" : "");
        }
        return rows;
    }

    Map playerInfo(Req r) {
        Map p = players.get(r.l("player_id"));
        if (p == null) {
            throw err("badRequest", "no player " + r.l("player_id"));
        }
        List history = new ArrayList();
        double total = 0;
        for (Map m : matches.values()) {
            if (phase(m) > 0 && (lng(m.get("a")) == lng(p.get("teamId")) || lng(m.get("b")) == lng(p.get("teamId")))) {
                history.add(obj("matchname", side(m, "a").get("shortName") + " vs " + side(m, "b").get("shortName"),
                        "MatchTime", dateTime(lng(m.get("startTime"))), "start_time", m.get("startTime"),
                        "SelPercentage", p.get("sel"), "TotalPoint", p.get("points")));
                total += dbl(p.get("points"));
            }
        }
        return obj("playerId", str(p.get("id")), "name", p.get("name"), "image", IMG + "player-" + p.get("id") + ".png",
                "battingStyle", p.get("bat"), "bowlingStyle", p.get("bowl"), "dateOfBirth", p.get("born"),
                "credits", p.get("credits"), "majorTeam", realTeams.get(lng(p.get("teamId"))).get("name"),
                "total_points", total, "historyList", history);
    }

    List marquee() {
        List out = new ArrayList();
        for (Map m : matches.values()) {
            if (phase(m) != 2) {
                continue;
            }
            double prize = 0;
            List winners = new ArrayList();
            for (Map c : contests.values()) {
                if (lng(c.get("matchId")) == lng(m.get("matchId")) && c.get("private") == null) {
                    prize += prizeTotal(lst(c.get("prizes")));
                    for (Map row : (List<Map>) board(c)) {
                        if (winners.size() < 3 && dbl(row.get("win")) > 0) {
                            winners.add(obj("name", row.get("name"), "headImg", row.get("headImg"), "rank", row.get("rank"),
                                    "win", row.get("win")));
                        }
                    }
                }
            }
            Map a = sideBean(side(m, "a")), b = sideBean(side(m, "b"));
            out.add(obj("time", m.get("startTime"), "type", 0, "teamA", a.get("shortName"), "teamAIcon", a.get("url"),
                    "teamB", b.get("shortName"), "teamBIcon", b.get("url"), "totalPrize", prize,
                    "imgUrl", IMG + "winners.png", "items", winners));
        }
        return out;
    }

    List banners() {
        List out = new ArrayList();
        for (Object o : lst(data.get("banners"))) {
            Map b = new LinkedHashMap(map(o));
            b.put("imgurl", IMG + b.get("imgurl") + ".png");
            b.put("leftDuration", 7 * 86400);
            Map m = b.get("matchId") == null ? null : matches.get(lng(b.get("matchId")));
            if (m != null) {
                Map a = sideBean(side(m, "a")), s = sideBean(side(m, "b"));
                b.putAll(obj("leftName", a.get("shortName"), "rightName", s.get("shortName"), "leftImg", a.get("url"),
                        "rightImg", s.get("url"), "startTime", m.get("startTime"), "format", m.get("format"),
                        "leftDuration", Math.max(0, lng(m.get("startTime")) - now())));
            }
            out.add(b);
        }
        return out;
    }

    // ---------------------------------------------------------------- quiz

    Map quiz(Req r) {
        Map q = quizzes.get(r.l("roomId"));
        if (q == null) {
            throw err("badRequest", "no quiz " + r.l("roomId"));
        }
        return q;
    }

    Map quizState(Map u, long quizId) {
        return (Map) ((Map) u.get("quiz")).computeIfAbsent(quizId, k -> obj("paid", 0, "used", 0, "score", 0, "answerTime", 0));
    }

    boolean quizTried(Map u, Map q) {
        return lng(quizState(u, lng(q.get("id"))).get("paid")) > 0;
    }

    long health(Map q, Map st) {
        // -1: not entered yet (the app's mark for a quiz it may pay for)
        return lng(st.get("paid")) == 0 ? -1 : Math.max(0, lng(st.get("paid")) * lng(q.get("health")) - lng(st.get("used")));
    }

    Map quizBean(Map q, Map u) {
        Map st = quizState(u, lng(q.get("id")));
        Map me = null;
        for (Object row : quizBoard(q)) {
            me = lng(map(row).get("userId")) == lng(u.get("id")) ? map(row) : me;
        }
        Map out = new LinkedHashMap();
        for (String k : Arrays.asList("id", "title", "desc", "entry", "startAt", "finishAt", "maxJoinNum", "minJoinNum",
                "useBonus", "health", "minutes", "bankType", "ruleId", "contestType", "contestTypeName", "contestTypeOrder")) {
            out.put(k, q.get(k));
        }
        out.putAll(obj("icon", IMG + "quiz-" + q.get("id") + ".png", "prizePool", prizeTotal(lst(q.get("prizes"))),
                "currentJoinNum", lng(q.get("joined")) + (lng(st.get("paid")) > 0 ? 1 : 0), "currentHealth", health(q, st),
                "status", lng(q.get("startAt")) > now() ? 0 : lng(q.get("finishAt")) > now() ? 1 : 2, "tableId", 1,
                "rank", me == null ? 0 : me.get("rank"), "won", me == null ? 0 : me.get("prize")));
        return out;
    }

    Map quizInfo(Map q, Map u) {
        Map st = quizState(u, lng(q.get("id")));
        Map me = null;
        for (Object row : quizBoard(q)) {
            me = lng(map(row).get("userId")) == lng(u.get("id")) ? map(row) : me;
        }
        return obj("answerTime", st.get("answerTime"), "currentHealth", health(q, st), "score", st.get("score"),
                "currentJoinNum", lng(q.get("joined")) + (lng(st.get("paid")) > 0 ? 1 : 0), "tableId", 1,
                "rank", me == null ? 0 : me.get("rank"), "prize", me == null ? 0 : me.get("prize"));
    }

    List quizPrizes(Map q) {
        List out = new ArrayList();
        for (Object o : lst(q.get("prizes"))) {
            out.add(obj("minRank", lst(o).get(0), "maxRank", lst(o).get(1), "prize", lst(o).get(2)));
        }
        return out;
    }

    /** The quiz leaderboard: every user's best attempt and the data file's other players. */
    List quizBoard(Map q) {
        List<Map> rows = new ArrayList<>();
        for (Map u : users.values()) {
            Map st = (Map) ((Map) u.get("quiz")).get(lng(q.get("id")));
            if (st != null && lng(st.get("used")) > 0) {
                rows.add(obj("userId", u.get("id"), "name", u.get("nick"), "head", u.get("headImg"),
                        "score", st.get("score"), "answerTime", st.get("answerTime")));
            }
        }
        for (int i = 0; i < Math.min(others.size(), lng(q.get("joined"))); i++) {
            Map o = others.get(i);
            rows.add(obj("userId", o.get("userId"), "name", o.get("name"), "head", IMG + "head" + (1 + lng(o.get("userId")) % 6) + ".png",
                    "score", o.get("quiz"), "answerTime", o.get("time")));
        }
        rows.sort((x, y) -> dbl(x.get("score")) != dbl(y.get("score")) ? Double.compare(dbl(y.get("score")), dbl(x.get("score")))
                : Long.compare(lng(x.get("answerTime")), lng(y.get("answerTime"))));
        for (int i = 0; i < rows.size(); i++) {
            int rank = i + 1;
            if (i > 0 && dbl(rows.get(i - 1).get("score")) == dbl(rows.get(i).get("score"))
                    && lng(rows.get(i - 1).get("answerTime")) == lng(rows.get(i).get("answerTime"))) {
                rank = (int) lng(rows.get(i - 1).get("rank"));
            }
            double prize = 0;
            for (Object o : lst(q.get("prizes"))) {
                prize = rank >= lng(lst(o).get(0)) && rank <= lng(lst(o).get(1)) ? dbl(lst(o).get(2)) : prize;
            }
            rows.get(i).putAll(obj("rank", rank, "prize", prize, "tableId", 1));
        }
        return rows;
    }

    static Map quizPage(List all, int page, int size) {
        int no = Math.max(1, page), n = size > 0 ? size : 20;
        return obj("total", all.size(), "size", n, "current", no, "pages", (all.size() + n - 1) / n, "searchCount", true,
                "records", page(all, no, n));
    }

    // ---------------------------------------------------------------- HTTP

    /** One request: the query, a form or JSON body (a pay request's request_data decoded), the user of the token. */
    final class Req {
        final String host, path, token;
        final Map<String, Object> p = new HashMap<>();
        Object body;
        Map user;
        boolean stale;

        Req(HttpExchange ex) throws Exception {
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase();
            path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            form(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (type.contains("json") && !text.trim().isEmpty()) {
                body = new Json(text).value();
                if (body instanceof Map) {
                    p.putAll((Map) body);
                }
            } else if (type.contains("x-www-form-urlencoded")) {
                form(text);
            }
            if (p.get("request_data") != null) {
                p.putAll((Map) new Json(aes(false, str(p.get("request_data")))).value());
            }
            token = ex.getRequestHeaders().getFirst("token");
            if (token != null && !token.isEmpty()) {
                Long id = tokens.get(token);
                user = id == null ? null : users.get(id);
                stale = user == null;
            }
        }

        void form(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        boolean has(String k) {
            return p.containsKey(k);
        }

        Object get(String k) {
            return p.get(k);
        }

        String s(String k) {
            return str(p.get(k));
        }

        long l(String k) {
            return lng(p.get(k));
        }

        int i(String k) {
            return (int) lng(p.get(k));
        }

        double d(String k) {
            return dbl(p.get(k));
        }

        List list(String k) {
            Object v = p.get(k);
            return v instanceof List ? (List) v : v == null || str(v).isEmpty() ? new ArrayList() : lst(new Json(str(v)).value());
        }
    }

    void serve(HttpExchange ex) throws IOException {
        String where = ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getPath();
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("files/")) {
                files(ex, path.substring(6));
                return;
            }
            Object out;
            boolean pay;
            synchronized (this) {
                Req r = new Req(ex);
                pay = PAY_HOSTS.contains(r.host);
                if (!(ex instanceof HttpsExchange) && ex.getRequestHeaders().containsKey("token")) {
                    throw err("badRequest", "the session token is taken over https only");
                }
                if (maintenance && !r.path.startsWith("__test/")) {
                    throw err("maintenance", "the server is being upgraded");
                }
                Route route = routes.get((pay ? "pay:" : "") + r.path);
                if (route == null) {
                    log("no such path: " + ex.getRequestMethod() + " " + where);
                    send(ex, 404, "application/json; charset=utf-8", Json.write(obj("code", 404, "status", 0,
                            "msg", "no such path " + r.path)).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                out = route.run(r);
            }
            Map env;
            if (pay) {
                env = obj("status", 1, "msg", "success", "data", out instanceof Enc ? aes(true, Json.write(((Enc) out).data)) : out);
            } else {
                env = obj("code", 0, "msg", "success", "data", out);
            }
            if (verbose) {
                log(ex.getRequestMethod() + " " + where + " -> ok");
            }
            send(ex, 200, "application/json; charset=utf-8", Json.write(env).getBytes(StandardCharsets.UTF_8));
        } catch (Fail f) {
            log(ex.getRequestMethod() + " " + where + " -> " + f.code + " " + f.getMessage());
            boolean pay = PAY_HOSTS.contains(String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", ""));
            send(ex, 200, "application/json; charset=utf-8", Json.write(pay ? obj("status", 0, "msg", f.getMessage())
                    : obj("code", f.code, "msg", f.getMessage())).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log(ex.getRequestMethod() + " " + where + " -> " + e);
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    void files(HttpExchange ex, String name) throws IOException {
        if (name.matches("contest-\\d+\\.csv") && contests.containsKey(lng(name.replaceAll("\\D", "")))) {
            StringBuilder csv = new StringBuilder("rank,team,points\n");
            synchronized (this) {
                for (Map row : (List<Map>) board(contests.get(lng(name.replaceAll("\\D", ""))))) {
                    csv.append(row.get("rank")).append(',').append(row.get("name")).append(',').append(num(dbl(row.get("points")))).append('\n');
                }
            }
            send(ex, 200, "text/csv; charset=utf-8", csv.toString().getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", ("stand-in update " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A plain placeholder picture: a square in a colour taken from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    // ---------------------------------------------------------------- small helpers

    static void log(String s) {
        System.out.println("[stand-in] " + s);
    }

    Fail err(String name, String msg) {
        return new Fail(code(name), msg);
    }

    long code(String name) {
        return lng(map(data.get("errors")).get(name));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long seconds) {
        return utc("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    static String dateTime(long seconds) {
        return utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date(seconds * 1000));
    }

    static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    static String sha256(String s) throws Exception {
        StringBuilder out = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    /** The payment SDK's encoding: AES/CBC/NoPadding, zero-filled to the block, Base64. */
    static String aes(boolean encrypt, String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
        c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"), new IvParameterSpec(AES_KEY));
        if (encrypt) {
            byte[] b = text.getBytes(StandardCharsets.UTF_8);
            return Base64.getEncoder().encodeToString(c.doFinal(Arrays.copyOf(b, (b.length + 15) / 16 * 16)));
        }
        byte[] b = c.doFinal(Base64.getMimeDecoder().decode(text));
        int n = 0;
        while (n < b.length && b[n] != 0) {
            n++;
        }
        return new String(b, 0, n, StandardCharsets.UTF_8);
    }

    Map find(Map<Long, Map> in, String key, String value) {
        for (Map m : in.values()) {
            if (value != null && !value.isEmpty() && value.equals(m.get(key))) {
                return m;
            }
        }
        return null;
    }

    static List page(List all, int no, int size) {
        int from = Math.min(all.size(), (no - 1) * size);
        return new ArrayList(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map obj(Object... kv) {
        Map m = new LinkedHashMap();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map map(Object o) {
        return (Map) o;
    }

    static List lst(Object o) {
        return o == null ? new ArrayList() : (List) o;
    }

    static String str(Object o) {
        return o == null ? "" : o instanceof Double ? num((Double) o) : String.valueOf(o);
    }

    static long lng(Object o) {
        return o == null ? 0 : o instanceof Number ? ((Number) o).longValue() : str(o).isEmpty() ? 0 : (long) Double.parseDouble(str(o));
    }

    static double dbl(Object o) {
        return o == null ? 0 : o instanceof Number ? ((Number) o).doubleValue() : str(o).isEmpty() ? 0 : Double.parseDouble(str(o));
    }

    static byte[] read(File f) throws IOException {
        try (InputStream in = new FileInputStream(f)) {
            return readAll(in);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A small JSON reader (objects, arrays, strings, numbers, true/false/null) and writer. */
    static final class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map m = new LinkedHashMap();
                i++;
                for (skip(); s.charAt(i) != '}'; skip()) {
                    String k = (String) value();
                    skip();
                    i++; // ':'
                    m.put(k, value());
                    skip();
                    if (s.charAt(i) == ',') {
                        i++;
                    }
                }
                i++;
                return m;
            }
            if (c == '[') {
                List l = new ArrayList();
                i++;
                for (skip(); s.charAt(i) != ']'; skip()) {
                    l.add(value());
                    skip();
                    if (s.charAt(i) == ',') {
                        i++;
                    }
                }
                i++;
                return l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    char ch = s.charAt(i);
                    if (ch == '\\') {
                        ch = s.charAt(++i);
                        if (ch == 'u') {
                            ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                            i += 4;
                        } else {
                            ch = ch == 'n' ? '\n' : ch == 't' ? '\t' : ch == 'r' ? '\r' : ch == 'b' ? '\b' : ch == 'f' ? '\f' : ch;
                        }
                    }
                    b.append(ch);
                }
                i++;
                return b.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String t = s.substring(start, i);
            if (t.equals("true") || t.equals("false")) {
                return Boolean.valueOf(t);
            }
            if (t.equals("null")) {
                return null;
            }
            return t.matches("-?\\d+") ? (Object) Long.valueOf(t) : (Object) Double.valueOf(t);
        }

        void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(b, o);
            return b.toString();
        }

        static void write(StringBuilder b, Object o) {
            if (o == null) {
                b.append("null");
            } else if (o instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry e : ((Map<?, ?>) o).entrySet()) {
                    if (e.getValue() == null) {
                        continue; // left out: the beans keep their defaults
                    }
                    b.append(first ? "" : ",");
                    first = false;
                    write(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                }
                b.append('}');
            } else if (o instanceof List) {
                b.append('[');
                for (int i = 0; i < ((List) o).size(); i++) {
                    b.append(i == 0 ? "" : ",");
                    write(b, ((List) o).get(i));
                }
                b.append(']');
            } else if (o instanceof Number) {
                double d = ((Number) o).doubleValue();
                b.append(o instanceof Long || o instanceof Integer ? o.toString() : Double.isNaN(d) || Double.isInfinite(d) ? "0" : num(d));
            } else if (o instanceof Boolean) {
                b.append(o);
            } else {
                String s = o.toString();
                b.append('"');
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    if (c == '"' || c == '\\') {
                        b.append('\\').append(c);
                    } else if (c < 0x20) {
                        b.append(String.format("\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
                }
                b.append('"');
            }
        }
    }
}
