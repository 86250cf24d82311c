/*
 * Declares the playback contract the app uses: a paged playlist of music items, plus a topic voice
 * that can interrupt it and later be closed so the interrupted item resumes. It also exposes
 * progress, duration, cover, title and floating-window state, and the one implementation shown
 * forwards these calls to a bound service.
 */
package app.player;

import android.content.Context;

import com.jd.jt2.app.bean.MusicDetailDataBean;

import app.listener.MediaPlayerListener;

import java.util.List;

public interface MusicPlayer {
    boolean isReady();

    //设置topic
    void setTopic(String voiceId, String imageId, String title);

    //清除topic
    void clearTopic();

    //是否有topic数据
    boolean hasTopic();

    String getTopicTitle();

    //当前播放的音乐
    MusicDetailDataBean getCurrentMusic();

    //释放
    void release();

    //初始化
    void init(Context context);

    //播放指定地址
    void setVoiceId(String voiceId);

    /**
     * Records the current voice id without starting playback.
     */
    void setVoiceIdOnly(String voiceId);

    String getVoiceId();

    //只有topic数据,使用该voiceId
    String getTopicVoiceId();

    //是否正在播放
    boolean isPlaying();

    //切换暂停播放
    void togglePlayPause();

    void setListener(MediaPlayerListener mediaPlayerListener);

    //关闭topic数据播放,恢复被中断的播放
    void closeVoice();

    /**
     * The service takes progress in seconds and multiplies it by 1000 before seeking.
     */
    void seekTo(int progress);

    //设置播放列表
    void setPlaylist(long id, List<MusicDetailDataBean> list, int page, int pageSize, int index);

    //当前播放进度
    int getProgress();

    //当前播放的音乐时长
    long getDuration();

    boolean isPrepared();

    String getInfoType();

    //当前播放音乐封面
    String getImageUrl();

    void callWebContainer(String type, String id);

    //停止播放（暂停当前音乐）
    void stop();

    //后台是否有音乐在播（已加载可播放）
    boolean isBackgroundPlaying();

    //悬浮窗是否显示
    boolean isFloating();

    //隐藏悬浮播放器
    void hidePlayer();

    //当前播放的标题：topic 标题，否则当前音乐标题
    String getTitle();
}
