// Stands in for the app's backend, which can't be had here: the panel API that ApiService calls,
// the client API (remote config, version) that ClientApi calls, the subscription lists of lines
// and the list of apps to proxy, on this machine, keeping everything in memory. Errors come back
// as {"code":n,"msg":...}, which the app's SignatureInterceptor turns into a RemoteException.
// Emails are not sent: the last code sent to an address is read with emailedCode. A payment stays
// unpaid until markPaid. Start it with main (port as the argument, 8080 if none) or, in-process,
// with new BackendServer().start(0).
package com.ralvovio.backend;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;

/**
 * Every request enters handle, which answers the health check, proxy.txt and link/ subscriptions
 * itself and passes all other paths to api. The first switch in api serves the endpoints that need
 * no sign-in, and the second needs a session found by the Cookie's key. All state sits in this
 * object's maps and lists, and handle, subscription and the public mutators synchronize on it, so
 * requests and test calls run one at a time. start must run before baseUrl or any request, since
 * it sets http and the config's hosts.
 */
public final class BackendServer {
    private static final String HOST = "127.0.0.1";
    private static final long GB = 1L << 30;
    private static final long CHECK_IN_BYTES = 100L << 20;
    private static final int PAYBACK_PERCENT = 10;

    private final Random random = new Random();
    private final Map<String, Object> config = new LinkedHashMap<>();
    private final Map<String, Object> version = map("code", 1, "name", "1.0", "content", "The first release");
    private final List<Map<String, Object>> plans = new ArrayList<>();
    private final Map<String, Double> promos = new HashMap<>();
    private final List<Map<String, Object>> notices = new ArrayList<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, String> mail = new HashMap<>();
    private final Map<String, Payment> payments = new HashMap<>();
    private final List<Ticket> tickets = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();
    private final List<String> proxyApps = Arrays.asList("com.android.chrome", "org.telegram.messenger");
    private final List<ServerSocket> lineServers = new ArrayList<>();
    private HttpServer http;

    private static final class Account {
        String id, email, name, password, inviteCode, invitedBy, subToken, vipExpireDate, lastCheckIn;
        double money;
        int vipLevel;
        long total, used;
        final List<Map<String, Object>> orders = new ArrayList<>();
        final List<Map<String, Object>> paybacks = new ArrayList<>();
    }

    private static final class Payment {
        String id;
        Map<String, Object> plan;
        Account account;
        double amount;
        boolean paid;
    }

    private static final class Ticket {
        String id, title;
        Account account;
        int status = 1;
        final List<Map<String, Object>> messages = new ArrayList<>();
    }

    private static final class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public BackendServer() {
        config.put("target", 0);
        config.put("email", "support@localhost");
        config.put("tg", "");
        config.put("crisp", "");
        config.put("codeRegister", 1);
        config.put("codeLogin", 0);
        config.put("captchaRegister", 1);
        config.put("captchaLogin", 1);
        config.put("captchaCheckin", 1);
        config.put("notice", 1);
        config.put("checkin", 1);
        config.put("lineExcludeLoc", 1);
        config.put("loginless", 0);
        Map<String, Object> payment = new HashMap<>();
        payment.put("alipay", 1);
        payment.put("wechat", 1);
        config.put("paymentConfig", payment);
        config.put("malioPlans", 0);
        addPlan("1", "Basic", 10.0, 1, 30, 100, 50, 2);
        addPlan("2", "Premium", 25.0, 2, 30, 500, 200, 5);
        promos.put("SAVE15", 15.0);
        Map<String, Object> notice = new HashMap<>();
        notice.put("id", "1");
        notice.put("date", "2024-01-01");
        notice.put("content", "Welcome");
        notices.add(notice);
    }

    private void addPlan(String id, String name, double price, int level, int days, int gigabytes, int mbps, int clients) {
        Map<String, Object> content = new HashMap<>();
        content.put("speedlimit", String.valueOf(mbps));
        content.put("connector", String.valueOf(clients));
        // The traffic resets to the plan's gigabytes every 30 days, for the plan's days.
        content.put("reset", "30");
        content.put("reset_value", String.valueOf(gigabytes));
        content.put("reset_exp", String.valueOf(days));
        content.put("bandwidth", String.valueOf(gigabytes));
        content.put("class", String.valueOf(level));
        content.put("class_expire", String.valueOf(days));
        content.put("expire", String.valueOf(days));
        content.put("content_extra", "check-" + gigabytes + " GB;payments-" + days + " days");
        Map<String, Object> plan = new HashMap<>();
        plan.put("id", id);
        plan.put("name", name);
        plan.put("price", price);
        plan.put("content", JSON.toJSONString(content));
        plans.add(plan);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend at " + server.baseUrl());
    }

    /** Starts on the port (0: a free one) with two line servers on free ports of this machine. */
    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        http.createContext("/", this::handle);
        http.start();
        for (int i = 0; i < 2; i++) {
            ServerSocket socket = new ServerSocket(0, 50, java.net.InetAddress.getByName(HOST));
            lineServers.add(socket);
            Thread accept = new Thread(() -> acceptLoop(socket));
            accept.setDaemon(true);
            accept.start();
            lines.add(HOST + ":" + socket.getLocalPort());
        }
        config.put("hosts", Arrays.asList(baseUrl()));
        return this;
    }

    /**
     * Each connection is accepted and closed at once, with nothing read or written, so a line
     * answers a TCP connect but carries no proxy traffic. stop closes the socket, accept then
     * throws, and the thread returns.
     */
    private static void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                client.getOutputStream().flush();
            } catch (IOException e) {
                return;
            }
        }
    }

    public void stop() {
        http.stop(0);
        for (ServerSocket socket : lineServers) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Ends with "/", as the app's hosts do. */
    public String baseUrl() {
        return "http://" + HOST + ":" + http.getAddress().getPort() + "/";
    }

    /** The remote config that client/api/v1/config serves; a test may change it. */
    public Map<String, Object> config() {
        return config;
    }

    /** The version that client/api/v1/version serves (code, name, content); a test may change it. */
    public Map<String, Object> version() {
        return version;
    }

    /** The "host:port" of each line that the subscription lists from now on. */
    public synchronized void advertise(String... hostPorts) {
        lines.clear();
        lines.addAll(Arrays.asList(hostPorts));
    }

    /** The subscription URL of a signed-up user (null for an unknown email). */
    public synchronized String subscriptionUrl(String email) {
        Account account = accounts.get(email);
        return account == null ? null : baseUrl() + "link/" + account.subToken + "?mu=1";
    }

    /** The last code mailed to the address: a sign-up code or a password reset code. */
    public synchronized String emailedCode(String email) {
        return mail.get(email);
    }

    /** What a payment provider does once the user has paid. */
    public synchronized void markPaid(String pid) {
        Payment payment = payments.get(pid);
        if (payment.paid) return;
        payment.paid = true;
        if (payment.plan == null) {
            payment.account.money += payment.amount;
        } else {
            activate(payment.account, payment.plan, payment.amount);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            form.putAll(parse(scanner.hasNext() ? scanner.next() : ""));
        }
        int status = 200;
        String body;
        try {
            if (path.isEmpty() || path.equals("client/test")) {
                body = "ok";
            } else if (path.equals("proxy.txt")) {
                body = String.join("\n", proxyApps);
            } else if (path.startsWith("link/")) {
                body = subscription(path.substring(5));
            } else {
                // Only the presence of a deviceId header is checked; its value and any signature
                // are not.
                if (exchange.getRequestHeaders().getFirst("deviceId") == null) {
                    throw new Failure(400, "Unsigned request");
                }
                Object reply = api(path, form, exchange.getRequestHeaders().getFirst("Cookie"));
                if (reply == null) {
                    status = 404;
                }
                // An unknown path gives 404 with an empty JSON object, while a Failure still goes
                // out with status 200.
                body = JSON.toJSONString(reply == null ? new HashMap<>() : reply);
            }
        } catch (Failure e) {
            Map<String, Object> error = new HashMap<>();
            error.put("code", e.code);
            error.put("msg", e.getMessage());
            body = JSON.toJSONString(error);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private Object api(String path, Map<String, String> form, String cookie) throws Failure {
        switch (path) {
            case "client/api/v1/config": return config;
            case "client/api/v1/version": return version;
            case "code": return sendCode(form.get("email"), form.get("referer"));
            case "register": return register(form);
            case "login": case "auth": return login(form.get("email"), form.get("passwd"));
            case "resetPwd": return resetPassword(form.get("email"));
            case "planList": return map("list", plans);
            default: break;
        }
        // Sessions never expire, and each sign-in adds a new key without dropping older ones, so
        // several keys can map to one account.
        Account account = sessions.get(sessionKey(cookie));
        if (account == null) throw new Failure(401, "Please sign in");
        switch (path) {
            case "userInfo": return userInfo(account);
            case "updatePwd": return updatePassword(account, form);
            case "money": return map("money", money(account.money));
            case "checkIn": return checkIn(account);
            case "notice": return map("data", notices.get(notices.size() - 1));
            case "plans": return map("list", plans);
            case "promo": return map("credit", promo(form.get("code")));
            case "purchase": return purchase(account, form);
            case "payRequest": return payRequest(account, form, null);
            case "payRequestStaff": return payRequest(account, form, plan(form.get("planId")));
            // checkout stores the payment as payRequestStaff does but answers with an empty
            // object, without the pid.
            case "checkout": payRequest(account, form, plan(form.get("planId"))); return new HashMap<>();
            case "payQuery": return map("result", payment(account, form.get("pid")).paid ? "1" : "0");
            case "orderList": return map("data", map("data", account.orders));
            case "tickets": return ticketList(account);
            case "ticketCreate": return createTicket(account, form);
            case "ticketReplies": return map("data", map("data", ticket(account, form.get("id")).messages));
            case "ticketUpdate": return updateTicket(account, form);
            case "invite": return invite(account);
            case "shareUrl": return map("shareUrl", baseUrl() + "auth/register?code=" + account.inviteCode);
            default: return null;
        }
    }

    private static String sessionKey(String cookie) {
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            if (part.trim().startsWith("key=")) return part.trim().substring(4);
        }
        return null;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static String require(String value, String message) throws Failure {
        if (value == null || value.isEmpty()) throw new Failure(1, message);
        return value;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private String token(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) sb.append(Integer.toString(random.nextInt(36), 36));
        return sb.toString();
    }

    private Object sendCode(String email, String referer) throws Failure {
        require(email, "Email is empty");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Failure(1, "Invalid email");
        if (referer == null || !referer.endsWith("auth/register")) throw new Failure(1, "Unknown referer");
        if (accounts.containsKey(email)) throw new Failure(1, "Email is already registered");
        // The code is six digits, 100000 to 999999, and a new request replaces the previous one.
        mail.put(email, String.valueOf(100000 + random.nextInt(900000)));
        return new HashMap<>();
    }

    private Object register(Map<String, String> form) throws Failure {
        String email = require(form.get("email"), "Email is empty");
        String password = require(form.get("passwd"), "Password is empty");
        if (accounts.containsKey(email)) throw new Failure(1, "Email is already registered");
        if (password.length() < 6) throw new Failure(1, "Password is too short");
        if (!password.equals(form.get("repasswd"))) throw new Failure(1, "Passwords differ");
        if (Integer.valueOf(1).equals(config.get("codeRegister"))
                && (form.get("emailcode") == null || !form.get("emailcode").equals(mail.get(email)))) {
            throw new Failure(1, "Wrong email code");
        }
        Account account = new Account();
        // Ids count from 1 in sign-up order, since accounts are never removed.
        account.id = String.valueOf(accounts.size() + 1);
        account.email = email;
        account.name = form.get("name") != null ? form.get("name") : email;
        account.password = password;
        account.inviteCode = token(8);
        account.subToken = token(16);
        for (Account other : accounts.values()) {
            if (other.inviteCode.equals(form.get("code"))) account.invitedBy = other.email;
        }
        accounts.put(email, account);
        mail.remove(email);
        return signIn(account);
    }

    private Object login(String email, String password) throws Failure {
        Account account = accounts.get(email);
        if (account == null || !account.password.equals(password)) throw new Failure(1, "Wrong email or password");
        return signIn(account);
    }

    private Object signIn(Account account) {
        String key = token(24);
        sessions.put(key, account);
        return map("id", account.id, "userName", account.name, "email", account.email, "cookie", "uid=" + account.id + "; key=" + key);
    }

    private Object resetPassword(String email) throws Failure {
        if (!accounts.containsKey(require(email, "Email is empty"))) throw new Failure(1, "No user has this email");
        mail.put(email, token(12));
        return new HashMap<>();
    }

    private Object updatePassword(Account account, Map<String, String> form) throws Failure {
        if (!account.password.equals(form.get("oldpwd"))) throw new Failure(1, "Wrong old password");
        String password = require(form.get("pwd"), "Password is empty");
        if (password.length() < 6) throw new Failure(1, "Password is too short");
        if (!password.equals(form.get("repwd"))) throw new Failure(1, "Passwords differ");
        account.password = password;
        return new HashMap<>();
    }

    private Object userInfo(Account account) {
        String link = baseUrl() + "link/" + account.subToken;
        Map<String, Object> notice = notices.get(notices.size() - 1);
        return map("user", map("id", account.id, "userName", account.name, "email", account.email,
                        "money", money(account.money), "vipLevel", account.vipLevel, "vipExpireDate", account.vipExpireDate,
                        "traffic", new long[]{account.total, account.used, 0}),
                "gravatar", baseUrl() + "avatar/" + md5(account.email),
                "info", map("subUrl", baseUrl() + "link/", "ssrSubToken", account.subToken, "notification", notice),
                "subLink", map("ss", link + "?mu=3", "ssr", link + "?mu=1", "v2ray", link + "?mu=2"));
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object checkIn(Account account) throws Failure {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Days are compared as yyyy-MM-dd strings in this JVM's default time zone, so a check-in
        // is allowed again once that date changes.
        if (today.equals(account.lastCheckIn)) throw new Failure(1, "Already checked in today");
        account.lastCheckIn = today;
        account.total += CHECK_IN_BYTES;
        return map("msg", "Got 100 MB");
    }

    private Map<String, Object> plan(String id) throws Failure {
        for (Map<String, Object> plan : plans) {
            if (plan.get("id").equals(id)) return plan;
        }
        throw new Failure(1, "No such plan");
    }

    private double promo(String code) throws Failure {
        Double credit = promos.get(require(code, "Promo code is empty"));
        if (credit == null) throw new Failure(1, "Invalid promo code");
        return credit;
    }

    private double price(Map<String, Object> plan, String promo) throws Failure {
        double price = (Double) plan.get("price");
        // The promo is a percent off: Premium at 25.0 with SAVE15 costs 25.0 * 85 / 100 = 21.25.
        return promo == null || promo.isEmpty() ? price : price * (100 - promo(promo)) / 100;
    }

    private Object purchase(Account account, Map<String, String> form) throws Failure {
        Map<String, Object> plan = plan(form.get("planId"));
        double price = price(plan, form.get("promo"));
        if (account.money < price) throw new Failure(1, "Insufficient balance");
        account.money -= price;
        activate(account, plan, price);
        return new HashMap<>();
    }

    private void activate(Account account, Map<String, Object> plan, double price) {
        Map<String, Object> content = JSON.parseObject((String) plan.get("content"));
        account.vipLevel = Integer.parseInt((String) content.get("class"));
        long days = Long.parseLong((String) content.get("class_expire"));
        account.vipExpireDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date(System.currentTimeMillis() + days * 86400000L));
        account.total += Long.parseLong((String) content.get("bandwidth")) * GB;
        account.orders.add(map("plan", plan, "price", money(price), "createTime", System.currentTimeMillis()));
        Account inviter = account.invitedBy == null ? null : accounts.get(account.invitedBy);
        if (inviter != null) {
            // The inviter gets 10 percent of what was paid, whether the plan was bought from the
            // balance or through markPaid; a 25.0 purchase credits 2.50.
            double back = price * PAYBACK_PERCENT / 100;
            inviter.money += back;
            inviter.paybacks.add(map("id", String.valueOf(inviter.paybacks.size() + 1), "total", money(price),
                    "user_id", account.id, "ref_get", money(back), "datetime", System.currentTimeMillis() / 1000));
        }
    }

    private Object payRequest(Account account, Map<String, String> form, Map<String, Object> plan) throws Failure {
        Payment payment = new Payment();
        payment.id = token(12);
        payment.account = account;
        if (plan == null) {
            payment.amount = Double.parseDouble(require(form.get("price"), "Price is empty"));
        } else {
            payment.plan = plan;
            payment.amount = price(plan, form.get("promo"));
        }
        require(form.get("method"), "Payment method is empty");
        payments.put(payment.id, payment);
        return map("pid", payment.id, "url", baseUrl() + "pay/" + payment.id, "type", form.get("method"));
    }

    private Payment payment(Account account, String pid) throws Failure {
        Payment payment = payments.get(pid);
        if (payment == null || payment.account != account) throw new Failure(1, "No such payment");
        return payment;
    }

    private Object ticketList(Account account) {
        List<Object> list = new ArrayList<>();
        for (Ticket ticket : tickets) {
            if (ticket.account == account) list.add(ticket.messages.get(0));
        }
        return map("data", map("data", list));
    }

    private Object createTicket(Account account, Map<String, String> form) throws Failure {
        Ticket ticket = new Ticket();
        ticket.id = String.valueOf(tickets.size() + 1);
        ticket.title = require(form.get("title"), "Title is empty");
        ticket.account = account;
        tickets.add(ticket);
        addMessage(ticket, require(form.get("content"), "Content is empty"));
        return new HashMap<>();
    }

    private Ticket ticket(Account account, String id) throws Failure {
        for (Ticket ticket : tickets) {
            if (ticket.id.equals(id) && ticket.account == account) return ticket;
        }
        throw new Failure(1, "No such ticket");
    }

    // The first message carries the ticket's title and status.
    private void addMessage(Ticket ticket, String content) {
        // Replies get ids such as 3-1 and 3-2 after the first message's 3.
        String id = ticket.messages.isEmpty() ? ticket.id : ticket.id + "-" + ticket.messages.size();
        Map<String, Object> message = map("id", id, "title", ticket.title,
                "content", content, "status", ticket.status, "datetime", System.currentTimeMillis() / 1000,
                "userid", ticket.account.id);
        ticket.messages.add(message);
    }

    private Object updateTicket(Account account, Map<String, String> form) throws Failure {
        Ticket ticket = ticket(account, form.get("id"));
        if (ticket.status == 0) throw new Failure(1, "The ticket is closed");
        addMessage(ticket, require(form.get("content"), "Content is empty"));
        ticket.status = "0".equals(form.get("status")) ? 0 : 1;
        ticket.messages.get(0).put("status", ticket.status);
        return new HashMap<>();
    }

    private Object invite(Account account) {
        double sum = 0;
        for (Map<String, Object> payback : account.paybacks) sum += Double.parseDouble((String) payback.get("ref_get"));
        int invited = 0;
        for (Account other : accounts.values()) {
            if (account.email.equals(other.invitedBy)) invited++;
        }
        return map("code", map("code", account.inviteCode), "invite_num", invited,
                "code_payback", String.valueOf(PAYBACK_PERCENT), "paybacks_sum", money(sum),
                "paybacks", map("total", account.paybacks.size(), "data", account.paybacks), "host", baseUrl());
    }

    // base64 of one ssr:// link a line, each naming a line of this machine (see advertise).
    private synchronized String subscription(String token) throws Failure {
        boolean known = false;
        for (Account account : accounts.values()) known |= account.subToken.equals(token);
        if (!known) throw new Failure(1, "Unknown subscription");
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        StringBuilder links = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            String params = "/?obfsparam=&protoparam=&remarks=" + b64(base64, "Line " + (i + 1))
                    + "&group=" + b64(base64, "Local");
            // The method aes-256-cfb, protocol origin, obfs plain and the password are fixed here;
            // the line servers read nothing, so none of them is ever checked.
            String server = lines.get(i) + ":origin:aes-256-cfb:plain:" + b64(base64, "password" + (i + 1));
            links.append("ssr://").append(b64(base64, server + params)).append('\n');
        }
        return b64(base64, links.toString());
    }

    private static String b64(Base64.Encoder encoder, String text) {
        return encoder.encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
