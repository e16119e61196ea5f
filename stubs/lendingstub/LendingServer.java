package lendingstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the lending API that net/URL.java names (its real server can't be had): a small
 * working replacement on 127.0.0.1 with the JDK's HTTP server and gson. State lives in memory,
 * loaded from data.json ("THIS_MONTH" there is the current yyyy-MM); validate prints its code on
 * the console in place of the SMS. Answers are {"status", "message", "data"}, status "0" = success.
 */
public class LendingServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<String, String> BANKS = Map.of("1", "工商银行", "2", "农业银行", "3", "建设银行", "4", "中国银行");
    /** Reads the data file including the server-side (transient) fields, which answers leave out. */
    private static final Gson IN = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
    private static final Gson OUT = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    static class Cust {
        String cust_id, cust_name, mobile_phone, avatar = "";
        transient String password, pay_password = "";
    }

    static class Loan {
        String apply_time, cust_name, apply_amt, approve_amt = "", approve_time = "", feedback_time = "", deal_status, loan_type = "";
        transient String mobile_phone, city, refer_cust_id;
    }

    /** A bill: kind "red", "commission" or "present" (a withdrawal). */
    static class Red {
        String amt, create_time, remark = "", status = "";
        transient String cust_id, kind;
    }

    static class Card {
        String id, cardholder, type, card_number;
        transient String cust_id;
    }

    /** type "1" personal (to cust_id), "0" system; read holds the cust_ids that read it. */
    static class Notice {
        String id, title, content, time;
        transient String type, cust_id;
        transient List<String> read = new ArrayList<>();
    }

    static class Data {
        List<Cust> custs;
        List<Loan> loans;
        List<Red> bills;
        List<Card> cards;
        List<Notice> notices;
    }

    static class Ans {
        String status, message;
        Object data;

        Ans(String status, String message, Object data) {
            this.status = status;
            this.message = message;
            this.data = data;
        }
    }

    static class Fail extends RuntimeException {
        final Object data;

        Fail(String message) {
            this(message, null);
        }

        Fail(String message, Object data) {
            super(message);
            this.data = data;
        }
    }

    private final HttpServer http;
    private final String base;
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, Cust> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), last = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private Data d;
    private int seq;

    private LendingServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        reset();
        http.createContext("/", this::serve);
    }

    /** Binds 127.0.0.1:port, loads the data file and starts answering. */
    public static LendingServer start(int port) {
        try {
            LendingServer s = new LendingServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** Reloads the data file into fresh state (logins, codes and uploads are dropped). */
    public synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(System.getProperty("lending.data", "stubs/lendingstub/data.json"))), UTF_8);
            d = IN.fromJson(text.replace("THIS_MONTH", YearMonth.now().toString()), Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        tokens.clear();
        codes.clear();
        last.clear();
        files.clear();
        seq = 100;
    }

    /** The last code validate made for the phone (any type), null when none is pending. */
    public synchronized String lastCode(String phone) {
        return last.get(phone);
    }

    public static void main(String[] args) {
        LendingServer s = start(Integer.getInteger("lending.port", 18080));
        System.out.println("lending stub listening on " + s.base + "/api/");
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/"), type = "application/json; charset=utf-8";
            byte[] out = null;
            if (path.startsWith("/api/")) {
                Map<String, String> p = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                byte[] body = ex.getRequestBody().readAllBytes();
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("multipart/")) {
                    multipart(body, ct, p);
                } else {
                    form(new String(body, UTF_8), p);
                }
                Ans a;
                try {
                    a = new Ans("0", "成功", call(path.substring(5), p));
                } catch (Fail f) {
                    a = new Ans("1", f.getMessage(), f.data);
                }
                out = OUT.toJson(a).getBytes(UTF_8);
            } else if (path.startsWith("/files/")) {
                out = files.get(path.substring(7));
                type = URLConnection.guessContentTypeFromName(path);
            } else if (path.matches("/[\\w-]+\\.html")) {
                Path f = Paths.get("stubs/lendingstub/www", path.substring(1));
                out = Files.exists(f) ? Files.readAllBytes(f) : null;
                type = "text/html; charset=utf-8";
            }
            if (out == null) {
                out = "not found".getBytes(UTF_8);
                ex.sendResponseHeaders(404, out.length);
            } else {
                ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                ex.sendResponseHeaders(200, out.length);
            }
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    private Object call(String path, Map<String, String> p) {
        String phone = p.getOrDefault("mobile_phone", p.getOrDefault("Cust[mobile_phone]", ""));
        Cust c = path.startsWith("appHome/") ? null : who(p);
        switch (path) {
            case "appHome/login": {
                Cust u = byPhone(phone);
                if (u == null || !p.getOrDefault("password", "").equals(u.password)) {
                    throw new Fail("手机号或密码错误");
                }
                Map<String, Object> user = new HashMap<>();
                user.put("openid", uid());
                user.put("token", uid());
                tokens.put(user.get("openid") + " " + user.get("token"), u);
                user.put("cust", u);
                user.put("red_amt", money(sum(bills(u, "red", ""))));
                user.put("commis_amt", money(sum(bills(u, "commission", ""))));
                user.put("withdrawals_amt", money(sum(bills(u, "present", ""))));
                user.put("withdrawals", String.valueOf(bills(u, "present", "").size()));
                return user;
            }
            case "appHome/check":
                if (byPhone(phone) == null) {
                    throw new Fail("客户不存在");
                }
                return "客户已存在";
            case "appHome/validate": {
                String type = p.getOrDefault("type", ""), code = String.format("%06d", rnd.nextInt(1000000));
                codes.put(phone + "/" + type, code);
                last.put(phone, code);
                System.out.println("[sms] " + phone + " type " + type + " code " + code);
                return "验证码已发送";
            }
            case "appHome/CheckValidate":
                use(phone, null, p.get("code"));
                return "验证成功";
            case "appHome/register": {
                if (byPhone(phone) != null) {
                    throw new Fail("该手机号已注册");
                }
                use(phone, "0", p.get("code"));
                Cust u = new Cust();
                u.cust_id = String.valueOf(++seq);
                u.cust_name = p.get("Cust[cust_name]");
                u.mobile_phone = phone;
                u.password = p.get("Cust[password]");
                d.custs.add(u);
                return "注册成功";
            }
            case "appHome/editPwd": {
                Cust u = byPhone(phone);
                if (u == null) {
                    throw new Fail("客户不存在");
                }
                use(phone, "1", p.get("code"));
                u.password = p.get("Cust[password]");
                return "修改成功";
            }
            case "appHome/apply": {
                if (p.containsKey("openid") || p.containsKey("token")) {
                    who(p);
                }
                BigDecimal amt = num(p.get("apply_amt"));
                if (amt == null || amt.signum() <= 0) {
                    throw new Fail("贷款额度有误");
                }
                for (Loan l : d.loans) {
                    if (phone.equals(l.mobile_phone) && "1".equals(l.deal_status)) {
                        throw new Fail("该手机号已有贷款在审核中");
                    }
                }
                Loan l = new Loan();
                l.apply_time = now();
                l.cust_name = p.getOrDefault("cust_name", "");
                l.apply_amt = money(amt);
                l.deal_status = "1";
                l.mobile_phone = phone;
                l.city = p.get("city");
                l.refer_cust_id = p.get("refer_cust_id");
                d.loans.add(l);
                return "申请成功";
            }
            case "appHome/getShareLink":
                return base + "/invite.html";
            case "appCust/listForCustId":
            case "appCust/list":
            case "appCust/search": {
                String st = p.getOrDefault("deal_status", ""), name = p.getOrDefault("cust_name", "");
                List<Loan> r = new ArrayList<>();
                for (int i = d.loans.size() - 1; i >= 0; i--) {
                    Loan l = d.loans.get(i);
                    if ((c.mobile_phone.equals(l.mobile_phone) || c.cust_id.equals(l.refer_cust_id))
                            && (st.isEmpty() || st.equals(l.deal_status))
                            && l.mobile_phone.contains(phone) && l.cust_name.contains(name)) {
                        r.add(l);
                    }
                }
                r.sort(Comparator.comparing((Loan l) -> l.apply_time).reversed());
                return page(r, p);
            }
            case "appCust/upload": {
                String file = p.get("file"), fname = p.getOrDefault("file#name", "");
                if (file == null) {
                    throw new Fail("请选择图片");
                }
                String name = ++seq + (fname.contains(".") ? fname.substring(fname.lastIndexOf('.')) : "");
                files.put(name, file.getBytes(ISO_8859_1));
                return base + "/files/" + name;
            }
            case "appCust/updatePhoto":
                c.avatar = p.getOrDefault("avatar", "");
                return "修改成功";
            case "appCustAccount/view": {
                Map<String, String> a = Map.of("amt", money(balance(c)), "password", c.pay_password);
                if (c.pay_password.isEmpty()) {
                    throw new Fail("未设置提现密码", a);
                }
                return a;
            }
            case "appCustAccount/setPassword":
                c.pay_password = p.getOrDefault("password", "");
                return "设置成功";
            case "appCustBank/create": {
                Card k = new Card();
                k.card_number = p.getOrDefault("Bank[card_number]", "").trim();
                if (k.card_number.isEmpty()) {
                    throw new Fail("请输入卡号");
                }
                k.id = String.valueOf(++seq);
                k.cust_id = c.cust_id;
                k.cardholder = p.get("Bank[cardholder]");
                k.type = p.get("Bank[type]");
                d.cards.add(k);
                return "添加成功";
            }
            case "appCustBank/list": {
                List<Card> r = new ArrayList<>();
                for (Card k : d.cards) {
                    if (c.cust_id.equals(k.cust_id)) {
                        r.add(k);
                    }
                }
                return Map.of("list", r);
            }
            case "appCustBank/delete":
                if (c.pay_password.isEmpty() || !c.pay_password.equals(p.get("Account[password]"))) {
                    throw new Fail("提现密码错误");
                }
                d.cards.remove(card(c, p.get("Account[id]")));
                return "解绑成功";
            case "appCustWithdrawals/create": {
                Card k = card(c, p.get("bank_id"));
                BigDecimal amt = num(p.get("amt"));
                if (amt == null || amt.signum() <= 0) {
                    throw new Fail("提现金额有误");
                }
                if (amt.compareTo(balance(c)) > 0) {
                    throw new Fail("余额不足");
                }
                String no = k.card_number;
                Red r = new Red();
                r.cust_id = c.cust_id;
                r.kind = "present";
                r.amt = money(amt);
                r.create_time = now();
                r.remark = BANKS.getOrDefault(k.type, "银行卡") + " 尾号 " + no.substring(Math.max(0, no.length() - 4));
                r.status = "审核中";
                d.bills.add(r);
                return "提现申请已提交";
            }
            case "appCustBill/view": {
                String m = YearMonth.now().toString();
                return Map.of("red", money(sum(bills(c, "red", ""))), "commission", money(sum(bills(c, "commission", ""))),
                        "month_red", money(sum(bills(c, "red", m))), "month_commission", money(sum(bills(c, "commission", m))));
            }
            case "appCustBill/list":
                return Map.of("red_all", bills(c, "red", ""), "commission_all", bills(c, "commission", ""),
                        "present_all", bills(c, "present", ""));
            case "appNoticeRecord/getNoticeCount": {
                String id = p.getOrDefault("receive_uid", c.cust_id);
                int n = 0;
                for (Notice m : notices(id, p.get("type"))) {
                    if (!m.read.contains(id)) {
                        n++;
                    }
                }
                return String.valueOf(n);
            }
            case "appNoticeRecord/list":
                return page(notices(c.cust_id, p.get("type")), p);
            case "appNoticeRecord/view":
                for (Notice m : notices(c.cust_id, null)) {
                    if (m.id.equals(p.get("id"))) {
                        if (!m.read.contains(c.cust_id)) {
                            m.read.add(c.cust_id);
                        }
                        return m;
                    }
                }
                throw new Fail("消息不存在");
            default:
                throw new Fail("接口不存在");
        }
    }

    private Cust who(Map<String, String> p) {
        Cust c = tokens.get(p.get("openid") + " " + p.get("token"));
        if (c == null) {
            throw new Fail("登录已失效，请重新登录");
        }
        return c;
    }

    private Cust byPhone(String phone) {
        for (Cust c : d.custs) {
            if (c.mobile_phone.equals(phone)) {
                return c;
            }
        }
        return null;
    }

    /** Checks the code (the phone's code of that type, or its last one when type is null) and uses it up. */
    private void use(String phone, String type, String code) {
        String want = type == null ? last.get(phone) : codes.get(phone + "/" + type);
        if (want == null || !want.equals(code)) {
            throw new Fail("验证码错误");
        }
        codes.entrySet().removeIf(e -> e.getKey().startsWith(phone + "/") && e.getValue().equals(want));
        last.remove(phone, want);
    }

    private Card card(Cust c, String id) {
        for (Card k : d.cards) {
            if (k.id.equals(id) && c.cust_id.equals(k.cust_id)) {
                return k;
            }
        }
        throw new Fail("银行卡不存在");
    }

    /** The customer's bills of a kind whose create_time starts with prefix, newest first. */
    private List<Red> bills(Cust c, String kind, String prefix) {
        List<Red> r = new ArrayList<>();
        for (int i = d.bills.size() - 1; i >= 0; i--) {
            Red b = d.bills.get(i);
            if (c.cust_id.equals(b.cust_id) && kind.equals(b.kind) && b.create_time.startsWith(prefix)) {
                r.add(b);
            }
        }
        r.sort(Comparator.comparing((Red b) -> b.create_time).reversed());
        return r;
    }

    private BigDecimal balance(Cust c) {
        return sum(bills(c, "red", "")).add(sum(bills(c, "commission", ""))).subtract(sum(bills(c, "present", "")));
    }

    /** The customer's personal notices and all system ones, of the type when given, newest first. */
    private List<Notice> notices(String custId, String type) {
        List<Notice> r = new ArrayList<>();
        for (Notice m : d.notices) {
            if ((type == null || type.isEmpty() || type.equals(m.type)) && ("0".equals(m.type) || m.cust_id.equals(custId))) {
                r.add(m);
            }
        }
        r.sort(Comparator.comparing((Notice m) -> m.time).reversed());
        return r;
    }

    private static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int size = Math.max(1, num(p.get("page_size"), 10)), from = Math.max(0, (num(p.get("page"), 1) - 1) * size);
        return Map.of("list", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())),
                "page", Map.of("count", all.size()));
    }

    private static BigDecimal sum(List<Red> bills) {
        BigDecimal s = BigDecimal.ZERO;
        for (Red b : bills) {
            s = s.add(new BigDecimal(b.amt));
        }
        return s;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal num(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int num(String s, int def) {
        BigDecimal v = num(s);
        return v == null ? def : v.intValue();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String uid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** Text parts go in as UTF-8 text; a file part as its raw bytes (ISO-8859-1) and its name under "NAME#name". */
    private static void multipart(byte[] body, String ct, Map<String, String> p) {
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) {
                continue;
            }
            String head = new String(part.substring(0, h).getBytes(ISO_8859_1), UTF_8), value = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            if (!n.find()) {
                continue;
            }
            if (f.find()) {
                p.put(n.group(1) + "#name", f.group(1));
                p.put(n.group(1), value);
            } else {
                p.put(n.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        }
    }
}
