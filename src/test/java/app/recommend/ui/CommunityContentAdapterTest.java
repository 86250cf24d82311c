/*
 * Checks CommunityContentAdapter inside a real RecyclerView: items are parsed from JSON with Gson
 * into CommunityContentBean lists and handed to refresh, and the list is measured and laid out at
 * 1080 by 1920 so view holders exist to inspect. The feed helper builds that setup or reuses a
 * given list, which lets a test refresh the same adapter twice and see rebound cards. Tests cover
 * the mapping from an item's type code to a view type, inflation of view types 3 to 21, the fields
 * cards show, and a reply flow posting to a MockWebServer reached through HOSTS.
 */
package app.recommend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.core.newcommunity.bean.CommunityContentBean;
import com.jd.jr.stock.core.newcommunity.template.view.DiscussContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import app.community.feed.card.ArticleSinglePictureView;
import app.community.feed.card.ArticleThreePictureView;
import app.jump.ShareFacade;
import app.login.LoginManager;
import app.market.MarketHosts;
import app.res.ids.ViewIds;
import app.session.UserSession;
import app.sharing.ShareService;
import app.ui.widget.CommentInputView;
import community.action.CommentDialogManager;
import okhttp3.mockwebserver.MockWebServer;

/** The community and info feed: each item's type code picks its card, and the card shows the item. */
@RunWith(RobolectricTestRunner.class)
public class CommunityContentAdapterTest {

    /**
     * Hosts that MarketHosts.start routes to the fake server in the reply test and that are passed
     * to MarketHosts.stop afterwards.
     */
    static final String[] HOSTS = {"api-prod.example", "market-prod.example", "data-prod.example", "service-prod.example"};

    @Test
    public void newsItemsShowInTheirCards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        CommunityContentAdapter adapter = new CommunityContentAdapter(activity, 0);
        list.setAdapter(adapter);

        List<CommunityContentBean> items = new Gson().fromJson("["
                + "{\"type\":2022,\"article2022VO\":{\"title\":\"Cover story\",\"isTop\":true,\"userAvatar\":{\"name\":\"Desk\"}}},"
                + "{\"type\":2023,\"article2023VO\":{\"title\":\"Three pictures\"}},"
                + "{\"type\":424242}]", new TypeToken<List<CommunityContentBean>>() { }.getType());
        adapter.refresh(items);
        // Without an exact measure and layout the RecyclerView makes no view holders, and
        // findViewHolderForAdapterPosition below would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Feed type codes map to view types: 2022 gives 13 and 2023 gives 14.
        assertEquals(13, adapter.getItemViewType(0));
        assertEquals(14, adapter.getItemViewType(1));
        // an unknown code falls back to the post card
        assertEquals(3, adapter.getItemViewType(2));

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(ArticleSinglePictureView.class, first.getClass());
        assertEquals("Cover story", ((TextView) first.findViewById(ViewIds.tv_article_title)).getText().toString());
        assertEquals("Desk", ((TextView) first.findViewById(ViewIds.tv_article_src)).getText().toString());
        // isTop is true only for the first item, so its iv_top shows while the second card's stays
        // GONE.
        assertEquals(View.VISIBLE, first.findViewById(ViewIds.iv_top).getVisibility());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(ArticleThreePictureView.class, second.getClass());
        assertEquals(View.GONE, second.findViewById(ViewIds.iv_top).getVisibility());
    }

    /** Every card type of the feed builds its view from its layout. */
    @Test
    public void everyCardTypeBuilds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityContentAdapter adapter = new CommunityContentAdapter(activity, 0);
        FrameLayout parent = new FrameLayout(activity);
        // Builds view types 3 to 21 inclusive, 19 in all, through getItemViewHolder directly, with
        // no data bound.
        for (int type = 3; type <= 21; type++) {
            assertNotNull("type " + type, adapter.getItemViewHolder(parent, type).itemView);
        }
    }

    /** A card shown again for an article without author shows no author, not the one before. */
    @Test
    public void cardsShownAgainDropTheEarlierAuthor() {
        RecyclerView list = feed("[{\"type\":2022,\"article2022VO\":{\"title\":\"Cover\",\"userAvatar\":{\"name\":\"Desk\"}}},"
                + "{\"type\":2023,\"article2023VO\":{\"title\":\"Three\",\"userAvatar\":{\"name\":\"Desk\"}}}]", null);
        // Refreshes the same list with the same two types and no userAvatar, so the cards bound
        // here may be the ones that showed Desk, and their author text must now be empty.
        feed("[{\"type\":2022,\"article2022VO\":{\"title\":\"Wire\"}},{\"type\":2023,\"article2023VO\":{\"title\":\"Wire\"}}]", list);
        for (int i = 0; i < 2; i++) {
            View card = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("", ((TextView) card.findViewById(ViewIds.tv_article_src)).getText().toString());
        }
    }

    /** A topic card that comes without topics shows without its page dots. */
    @Test
    public void topicCardWithoutTopicsShows() {
        // Type 2031 with an empty recommendTopic2031VO has no topics, so the banner indicator is
        // expected GONE.
        RecyclerView list = feed("[{\"type\":2031,\"recommendTopic2031VO\":{}}]", null);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.indicator_ad_banner).getVisibility());
    }

    /** A recommended post's fund shows its periods and figures in their own sizes. */
    @Test
    public void aFundShowsItsFiguresInTheirSizes() {
        RecyclerView list = feed("[{\"type\":2001,\"dynamic2001VO\":{\"fundVO\":{\"fundName\":\"Fund\",\"netWorth\":\"1.23\"}}}]", null);
        CharSequence des = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tv_des)).getText();
        // tv_des must carry four AbsoluteSizeSpan ranges for the fund's periods and figures.
        assertEquals(4, ((Spanned) des).getSpans(0, des.length(), AbsoluteSizeSpan.class).length);
    }

    /** A reply to a later comment, after one to an earlier comment, shows right under it, its comment kept. */
    @Test
    public void aSecondReplyStaysUnderItsComment() throws Exception {
        // The nickname Me becomes the prefix of each reply text checked below, as in Me回复Ann:Hi
        // Ann.
        UserSession.saveUserInfo(RuntimeEnvironment.getApplication(), "{\"data\":{\"nickName\":\"Me\"}}");
        // A dynamic proxy that returns null from every ShareService method gives ShareFacade a
        // service without real sharing.
        ShareFacade.setService((ShareService) Proxy.newProxyInstance(ShareService.class.getClassLoader(),
                new Class<?>[] {ShareService.class}, (proxy, method, args) -> null));
        // Only paths containing commentAdd get the success body, so the reply post is the request
        // answered.
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of("commentAdd",
                "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"id\":\"p1\",\"context\":\"ok\"}}}")), HOSTS);
        RecyclerView list = feed("[{\"type\":2000,\"dynamic2000VO\":{\"contentId\":\"d1\",\"readCount\":5,\"comment\":{\"commentCount\":2,\"commentList\":["
                + "{\"commentContent\":\"First point, well made\",\"commentId\":\"c0\",\"commentatorAvatar\":{\"name\":\"Ann\"}},"
                + "{\"commentContent\":\"Second point, also fair\",\"commentId\":\"c1\",\"commentatorAvatar\":{\"name\":\"Bob\"}}]}}}]", null);
        DiscussContainer discuss = list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.discussview);
        // Each row holds the comment line to touch, the reply text, and the name prefix the posted
        // reply shows after Me回复.
        for (String[] reply : new String[][] {{"Ann:First point, well made", "Hi Ann", "Ann:"}, {"Bob:Second point, also fair", "Hi Bob", "Bob:"}}) {
            // a touch after the reply dialog closed leaves a selection under Robolectric, which the tap ignores
            MarketHosts.shown((Activity) list.getContext(), reply[0]).performClick();
            // The comment dialog is read only after this login success notice, which lets the
            // reply go on as for a signed-in user.
            LoginManager.notifyLoginSuccess();
            CommentInputView input = CommentDialogManager.getInstance().dialogView;
            input.contentEdit.setText(reply[1]);
            input.sendView.performClick();
            // Waits until the posted reply appears in the discussion container, for example
            // Me回复Ann:Hi Ann on the first pass.
            assertNotNull(MarketHosts.await(() -> MarketHosts.findText(discuss, "Me回复" + reply[2] + reply[1])));
        }
        // The order check that follows reads only views already in discuss, so server and session
        // can be cleared first.
        MarketHosts.stop(server, HOSTS);
        UserSession.clearSession(RuntimeEnvironment.getApplication());
        // If Bob's comment is child 2 of discuss, child 3 must be his reply, so Ann's earlier
        // reply cannot sit between them.
        int bob = discuss.indexOfChild(MarketHosts.findText(discuss, "Bob:Second point, also fair"));
        assertNotEquals(-1, bob);
        assertEquals("Me回复Bob:Hi Bob", ((TextView) discuss.getChildAt(bob + 1)).getText().toString());
    }

    /** Shows the items in the given feed list, or in a new one, laid out at a phone's size. */
    static RecyclerView feed(String items, RecyclerView list) {
        // With no list, builds a new activity, RecyclerView and adapter; with one, reuses its
        // adapter so refresh rebinds the cards it already has.
        if (list == null) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            activity.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
            list.setAdapter(new CommunityContentAdapter(activity, 0));
        }
        ((CommunityContentAdapter) list.getAdapter()).refresh(new Gson().fromJson(items, new TypeToken<List<CommunityContentBean>>() { }.getType()));
        // The same exact measure and layout as above, so the new items have bound view holders
        // before the list is returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
