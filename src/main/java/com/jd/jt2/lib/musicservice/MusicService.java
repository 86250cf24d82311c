/*
 * Bound Android service that owns a single MediaPlayer and plays either a paged playlist of audio
 * items or a one-off topic voice that temporarily takes its place. Clients bind through
 * MusicBinder, hand over the list with setPlaylist and drive playback with playUrl,
 * togglePlayPause and seekTo. When a list item completes, playNext advances and fetches another
 * page through loadPlaylist once few items remain. setTopic records whether list audio was
 * playing, and stop() uses that flag either to replay the list item or to close the floating
 * window through the handler. Audio focus is requested before starts and abandoned on release, and
 * focus loss pauses playback.
 */
package com.jd.jt2.lib.musicservice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import com.jd.jt2.AppApplication;
import com.jd.jt2.app.activities.InfoMusicActivity;
import com.jd.jt2.app.activities.ObleRaActivity;
import com.jd.jt2.app.activities.MusicDetailActivity;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.bean.MusicDetailDataBean;
import com.jd.jt2.app.bean.MusicDetailListResponseBean;
import com.jd.jt2.lib.model.NetModel;

import app.listener.MediaPlayerListener;
import app.config.AppConfig;
import app.util2.MusicFloatWindow;
import app.util2.StrUtils;
import com.jd.jt2.core.net.NetTools;
import app.util2.ToastUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放服务
 */
@SuppressLint("HandlerLeak")
public class MusicService extends Service implements AudioManager.OnAudioFocusChangeListener {

    public static final String TAG = MusicService.class.getSimpleName();

    /**
     * Cleared before each new source and set once onPrepared fires; the completion listener
     * ignores callbacks while it is false.
     */
    public boolean prepared;
    /**
     * Reset at each playUrl and set only when a buffering update reports 100 percent.
     */
    public boolean buffered;
    /**
     * True when list audio was playing at the moment a topic voice was set; stop() then replays
     * the current list item instead of dismissing the floating window.
     */
    public boolean voiceReset;

    /**
     * Compared with the loaded list size in playNext; more pages are fetched only while it is
     * larger.
     */
    public long listId;

    public int pageSize;
    /**
     * Paging cursor for loadPlaylist; appendPlaylist increments pageNum after each successful
     * page, so the next request asks for the following page.
     */
    public int pageNum;

    /**
     * Id of the list item in play; getCurrentIndex matches on it, and playNext updates it and
     * sends it to the web container.
     */
    public String voiceId;
    /**
     * Non-empty while a topic voice is active, which switches getImageUrl, completion handling and
     * stop() to topic behaviour.
     */
    public String voiceIdByTopic;
    public String topicImageUrl;
    public String topicTag;

    public MediaPlayerListener listener;

    /**
     * Position in playList; a value of zero or below makes getCurrentIndex look the item up by
     * voiceId.
     */
    public int currentIndex;

    /**
     * Static, so it is shared by every instance; true only after a permanent loss, which makes
     * requestFocus ask again even while the player is playing.
     */
    public static boolean focusLost = false;

    /**
     * Field initializers have already run, so mediaPlayer exists when initAudio sets its
     * attributes.
     */
    public MusicService() {
        initAudio();
    }

    /**
     * Does nothing when nothing is playing or after release, since isPlaying returns false for a
     * null player.
     */
    public final void pauseIfPlaying() {
        if (isPlaying()) mediaPlayer.pause();
    }

    /**
     * The no-argument constructor binds this to the looper of the creating thread; initAudio also
     * passes it as the callback handler for the focus request.
     */
    public final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 1300：播放结束
            if (msg.what == 1300) {
                // stop() sends this message when there is no list audio to resume.
                MusicFloatWindow.getInstance().dismissWindow();
            }
        }
    };

    /**
     * 音频专注模式
     */
    public AudioAttributes audioAttributes = null;
    /**
     * Built only on API 26 and above; below that it stays null and requestFocus uses the
     * listener-based call.
     */
    public AudioFocusRequest focusRequest = null;
    public AudioManager audioManager = null;
    /**
     * Set to null by release(), after which the null-checking accessors return defaults.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    public void onAudioFocusChange(int focusChange) {
        String log = "MusicService, focusChange = " + focusChange;
        // A permanent loss sets focusLost so the next requestFocus asks again, while a transient
        // loss clears it. Focus gains fall to default, so playback never resumes on its own.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                focusLost = true;
                pauseIfPlaying();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                focusLost = false;
                pauseIfPlaying();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same MusicBinder instance.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and abandons focus when the service is destroyed.
        release();
    }

    /**
     * Clears topic state the same way as the end of stop(), but leaves playback untouched.
     */
    public void reset() {
        this.topicTag = null;
        this.topicImageUrl = null;
        this.voiceIdByTopic = null;
        this.voiceReset = false;
    }

    public void stop() {
        // Acts only while a topic voice is active; otherwise, including after release, it returns
        // at once.
        if (mediaPlayer == null || (StrUtils.isEmpty(voiceIdByTopic))) return;
        if (mediaPlayer.isPlaying()) mediaPlayer.stop();
        // Example: a list item is playing and setTopic sets voiceReset to true; stop() then
        // replays playList[getCurrentIndex()] from the start.
        if (voiceReset && playList.size() > 0) {
            String log = "closeInfoVoice, name = " + playList.get(getCurrentIndex()).getFileName();
            playUrl(playList.get(getCurrentIndex()).getVoiceUrl());
        } else {
            // With nothing to resume, the floating window is dismissed through the handler.
            Message message = Message.obtain();
            message.what = 1300;
            handler.sendMessage(message);
        }
        // Topic state is cleared after the branch, so the next setTopic computes voiceReset
        // afresh.
        this.topicTag = null;
        this.topicImageUrl = null;
        this.voiceIdByTopic = null;
        this.voiceReset = false;
    }

    public final List<MusicDetailDataBean> playList = new ArrayList<>();

    public final void refreshObleRa() {
        Activity act = AppApplication.getTopActivity();
        if (act == null) return;
        if (act instanceof ObleRaActivity)
            ((ObleRaActivity) act).refreshMain();
    }

    /**
     * Example: currentIndex is 0 and voiceId matches the third item, so currentIndex becomes 2. A
     * positive stored index is returned unchecked, and when nothing matches the value stays as it
     * was.
     */
    public final int getCurrentIndex() {
        if (currentIndex <= 0) {
            for (int i = 0; i < playList.size(); i++) {
                if (playList.get(i).getVoiceId().equals(voiceId)) {
                    currentIndex = i;
                    break;
                }
            }
        }
        return currentIndex;
    }

    public MusicDetailDataBean getCurrentItem() {
        // Returns null while paused even if the list holds items.
        if (!isPlaying()) return null;
        if (playList.size() <= 0) return null;
        return playList.get(getCurrentIndex());
    }

    public long getDuration() {
        // Milliseconds as reported by MediaPlayer, or 0 after release.
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public String getImageUrl() {
        String log = "getImageUrl, voiceIdByTopic = " + voiceIdByTopic;
        // While a topic is active its cover is returned, or the literal "topic" when no cover URL
        // was given.
        if (StrUtils.isNotEmpty(voiceIdByTopic))
            return StrUtils.isNotEmpty(topicImageUrl) ? topicImageUrl : "topic";
        // An empty list gives "" rather than an index error.
        if (playList.isEmpty()) return "";
        return playList.get(getCurrentIndex()).getCoverImgUrl();
    }

    public String getInfoType() {
        // Requires a non-empty playList; an empty list throws IndexOutOfBoundsException.
        return playList.get(getCurrentIndex()).getInfoType();
    }

    public boolean isBuffered() {
        return buffered;
    }

    public boolean isPlaying() {
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public String getTopicTag() {
        return this.topicTag;
    }

    public boolean isTopicVoice() {
        return StrUtils.isNotEmpty(voiceIdByTopic);
    }

    public String getTopicVoiceId() {
        return this.voiceIdByTopic == null ? "" : voiceIdByTopic;
    }

    public void togglePlayPause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            // Focus is requested before every start.
            requestFocus();
            mediaPlayer.start();
        }
    }

    public final void initAudio() {
        // Uses the application context because a service's own context is not yet attached while
        // its constructor runs.
        audioManager = (AudioManager) AppApplication.appContext.getSystemService(Context.AUDIO_SERVICE);
        Log.i(TAG, "Request audio focus");
        if (Build.VERSION.SDK_INT >= 26) {
            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            // Delayed gain is accepted and ducking is reported as a focus change, which
            // onAudioFocusChange handles by pausing.
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(this, handler)
                    .build();

            mediaPlayer.setAudioAttributes(audioAttributes);
        }
    }

    public final void requestFocus() {
        String log = "requestFocus isLoss = " + focusLost;
        // Skipped while audio is playing and focus was not permanently lost. Example: playUrl
        // called during playback, with focusLost false, makes no new request.
        if (focusLost || !isPlaying()) {
            focusLost = false;
            if (Build.VERSION.SDK_INT >= 26) {
                audioManager.requestAudioFocus(focusRequest);
            } else {
                // Below API 26 this service registers itself as listener for the music stream.
                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    public void release() {
        // After this the player is null, so the methods that check for null become no-ops.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                if (focusRequest != null) audioManager.abandonAudioFocusRequest(focusRequest);
            } else {
                audioManager.abandonAudioFocus(this);
            }
        }
    }

    public void seekTo(int progress) {
        if (mediaPlayer == null) return;
        String log = "seekTo = " + progress;
        // progress is in seconds: seekTo(90) seeks to 90000 ms.
        mediaPlayer.seekTo(progress * 1000);
    }

    public void playUrl(String url) {
        String log = "setData, url = " + url;
        try {
            requestFocus();
            buffered = false;
            // reset() returns the player to its idle state, which setDataSource requires;
            // prepareAsync returns at once, and the listeners set below handle the outcome.
            mediaPlayer.reset();
            prepared = false;
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            // Playback starts as soon as the player is prepared. The listener hears onPrepared
            // only while MusicDetailActivity or InfoMusicActivity is on top; otherwise the
            // floating window is shown.
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                mp.start();
                if (listener != null && (AppApplication.getTopActivity() instanceof MusicDetailActivity || AppApplication.getTopActivity() instanceof InfoMusicActivity))
                    listener.onPrepared(mp);
                else MusicFloatWindow.getInstance().show();
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                // Ignores completion before preparation, such as the completion MediaPlayer
                // reports after an error when no error listener is set.
                if (!prepared) return;
                // A registered listener takes precedence, so neither the topic stop nor the
                // auto-advance runs while one is set.
                if (listener != null) listener.onCompletion(mp);
                else if (StrUtils.isNotEmpty(voiceIdByTopic)) {
                    notifyWebContainer("voiceClose", "");
                    stop();
                } else playNext();
            });
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                if (percent >= 100) buffered = true;
                if (listener != null) listener.onBuffering(percent);
            });
        } catch (Exception e) {
            Log.e(TAG, "error error" + e.getMessage());
            e.printStackTrace();
        }
    }

    public final void playNext() {
        // Example: with 5 items and currentIndex 4, playback stops and nothing advances.
        if (currentIndex >= playList.size() - 1) {
            if (mediaPlayer != null) {
                // Stopped, not released: playUrl resets it and onDestroy releases it.
                mediaPlayer.stop();
            }
            return;
        }
        currentIndex++;
        // voiceId is updated inline and sent as the event data.
        notifyWebContainer("setPlaying", voiceId = playList.get(currentIndex).getVoiceId());
        playUrl(playList.get(currentIndex).getVoiceUrl());
        if (listId > playList.size()) {
            String log = "autoPlayMusic, isLoadData = " + playList.size() + "," + currentIndex;
            // Example: with 10 items loaded and currentIndex 7, 10 - 1 - 7 = 2, so the page at
            // pageNum is requested.
            if (playList.size() - 1 - currentIndex <= 2) loadPlaylist(pageNum, pageSize);
        }
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public void notifyWebContainer(String eventName, String eventData) {
        Activity activity = AppApplication.getTopActivity();
        // The call is posted to the UI thread because callers include MediaPlayer callbacks;
        // nothing happens unless the top activity is a NoActionBarWebContainer.
        if (activity instanceof NoActionBarWebContainer)
            activity.runOnUiThread(() -> ((NoActionBarWebContainer) activity).callbackJs(eventName, eventData));
    }

    /**
     * 分页加载播放列表
     */
    public final void loadPlaylist(int pageNum, int pageSize) {
        NetModel.RequestModel request = new NetModel.RequestModel().url(AppConfig.IFIS_URL + "/customer/app/stockDetail/getStockList")
                .addParam("funcCode", "100001001")
                .addParam("pageSize", pageSize)
                .addParam("pageNum", pageNum);
        NetTools.getApi().requestBean(request, MusicDetailListResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // A response code of "0" counts as success; any other code, or an error, shows
                    // a toast using the service as context.
                    if ("0".equals(response.getCode()))
                        appendPlaylist(response.getData());
                    else ToastUtil.showToast(this, "播放列表加载失败");
                }, throwable -> {
                    NetTools.handleError(TAG, throwable);
                    ToastUtil.showToast(this, "播放列表加载失败");
                });
    }

    /**
     * 追加到播放列表，并递增页码
     */
    public final void appendPlaylist(final List<MusicDetailDataBean> dataList) {
        playList.addAll(dataList);
        // Incrementing here means the next playNext prefetch asks for the following page.
        pageNum++;
    }

    public void setListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    public void setTopic(String voiceId, String coverImgUrl, String topicTag) {
        // Only list audio playing with no topic already active sets voiceReset, so replacing one
        // topic with another keeps the earlier value.
        if (isPlaying() && this.voiceIdByTopic == null) voiceReset = isPlaying();
        String log = "setVoiceIdByTopic, voiceReset = " + voiceReset;
        this.voiceIdByTopic = voiceId;
        this.topicImageUrl = coverImgUrl;
        this.topicTag = topicTag;
        refreshObleRa();
    }

    /**
     * When currentIndex is zero or below, voiceId has to be set before this call for the lookup to
     * find the item.
     */
    public void setPlaylist(long listId, List<MusicDetailDataBean> list, int pageNum, int pageSize, int currentIndex) {
        playList.clear();
        this.listId = listId;
        playList.addAll(list);
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.currentIndex = currentIndex;
        // Resolves the index through getCurrentIndex, which looks up voiceId when the passed index
        // is zero or below.
        this.currentIndex = getCurrentIndex();
    }

    public class MusicBinder extends Binder {
        /**
         * Returns this instance directly, so bound clients call the service's methods in the same
         * process.
         */
        public MusicService getService() {
            return MusicService.this;
        }
    }

    public final IBinder binder = new MusicBinder();
}
