/*
 * The server runs on a free port; the proxy properties route the app's plain HTTP requests,
 * whatever host they name, to it. It answers /app/atb/list with the JSON in answer and every other
 * path with stubs/goods/milk.png. Each test opens one entry, waits for an adapter, then checks
 * rows, pictures or the trade toast.
 */
package com.landetix.xiaoniuchaoshang.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.trade.TradeService;
import com.landetix.xiaoniuchaoshang.R;
import com.landetix.xiaoniuchaoshang.main.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The goods lists against a shop server on loopback, reached through the proxy properties. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    /**
     * A successful answer with two goods, so each list should show two rows; the second one's
     * openIid A2 is what the tap test looks for in the log.
     */
    private static final String GOODS = "{\"result\":1,\"msg\":\"ok\",\"obj\":["
            + "{\"title\":\"鲜牛奶\",\"picUrl\":\"http://www.shop-server.example:8088/milk.png\",\"price\":12.5,\"openIid\":\"A1\"},"
            + "{\"title\":\"大米\",\"picUrl\":\"http://www.shop-server.example:8088/rice.png\",\"price\":39.9,\"openIid\":\"A2\"}]}";

    private HttpServer server;
    /**
     * The handler reads this field on every request, so a test can replace it before opening a
     * list.
     */
    private String answer = GOODS;
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // getPath drops any scheme and host, so the list request matches even when it arrives
            // through the proxy with a full URL.
            byte[] body = exchange.getRequestURI().getPath().equals("/app/atb/list")
                    ? answer.getBytes(StandardCharsets.UTF_8)
                    : Files.readAllBytes(Paths.get("stubs/goods/milk.png"));
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // The trade service's paid flag is static, so it is reset here to keep a paid answer from
        // reaching later tests.
        TradeService.answerPaid(false);
    }

    private ListView open(int entry) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Expects the opened fragment's root view, the container's first child, to be the
        // ListView.
        ListView list = (ListView) activity.flMainContainer.getChildAt(0);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static void waitFor(BooleanSupplier done) {
        // At most 50 rounds of 100 ms on the main looper plus 50 ms of real sleep, about 2.5 s; on
        // timeout it returns quietly and the caller's assertions report the failure.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The method declares no checked exceptions, so an interrupt turns into a test
                // failure.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void taoBaoShowsARowPerGoodsWithTitleAndPrice() {
        ListView list = open(R.id.llTaoBao);
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("鲜牛奶", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        // The price 12.5 from the JSON is expected with the ￥ sign appended.
        assertEquals("12.5￥", ((TextView) row.findViewById(R.id.tvPrice)).getText().toString());
    }

    @Test
    public void lvXingShowsAPictureRowPerGoods() {
        ListView list = open(R.id.llLvXing);
        assertEquals(2, list.getAdapter().getCount());
        ImageView row = (ImageView) list.getAdapter().getView(1, null, list);
        // The picture is also fetched through the proxy, so the test waits until a decoded bitmap
        // is shown.
        waitFor(() -> row.getDrawable() instanceof BitmapDrawable);
        assertTrue(row.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void tappingARowShowsThatGoodsAndToastsOnlyWhenPaid() {
        ListView list = open(R.id.llTaoBao);
        // Position 1 is the second goods, so the trade service logs the id A2; while unpaid it
        // calls onFailure, and no toast is expected.
        list.performItemClick(null, 1, 1);
        assertTrue(ShadowLog.getLogsForTag("TradeService").get(0).msg.contains("A2"));
        assertNull(ShadowToast.getTextOfLatestToast());
        TradeService.answerPaid(true);
        list.performItemClick(null, 1, 1);
        // After answerPaid(true) the same tap makes the trade service report a payment, and a
        // toast is expected.
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedOrUnreachableListStaysEmpty() {
        answer = "{\"result\":0,\"msg\":\"error\"}";
        // A result of 0 must leave the list without an adapter; open then waits the full 2.5 s
        // before returning.
        assertNull(open(R.id.llTaoBao).getAdapter());
        // With the proxy pointed at port 1, where no server is expected to listen, the request
        // cannot connect and the list must stay empty.
        System.setProperty("http.proxyPort", "1");
        assertNull(open(R.id.llJianKangPin).getAdapter());
    }
}
