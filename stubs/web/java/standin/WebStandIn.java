/*
 * Builds one shared instance via start(). The constructor reads catalogue.json, makes a throwaway
 * CA and leaf certificate, saves the CA as the JVM truststore, and starts a loopback HTTPS tunnel
 * server and a plain HTTP server, which become the JVM's proxies. dispatch then sends each request
 * to a handler based on its path.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the web services the app calls: the YouTube Data API v3 (search, videos, channels),
 * the suggestion service and the store page. It runs in-process on loopback as an HTTPS (CONNECT)
 * proxy and a plain HTTP proxy, and points the JVM's proxy and truststore settings at itself, so
 * the app's addresses stay as written. Every reply is computed from catalogue.json beside it.
 */
public final class WebStandIn extends Dispatcher {

    /** The version that the store page publishes. */
    public static volatile String publishedVersion = "1.0";
    /** A request whose target holds this text loses its connection before any reply. */
    public static volatile String drop;
    /** A request whose target holds this text gets the 403 reply of an exhausted API quota. */
    public static volatile String overQuota;

    private static final String[] HOSTS = {"www.googleapis.com", "play.google.com", "i.ytimg.com", "yt3.ggpht.com", "www.example.com"};
    private static final MockResponse TUNNEL = new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static WebStandIn instance;

    private final List<JsonObject> videos = new ArrayList<>();
    private final List<JsonObject> channels = new ArrayList<>();

    /**
     * Starts the stand-in once per class loader (one Robolectric sandbox: the tests share one
     * configuration); later calls return the running one.
     */
    public static synchronized WebStandIn start() throws Exception {
        if (instance == null) {
            instance = new WebStandIn();
        }
        return instance;
    }

    private WebStandIn() throws Exception {
        JsonObject catalogue = new Gson().fromJson(new InputStreamReader(
                WebStandIn.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement video : catalogue.getAsJsonArray("videos")) {
            videos.add(video.getAsJsonObject());
        }
        for (JsonElement channel : catalogue.getAsJsonArray("channels")) {
            channels.add(channel.getAsJsonObject());
        }

        SERVER_LOG.setLevel(Level.WARNING);
        HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0).build();
        HeldCertificate.Builder leaf = new HeldCertificate.Builder().signedBy(ca);
        for (String host : HOSTS) {
            leaf.addSubjectAlternativeName(host);
        }
        HandshakeCertificates certificates = new HandshakeCertificates.Builder()
                .heldCertificate(leaf.build(), ca.certificate()).build();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("stand-in", ca.certificate());
        File trustFile = File.createTempFile("stand-in-trust", ".p12");
        trustFile.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, "stand-in".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        MockWebServer https = new MockWebServer();
        https.useHttps(certificates.sslSocketFactory(), true);
        https.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        https.setDispatcher(this);
        https.start(InetAddress.getLoopbackAddress(), 0);
        MockWebServer http = new MockWebServer();
        http.setDispatcher(this);
        http.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty("https.proxyHost", https.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
        System.setProperty("http.proxyHost", http.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
    }

    @Override
    public MockResponse peek() {
        return TUNNEL;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) {
            return TUNNEL;
        }
        // Through the HTTPS tunnel the target is a path; the plain proxy gets the absolute URL.
        String target = request.getRequestLine().split(" ")[1];
        String dropped = drop;
        if (dropped != null && target.contains(dropped)) {
            return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        }
        String refused = overQuota;
        if (refused != null && target.contains(refused)) {
            return apiError(403, "The request cannot be completed because you have exceeded your quota.");
        }
        HttpUrl url = HttpUrl.get(target.startsWith("/") ? "https://stand-in" + target : target);
        switch (url.encodedPath()) {
            case "/youtube/v3/search":
            case "/youtube/v3/videos":
            case "/youtube/v3/channels":
                return api(url);
            case "/complete/search":
                return suggestions(url.queryParameter("q"));
            case "/store/apps/details":
                return storePage();
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private MockResponse api(HttpUrl url) {
        String key = url.queryParameter("key");
        if (key == null || key.isEmpty()) {
            return apiError(400, "The request is missing a valid API key.");
        }
        JsonObject body = new JsonObject();
        JsonArray items = new JsonArray();
        body.add("items", items);
        String path = url.encodedPath();
        if (path.endsWith("/channels")) {
            // Only a single id is looked up here, so a comma-separated id list, which the real
            // channels endpoint accepts, finds nothing and gives an empty items array.
            JsonObject channel = find(channels, url.queryParameter("id"));
            if (channel != null) {
                JsonObject item = new JsonObject();
                item.addProperty("id", channel.get("id").getAsString());
                JsonObject snippet = new JsonObject();
                snippet.addProperty("title", channel.get("title").getAsString());
                snippet.add("thumbnails", thumbnails("https://yt3.ggpht.com/" + channel.get("id").getAsString() + "/", "default"));
                item.add("snippet", snippet);
                items.add(item);
            }
        } else if (path.endsWith("/videos")) {
            // A missing part, which the real videos endpoint refuses as a required parameter,
            // becomes the text "null" here, matches no part, and each found video comes back with
            // only kind, etag and id.
            List<String> parts = Arrays.asList(String.valueOf(url.queryParameter("part")).split(","));
            for (String id : String.valueOf(url.queryParameter("id")).split(",")) {
                JsonObject video = find(videos, id);
                if (video != null) {
                    items.add(videoResource(video, parts));
                }
            }
        } else {
            // Matches keep catalogue order and come from plain word containment, not from the
            // relevance ranking of the real search.
            List<JsonObject> found = search(url.queryParameter("q"), url.queryParameter("relatedToVideoId"));
            int pageSize = url.queryParameter("maxResults") == null ? 5 : Integer.parseInt(url.queryParameter("maxResults"));
            String token = url.queryParameter("pageToken");
            // Page tokens here are "after-" plus the offset of the next item, unlike the real
            // API's opaque tokens. For example, five per page gives after-5 on page one, and
            // after-5 then yields items 5 to 9.
            int from = token == null ? 0 : Integer.parseInt(token.substring("after-".length()));
            int to = Math.min(found.size(), from + pageSize);
            for (JsonObject video : found.subList(Math.min(from, to), to)) {
                items.add(searchResult(video));
            }
            if (to < found.size()) {
                body.addProperty("nextPageToken", "after-" + to);
            }
            JsonObject pageInfo = new JsonObject();
            // This is the exact number of matches, where the real API reports only an estimate.
            pageInfo.addProperty("totalResults", found.size());
            pageInfo.addProperty("resultsPerPage", pageSize);
            body.add("pageInfo", pageInfo);
        }
        return json(200, body);
    }

    /**
     * With q, the videos whose title or channel title holds every word of q; with a related id,
     * the other videos that share its channel or a word of its title.
     */
    private List<JsonObject> search(String q, String relatedToVideoId) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject related = find(videos, relatedToVideoId);
        for (JsonObject video : videos) {
            String text = (video.get("title").getAsString() + " " + channelTitle(video)).toLowerCase(Locale.ROOT);
            boolean matches;
            if (relatedToVideoId != null) {
                matches = related != null && video != related
                        && (video.get("channelId").equals(related.get("channelId")) || sharesWord(related, video));
            } else {
                matches = true;
                for (String word : words(q)) {
                    matches &= text.contains(word);
                }
            }
            if (matches) {
                found.add(video);
            }
        }
        return found;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : String.valueOf(text).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private static boolean sharesWord(JsonObject a, JsonObject b) {
        List<String> words = words(a.get("title").getAsString());
        words.retainAll(words(b.get("title").getAsString()));
        return !words.isEmpty();
    }

    private JsonObject searchResult(JsonObject video) {
        String videoId = video.get("id").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("kind", "youtube#searchResult");
        item.addProperty("etag", etag(video));
        JsonObject id = new JsonObject();
        id.addProperty("kind", "youtube#video");
        id.addProperty("videoId", videoId);
        item.add("id", id);
        JsonObject snippet = snippet(video);
        snippet.add("thumbnails", thumbnails("https://i.ytimg.com/vi/" + videoId + "/", "default", "medium", "high"));
        item.add("snippet", snippet);
        return item;
    }

    private JsonObject videoResource(JsonObject video, List<String> parts) {
        JsonObject item = new JsonObject();
        item.addProperty("kind", "youtube#video");
        item.addProperty("etag", etag(video));
        item.addProperty("id", video.get("id").getAsString());
        if (parts.contains("snippet")) {
            item.add("snippet", snippet(video));
        }
        if (parts.contains("statistics")) {
            JsonObject statistics = new JsonObject();
            statistics.addProperty("viewCount", video.get("viewCount").getAsString());
            item.add("statistics", statistics);
        }
        if (parts.contains("contentDetails")) {
            JsonObject contentDetails = new JsonObject();
            contentDetails.addProperty("duration", video.get("duration").getAsString());
            item.add("contentDetails", contentDetails);
        }
        return item;
    }

    private JsonObject snippet(JsonObject video) {
        JsonObject snippet = new JsonObject();
        snippet.addProperty("publishedAt", video.get("publishedAt").getAsString());
        snippet.addProperty("channelId", video.get("channelId").getAsString());
        snippet.addProperty("title", video.get("title").getAsString());
        snippet.addProperty("channelTitle", channelTitle(video));
        return snippet;
    }

    private static JsonObject thumbnails(String base, String... sizes) {
        JsonObject thumbnails = new JsonObject();
        for (String size : sizes) {
            JsonObject thumbnail = new JsonObject();
            thumbnail.addProperty("url", base + size + ".jpg");
            thumbnails.add(size, thumbnail);
        }
        return thumbnails;
    }

    private String channelTitle(JsonObject video) {
        return find(channels, video.get("channelId").getAsString()).get("title").getAsString();
    }

    private static String etag(JsonObject video) {
        return "\"" + Integer.toHexString(video.toString().hashCode()) + "\"";
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject entry : list) {
            if (entry.get("id").getAsString().equals(id)) {
                return entry;
            }
        }
        return null;
    }

    /** The suggestion reply: [q, [[title, 0], ...], {}] with up to 10 distinct titles that hold q. */
    private MockResponse suggestions(String q) {
        String query = String.valueOf(q).toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject video : videos) {
            String title = video.get("title").getAsString().toLowerCase(Locale.ROOT);
            if (title.contains(query) && !seen.contains(title) && seen.size() < 10) {
                seen.add(title);
                JsonArray suggestion = new JsonArray();
                suggestion.add(title);
                suggestion.add(0);
                found.add(suggestion);
            }
        }
        JsonArray body = new JsonArray();
        body.add(query);
        body.add(found);
        body.add(new JsonObject());
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    /** A store page whose fourth "hAyfc" entry inside "xyOfqd" carries the published version. */
    private MockResponse storePage() {
        String[][] rows = {{"Updated", "December 1, 2026"}, {"Size", "12M"}, {"Installs", "1,000+"},
                {"Current Version", publishedVersion}};
        StringBuilder html = new StringBuilder("<html><body><div class=\"xyOfqd\">");
        for (String[] row : rows) {
            html.append("<div class=\"hAyfc\"><div class=\"BgcNfc\">").append(row[0])
                    .append("</div><span class=\"htlgb\"><div class=\"IQ1z0d\"><span class=\"htlgb\">")
                    .append(row[1]).append("</span></div></span></div>");
        }
        html.append("</div></body></html>");
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html.toString());
    }

    /**
     * Errors here carry only code and message, without the errors list of domain, reason and
     * message that real Google API error bodies include.
     */
    private static MockResponse apiError(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return json(code, body);
    }

    private static MockResponse json(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }
}
