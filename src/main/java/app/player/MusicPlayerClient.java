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

import java.util.List;

public class MusicPlayerClient implements MusicPlayer {
    public MusicService service;

    @Override
    public void setVoiceIdOnly(String voiceId) {
        if (service != null) {
            service.setVoiceIdOnly(voiceId);
        }
    }

    @Override
    public boolean isPrepared() {
        return service.isPrepared();
    }

    @Override
    public void release() {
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
        // Reports 0 while no service is attached.
        if (service == null) {
            return 0;
        }
        return service.getCurrentPosition();
    }

    @Override
    public void clearTopic() {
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
        // Repeated init calls are ignored once a service reference exists.
        if (service != null) {
            return;
        }
        // A directly built instance fills the field so the null checks pass before binding;
        // onServiceConnected then swaps in the bound service.
        service = new MusicService();
        Intent intent = new Intent(context, MusicService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running.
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
        if (service != null) {
            service.closeVoiceInfo();
        }
    }


    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Valid only for an in-process binding, where the binder is the service's own
            // LocalBinder.
            MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
            MusicPlayerClient.this.service = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After disconnection, the guarded methods become no-ops and getProgress returns 0.
            MusicPlayerClient.this.service = null;
        }
    };

    @Override
    public void setListener(MediaPlayerListener mediaPlayerListener) {
        service.setListener(mediaPlayerListener);
    }

    @Override
    public void seekTo(int progress) {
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
        if (service != null) {
            service.callWebContainer(type,id);
        }
    }

    @Override
    public void setVoiceId(String voiceId) {
        if (service != null){
            // Despite the name, the value is used as the playback URL.
            service.playUrl(voiceId);
        }
    }

    @Override
    public void setPlaylist(long id, List<MusicDetailDataBean> list, int page, int pageSize, int index){
        if(service == null){
            return;
        }
        service.setPlaylist(id, list, page, pageSize,index);
    }

    @Override
    public void setTopic(String topicVoiceId, String imageId, String topicTitle) {
        if (service != null) {
            service.setTopic(topicVoiceId, imageId, topicTitle);
        }
    }

    @Override
    public void togglePlayPause() {
        if (service != null) {
            service.togglePlayPause();
        }
    }

    @Override
    public void stop() {
        if (service != null && service.isPlaying()) {
            service.togglePlayPause();
        }
    }

    @Override
    public boolean isBackgroundPlaying() {
        return service != null && service.isReady();
    }

    @Override
    public boolean isFloating() {
        MusicFloatWindow window = MusicFloatWindow.getInstance();
        return window.musicView != null && window.musicView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hidePlayer() {
        MusicFloatWindow.getInstance().hideTemporarily();
    }

    @Override
    public String getTitle() {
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
