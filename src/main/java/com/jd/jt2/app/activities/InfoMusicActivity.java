/*
 * Hosts the music player. onCreate loads the activity_music layout, switches the window to full
 * screen, and refreshMain puts a new MusicFragment into the music_root container, keeping it in
 * musicFragment.
 */
package com.jd.jt2.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.jt2.R;

import androidx.fragment.app.FragmentTransaction;

import app.base.activity.BaseActivity;
import app.music.player.MusicFragment;
import app.util2.WebViewUtils;

public class InfoMusicActivity extends BaseActivity {

    public static final String TAG = InfoMusicActivity.class.getSimpleName();


    @Override
    public String getPageName() {
        return "JT2_InfoMusic";
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, InfoMusicActivity.class);
        context.startActivity(starter);
    }

    public Fragment musicFragment;

    /**
     * Only delegates, so back behaves as in the superclass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_music);

        initWindow();

        // Applied after initWindow, so it follows any window setup done there.
        WebViewUtils.setFullScreen(this);

        refreshMain();
    }

    public final void refreshMain() {

        musicFragment = new MusicFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Uses music_root from activity_music, not manager_root.
        ft.replace(R.id.music_root, musicFragment, TAG);
        ft.commit();
    }

}
