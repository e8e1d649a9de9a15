/*
 * Replacement for the horoscope feed server (stars-feed.example), which can't be had here. It
 * listens on 127.0.0.1 port 80; the JVM's -Djdk.net.hosts.file=stubs/feed/hosts points the app's
 * address at it. It runs on its own (main) and inside the JVM of the tests and of the start.
 *
 * GET /horoscope/interface.php?s=SIGN&t=d|w|m&d=yyyyMMdd|WEEK|MM answers the horoscope as XML,
 * composed for the request from sentences picked by sign, date and topic; anything else gets an
 * error element. POST /mail.php with the form field msg appends the message to the file that the
 * system property starsfeed.mailbox names (target/mailbox.txt by default), prints it and answers OK.
 */
package starsfeed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class StarsFeed {
    private static final String[] SIGNS = {"Овен", "Телец", "Близнецы", "Рак", "Лев", "Дева",
            "Весы", "Скорпион", "Стрелец", "Козерог", "Водолей", "Рыбы"};
    private static final String[] MONTHS = {"января", "февраля", "марта", "апреля", "мая", "июня",
            "июля", "августа", "сентября", "октября", "ноября", "декабря"};
    private static final String[] MONTH_NAMES = {"январь", "февраль", "март", "апрель", "май",
            "июнь", "июль", "август", "сентябрь", "октябрь", "ноябрь", "декабрь"};
    private static final String[] DAILY = {"common", "love", "health", "bussines", "erotic", "cook",
            "mobile", "anti"};
    private static final String[] WEEKLY = {"common", "love", "health", "bussines", "erotic", "shop",
            "car", "beauty", "gold"};
    private static final String[] MONTHLY = {"common", "love", "family", "health", "career"};
    private static final String[] LUCK = {"person", "finance", "travel", "family", "love", "health",
            "education", "danger", "work", "friends"};
    private static final Map<String, String> TOPICS = new HashMap<>();
    static {
        String[] topics = {"common", "в делах", "love", "в любви", "health", "для здоровья",
                "bussines", "в бизнесе", "erotic", "в страсти", "cook", "на кухне",
                "mobile", "в общении", "anti", "наоборот", "shop", "для покупок", "car", "за рулём",
                "beauty", "для красоты", "gold", "для денег", "family", "в семье",
                "career", "в карьере"};
        for (int i = 0; i < topics.length; i += 2) TOPICS.put(topics[i], topics[i + 1]);
    }
    private static final String[] OPENINGS = {"звёзды сулят удачу", "ждите перемен",
            "стоит проявить терпение", "время действовать смело", "лучше не спешить",
            "ждите приятных новостей"};
    private static final String[] MIDDLES = {"Прислушайтесь к интуиции и не бойтесь нового.",
            "Близкие люди поддержат вас в нужный момент.",
            "Старые планы получат неожиданное продолжение.",
            "Не тратьте силы на пустые споры.",
            "Хороший момент, чтобы навести порядок в мыслях."};
    private static final String[] ENDINGS = {"Вечер лучше провести спокойно.",
            "Улыбка откроет многие двери.", "Запишите идеи, они пригодятся.",
            "Берегите силы для главного."};
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start();
    }

    /** Starts the server unless it runs already, in this JVM or another. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/horoscope/interface.php", StarsFeed::horoscope);
        server.createContext("/mail.php", StarsFeed::mail);
        server.start();
    }

    private static void horoscope(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
        String body;
        try {
            body = answer(query.get("s"), query.get("t"), query.get("d"));
        } catch (RuntimeException e) {
            body = "<error>" + e.getMessage() + "</error>";
        }
        reply(exchange, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?><root>" + body + "</root>");
    }

    private static String answer(String s, String t, String d) {
        int sign = number(s, 0, 11, "unknown sign");
        if ("d".equals(t)) {
            LocalDate day;
            try {
                day = LocalDate.parse(Objects.requireNonNull(d), DateTimeFormatter.BASIC_ISO_DATE);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("bad date");
            }
            String when = day.getDayOfMonth() + " " + MONTHS[day.getMonthValue() - 1] + " " + day.getYear();
            StringBuilder xml = texts(sign, t + d, when, DAILY).append("<luck>");
            for (String key : LUCK) {
                int mark = new Random(Objects.hash(sign, d, key)).nextInt(3);
                xml.append('<').append(key).append('>').append("+-0".charAt(mark)).append("</").append(key).append('>');
            }
            return xml.append("</luck>").toString();
        }
        if ("w".equals(t)) {
            int week = number(d, 1, 53, "unknown week");
            Calendar first = weekStart(week);
            Calendar last = (Calendar) first.clone();
            last.add(Calendar.DAY_OF_MONTH, 6);
            SimpleDateFormat format = new SimpleDateFormat("dd.MM");
            String period = format.format(first.getTime()) + " - " + format.format(last.getTime());
            return "<period>" + period + "</period>" + texts(sign, t + d, week + "-я неделя", WEEKLY);
        }
        if ("m".equals(t) && d != null && d.length() == 2) {
            int month = number(d, 1, 12, "unknown month");
            return texts(sign, t + d, MONTH_NAMES[month - 1] + " " + LocalDate.now().getYear(), MONTHLY).toString();
        }
        throw new IllegalArgumentException("unknown request");
    }

    /** The first day of that week of the year, in the year that puts it nearest to today. */
    private static Calendar weekStart(int week) {
        Calendar now = Calendar.getInstance();
        Calendar best = null;
        for (int year = now.get(Calendar.YEAR) - 1; year <= now.get(Calendar.YEAR) + 1; year++) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.WEEK_OF_YEAR, week);
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
            if (best == null || Math.abs(c.getTimeInMillis() - now.getTimeInMillis())
                    < Math.abs(best.getTimeInMillis() - now.getTimeInMillis())) best = c;
        }
        return best;
    }

    /** One text a topic, each naming the sign and the time it is for. */
    private static StringBuilder texts(int sign, String request, String when, String[] keys) {
        StringBuilder xml = new StringBuilder();
        for (String key : keys) {
            Random pick = new Random(Objects.hash(sign, request, key));
            String text = SIGNS[sign] + ", " + when + ": " + OPENINGS[pick.nextInt(OPENINGS.length)]
                    + " " + TOPICS.get(key) + ". " + MIDDLES[pick.nextInt(MIDDLES.length)]
                    + " " + ENDINGS[pick.nextInt(ENDINGS.length)];
            xml.append('<').append(key).append('>').append(text).append("</").append(key).append('>');
        }
        return xml;
    }

    private static int number(String value, int min, int max, String error) {
        try {
            int n = Integer.parseInt(value);
            if (n >= min && n <= max) return n;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new IllegalArgumentException(error);
    }

    private static void mail(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        // The form is decoded as the request declares it; a form that declares no charset is ISO-8859-1.
        int at = type == null ? -1 : type.indexOf("charset=");
        Charset charset = at < 0 ? StandardCharsets.ISO_8859_1 : Charset.forName(type.substring(at + 8).trim());
        String msg = form(body, charset).get("msg");
        if (!"POST".equals(exchange.getRequestMethod()) || msg == null) {
            reply(exchange, "text/plain", "ERROR");
            return;
        }
        Path mailbox = Paths.get(System.getProperty("starsfeed.mailbox", "target/mailbox.txt"));
        if (mailbox.getParent() != null) Files.createDirectories(mailbox.getParent());
        Files.write(mailbox, (msg + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        System.out.println("mail.php: " + msg);
        reply(exchange, "text/plain", "OK");
    }

    private static Map<String, String> form(String encoded, Charset charset) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) values.put(URLDecoder.decode(pair.substring(0, eq), charset),
                    URLDecoder.decode(pair.substring(eq + 1), charset));
        }
        return values;
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
