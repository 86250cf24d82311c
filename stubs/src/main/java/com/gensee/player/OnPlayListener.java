// Stand-in for the Gensee live-room SDK (com.gensee.player.OnPlayListener), which can't be had: the events of
// a joined room (join state, errors, video, documents, members, ...).
package com.gensee.player;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

public interface OnPlayListener {
    void onAudioLevel(int level);
    void onCameraNotify(int action);
    void onCaching(boolean start);
    void onDocSwitch(int docId, String docName);
    void onDoubleTeacherStatusChange(int action);
    void onErr(int error);
    void onFileShare(int flag, String name, String url);
    void onFileShareDl(int flag, String name, String url);
    void onGetUserInfo(UserInfo[] userInfos);
    void onGotoPay(PayInfo payInfo);
    void onHongbaoEnable(boolean flag);
    void onIdcList(List<PingEntity> list);
    void onInvite(int inviteType, boolean accept);
    void onJoin(int joinState);
    void onLeave(int reason);
    void onLiveInfo(LiveInfo liveInfo);
    void onLiveText(String liveText, String liveId);
    void onLottery(int flag, String userName);
    void onMicNotify(int action);
    void onModuleFocus(int flag);
    void onPageSize(int page, int width, int height);
    void onPublicMsg(BroadCastMsg broadCastMsg);
    void onPublish(boolean publish);
    void onRedBagTip(RewardResult res);
    void onReconnecting();
    void onRewordEnable(boolean flag, boolean enable);
    void onRollcall(int flag);
    void onRosterTotal(int rosterTotal);
    void onScreenStatus(boolean start);
    void onSubject(String subject);
    void onThirdVote(String vote);
    void onUserJoin(UserInfo userInfo);
    void onUserLeave(UserInfo userInfo);
    void onUserUpdate(UserInfo userInfo);
    void onVideoBegin();
    void onVideoDataNotify();
    void onVideoEnd();
    void onVideoSize(int width, int height, boolean ratio16);
}
