/*
 * Event with fixed message text; onClosed accepts a layer count but does nothing with it.
 */
package app.event.message;

import app.ui.recycler.EventBase;

/**
 * WebView关闭
 */
public class WebViewCloseEvent extends EventBase {

    @Override
    public String getEventMsg() {
        return "WebView关闭";
    }

    public void onClosed(int layerCount){

    }
}
