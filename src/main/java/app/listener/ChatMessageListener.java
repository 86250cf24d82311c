/*
 * Receives incoming text chat messages as SendText objects through onTextReceived.
 */
package app.listener;

import com.gensee.entity.SendText;

public interface ChatMessageListener {
    /**
     * 文本消息
     *
     * @param t
     */
    void onTextReceived(SendText t);
}
