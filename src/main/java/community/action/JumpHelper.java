/*
 * Turns a `JumpDataBean` into navigation. A stock detail opens directly through `ShareFacade` or
 * `StockJumpManager` and returns. Other known jump types are encoded as a JSON protocol string on
 * the shared `StatParams` instance and passed to `Router.open`. An unrecognised type leaves the
 * protocol as "" and still reaches `Router.open`.
 */
package community.action;

import android.content.Context;

import com.google.gson.JsonObject;
import com.jd.jr.stock.core.bean.JumpDataBean;

import app.jump.ShareFacade;
import app.jump2.StockJumpManager;
import app.navigation.StatParams;
import app.res.config.AppConfig;
import h.g.a.b.b.router.Router;

public class JumpHelper {

    /**
     * Created lazily without locking.
     */
    public static JumpHelper instance;

    public static JumpHelper getInstance() {
        if (instance == null) {
            instance = new JumpHelper();
        }
        return instance;
    }

    public void jump(Context context, JumpDataBean jumpDataBean) {
        // A null bean or null jump type does nothing.
        if (jumpDataBean == null || jumpDataBean.getJumpType() == null) {
            return;
        }
        String protocol = "";
        StatParams statParams;
        JsonObject jumpParams = jumpDataBean.getParam();
        // A missing param object is replaced by an empty `JsonObject`, so the `has` checks below
        // work without null tests.
        if (jumpParams == null) {
            jumpParams = new JsonObject();
        }
        switch (jumpDataBean.getJumpType()) {
            case "stock_detail":
                // The fund path runs only when `AppConfig.enableLog` is true and the product id
                // contains "JJ-". For example, "JJ-001" with `enableLog` false still opens stock
                // detail by code. The product id must be non-null here.
                if (AppConfig.enableLog && jumpDataBean.getProductId().contains("JJ-")) {
                    ShareFacade.fetchFundData(context, jumpDataBean.getProductId());
                } else {
                    StockJumpManager.openStockDetailByCode(context, jumpDataBean.getProductId());
                }
                // Returns so that `Router.open` is not called for this type.
                return;
            case "w":
                JsonObject jsonH5Param = new JsonObject();
                jsonH5Param.addProperty("url", jumpDataBean.getJumpUrl());
                // Each case takes the shared `StatParams`, calls `reset`, sets type and payload,
                // then reads the result with `toJsonString`.
                statParams = StatParams.getInstance();
                statParams.reset();
                statParams.setType("w");
                statParams.putPayload(jsonH5Param);
                protocol = statParams.toJsonString();
                break;
            case "video_play":
                JsonObject jsonVideoParam = new JsonObject();
                jsonVideoParam.addProperty("url", jumpDataBean.getJumpUrl());
                jsonVideoParam.addProperty("live_id", jumpDataBean.getProductId());
                statParams = StatParams.getInstance();
                statParams.reset();
                statParams.setType("video_play");
                statParams.putPayload(jsonVideoParam);
                protocol = statParams.toJsonString();
                break;
            // This type carries no payload.
            case "live_list":
                statParams = StatParams.getInstance();
                statParams.reset();
                statParams.setType("live_list");
                protocol = statParams.toJsonString();
                break;
            case "live_detail":
                JsonObject jsonPayLoad = new JsonObject();
                jsonPayLoad.addProperty("liveRoomId", jumpDataBean.getProductId());
                // `liveId` is optional and is copied as a string only when present; the room id
                // always comes from the product id.
                if (jumpParams.has("liveId")) {
                    jsonPayLoad.addProperty("liveId", jumpParams.get("liveId").getAsString());
                }
                statParams = StatParams.getInstance();
                statParams.reset();
                statParams.setType("live_detail");
                statParams.putPayload(jsonPayLoad);
                // Only `live_detail` sets a source, with the value "1".
                statParams.setSource("1");
                protocol = statParams.toJsonString();
                break;
            case "article_detail":
                JsonObject jsonArticleParam = new JsonObject();
                jsonArticleParam.addProperty("url", jumpDataBean.getJumpUrl());
                jsonArticleParam.addProperty("targetId", jumpDataBean.getProductId());
                statParams = StatParams.getInstance();
                statParams.reset();
                statParams.setType("article_detail");
                statParams.putPayload(jsonArticleParam);
                protocol = statParams.toJsonString();
                break;
            case "nr":
                JsonObject jsonNrParam = new JsonObject();
                // `pin` is added only together with `isOrg`. Without `isOrg` the payload is an
                // empty object.
                if (jumpParams.has("isOrg")) {
                    jsonNrParam.addProperty("isOrg", jumpParams.get("isOrg").getAsString());
                    jsonNrParam.addProperty("pin", jumpDataBean.getProductId());
                }
                statParams = StatParams.getInstance();
                statParams.reset();
                statParams.setType("nr");
                statParams.putPayload(jsonNrParam);
                protocol = statParams.toJsonString();
                break;
            case "nrph":
                JsonObject jsonNrPhParam = new JsonObject();
                // The product id is sent under the "index" key.
                jsonNrPhParam.addProperty("index", jumpDataBean.getProductId());
                statParams = StatParams.getInstance();
                statParams.reset();
                statParams.setType("nrph");
                statParams.putPayload(jsonNrPhParam);
                protocol = statParams.toJsonString();
                break;
            // Leaves `protocol` as "", so `Router.open` receives an empty string.
            default:
                break;
        }
        Router.open(context, protocol);
    }
}
