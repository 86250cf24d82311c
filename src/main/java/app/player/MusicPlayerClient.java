/*
 * Fronts MusicService for the rest of the app. init builds a local MusicService so that getters
 * can answer at once, then starts binding. Until onServiceConnected arrives, most calls that
 * change the service are queued in pending as lambdas that call the same method again. The queue
 * is replayed in order once the bound instance replaces the local one. Getters without a null
 * check need init to have run and the service to stay connected. The floating-window queries go to
 * MusicFloatWindow rather than to the service.
 */
package app.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import com.jd.jt2.app.bean.MusicDetailDataBean;

import app.listener.MediaPlayerListener;
import app.util2.MusicFloatWindow;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayerClient implements MusicPlayer {
    /**
     * Null before init and after a disconnect; between init and binding it holds a locally built
     * MusicService, not the bound one.
     */
    public MusicService service;
    // From init until the binding arrives, calls that change the service wait here; null once bound.
    private List<Runnable> pending;

    // Keeps the call for the bound service while the binding is still on its way.
    private boolean heldUntilBound(Runnable call) {
        // Returns false once pending is null, so a replayed lambda that re-enters the same method
        // passes through to the service.
        if (pending == null) {
            return false;
        }
        pending.add(call);
        return true;
    }

    @Override
    public void setVoiceIdOnly(String voiceId) {
        // Example: setVoiceIdOnly("a") before binding stores a lambda; on connection that lambda
        // calls setVoiceIdOnly("a") again, and this time it reaches the bound service.
        if (heldUntilBound(() -> setVoiceIdOnly(voiceId))) return;
        if (service != null) {
            service.setVoiceIdOnly(voiceId);
        }
    }

    @Override
    public boolean isPrepared() {
        // Assumes init has run and the service is still connected.
        return service.isPrepared();
    }

    @Override
    public void release() {
        if (heldUntilBound(() -> release())) return;
        if (service != null) {
            service.release();
        }
    }

    @Override
    public String getInfoType() {
        return service.getInfoType();
    }



    @Override
    public String getTopicVoiceId() {
        return service.getTopicVoiceId();
    }

    @Override
    public String getTopicTitle(){
        return service.getTopicTitle();
    }

    @Override
    public long getDuration(){
        return service.getDuration();
    }

    @Override
    public int getProgress(){
        // Returns 0 when disconnected; otherwise returns the player position, which MediaPlayer
        // reports in milliseconds.
        if (service == null) {
            return 0;
        }
        return service.getCurrentPosition();
    }

    @Override
    public void clearTopic() {
        if (heldUntilBound(() -> clearTopic())) return;
        if (service != null) {
            service.clearTopic();
        }
    }

    @Override
    public String getImageUrl(){
        return service.getImageUrl();
    }

    @Override
    public void init(Context context) {
        // A second init does nothing while any service, local or bound, is present.
        if (service != null) {
            return;
        }
        // A directly built instance answers the getters before binding; calls that change the
        // service wait in pending until onServiceConnected swaps in the bound service.
        service = new MusicService();
        pending = new ArrayList<>();
        Intent intent = new Intent(context, MusicService.class);
        // BIND_AUTO_CREATE starts the service if needed; the binder arrives later through
        // connection.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public String getVoiceId(){
        return service.getVoiceId();
    }

    @Override
    public boolean isPlaying(){
        return service.isPlaying();
    }

    @Override
    public boolean hasTopic(){
        return service.hasTopic();
    }

    @Override
    public MusicDetailDataBean getCurrentMusic(){
        return service.getCurrentMusic();
    }

    @Override
    public void closeVoice() {
        if (heldUntilBound(() -> closeVoice())) return;
        if (service != null) {
            // closeVoiceInfo stops the topic voice and restarts the interrupted playlist item if
            // there was one.
            service.closeVoiceInfo();
        }
    }


    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on the service returning its own LocalBinder within the same
            // process.
            MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
            MusicPlayerClient.this.service = binder.getService();
            // The calls made before the binding now reach the bound service, in their order.
            List<Runnable> calls = pending;
            // Cleared before the replay so that each re-entered method sees pending as null and
            // calls the service instead of queueing itself again.
            pending = null;
            if (calls != null) {
                for (Runnable call : calls) {
                    call.run();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // pending stays null after a disconnect, so later calls are not queued, and those with
            // a null check are dropped.
            MusicPlayerClient.this.service = null;
        }
    };

    @Override
    public void setListener(MediaPlayerListener mediaPlayerListener) {
        if (heldUntilBound(() -> setListener(mediaPlayerListener))) return;
        service.setListener(mediaPlayerListener);
    }

    @Override
    public void seekTo(int progress) {
        if (heldUntilBound(() -> seekTo(progress))) return;
        if (service != null) {
            service.seekTo(progress);
        }
    }

    @Override
    public boolean isReady() {
        return service.isReady();
    }

    @Override
    public void callWebContainer(String type, String id) {
        // Not queued: before binding it goes to the local instance, which only inspects the top
        // activity.
        if (service != null) {
            service.callWebContainer(type,id);
        }
    }

    @Override
    public void setVoiceId(String voiceId) {
        if (heldUntilBound(() -> setVoiceId(voiceId))) return;
        if (service != null){
            // The voice id is passed to playUrl and used as the data source address.
            service.playUrl(voiceId);
        }
    }

    @Override
    public void setPlaylist(long id, List<MusicDetailDataBean> list, int page, int pageSize, int index){
        if (heldUntilBound(() -> setPlaylist(id, list, page, pageSize, index))) return;
        if(service == null){
            return;
        }
        service.setPlaylist(id, list, page, pageSize,index);
    }

    @Override
    public void setTopic(String topicVoiceId, String imageId, String topicTitle) {
        if (heldUntilBound(() -> setTopic(topicVoiceId, imageId, topicTitle))) return;
        if (service != null) {
            service.setTopic(topicVoiceId, imageId, topicTitle);
        }
    }

    @Override
    public void togglePlayPause() {
        if (heldUntilBound(() -> togglePlayPause())) return;
        if (service != null) {
            service.togglePlayPause();
        }
    }

    @Override
    public void stop() {
        if (heldUntilBound(() -> stop())) return;
        // Pauses only when something is playing, so stop never starts playback the way
        // togglePlayPause can.
        if (service != null && service.isPlaying()) {
            service.togglePlayPause();
        }
    }

    @Override
    public boolean isBackgroundPlaying() {
        // True once buffering has reached 100%, even if playback is paused.
        return service != null && service.isReady();
    }

    @Override
    public boolean isFloating() {
        MusicFloatWindow window = MusicFloatWindow.getInstance();
        // Floating means the view exists and is VISIBLE; INVISIBLE and GONE both count as hidden.
        return window.musicView != null && window.musicView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hidePlayer() {
        MusicFloatWindow.getInstance().hideTemporarily();
    }

    @Override
    public String getTitle() {
        // Returns an empty string rather than null, both when disconnected and when nothing is
        // playing, since getCurrentMusic returns null for a paused player.
        if (service == null) {
            return "";
        }
        if (service.hasTopic()) {
            return service.getTopicTitle();
        }
        MusicDetailDataBean current = service.getCurrentMusic();
        return current == null ? "" : current.getTitle();
    }
}
