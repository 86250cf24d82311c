/*
 * Runs the app's audio playback around one MediaPlayer inside a bound Android service. A paged
 * playlist with a current index drives automatic advance on completion. Another page is fetched
 * when at most two items remain and playlistId is larger than the loaded count. A topic voice can
 * play over the playlist; voiceReset records whether a playlist item was interrupted, so
 * closeVoiceInfo can restart it. Audio focus is requested before playback and focus losses pause
 * the player. Results reach the UI through an optional listener, the floating window, or a
 * JavaScript callback on a web container at the top.
 */
package app.player;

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

import app.config.AppConfig;
import app.listener.MediaPlayerListener;
import app.util2.ApiClient;
import app.util2.MusicFloatWindow;
import app.util2.StrUtils;
import app.util2.ToastUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MusicService extends Service implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Returned from onBind; LocalBinder hands clients this same instance.
     */
    public final IBinder binder = new LocalBinder();
    public MediaPlayerListener listener;
    //当前播放的voiceId
    public String voiceId;
    //当前播放的位置
    public int voiceIndex;
    //专题的id
    public String topicVoiceId;
    //专题的标题
    public String topicTitle;
    //播放列表id
    public long playlistId;
    //播放器是否就绪
    public boolean ready;

    //播放列表
    public final List<MusicDetailDataBean> playlist = new ArrayList<>();
    public static final String TAG = MusicService.class.getSimpleName();
    /**
     * Uses the Looper of the thread that constructs the service. It serves both message 1300,
     * which dismisses the floating window, and audio focus callbacks.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1300) {
                MusicFloatWindow.getInstance().dismissWindow();
            }

        }
    };

    //当前页码
    public int pageNum;
    //每页的条数
    public int pageSize;
    /**
     * True when setTopic interrupted a playing playlist item; closeVoiceInfo then restarts that
     * item instead of dismissing the window.
     */
    public boolean voiceReset;
    /**
     * Cover for the topic voice; getImageUrl falls back to the literal "topic" when this is empty.
     */
    public String topicImageUrl;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and frees the player and gives up audio focus when the service is destroyed.
        release();
    }

    /**
     * Set to false on each playUrl and to true in the prepared callback; completion events are
     * ignored while it is false.
     */
    public boolean prepared;
    public AudioAttributes audioAttributes = null;
    public AudioFocusRequest focusRequest = null;
    public AudioManager audioManager = null;

    /**
     * initAudio runs during construction, so AppApplication.appContext must already be set;
     * MusicPlayerClient also constructs instances directly, not only through binding.
     */
    public MusicService() {
        initAudio();
    }

    /**
     * Field initializers run before the constructor body, so player already exists when initAudio
     * sets its attributes.
     */
    public MediaPlayer player = new MediaPlayer();

    public final void initAudio() {
        audioManager = (AudioManager) AppApplication.appContext.getSystemService(Context.AUDIO_SERVICE);
        Log.i(TAG, "Request audio focus");
        // Below API 26 there is no AudioFocusRequest, and requestFocus and release use the older
        // stream-based focus calls instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(this, handler)
                    .build();
            player.setAudioAttributes(audioAttributes);
        }
    }

    public final void requestFocus() {
        // Skips the request only when focus was not fully lost and the player is already playing;
        // for example, focusLost false with isPlaying true gives isRequest false.
        boolean isRequest = focusLost || !isPlaying();
        String log = "requestFocus isLoss = " + focusLost;
        if (!isRequest) {
            return;
        }
        focusLost = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * 停止/释放资源
     */
    public void release() {
        if (player != null) {
            player.stop();
            player.release();
            // Once player is null, the other methods treat playback as stopped; playUrl builds a
            // new player.
            player = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
        } else {
            audioManager.abandonAudioFocus(this);
        }
    }

    public void seekTo(int progress) {
        if (player == null) {
            return;
        }
        String log = "seekTo = " + progress;
        // MediaPlayer.seekTo takes milliseconds, so progress 30 becomes 30000.
        player.seekTo(progress * 1000);
    }

    public class LocalBinder extends Binder {

        public MusicService getService() {
            return MusicService.this;
        }

    }

    public void playUrl(String url) {
        String log = "setData, url = " + url;
        try {
            //设置音乐路径
            requestFocus();
            // ready stays false until buffering of the new source reaches 100%.
            ready = false;
            // A player released at the end of the list is built again.
            if (player == null) {
                player = new MediaPlayer();
                if (audioAttributes != null) player.setAudioAttributes(audioAttributes);
            }
            // reset puts the player back into the idle state, which setDataSource requires whether
            // or not the player was used before.
            player.reset();
            prepared = false;
            player.setDataSource(url);
            //准备（一步）
            player.prepareAsync();
            player.setOnPreparedListener(mediaPlayer -> {
                prepared = true;
                mediaPlayer.start();
                Activity topActivity = AppApplication.getTopActivity();
                // The listener gets onPrepared only when one is set and the top activity is a
                // music detail or info music screen; otherwise the floating window is shown.
                if (listener == null || (!(topActivity instanceof MusicDetailActivity) && !(topActivity instanceof InfoMusicActivity))) {
                    MusicFloatWindow.getInstance().show();
                } else {
                    listener.onPrepared(mediaPlayer);
                }
            });
            player.setOnCompletionListener(mediaPlayer -> {
                // Ignores completion events that arrive before the current source was prepared.
                if (!prepared) {
                    return;
                }
                if (listener != null) {
                    listener.onCompletion(mediaPlayer);
                } else {
                    // Without a listener, a finished topic voice sends "voiceClose" to the web
                    // page and restores the playlist, while a finished playlist item moves on to
                    // the next one.
                    if (StrUtils.isNotEmpty(topicVoiceId)) {
                        callWebContainer("voiceClose", "");
                        closeVoiceInfo();
                    } else {
                        playNext();
                    }
                }
            });
            player.setOnBufferingUpdateListener((mediaPlayer, percent) -> {
                // Buffering can report 100 several times; this is the only place ready becomes
                // true.
                if (percent >= 100) {
                    ready = true;
                }
                if (listener != null) {
                    listener.onBuffering(percent);
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "error error" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void callWebContainer(String type, String id) {
        Activity topActivity = AppApplication.getTopActivity();
        // Only a web container at the top receives the callback, and the call is posted to that
        // activity's UI thread.
        if (topActivity instanceof NoActionBarWebContainer) {
            topActivity.runOnUiThread(() -> {
                ((NoActionBarWebContainer) topActivity).callbackJs(type, id);
            });
        }
    }

    /**
     * 自动播放列表中的下一条
     */
    public final void playNext() {
        //播放的是列表中最后一个
        if (voiceIndex >= playlist.size() - 1) {
            // Also taken for an empty list, where size minus one is -1; the player is freed, and
            // playUrl rebuilds it later.
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            return;
        }
        // Example: with 10 loaded items and voiceIndex 6, the index becomes 7, the page is told
        // that item is playing, and its url starts.
        voiceIndex = voiceIndex + 1;
        voiceId = playlist.get(voiceIndex).getVoiceId();
        callWebContainer("setPlaying", voiceId);
        //播放下一个
        playUrl(playlist.get(voiceIndex).getVoiceUrl());
        // Example: with 20 loaded, voiceIndex 17 leaves 2 items, so page pageNum is requested and
        // appended.
        if (playlistId > playlist.size()) {
            int left = playlist.size() - 1 - voiceIndex;
            String logStr = "autoPlayMusic, isLoadData = " + playlist.size() + "," + voiceIndex;
            //当前播放的是列表中最后两个,重新加载列表数据
            if (left <= 2) {
                loadPlaylistPage(pageNum, pageSize);
            }
        }
    }

    public void setVoiceIdOnly(String voiceId) {
        this.voiceId = voiceId;
    }

    public void clearTopic() {
        voiceReset = false;
        this.topicVoiceId = null;
        this.topicImageUrl = null;
        this.topicTitle = null;
    }

    public void closeVoiceInfo() {
        if (player == null) {
            return;
        }
        // Nothing to close without a topic voice, so a plain playlist item keeps playing.
        if (StrUtils.isEmpty(topicVoiceId)) {
            return;
        }
        if (player.isPlaying()) {
            player.stop();
        }
        // An interrupted playlist item restarts from the beginning at its index; otherwise message
        // 1300 makes the handler dismiss the floating window.
        if (voiceReset && playlist.size() > 0) {
            String logStr = "closeInfoVoice, name = " + playlist.get(getVoiceIndex()).getFileName();
            playUrl(playlist.get(getVoiceIndex()).getVoiceUrl());
        } else {
            Message message = Message.obtain();
            message.what = 1300;
            handler.sendMessage(message);
        }
        // Clears the same topic state as clearTopic once closing has run.
        this.voiceReset = false;
        this.topicVoiceId = null;
        this.topicImageUrl = null;
        this.topicTitle = null;
    }

    public final int getVoiceIndex() {
        // A positive index is kept as it is; only 0 or less triggers a search for voiceId, which
        // leaves the index unchanged when no item matches. Each item's voice id must be non-null
        // for the equals call.
        if (voiceIndex <= 0) {
            for (int i = 0; i < playlist.size(); i++) {
                if (playlist.get(i).getVoiceId().equals(voiceId)) {
                    voiceIndex = i;
                    break;
                }
            }
        }
        return voiceIndex;
    }

    public final void loadPlaylistPage(int pageNum, int pageSize) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel().url(AppConfig.IFIS_URL + "/customer/app/stockDetail/getStockList")
                .addParam("funcCode", "100001001")
                .addParam("pageSize", pageSize)
                .addParam("pageNum", pageNum);
        // Only subscribeOn is set, so both the success and error handlers run on the io scheduler
        // thread.
        ApiClient.instance().requestAs(requestModel, MusicDetailListResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(data -> {
                    // A code of "0" means success; any other code, or an error, shows a
                    // load-failure toast.
                    if ("0".equals(data.getCode())) {
                        appendPlaylist(data.getData());
                    } else {
                        ToastUtil.showToast(this, "播放列表加载失败");
                    }
                }, e -> {
                    ApiClient.logError(TAG, e);
                    ToastUtil.showToast(this, "播放列表加载失败");
                });
    }

    public final void appendPlaylist(List<MusicDetailDataBean> newData) {
        playlist.addAll(newData);
        // pageNum advances only after a page arrives, so a failed load requests the same page next
        // time.
        pageNum++;
    }

    public void setListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    public MusicDetailDataBean getCurrentMusic() {
        // Returns null whenever the player is not playing, including when paused.
        if (isPlaying()) {
            if (playlist.size() <= 0) {
                return null;
            }
            return playlist.get(getVoiceIndex());
        }
        return null;
    }

    public final void notifyObleRa() {
        Activity obleRaActivity = AppApplication.getObleRaActivity();
        if (obleRaActivity == null) {
            return;
        }
        if (obleRaActivity instanceof ObleRaActivity) {
            ((ObleRaActivity) obleRaActivity).refreshMain();
        }
    }

    public void setTopic(String topicVoiceId, String imageUrl, String topicTitle) {
        // voiceReset is set only when a playlist item is playing and no topic is active, so a
        // second topic keeps the value set by the first.
        if (isPlaying() && this.topicVoiceId == null) {
            voiceReset = isPlaying();
        }
        String log = "setVoiceIdByTopic, voiceReset = " + voiceReset;
        this.topicVoiceId = topicVoiceId;
        this.topicImageUrl = imageUrl;
        this.topicTitle = topicTitle;
        // Asks the main activity to refresh, if it is an ObleRaActivity.
        notifyObleRa();
    }

    public long getDuration() {
        if (player == null) {
            return 0;
        }
        return player.getDuration();
    }

    public boolean hasTopic() {
        return StrUtils.isNotEmpty(topicVoiceId);
    }

    public String getImageUrl() {
        String log = "getImageUrl, voiceIdByTopic = " + topicVoiceId;
        if (StrUtils.isNotEmpty(topicVoiceId)) {
            // With a topic but no image, the literal "topic" is returned instead of a url.
            return StrUtils.isNotEmpty(topicImageUrl) ? topicImageUrl : "topic";
        }
        if (playlist.isEmpty()) {
            return "";
        }
        return playlist.get(getVoiceIndex()).getCoverImgUrl();

    }

    public String getVoiceId() {
        return voiceId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getInfoType() {
        // Needs a non-empty playlist, because getVoiceIndex's result is used directly as an index.
        return playlist.get(getVoiceIndex()).getInfoType();
    }

    public boolean isReady() {
        return ready;
    }

    public String getTopicVoiceId() {
        // Returns an empty string instead of null.
        return topicVoiceId == null ? "" : topicVoiceId;
    }

    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    /**
     * Replaces the list and keeps index as the position unless it is 0 or less; in that case
     * getVoiceIndex looks for voiceId in the new list. Example: index 0, with voiceId matching the
     * fourth item, gives voiceIndex 3.
     */
    public void setPlaylist(long playlistId, List<MusicDetailDataBean> newList, int pageNum, int pageSize, int index) {
        playlist.clear();
        this.playlistId = playlistId;
        playlist.addAll(newList);
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.voiceIndex = index;
        //寻找音乐在列表中的位置
        this.voiceIndex = getVoiceIndex();
    }

    public void togglePlayPause() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            // Resuming always requests focus, because the player is not yet playing when
            // requestFocus checks; pausing keeps focus.
            requestFocus();
            player.start();
        }
    }

    /**
     * Static, so it is shared by every instance, including the locally built one in
     * MusicPlayerClient; it becomes true only after a permanent focus loss.
     */
    public static boolean focusLost;

    public boolean isPrepared() {
        return prepared;
    }

    public int getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        String log = "MusicService, focusChange = " + focusChange;
        // Transient losses, with or without ducking, pause without setting focusLost, while a
        // permanent loss sets it; regaining focus does not resume playback.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) { //焦点暂时丢失
            focusLost = false;
            pausePlayer();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) { //焦点完全丢失
            focusLost = true;
            pausePlayer();
        }
    }

    public final void pausePlayer() {
        if (isPlaying()) {
            player.pause();
        }
    }
}
