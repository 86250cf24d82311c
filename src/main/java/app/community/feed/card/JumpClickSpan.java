/*
 * Turns a range of text into a tappable link whose action is chosen by clickType. A value of 1
 * opens the content's jump target and reports a click event, 2 opens the jump target held in the
 * user avatar, and 100 opens the current user's own page through the router. The first constructor
 * fills the content-jump fields and the second fills only the avatar, so each instance is built
 * for one of these actions. The link is drawn in the given color without an underline.
 */
package app.community.feed.card;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.jd.jr.stock.core.bean.JumpDataBean;
import com.jd.jr.stock.core.community.bean.SceneIdEnum;
import com.jd.jr.stock.core.newcommunity.bean.UserAvatarBean;

import app.navigation.StatParams;
import h.g.a.b.b.router.Router;
import app.stock.analytics.StatisticsTracker;
import app.user.LoginHelper;
import community.action.JumpHelper;

public class JumpClickSpan extends ClickableSpan {

    public Context context;
    public int color;
    public JumpDataBean jumpData;
    public int clickType;
    public int sceneId;
    public String contentId;
    public int sceneType;

    public UserAvatarBean avatar;

    public JumpClickSpan(Context ctx, int color, JumpDataBean data, int clickType,
                         int sceneId, String contentId, int sceneType) {
        this.context = ctx;
        this.color = color;
        this.clickType = clickType;
        this.jumpData = data;
        this.sceneId = sceneId;
        this.contentId = contentId;
        this.sceneType = sceneType;
    }

    public JumpClickSpan(Context ctx, int color, UserAvatarBean avatar, int clickType) {
        this.context = ctx;
        this.color = color;
        this.clickType = clickType;
        this.avatar = avatar;
    }


    /**
     * Returns without doing anything when jumpData is null, which is the case for a span built
     * with the avatar constructor. The click report sends sceneId as text, so 12 becomes "12", and
     * sends contentId as the sku.
     */
    public final void openJump() {
        if (jumpData == null) {
            return;
        }
        JumpHelper.getInstance().jump(context, jumpData);
        StatisticsTracker tracker = StatisticsTracker.create();
        tracker.setOrdId("", "", sceneId + "");
        tracker.setSkuId(contentId);
        tracker.reportClick(SceneIdEnum.getCtpyType(sceneType), "jdgp_zx_followed_all_comment");
    }


    public final void openAvatarJump() {
        // Both the avatar and its jump data must be present; otherwise the tap does nothing.
        if (avatar != null && avatar.getJumpData() != null) {
            JumpHelper.getInstance().jump(context, avatar.getJumpData());
        }
    }



    public final void openUserCenter() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", LoginHelper.getUserId());
        StatParams statParams = StatParams.getInstance();
        // The StatParams object is reset before it is filled, so values left over from an earlier
        // use are not sent with this route.
        statParams.reset();
        statParams.setType("nr");
        statParams.putPayload(jsonObject);
        String json = statParams.toJsonString();
        Router.open(context, json);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Any clickType other than 1, 2 or 100 makes the tap a no-op.
        switch (clickType) {
            case 1:
            openJump();
            break;
            case 2:
            openAvatarJump();
            break;
            case 100:
            openUserCenter();
            break;
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super applies the paint's link color and underline, and both are then overridden, so the
        // link shows in the given color with no underline.
        super.updateDrawState(ds);
        ds.setColor(color);

        ds.setUnderlineText(false);
    }
}
