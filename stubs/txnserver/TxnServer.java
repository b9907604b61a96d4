/*
 * Stand-in for the soft token's transaction server (the real one can't be had here): a plain HTTP
 * server on 127.0.0.1 that does the work behind the commands the SDK's TransactionProvider posts
 * to {base}/txnpoll (form fields, "cmd" names the command, JSON replies with "status"). It keeps
 * the tokens it issues (serial number, registration password, OTP length, PIN flag, policy), hands
 * out activation codes, checks the registration code and OTP at enrollment and keeps the derived
 * seed, checks OCRA answers and HMAC auth tokens, queues transactions and records their answers,
 * rotates seeds (RSA-OAEP to the client's public key), tells its time, and serves config.json and
 * the logos it names. The face-recognition licence keys are always refused.
 *
 * Start: java -cp target/classes txnserver.TxnServer [port] [serial:regpw[:otplength[:pin]] ...]
 * (port 0 or none: a free port). It prints its base URL. Admin forms (POST): /admin/token
 * (serialnumber, regpw, otplength, pin, policy) and /admin/txn (serialnumber, summary, mode,
 * detail/value pairs); GET /admin/txn?txnid=... gives the recorded answer.
 */
package txnserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.imageio.ImageIO;

public final class TxnServer {
    static final String API_VERSION = "6";

    /** A token the server issued: what it was set up with, and its state after activation. */
    static final class Token {
        String serial;
        String regPassword;
        int otpLength;
        boolean pin;
        String policy;
        byte[] activationSeed;
        long activationIssued;
        byte[] seed;
        String instanceId;
        String deviceId;
        boolean notify;
        boolean transactions;
        String challenge;
    }

    /** A queued transaction and, once answered, the answer. */
    public static final class Txn {
        final String id;
        final String serial;
        final String summary;
        final String mode;
        final List<String[]> details;
        final long created = System.currentTimeMillis();
        public volatile String answer;

        Txn(String id, String serial, String summary, String mode, List<String[]> details) {
            this.id = id;
            this.serial = serial;
            this.summary = summary;
            this.mode = mode;
            this.details = details;
        }
    }

    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private final Map<String, Txn> txns = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;

    /** Settings: the server's clock offset, how long an activation code lasts, a provider move. */
    public volatile long clockOffsetMillis;
    public volatile long activationLifetimeMillis = 10 * 60 * 1000;
    public volatile String newIdentityProvider;

    public TxnServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private static String digits(String serial) {
        return serial == null ? "" : serial.replace("-", "");
    }

    public synchronized void addToken(String serial, String regPassword, int otpLength, boolean pin, String policy) {
        Token t = new Token();
        t.serial = digits(serial);
        t.regPassword = regPassword;
        t.otpLength = otpLength;
        t.pin = pin;
        t.policy = policy;
        tokens.put(t.serial, t);
    }

    /** @param details detail names and values, alternating */
    public String queueTransaction(String serial, String summary, String mode, String... details) {
        List<String[]> list = new ArrayList<>();
        for (int i = 0; i + 1 < details.length; i += 2)
            list.add(new String[]{details[i], details[i + 1]});
        Txn txn = new Txn(randomId(), digits(serial), summary, mode, list);
        txns.put(txn.id, txn);
        return txn.id;
    }

    public Txn transaction(String id) {
        return txns.get(id);
    }

    private String randomId() {
        byte[] b = new byte[9];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, List<String>> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            form.putAll(parseForm(ex.getRequestURI().getRawQuery()));
            String path = ex.getRequestURI().getPath();
            if (path.equals("/txnpoll")) {
                if (newIdentityProvider != null)
                    ex.getResponseHeaders().add("X-New-Identity-Provider", newIdentityProvider);
                reply(ex, 200, "application/json", TokenMath.json(command(first(form))).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/config.json")) {
                reply(ex, 200, "application/json", TokenMath.json(config()).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/logo/") && path.endsWith(".png") && LOGO_SIZES.containsKey(path.substring(6, path.length() - 4))) {
                reply(ex, 200, "image/png", logo(LOGO_SIZES.get(path.substring(6, path.length() - 4))));
            } else if (path.startsWith("/admin/")) {
                reply(ex, 200, "application/json", TokenMath.json(admin(path, first(form), form)).getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, List<String>> parseForm(String body) {
        Map<String, List<String>> form = new HashMap<>();
        if (body == null || body.isEmpty())
            return form;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return form;
    }

    private static Map<String, String> first(Map<String, List<String>> form) {
        Map<String, String> p = new HashMap<>();
        form.forEach((k, v) -> p.put(k, v.get(0)));
        return p;
    }

    private static Map<String, Object> status(String status, Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("apiversion", API_VERSION);
        for (int i = 0; i + 1 < pairs.length; i += 2)
            m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    private synchronized Map<String, Object> command(Map<String, String> p) {
        String cmd = String.valueOf(p.get("cmd"));
        switch (cmd) {
            case "enrollbegin":
                return enrollBegin(p);
            case "enroll":
                return enroll(p);
            case "gettime":
                return status("OK", "time", (System.currentTimeMillis() + clockOffsetMillis) / 1000);
            case "getlicensekeys":
                return licenseKeys(p);
        }
        Token t = byInstance(p.get("instanceid"));
        if (t == null)
            return status("UNAUTHORIZED");
        switch (cmd) {
            case "changenotifybegin":
            case "resetchallenge":
            case "resetchallengetoken":
                t.challenge = randomId();
                return status("OK", "txnid", t.challenge);
            case "changenotifyend":
                return changeNotifyEnd(t, p);
            case "poll":
            case "pollqueue":
                return poll(t, cmd.equals("pollqueue"));
            case "fetch":
            case "fetchqueue":
                return fetch(t, p, cmd.equals("fetchqueue"));
            case "authenticate":
                return authenticate(t, p);
            case "rotateseed":
                return rotateSeed(t, p);
            default:
                return status("INVALID_COMMAND");
        }
    }

    private Token byInstance(String instanceId) {
        for (Token t : tokens.values()) {
            if (t.seed != null && t.instanceId != null && t.instanceId.equals(instanceId))
                return t;
        }
        return null;
    }

    private Map<String, Object> enrollBegin(Map<String, String> p) {
        Token t = tokens.get(digits(p.get("serialnumber")));
        if (t == null || !t.regPassword.equals(p.get("regpw")))
            return status("REGPW_INVALID");
        // 7 bytes below 10^15: the last holds the flags (bit 1: 8 digits, bit 2: PIN)
        byte[] seed = new byte[7];
        random.nextBytes(seed);
        seed[0] &= 0x01;
        seed[6] = (byte) ((seed[6] & 0xF8) | (t.otpLength == 8 ? 0x02 : 0) | (t.pin ? 0x04 : 0));
        long value = 0;
        for (byte b : seed)
            value = value << 8 | (b & 0xFF);
        t.activationSeed = seed;
        t.activationIssued = System.currentTimeMillis();
        String code = String.format("%015d", value) + TokenMath.luhn(value, 15);
        return t.policy == null ? status("OK", "activationcode", code)
                : status("OK", "activationcode", code, "policy", t.policy);
    }

    private Map<String, Object> enroll(Map<String, String> p) {
        Token t = tokens.get(digits(p.get("serialnumber")));
        if (t == null)
            return status("UNAUTHORIZED");
        String regCode = digits(p.get("regcode"));
        if (t.activationSeed != null && regCode.length() == 10) {
            if (System.currentTimeMillis() - t.activationIssued > activationLifetimeMillis)
                return status("ACTCODE_EXPIRED");
            byte[] seed = seedFromRegistrationCode(t, regCode);
            if (seed == null || !TokenMath.checkTimeOtp(seed, t.otpLength, p.get("otp"), System.currentTimeMillis()))
                return status("UNAUTHORIZED");
            t.seed = seed;
            t.activationSeed = null;
            t.instanceId = p.get("instanceid");
        } else if (t.seed == null || !String.valueOf(p.get("instanceid")).equals(t.instanceId)
                || !TokenMath.checkTimeOtp(t.seed, t.otpLength, p.get("otp"), System.currentTimeMillis())) {
            return status("UNAUTHORIZED");
        }
        t.deviceId = p.get("deviceid");
        t.notify = "1".equals(p.get("notifyenabled"));
        t.transactions = "1".equals(p.get("supportstransactions"));
        return status("OK");
    }

    /** The seed the client derived, when the registration code's tag proves it; else null. */
    private static byte[] seedFromRegistrationCode(Token t, String regCode) {
        if (!regCode.matches("\\d{10}"))
            return null;
        long value = Long.parseLong(regCode.substring(0, 9));
        if (TokenMath.luhn(value, 9) != regCode.charAt(9) - '0')
            return null;
        byte[] policy = t.policy == null ? new byte[0] : t.policy.getBytes(StandardCharsets.UTF_8);
        byte[] password = Arrays.copyOf(t.activationSeed, 9 + policy.length);
        password[7] = (byte) (value >> 8);
        password[8] = (byte) value;
        System.arraycopy(policy, 0, password, 9, policy.length);
        byte[] salt = t.serial.getBytes(StandardCharsets.US_ASCII);
        byte[] key = TokenMath.pbkdf2(password, salt, 8, 16);
        byte[] tag = TokenMath.hmac("HmacSHA256", key, salt);
        int expected = (tag[30] & 0x1F) << 8 | (tag[31] & 0xFF);
        return expected == (int) (value >> 16) ? key : null;
    }

    private Map<String, Object> changeNotifyEnd(Token t, Map<String, String> p) {
        String sn = p.get("serialnumber");
        List<String[]> details = new ArrayList<>();
        details.add(new String[]{"serialnumber", sn.substring(0, 5) + "-" + sn.substring(5)});
        if (t.challenge == null || !TokenMath.ocra(t.seed, t.otpLength,
                TokenMath.transactionQuestion(t.challenge, "CLASSIC", null, details)).equals(p.get("ocra")))
            return status("UNAUTHORIZED");
        t.challenge = null;
        t.notify = "1".equals(p.get("notifyenabled"));
        t.transactions = "1".equals(p.get("supportstransactions"));
        return status("OK");
    }

    private List<Txn> pending(Token t) {
        List<Txn> list = new ArrayList<>();
        for (Txn txn : txns.values()) {
            if (txn.serial.equals(t.serial) && txn.answer == null)
                list.add(txn);
        }
        list.sort((a, b) -> Long.compare(a.created, b.created));
        return list;
    }

    private Map<String, Object> poll(Token t, boolean queue) {
        List<Txn> list = pending(t);
        if (list.isEmpty() || !t.transactions)
            return status("OK");
        if (!queue)
            return status("OK", "txnid", list.get(0).id);
        StringBuilder ids = new StringBuilder();
        for (Txn txn : list)
            ids.append(ids.length() > 0 ? "|" : "").append(txn.id);
        return status("OK", "txnids", ids.toString());
    }

    private Map<String, Object> fetch(Token t, Map<String, String> p, boolean queue) {
        String[] ids = String.valueOf(p.get(queue ? "txnids" : "txnid")).split("\\|");
        String[] auth = String.valueOf(p.get(queue ? "authtokens" : "authtoken")).split("\\|");
        List<Object> found = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            String expected = hex(TokenMath.hmac("HmacSHA256", t.seed, ids[i].getBytes(StandardCharsets.UTF_8)));
            if (i >= auth.length || !expected.equals(auth[i]))
                return status("UNAUTHORIZED");
            Txn txn = txns.get(ids[i]);
            if (txn != null && txn.serial.equals(t.serial) && txn.answer == null)
                found.add(describe(txn));
        }
        if (!queue && found.isEmpty())
            return status("INVALID_TRANSACTION");
        return status("OK", "txns", found);
    }

    private static Map<String, Object> describe(Txn txn) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("txnid", txn.id);
        m.put("summary", txn.summary);
        m.put("transactionmode", txn.mode);
        m.put("date", txn.created / 1000);
        m.put("queued", true);
        List<Object> details = new ArrayList<>();
        for (String[] d : txn.details) {
            Map<String, Object> dm = new LinkedHashMap<>();
            dm.put("detail", d[0]);
            dm.put("value", d[1]);
            details.add(dm);
        }
        m.put("transactioninfo", details);
        return m;
    }

    private Map<String, Object> authenticate(Token t, Map<String, String> p) {
        Txn txn = txns.get(String.valueOf(p.get("txnid")));
        if (txn == null || !txn.serial.equals(t.serial) || txn.answer != null)
            return status("INVALID_TRANSACTION");
        String response = p.get("status");
        if (!Arrays.asList("CONFIRM", "CANCEL", "CONCERN").contains(response)
                || !TokenMath.ocra(t.seed, t.otpLength, TokenMath.transactionQuestion(txn.id, txn.mode, response, txn.details))
                        .equals(p.get("response")))
            return status("UNAUTHORIZED");
        txn.answer = response;
        return status("OK");
    }

    private Map<String, Object> rotateSeed(Token t, Map<String, String> p) {
        if (t.challenge == null || !hex(TokenMath.hmac("HmacSHA256", t.seed, t.challenge.getBytes(StandardCharsets.UTF_8)))
                .equals(p.get("authtoken")))
            return status("UNAUTHORIZED");
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(p.get("publickey"))));
            byte[] seed = new byte[16];
            random.nextBytes(seed);
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
            String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal(seed));
            t.seed = seed;
            t.challenge = null;
            return status("OK", "tokenseed", encrypted);
        } catch (Exception e) {
            return status("INVALID_COMMAND");
        }
    }

    /** The face-recognition licence keys are never granted here. */
    private Map<String, Object> licenseKeys(Map<String, String> p) {
        List<Object> result = new ArrayList<>();
        for (String serial : String.valueOf(p.get("id")).split(",")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("serialNumber", serial);
            m.put("success", false);
            m.put("error", tokens.containsKey(digits(serial)) ? "No licence for this token" : "Unknown token");
            result.add(m);
        }
        return status("OK", "result", TokenMath.json(result));
    }

    private static final Map<String, Integer> LOGO_SIZES = Map.of("small", 16, "medium", 32, "large", 64, "xlarge", 128);

    private Map<String, Object> config() {
        Map<String, Object> logo = new LinkedHashMap<>();
        for (String size : new String[]{"small", "medium", "large", "xlarge"})
            logo.put(size, baseUrl() + "/logo/" + size + ".png");
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("transactionurl", baseUrl());
        config.put("color", "1F4E79");
        config.put("label", Map.of("default", "Token server"));
        config.put("logo", Map.of("default", logo));
        return config;
    }

    /** A plain square of the bank's colour. */
    private static byte[] logo(int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++)
            for (int y = 0; y < size; y++)
                image.setRGB(x, y, new Color(0x1F, 0x4E, 0x79).getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private Map<String, Object> admin(String path, Map<String, String> p, Map<String, List<String>> form) {
        if (path.equals("/admin/token") && p.containsKey("serialnumber") && p.containsKey("regpw")) {
            addToken(p.get("serialnumber"), p.get("regpw"), "8".equals(p.get("otplength")) ? 8 : 6, "1".equals(p.get("pin")), p.get("policy"));
            return status("OK");
        }
        if (path.equals("/admin/txn") && p.containsKey("txnid")) {
            Txn txn = txns.get(p.get("txnid"));
            return txn == null ? status("INVALID_TRANSACTION") : status("OK", "answer", txn.answer);
        }
        if (path.equals("/admin/txn") && p.containsKey("serialnumber")) {
            List<String> names = form.getOrDefault("detail", List.of());
            List<String> values = form.getOrDefault("value", List.of());
            String[] details = new String[2 * Math.min(names.size(), values.size())];
            for (int i = 0; i < details.length / 2; i++) {
                details[2 * i] = names.get(i);
                details[2 * i + 1] = values.get(i);
            }
            return status("OK", "txnid", queueTransaction(p.get("serialnumber"), p.getOrDefault("summary", ""), p.getOrDefault("mode", "CLASSIC"), details));
        }
        return status("INVALID_COMMAND");
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b)
            s.append(String.format("%02x", x));
        return s.toString();
    }

    public static void main(String[] args) throws IOException {
        TxnServer server = new TxnServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        for (int i = 1; i < args.length; i++) {
            String[] f = args[i].split(":");
            server.addToken(f[0], f[1], f.length > 2 ? Integer.parseInt(f[2]) : 6, f.length > 3 && "pin".equals(f[3]), null);
        }
        System.out.println("Transaction server stand-in at " + server.baseUrl());
    }
}
