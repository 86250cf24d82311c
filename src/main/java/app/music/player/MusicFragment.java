/*
 * Hosts one MusicPlayerView inside the layout's music_manager container and passes the fragment's
 * resume and pause events on to it. onViewCreated binds the container first and then attaches the
 * player, so addPlayerView can rely on playerContainer being set. The player is kept in a field,
 * so it outlives view recreation and is moved into the new container instead of being rebuilt.
 */
package app.music.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jt2.R;

import app.web.fragment.PageTrackFragment;

import java.util.Objects;

public class MusicFragment extends PageTrackFragment {

    public static final String TAG = MusicFragment.class.getSimpleName();
    public FrameLayout playerContainer;
    public MusicPlayerView musicPlayer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_music, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        addPlayerView();
    }

    public final void bindViews(View view) {
        playerContainer = view.findViewById(R.id.music_manager);
    }

    /**
     * The player view is built at most once per fragment instance. Later calls move the existing
     * one into the current container.
     */
    public final void addPlayerView() {
        if (musicPlayer != null) {
            // A View can have only one parent, so addView would throw IllegalStateException if the
            // old parent from a destroyed view hierarchy still held the player.
            if (musicPlayer.getParent() instanceof ViewGroup) {
                ((ViewGroup) musicPlayer.getParent()).removeView(musicPlayer);
            }
            playerContainer.addView(musicPlayer);
            return;
        }
        // requireNonNull throws if the fragment is no longer attached to an activity when its view
        // is created.
        musicPlayer = new MusicPlayerView(Objects.requireNonNull(getActivity()));
        playerContainer.addView(musicPlayer);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (musicPlayer != null) {
            long start = System.currentTimeMillis();
            String log = "--onStop--" + (System.currentTimeMillis() - start);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (musicPlayer != null) {
            long start = System.currentTimeMillis();
            // Each time the page returns to the foreground, the player view re-syncs with the
            // shared holder and resumes playback.
            musicPlayer.resumePlayback();
            String log = "--onResume--" + (System.currentTimeMillis() - start);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (musicPlayer != null) {
            long start = System.currentTimeMillis();
            // pausePlayback does nothing unless the player has asked to close, so a plain pause
            // leaves playback and progress polling alone.
            musicPlayer.pausePlayback();
            String log = "--onPause--" + (System.currentTimeMillis() - start);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (musicPlayer != null) {
            long start = System.currentTimeMillis();
            String log = "--onDestroy--" + (System.currentTimeMillis() - start);
        }
    }

}
