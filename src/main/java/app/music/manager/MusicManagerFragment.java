/*
 * Hosts a MusicDetailView2 inside the music_manager frame and forwards the fragment lifecycle to
 * it: resume, pause, stop, state saving and destroy. On restore, voiceId and infoType saved in the
 * bundle are copied back into the activity's intent before the view is attached. Each forwarded
 * call is timed in wall-clock milliseconds. stopMusic and onBackPressed let the host clear the
 * detail or mark the view as exiting. After onDestroy the view reference is null, so every later
 * lifecycle call skips it.
 */
package app.music.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jt2.R;

import app.music.MusicDetailView2;
import app.web.fragment.PageTrackFragment;

import java.util.Objects;

public class MusicManagerFragment extends PageTrackFragment {
    public static final String TAG = MusicManagerFragment.class.getSimpleName();

    public MusicDetailView2 musicView;
    public FrameLayout container;

    public final void findViews(View root) {
        container = root.findViewById(R.id.music_manager);
    }

    /**
     * Creates the view once per fragment instance and reuses it after that; instanceof is false
     * for a null parent, so a view that is not attached skips the removal.
     */
    public final void addMusicView() {
        if (musicView == null) {
            musicView = new MusicDetailView2(Objects.requireNonNull(getActivity()));
        } else if (musicView.getParent() instanceof ViewGroup) {
            ((ViewGroup) musicView.getParent()).removeView(musicView);
        }
        // container comes from the current view hierarchy, so findViews must run first, as it does
        // in onViewCreated.
        container.addView(musicView);
    }

    public void stopMusic() {
        if (musicView != null) {
            musicView.clearDetail();
        }
    }

    public void onBackPressed() {
        if (musicView != null) {
            musicView.markExiting();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the nested bundle stored under TAG, the same key onSaveInstanceState passes to
        // saveState, back into the activity's intent, which loadFromIntent reads on resume.
        if (savedInstanceState != null) {
            Bundle managerBundle = savedInstanceState.getBundle(TAG);
            // requireNonNull throws if the fragment has no host activity at this point.
            Intent intent = Objects.requireNonNull(getActivity()).getIntent();
            intent.putExtra("voiceId", managerBundle.getString("voiceId"));
            intent.putExtra("infoType", managerBundle.getString("infoType"));
        }

        findViews(view);
        // Runs after the intent is updated, so the next onResume loads the restored voiceId and
        // infoType.
        addMusicView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (musicView != null) {
            // The start time and cost measure, in milliseconds, only the forwarded call; the same
            // pattern is used in onPause, onStop and onDestroy.
            long start = System.currentTimeMillis();
            musicView.loadFromIntent();
            long cost = System.currentTimeMillis() - start;
            String message = "--onResume--" + cost;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (musicView != null) {
            long start = System.currentTimeMillis();
            musicView.onActivityPause();
            long cost = System.currentTimeMillis() - start;
            String message = "--onPause--" + cost;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (musicView != null) {
            long start = System.currentTimeMillis();
            musicView.onActivityStop();
            long cost = System.currentTimeMillis() - start;
            String message = "--onStop--" + cost;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (musicView != null) {
            // The view writes its state into outState under TAG, which is the key onViewCreated
            // reads on restore.
            musicView.saveState(TAG, outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (musicView != null) {
            long start = System.currentTimeMillis();
            musicView.stopPresenter();
            // Dropping the reference makes the later null checks skip, and it stops the fragment
            // from holding the destroyed view.
            musicView = null;

            long cost = System.currentTimeMillis() - start;
            String message = "--onDestroy--" + cost;
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
