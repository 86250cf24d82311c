/*
 * Contract that JumpRouter forwards to for opening pages by name or index, with optional
 * ResultCallback delivery of a BaseBean and a doTrade flag.
 */
package app.jump2;

import android.content.Context;

import com.ralrarix.stock.network.httpgps.bean.BaseBean;

import app.task.ResultCallback;

public interface JumpListener {
    void openPage(Context context, String page, String jsonString);

    void openPageAsync(Context context, String page, String jsonString, ResultCallback<BaseBean> callback, boolean doTrade);

    void openPageWithOption(Context context, String page, String jsonString, ResultCallback<BaseBean> callback, boolean doTrade);

    void openIndexed(Context context, int index, String jsonString);
}
