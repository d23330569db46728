/*
 * Checks NetWorkUtil's Volley and OkHttp helpers against an HttpServer on a free loopback port,
 * addressed directly through url. The handler records each request's Content-Type and body, then
 * answers paths ending in .png with stubs/goods/tea.png and any other path with the text answer to
 * plus the path; /missing.png gets status 404. Every listener and callback puts its result into
 * answers. nextAnswer first idles the main looper, where Volley delivers, then waits up to five
 * seconds on the queue, which also covers OkHttp callbacks arriving on their own threads.
 */
package com.landetix.xiaoniuchaoshang.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.landetix.xiaoniuchaoshang.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

/** NetWorkUtil's calls against a server on loopback that keeps each request body. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkUtilTest {

    private HttpServer server;
    private String url;
    /**
     * Each queue holds at most 10 entries and add throws once one is full; bodies and types are
     * queued in request order.
     */
    private final BlockingQueue<String> received = new ArrayBlockingQueue<>(10);
    private final BlockingQueue<Object> answers = new ArrayBlockingQueue<>(10);
    private final BlockingQueue<String> types = new ArrayBlockingQueue<>(10);

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // String.valueOf turns a missing header into the text null instead of failing the
            // handler.
            types.add(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
            // ISO-8859-1 maps each byte to exactly one char, so binary upload bodies can be
            // compared byte for byte as strings.
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.endsWith(".png") ? Files.readAllBytes(Paths.get("stubs/goods/tea.png"))
                    : ("answer to " + path).getBytes(StandardCharsets.UTF_8);
            // The 404 still carries the picture bytes, so any error must come from the status
            // alone.
            exchange.sendResponseHeaders(path.equals("/missing.png") ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private Object nextAnswer() throws InterruptedException {
        // Idling first runs Volley's main-thread deliveries; poll then returns the answer, or null
        // after five seconds.
        waitFor(() -> !answers.isEmpty());
        return answers.poll(5, TimeUnit.SECONDS);
    }

    private Callback okCallback() {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answers.add(e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read on OkHttp's callback thread and queued as a string.
                answers.add(response.body().string());
            }
        };
    }

    @Test
    public void volleyAnswersAndErrorsReachTheirListeners() throws Exception {
        NetWorkUtil.getDataFromServerG(url + "/hello", new NetWorkResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                answers.add(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                answers.add(error);
            }
        });
        assertEquals("answer to /hello", nextAnswer());

        // Both the bitmap and the error go into the same queue, so the type of the next answer
        // tells which listener fired.
        Response.Listener<Bitmap> success = answers::add;
        Response.ErrorListener failure = answers::add;
        NetWorkUtil.getImageFromUrl(url + "/tea.png", success, failure);
        assertEquals(32, ((Bitmap) nextAnswer()).getWidth());
        NetWorkUtil.getImageFromUrl(url + "/missing.png", success, failure);
        assertTrue(nextAnswer() instanceof VolleyError);

        ImageView loaded = new ImageView(RuntimeEnvironment.getApplication());
        NetWorkUtil.getAndSetImage(url + "/tea.png", loaded, R.drawable.a, R.drawable.c);
        // A bitmap decoded from the download has no resource id, which tells it apart from a
        // drawable loaded from R.drawable.a or R.drawable.c.
        waitFor(() -> loaded.getDrawable() instanceof BitmapDrawable
                && shadowOf(loaded.getDrawable()).getCreatedFromResId() == -1);
        assertEquals(32, ((BitmapDrawable) loaded.getDrawable()).getBitmap().getWidth());

        ImageView failed = new ImageView(RuntimeEnvironment.getApplication());
        NetWorkUtil.getAndSetImage(url + "/missing.png", failed, R.drawable.a, R.drawable.c);
        // On the 404 the view is expected to end up showing the drawable passed as the fourth
        // argument.
        waitFor(() -> shadowOf(failed.getDrawable()).getCreatedFromResId() == R.drawable.c);
        assertEquals(R.drawable.c, shadowOf(failed.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void okHttpFormPostAndGetReachTheCallback() throws Exception {
        NetWorkUtil.getDataFromServerByOkP(url + "/form",
                new FormBody.Builder().add("name", "milk").add("count", "2").build(), okCallback());
        assertEquals("answer to /form", nextAnswer());
        // The handler queues the body before responding, so once the answer has arrived the form
        // body is already waiting; fields keep their insertion order.
        assertEquals("name=milk&count=2", received.poll(5, TimeUnit.SECONDS));
        NetWorkUtil.getDataFromServerByOkG(url + "/list", okCallback());
        assertEquals("answer to /list", nextAnswer());
    }

    @Test
    public void uploadsSendTheFileAsFormDataPartNamedFile() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        // A 10000-byte file of x, which the body checks below look for in full as ISO-8859-1 text.
        byte[] content = new byte[10000];
        java.util.Arrays.fill(content, (byte) 'x');
        Files.write(file.toPath(), content);

        NetWorkUtil.upLoadFile(url + "/file", file, okCallback());
        nextAnswer();
        String body = received.poll(5, TimeUnit.SECONDS);
        assertTrue(body.contains("name=\"file\"") && body.contains(new String(content, StandardCharsets.ISO_8859_1)));

        NetWorkUtil.upLoadByte(url + "/byte", "pic".getBytes(StandardCharsets.UTF_8), okCallback());
        nextAnswer();
        body = received.poll(5, TimeUnit.SECONDS);
        // The blank line ends the part headers and the CRLF before the next boundary ends the
        // content, so this matches the part body exactly.
        assertTrue(body.contains("name=\"file\"") && body.contains("\r\n\r\npic\r\n"));

        AtomicLong progress = new AtomicLong();
        NetWorkUtil.upLoadBigFile(url + "/big", file, new OkProgressCallback() {
            @Override
            public void onProgress(long bytesWritten, long contentLength) {
                assertEquals(content.length, contentLength);
                // AtomicLong makes the value set on the upload thread visible to the test thread
                // for the check after the answer.
                progress.set(bytesWritten);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                answers.add(e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                answers.add(response.code());
            }
        });
        // The callback queues the status code, so 200 is compared as an Integer.
        assertEquals(200, nextAnswer());
        assertEquals(content.length, progress.get());
        assertTrue(received.poll(5, TimeUnit.SECONDS).contains(new String(content, StandardCharsets.ISO_8859_1)));
        // The three uploads each recorded one Content-Type, in order, and each must be multipart
        // with a boundary.
        for (int upload = 0; upload < 3; upload++) {
            assertTrue(types.poll().startsWith("multipart/form-data; boundary="));
        }
    }

    @Test
    public void clearCacheFileRemovesEverythingUnderCachePath() throws Exception {
        File sub = new File(NetWorkUtil.CACHE_PATH, "images");
        // mkdirs returns true only if the folder did not exist before the test.
        assertTrue(sub.mkdirs());
        Files.write(new File(sub, "a.jpg").toPath(), new byte[] {1});
        Files.write(new File(NetWorkUtil.CACHE_PATH, "b.json").toPath(), new byte[] {2});
        NetWorkUtil.clearCacheFile();
        // Clearing must remove nested folders, loose files and CACHE_PATH itself.
        assertFalse(new File(NetWorkUtil.CACHE_PATH).exists());
    }
}
