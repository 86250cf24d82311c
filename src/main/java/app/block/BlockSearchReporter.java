/*
 * Implements the jump listener so that only the indexed entry does work: it sends the user to the
 * block search route, carrying a statistics payload.
 */
package app.block;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ralrarix.stock.network.httpgps.bean.BaseBean;

import app.jump2.JumpListener;
import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import h.g.a.b.b.router.table.RouteTable;
import app.task.ResultCallback;

/**
 * openPage, openPageAsync and openPageWithOption have empty bodies, so calls to them have no
 * effect.
 */
public class BlockSearchReporter implements JumpListener {
    @Override
    public void openPage(Context context, String url, String payload) {
    }

    @Override
    public void openPageAsync(Context context, String url, String payload, ResultCallback<BaseBean> callback, boolean doTrade) {
    }

    @Override
    public void openPageWithOption(Context context, String url, String payload, ResultCallback<BaseBean> callback, boolean doTrade) {

    }

    /**
     * whichOption is ignored; the url ends up as the "type" field inside the extra JSON.
     */
    @Override
    public void openIndexed(Context context, int whichOption, String url) {
        JsonObject object = new JsonObject();
        object.addProperty("type",url);
        StatParams statParams =  StatParams.getInstance();
        // StatParams is a shared instance, so it is reset first; otherwise fields left by an
        // earlier caller would leak into this payload.
        statParams.reset();
        statParams.setType("block_search");
        statParams.setExtra(object.toString());
        // Serialised before navigation, so later changes to the shared instance do not affect what
        // is sent.
        String params= statParams.toJsonString();
        RouterBuilder routerBuilder = RouterBuilder.getInstance();
        // The path is looked up under the same "block_search" key that is used as the stat type.
        routerBuilder.setPath(RouteTable.lookupPath("block_search"));
        routerBuilder.withParam("key_skip_param",params);
        routerBuilder.navigate();
    }
}
