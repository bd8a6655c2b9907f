/*
 * STAND-IN for the shop's backend, which can't be had here; not part of the app. A small REST
 * server (the JDK's com.sun.net.httpserver and Gson) on 127.0.0.1 that serves the calls of
 * api.ApiService under /api/ (and plain product pictures under /images/), doing the work on an
 * in-memory store seeded from stubs/data/seed.json. Tests: StubServer.start(0) gives a server on a
 * free port, url() its base URL for the pref server_url, stop() ends it. Command line: see README.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer http;
    private final JsonObject settings, appUpdate;
    private final List<JsonObject> users, warehouses, categories, units, products, customers;
    private final List<JsonObject> sales = new ArrayList<>(), returns = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private int saleSeq, returnSeq;

    /** An answer other than 200: its status and message ({"success":false,"message":...}). */
    private static final class Reply extends RuntimeException {
        final int status;

        Reply(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    /** Starts on [port] (0 = a free one), seeded from stubs/data/seed.json under the working directory. */
    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get("stubs", "data", "seed.json"));
    }

    public static StubServer start(int port, Path seedFile) throws IOException {
        return new StubServer(port, JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        StubServer server = args.length > 1 ? start(Integer.parseInt(args[0]), Paths.get(args[1]))
                : start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend listening on " + server.url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL for the pref server_url: http://127.0.0.1:PORT/api/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    private StubServer(int port, JsonObject seed) throws IOException {
        settings = seed.getAsJsonObject("settings");
        appUpdate = seed.getAsJsonObject("app_update");
        users = list(seed, "users");
        warehouses = list(seed, "warehouses");
        categories = list(seed, "categories");
        units = list(seed, "units");
        products = list(seed, "products");
        customers = list(seed, "customers");
        // Past sales and returns: their effects on stock and balances are already in the seed.
        for (JsonObject s : list(seed, "sales")) {
            saleSeq = s.get("id").getAsInt() - 1;
            storeSale(s, fullName(find(users, str(s, "user_id"), "user")), seedTime(s), false);
        }
        for (JsonObject r : list(seed, "returns")) {
            returnSeq = r.get("id").getAsInt() - 1;
            storeReturn(r, seedTime(r), false);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                picture(ex, path);
                return;
            }
            if (!path.startsWith("/api/")) throw new Reply(404, "Not found.");
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject in = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
            answer = route(ex.getRequestMethod(), path.substring(5), ex.getRequestHeaders().getFirst("Authorization"),
                    query(ex.getRequestURI().getRawQuery()), in);
        } catch (Reply r) {
            status = r.status;
            answer = obj("success", false, "message", r.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = obj("success", false, "message", "Bad request: " + e);
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonElement route(String method, String path, String auth, Map<String, String> q, JsonObject in) {
        String id = null;
        String[] seg = path.split("/");
        for (int i = 0; i < seg.length; i++) {
            if (seg[i].matches("\\d+")) {
                id = seg[i];
                seg[i] = "{id}";
            }
        }
        String call = method + " " + String.join("/", seg);
        switch (call) {
            case "POST login": return login(in);
            case "POST forgot-password": return forgotPassword(in);
            case "POST app-update": return checkUpdate(in);
            default: break;
        }
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        JsonObject user = tokens.get(token);
        if (user == null) throw new Reply(401, "Unauthenticated.");
        switch (call) {
            case "POST logout":
                tokens.remove(token);
                return obj("success", true, "message", "Logged out.");
            case "GET settings": return obj("data", obj("attributes", settings));
            case "GET catalog/version":
                return obj("data", obj("version", Integer.toHexString(GSON.toJson(products).hashCode()),
                        "products", products.size()));
            case "GET warehouses": return obj("data", named(warehouses));
            case "GET categories": return obj("data", named(categories));
            case "GET products": return obj("data", products(q.get("warehouse_id")));
            case "GET sales": return page(filter(sales, q), q, "-created_at");
            case "GET sales/{id}": return obj("data", find(sales, id, "Sale"));
            case "POST sales": {
                JsonObject sale = storeSale(in, fullName(user), LocalDateTime.now(), true);
                return obj("data", sale, "message", "Sale created.");
            }
            case "DELETE sales/{id}": return deleteSale(find(sales, id, "Sale"), q.get("reference_code"));
            case "GET sale-returns": return page(filter(returns, q), q, "-created_at");
            case "POST sale-returns": return obj("data", storeReturn(in, LocalDateTime.now(), true), "message", "Sale return created.");
            case "GET customers": return page(customerRows(q.getOrDefault("search", "")), q, "name");
            case "GET customers/lookup": return lookup(q);
            case "POST customers/{id}/cards": return addCard(find(customers, id, "Customer"), str(in, "code"));
            case "GET reports/totals": return rangeTotals(day(q.get("from")), day(q.get("to")));
            case "GET reports/top-products": return topProducts();
            default: throw new Reply(404, "Not found.");
        }
    }

    /** A plain solid-colour PNG for a product picture, its colour taken from the path. */
    private static void picture(HttpExchange ex, String path) throws IOException {
        BufferedImage img = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 128, 128);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    // ---------------------------------------------------------------- session

    private JsonObject login(JsonObject in) {
        String email = str(in, "email") == null ? "" : str(in, "email").trim();
        JsonObject u = users.stream()
                .filter(x -> str(x, "email").equalsIgnoreCase(email) && str(x, "password").equals(str(in, "password")))
                .findFirst().orElseThrow(() -> new Reply(422, "These credentials do not match our records."));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        JsonObject user = obj("id", u.get("id"), "first_name", str(u, "first_name"), "last_name", str(u, "last_name"),
                "name", fullName(u), "email", str(u, "email"), "store_name", str(settings, "store_name"));
        return obj("data", obj("token", token, "user", user, "roles", str(u, "roles"), "permissions", u.get("permissions")),
                "message", "Logged in.");
    }

    private JsonObject forgotPassword(JsonObject in) {
        String email = str(in, "email") == null ? "" : str(in, "email").trim();
        if (users.stream().noneMatch(x -> str(x, "email").equalsIgnoreCase(email))) {
            throw new Reply(422, "We can't find a user with that email address.");
        }
        return obj("success", true, "message", "We have emailed your password reset link to " + email + ".");
    }

    /** Answers from the version code sent: below min_version_code forced, below latest optional. */
    private JsonObject checkUpdate(JsonObject in) {
        int code = in.get("version_code").getAsInt();
        boolean available = code < appUpdate.get("latest_version_code").getAsInt();
        String name = str(appUpdate, "latest_version_name");
        return obj("success", true, "data", obj("app", str(in, "app"), "update_available", available,
                "update_type", !available ? null : code < appUpdate.get("min_version_code").getAsInt() ? "force" : "optional",
                "latest_version_name", name, "store_url", str(appUpdate, "store_url"),
                "message", available ? "Version " + name + " is available." : "The app is up to date."));
    }

    // ---------------------------------------------------------------- catalog

    private JsonArray products(String warehouse) {
        JsonArray out = new JsonArray();
        for (JsonObject p : products) {
            JsonObject stock = p.getAsJsonObject("stock");
            if (warehouse != null && !stock.has(warehouse)) continue;
            double qty = warehouse != null ? num(stock, warehouse)
                    : stock.entrySet().stream().mapToDouble(e -> e.getValue().getAsDouble()).sum();
            String image = str(p, "image");
            out.add(obj("id", p.get("id"), "attributes", obj("name", str(p, "name"), "code", str(p, "code"),
                    "product_price", num(p, "price"), "sale_unit", p.get("unit"), "product_category_id", p.get("category"),
                    "product_category_name", str(find(categories, str(p, "category"), "Category"), "name"),
                    "order_tax", numOr(p, "order_tax", 0), "tax_type", intOr(p, "tax_type", 1),
                    "barcode_symbol", intOr(p, "barcode_symbol", 1),
                    "images", obj("imageUrls", image == null ? List.of() : List.of(image)), "stock", obj("quantity", qty))));
        }
        return out;
    }

    private static JsonArray named(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(r -> out.add(obj("id", r.get("id"), "attributes", obj("name", str(r, "name")))));
        return out;
    }

    /** Changes the stock of a sale's lines in its warehouse by sign × quantity. */
    private void restock(JsonObject saleAttrs, JsonArray lines, int sign) {
        String warehouse = str(saleAttrs, "warehouse_id");
        for (JsonElement e : lines) {
            JsonObject stock = find(products, str(e.getAsJsonObject(), "product_id"), "Product").getAsJsonObject("stock");
            stock.addProperty(warehouse, numOr(stock, warehouse, 0) + sign * num(e.getAsJsonObject(), "quantity"));
        }
    }

    // ---------------------------------------------------------------- sales and returns

    /** One stored line: the item's price (else the product's), quantity, sub-total, unit and product. */
    private JsonObject line(JsonObject item) {
        JsonObject p = find(products, str(item, "product_id"), "Product");
        double price = numOr(item, "product_price", num(p, "price")), qty = num(item, "quantity");
        JsonObject unit = find(units, str(p, "unit"), "Unit");
        return obj("product_id", p.get("id"), "product_price", price, "quantity", qty, "sub_total", round2(price * qty),
                "tax_type", intOr(item, "tax_type", 1), "tax_value", numOr(item, "tax_value", 0),
                "discount_type", intOr(item, "discount_type", 1), "discount_value", numOr(item, "discount_value", 0),
                "sale_unit", obj("id", unit.get("id"), "name", str(unit, "name")),
                "product", obj("name", str(p, "name"), "code", str(p, "code")));
    }

    /**
     * Stores a sale. A live one (apply) is refused with CATALOG_CHANGED when price_check is 1 and a
     * price differs from the product's, and when the customer's balance is short; it then lowers
     * the stock and the customer's remaining balance.
     */
    private JsonObject storeSale(JsonObject in, String userName, LocalDateTime at, boolean apply) {
        JsonObject customer = find(customers, str(in, "customer_id"), "Customer");
        JsonObject warehouse = find(warehouses, str(in, "warehouse_id"), "Warehouse");
        JsonArray lines = new JsonArray();
        double sum = 0;
        for (JsonElement e : in.getAsJsonArray("sale_items")) {
            JsonObject l = line(e.getAsJsonObject());
            JsonObject p = find(products, str(l, "product_id"), "Product");
            if (apply && numOr(in, "price_check", 0) == 1 && Math.abs(num(l, "product_price") - num(p, "price")) > 0.005) {
                throw new Reply(409, "CATALOG_CHANGED: the price of " + str(p, "name") + " is now " + num(p, "price") + ".");
            }
            lines.add(l);
            sum += num(l, "sub_total");
        }
        if (lines.isEmpty()) throw new Reply(422, "The sale has no items.");
        double grand = numOr(in, "grand_total", round2(sum)), balance = num(customer, "balance");
        if (apply && balance + 0.005 < grand) {
            throw new Reply(422, "Insufficient balance: " + String.format(Locale.US, "%.2f", balance) + " left.");
        }
        int id = ++saleSeq;
        JsonObject attrs = obj("date", str(in, "date") == null ? at.toLocalDate().toString() : day(str(in, "date")),
                "created_at", STAMP.format(at), "reference_code", String.format(Locale.US, "SL-%05d", id), "is_return", 0,
                "customer_id", customer.get("id"), "customer_name", str(customer, "name"),
                "warehouse_id", warehouse.get("id"), "warehouse_name", str(warehouse, "name"), "user_name", userName,
                "grand_total", grand, "paid_amount", numOr(in, "paid_amount", grand), "tax_rate", numOr(in, "tax_rate", 0),
                "discount", numOr(in, "discount", 0), "sale_items", lines);
        if (apply) {
            customer.addProperty("balance", round2(balance - grand));
            restock(attrs, lines, -1);
        }
        JsonObject sale = obj("id", id, "attributes", attrs);
        sales.add(sale);
        return sale;
    }

    /** Stores a return against its sale and marks the sale returned; a live one restocks and refunds. */
    private JsonObject storeReturn(JsonObject in, LocalDateTime at, boolean apply) {
        JsonObject sale = find(sales, str(in, "sale_id"), "Sale"), sa = sale.getAsJsonObject("attributes");
        if (num(sa, "is_return") == 1) throw new Reply(422, "This sale has already been returned.");
        JsonArray lines = new JsonArray();
        double sum = 0;
        for (JsonElement e : in.getAsJsonArray("sale_return_items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject sold = stream(sa.getAsJsonArray("sale_items"))
                    .filter(l -> str(l, "product_id").equals(str(item, "product_id"))).findFirst()
                    .orElseThrow(() -> new Reply(422, "Product " + str(item, "product_id") + " is not in this sale."));
            if (num(item, "quantity") > num(sold, "quantity")) throw new Reply(422, "More returned than sold.");
            if (!item.has("product_price")) item.add("product_price", sold.get("product_price"));
            JsonObject l = line(item);
            lines.add(l);
            sum += num(l, "sub_total");
        }
        if (lines.isEmpty()) throw new Reply(422, "Choose at least one item to return.");
        double grand = numOr(in, "grand_total", round2(sum));
        int id = ++returnSeq;
        JsonObject attrs = obj("date", str(in, "date") == null ? at.toLocalDate().toString() : day(str(in, "date")),
                "created_at", STAMP.format(at), "reference_code", String.format(Locale.US, "RT-%05d", id),
                "sale_id", sale.get("id"), "sale_reference", str(sa, "reference_code"),
                "customer_id", sa.get("customer_id"), "customer_name", str(sa, "customer_name"),
                "warehouse_id", sa.get("warehouse_id"), "warehouse_name", str(sa, "warehouse_name"),
                "grand_total", grand, "note", str(in, "note"), "sale_return_items", lines);
        if (apply) {
            JsonObject customer = find(customers, str(sa, "customer_id"), "Customer");
            customer.addProperty("balance", round2(num(customer, "balance") + grand));
            restock(sa, lines, 1);
        }
        sa.addProperty("is_return", 1);
        JsonObject ret = obj("id", id, "attributes", attrs);
        returns.add(ret);
        return ret;
    }

    /** Deletes a sale not yet returned when the reference code matches: stock and balance go back. */
    private JsonObject deleteSale(JsonObject sale, String referenceCode) {
        JsonObject a = sale.getAsJsonObject("attributes");
        if (!str(a, "reference_code").equals(referenceCode)) throw new Reply(404, "Sale not found.");
        if (num(a, "is_return") == 1) throw new Reply(422, "A returned sale can't be deleted.");
        JsonObject customer = find(customers, str(a, "customer_id"), "Customer");
        customer.addProperty("balance", round2(num(customer, "balance") + num(a, "grand_total")));
        restock(a, a.getAsJsonArray("sale_items"), 1);
        sales.remove(sale);
        return obj("success", true, "message", "Sale " + referenceCode + " deleted.");
    }

    /** Rows whose date lies in from..to and whose reference or customer name holds the search text. */
    private static List<JsonObject> filter(List<JsonObject> rows, Map<String, String> q) {
        String search = q.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        String from = day(q.get("from")), to = day(q.get("to"));
        return rows.stream().filter(r -> {
            JsonObject a = r.getAsJsonObject("attributes");
            return inRange(a, from, to) && (str(a, "reference_code").toLowerCase(Locale.ROOT).contains(search)
                    || str(a, "customer_name").toLowerCase(Locale.ROOT).contains(search));
        }).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- customers

    private List<JsonObject> customerRows(String search) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : customers) {
            if (c.has("parent_id") && !c.get("parent_id").isJsonNull() || numOr(c, "deleted", 0) == 1) continue;
            List<JsonObject> subs = customers.stream().filter(s -> str(c, "id").equals(str(s, "parent_id")))
                    .collect(Collectors.toList());
            if (!matches(c, search) && subs.stream().noneMatch(s -> numOr(s, "deleted", 0) == 0 && matches(s, search))) continue;
            JsonArray subAccounts = new JsonArray();
            subs.forEach(s -> subAccounts.add(obj("id", s.get("id"), "name", str(s, "name"), "username", str(s, "username"),
                    "phone", str(s, "phone"), "deleted", intOr(s, "deleted", 0), "current_card", card(s))));
            rows.add(obj("id", c.get("id"), "attributes", obj("name", str(c, "name"), "username", str(c, "username"),
                    "phone", str(c, "phone"), "status", intOr(c, "status", 1), "current_card", card(c),
                    "subAccounts", subAccounts, "parent", null)));
        }
        return rows;
    }

    private static boolean matches(JsonObject c, String search) {
        String s = search.trim().toLowerCase(Locale.ROOT);
        return (str(c, "name") + "\n" + str(c, "username") + "\n" + str(c, "phone") + "\n" + card(c))
                .toLowerCase(Locale.ROOT).contains(s);
    }

    /** The card in use: the last one added. */
    private static String card(JsonObject c) {
        JsonArray cards = c.getAsJsonArray("cards");
        return cards == null || cards.isEmpty() ? null : cards.get(cards.size() - 1).getAsString();
    }

    /**
     * Found (success true, customer) when a live account holds the card, its access code (if it
     * has one) was sent right and its balance covers the amount; else requires_access_code true
     * when no code was sent, or the message "Wrong access code." when it does not match.
     */
    private JsonObject lookup(Map<String, String> q) {
        String cardNo = q.getOrDefault("card", "").trim(), code = q.getOrDefault("access_code", "").trim();
        double amount = Double.parseDouble(q.getOrDefault("amount", "0"));
        JsonObject c = customers.stream().filter(x -> numOr(x, "deleted", 0) == 0 && cardNo.equals(card(x)))
                .findFirst().orElse(null);
        if (c == null) return lookupReply(false, "No customer holds this card.", null, false);
        String need = str(c, "access_code");
        if (need != null && !need.isEmpty()) {
            if (code.isEmpty()) return lookupReply(false, "Access code required.", null, true);
            if (!need.equals(code)) return lookupReply(false, "Wrong access code.", null, false);
        }
        if (num(c, "balance") + 0.005 < amount) {
            return lookupReply(false, "Insufficient balance: " + String.format(Locale.US, "%.2f", num(c, "balance")) + " left.", null, false);
        }
        return lookupReply(true, "Customer found.", obj("id", c.get("id"), "name", str(c, "name"),
                "username", str(c, "username"), "remaining_balance", num(c, "balance")), false);
    }

    private static JsonObject lookupReply(boolean found, String message, JsonObject customer, boolean codeRequired) {
        return obj("success", found, "message", message, "data", obj("customer", customer, "requires_access_code", codeRequired));
    }

    private JsonObject addCard(JsonObject customer, String code) {
        if (code == null || code.isBlank()) throw new Reply(422, "The card number is required.");
        String cardNo = code.trim();
        if (customers.stream().anyMatch(c -> c != customer && numOr(c, "deleted", 0) == 0 && cardNo.equals(card(c)))) {
            throw new Reply(422, "This card is already assigned to another customer.");
        }
        if (!customer.has("cards")) customer.add("cards", new JsonArray());
        customer.getAsJsonArray("cards").add(cardNo);
        return obj("success", true, "message", "Card " + cardNo + " assigned to " + str(customer, "name") + ".");
    }

    // ---------------------------------------------------------------- reports

    /** Amounts of the sales and of the returns dated from..to. */
    private JsonObject rangeTotals(String from, String to) {
        return obj("data", obj("all_sales_count", total(sales, from, to), "all_sale_return_count", total(returns, from, to)));
    }

    private static double total(List<JsonObject> rows, String from, String to) {
        return round2(rows.stream().map(r -> r.getAsJsonObject("attributes")).filter(a -> inRange(a, from, to))
                .mapToDouble(a -> num(a, "grand_total")).sum());
    }

    /** Up to ten products by quantity sold less quantity returned, with their net amounts. */
    private JsonObject topProducts() {
        Map<String, JsonObject> byProduct = new LinkedHashMap<>();
        for (int sign = 1; sign >= -1; sign -= 2) {
            for (JsonObject r : sign == 1 ? sales : returns) {
                JsonObject a = r.getAsJsonObject("attributes");
                for (JsonElement e : a.getAsJsonArray(sign == 1 ? "sale_items" : "sale_return_items")) {
                    JsonObject l = e.getAsJsonObject();
                    JsonObject row = byProduct.computeIfAbsent(str(l, "product_id"), k -> obj("name",
                            str(l.getAsJsonObject("product"), "name"), "total_quantity", 0, "grand_total", 0,
                            "sale_unit", str(l.getAsJsonObject("sale_unit"), "name")));
                    row.addProperty("total_quantity", num(row, "total_quantity") + sign * num(l, "quantity"));
                    row.addProperty("grand_total", round2(num(row, "grand_total") + sign * num(l, "sub_total")));
                }
            }
        }
        JsonArray out = new JsonArray();
        byProduct.values().stream().filter(r -> num(r, "total_quantity") > 0)
                .sorted(Comparator.comparingDouble((JsonObject r) -> -num(r, "total_quantity"))
                        .thenComparingDouble(r -> -num(r, "grand_total")))
                .limit(10).forEach(out::add);
        return obj("data", out);
    }

    // ---------------------------------------------------------------- helpers

    /** One page (page, per_page) of rows sorted by the sort parameter ("-field" = descending). */
    private static JsonObject page(List<JsonObject> rows, Map<String, String> q, String defaultSort) {
        String sort = q.getOrDefault("sort", defaultSort);
        boolean desc = sort.startsWith("-");
        String field = desc ? sort.substring(1) : sort;
        Comparator<JsonObject> byField = Comparator.comparing((JsonObject r) -> {
            String v = str(r.getAsJsonObject("attributes"), field);
            return v == null ? "" : v;
        }).thenComparingInt(r -> r.get("id").getAsInt());
        rows.sort(desc ? byField.reversed() : byField);
        int perPage = Math.max(1, Integer.parseInt(q.getOrDefault("per_page", "20")));
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int total = rows.size(), from = Math.min(total, (page - 1) * perPage);
        JsonArray data = new JsonArray();
        rows.subList(from, Math.min(total, from + perPage)).forEach(data::add);
        return obj("data", data, "meta", obj("current_page", page, "last_page", Math.max(1, (total + perPage - 1) / perPage),
                "per_page", perPage, "total", total));
    }

    private static boolean inRange(JsonObject attrs, String from, String to) {
        String d = str(attrs, "date");
        return (from == null || d.compareTo(from) >= 0) && (to == null || d.compareTo(to) <= 0);
    }

    /** A date parameter as yyyy-MM-dd (yyyy/MM/dd accepted, a time part dropped); blank = none. */
    private static String day(String value) {
        if (value == null || value.isBlank()) return null;
        String v = value.trim().replace('/', '-');
        return v.substring(0, Math.min(10, v.length()));
    }

    private static LocalDateTime seedTime(JsonObject o) {
        return LocalDate.now().minusDays(o.get("days_ago").getAsLong()).atTime(LocalTime.parse(str(o, "time")));
    }

    private static JsonObject find(List<JsonObject> rows, String id, String what) {
        return rows.stream().filter(r -> str(r, "id").equals(id)).findFirst()
                .orElseThrow(() -> new Reply(404, what + " not found."));
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        return stream(seed.getAsJsonArray(key)).collect(Collectors.toCollection(ArrayList::new));
    }

    private static java.util.stream.Stream<JsonObject> stream(JsonArray array) {
        return array.asList().stream().map(JsonElement::getAsJsonObject);
    }

    private static String fullName(JsonObject user) {
        return (str(user, "first_name") + " " + str(user, "last_name")).trim();
    }

    /** Builds a JSON object from key, value pairs (values as Gson writes them; null stays null). */
    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    private static double numOr(JsonObject o, String key, double fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsDouble();
    }

    private static int intOr(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
