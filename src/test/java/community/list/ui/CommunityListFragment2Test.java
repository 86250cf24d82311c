/*
 * Builds CommunityListFragment2 with the golden asset type, the analysis tab and a code, as the
 * gold page's tabs would. It serves a canned stockNewsFlow page of two posts from a MockWebServer.
 * It checks that both titles appear and that the request carried type, tab and code.
 */
package community.list.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.config.model.AssetType;
import app.config.model.GoldTabType;
import app.market.MarketHosts;
import okhttp3.mockwebserver.MockWebServer;

/** The community post list of the gold page's analysis tab (解盘): the posts of the code's channel. */
@RunWith(RobolectricTestRunner.class)
public class CommunityListFragment2Test {

    static final String[] HOSTS = {"api-prod.example", "market-prod.example", "data-prod.example", "service-prod.example"};

    @Test
    public void analysisTabListsThePostsOfTheCode() throws Exception {
        // The canned reply nests the post list under resultData.data, and both posts are type 2022
        // items whose article2022VO titles the list is expected to render.
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of("stockNewsFlow", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":"
                        + "{\"isEnd\":true,\"lastId\":\"p2\",\"resultList\":["
                        + "{\"type\":2022,\"article2022VO\":{\"title\":\"Gold holds near highs\",\"userAvatar\":{\"name\":\"Desk\"}}},"
                        + "{\"type\":2022,\"article2022VO\":{\"title\":\"Dollar eases\",\"userAvatar\":{\"name\":\"Desk\"}}}]}}}")), HOSTS);
        // as the gold page's tabs (DetailTabManager.buildGoldPages) build it
        Bundle args = new Bundle();
        args.putInt("type", AssetType.GOLDEN.getValue());
        args.putInt("tab", GoldTabType.JIE_PAN.getValue());
        args.putString("code", "AU9999");
        CommunityListFragment2 fragment = new CommunityListFragment2();
        fragment.setArguments(args);
        MarketHosts.show(fragment);
        View root = fragment.getView();

        // await retries the lookup until the page has loaded, since the reply can arrive after
        // show returns; once the first title is there, the second is checked directly.
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "Gold holds near highs")));
        assertNotNull(MarketHosts.findText(root, "Dollar eases"));
        String sent = MarketHosts.take(server, "stockNewsFlow").getBody().readUtf8();
        // The escaped quotes show the parameters travel as a JSON string embedded in the request
        // body, and GOLDEN and JIE_PAN must map to 5 and 1 for this to match.
        assertTrue(sent, sent.contains("\\\"type\\\":5,\\\"tab\\\":1,\\\"code\\\":\\\"AU9999\\\""));
        MarketHosts.stop(server, HOSTS);
    }
}
