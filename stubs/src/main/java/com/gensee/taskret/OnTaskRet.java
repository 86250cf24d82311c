// Stand-in for the Gensee live-room SDK (com.gensee.taskret.OnTaskRet), which can't be had: the result of a
// task the Player was asked to do (e.g. send a chat message).
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean ret, int id, String desc);
}
