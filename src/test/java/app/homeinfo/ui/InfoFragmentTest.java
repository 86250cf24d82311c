/*
 * Renders the info list against a mock portal and checks what the server's answers turn into. In
 * the first test the mock returns one banner, two news items and a topic with interval 1 and 12
 * articles. The test waits for the items, finds each text, and checks that the topic sits at
 * adapter position 3 of five. The second test builds a protobuf snapshot for stock 600000.SH with
 * a change rate of 0.0123 and serves it, Base64-encoded in JSON, from get_snapshot. A news item's
 * keyword names that stock, and the test waits for the keyword shown with "+1.23%". Both tests
 * point AppConfig.IFIS_URL at the mock, and the second also points AppConfig.BASE_URL at it.
 */
package app.homeinfo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config.AppConfig;
import app.market.MarketHosts;
import app.resources2.ResourceIds;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The info list: banners, the news page from the portal and a topic put in after its interval. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class InfoFragmentTest {

    @Test
    public void bannersNewsAndTopicsComeFromThePortal() throws Exception {
        // Banner path: one chart entry. Recommendation path: two items and one topic. Any other
        // path gets code 0 with an empty list, so extra requests still succeed.
        MockWebServer server = MarketHosts.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("getRotionChartList")) {
                    return new MockResponse().setBody("{\"code\":\"0\",\"list\":[{\"linkType\":\"1\",\"title\":\"Banner: rates\",\"acticleId\":\"b1\"}]}");
                }
                if (path.contains("getRecList")) {
                    return new MockResponse().setBody("{\"code\":\"0\",\"body\":{\"lastDttm\":1700000000,\"list\":["
                            + "{\"infoId\":\"i1\",\"infoType\":\"1\",\"mainTitle\":\"Bond yields fall\",\"issuerDttm\":1700000000000},"
                            + "{\"infoId\":\"i2\",\"infoType\":\"1\",\"mainTitle\":\"Oil steadies\",\"issuerDttm\":1700000000000}],"
                            + "\"topicList\":[{\"funcCode\":\"t1\",\"funcName\":\"Expert views\",\"intervalNum\":1,\"articleCnt\":12}]}}");
                }
                return new MockResponse().setBody("{\"code\":\"0\",\"list\":[]}");
            }
        });
        // The trailing slash of the server URL is removed so the fragment's paths, which start
        // with "/", join to it cleanly.
        AppConfig.IFIS_URL = server.url("").toString().replaceAll("/$", "");
        InfoFragment fragment = new InfoFragment("info");
        MarketHosts.show(fragment);
        View root = fragment.getView();

        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "Oil steadies")));
        assertNotNull(MarketHosts.findText(root, "Bond yields fall"));
        assertNotNull(MarketHosts.findText(root, "Banner: rates"));
        // "共12篇文章" is built from the topic's articleCnt of 12.
        assertNotNull(MarketHosts.findText(root, "共12篇文章"));
        // slots: banner, news, first item, the topic (interval 1), second item
        RecyclerView list = root.findViewById(ResourceIds.recycleView);
        assertEquals(5, list.getAdapter().getItemCount());
        View topic = list.findViewHolderForAdapterPosition(3).itemView;
        assertNotNull(MarketHosts.findText(topic, "Expert views"));
        // Three or more requests must have reached the mock server during the load.
        assertTrue(server.getRequestCount() >= 3);
        MarketHosts.stop(server);
    }

    @Test
    public void aStockKeywordShowsTheChangeRateOfItsSnapshot() throws Exception {
        // one snapshot item: exchange SH, code 600000, change rate 1.23%
        ByteArrayOutputStream item = new ByteArrayOutputStream();
        // A CodedOutputStream buffers what it writes, so each flush is needed before its byte
        // array is read.
        CodedOutputStream out = CodedOutputStream.newInstance(item);
        out.writeString(2, "SH");
        out.writeString(3, "600000");
        out.writeDouble(4, 0.0123);
        out.flush();
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        out = CodedOutputStream.newInstance(response);
        // Writing the item as length-delimited field 1 nests it as a sub-message of the outer
        // response.
        out.writeByteArray(1, item.toByteArray());
        out.flush();
        // The outer message's bytes go into the JSON "data" string as standard Base64, which is
        // the form the get_snapshot answer carries.
        String snapshot = Base64.getEncoder().encodeToString(response.toByteArray());
        MockWebServer server = MarketHosts.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("getRecList")) {
                    // appKeyWords is a JSON array held inside a JSON string, so its quotes are
                    // escaped twice; its type-url names code 600000 on exchange SH, the same stock
                    // as the snapshot item.
                    return new MockResponse().setBody("{\"code\":\"0\",\"body\":{\"lastDttm\":1700000000,\"list\":["
                            + "{\"infoId\":\"i1\",\"infoType\":\"1\",\"mainTitle\":\"Liquor stocks rise\",\"issuerDttm\":1700000000000,"
                            + "\"appKeyWords\":\"[{\\\"type-url\\\":\\\"2:600000.SH.20231115\\\",\\\"name\\\":\\\"Moutai\\\"}]\"}],"
                            + "\"topicList\":[{\"funcCode\":\"t1\",\"funcName\":\"Expert views\",\"intervalNum\":1,\"articleCnt\":12}]}}");
                }
                if (path.contains("get_snapshot")) {
                    return new MockResponse().setBody("{\"data\":\"" + snapshot + "\"}");
                }
                return new MockResponse().setBody("{\"code\":\"0\",\"list\":[]}");
            }
        });
        AppConfig.IFIS_URL = server.url("").toString().replaceAll("/$", "");
        String baseUrl = AppConfig.BASE_URL;
        // BASE_URL is pointed at the mock as well, so the get_snapshot request is answered by it;
        // the old value is put back after the assertion.
        AppConfig.BASE_URL = AppConfig.IFIS_URL;
        InfoFragment fragment = new InfoFragment("info");
        MarketHosts.show(fragment);
        View root = fragment.getView();

        // A change rate of 0.0123 is expected on screen as "+1.23%" after the keyword's name.
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "Moutai +1.23%")));
        AppConfig.BASE_URL = baseUrl;
        MarketHosts.stop(server);
    }
}
