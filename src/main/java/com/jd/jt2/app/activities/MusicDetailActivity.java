/*
 * Full-screen audio player screen that holds a MusicManagerFragment. It passes back presses and
 * stop requests on to that fragment. start() launches it with the audio id and type as extras.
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
import app.music.manager.MusicManagerFragment;
import app.util2.WebViewUtils;

/**
 * 音频播放界面
 */
public class MusicDetailActivity extends BaseActivity {

    public static final String TAG = MusicDetailActivity.class.getSimpleName();

    public Fragment musicFragment;

    @Override
    public String getPageName() {
        return "JT2_Music";
    }

    /**
     * 跳转到音频播放界面
     *
     * @param context        上下文
     * @param voiceId        音频文件ID
     * @param voiceType      音频类型
     */
    public static void start(Context context, String voiceId, String voiceType) {
        Intent intent = new Intent(context, MusicDetailActivity.class);
        // The voiceType argument is stored under the "infoType" key, so code reading this intent
        // must use that key.
        intent.putExtra("voiceId", voiceId);
        intent.putExtra("infoType", voiceType);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The activity's own back handling runs first, and then the player fragment is told.
        super.onBackPressed();
        if (musicFragment != null) {
            ((MusicManagerFragment) musicFragment).onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_music);
        initBaseViews();

        // The player fragment is attached only after the layout exists, because it goes into
        // R.id.music_root.
        WebViewUtils.setFullScreen(this);

        this.refreshMain();
    }

    /**
     * 加载音频播放 Fragment
     */
    public final void refreshMain() {
        musicFragment = new MusicManagerFragment();
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // replace leaves exactly one player fragment in music_root, tagged with TAG, even if this
        // runs again.
        transaction.replace(R.id.music_root, musicFragment, TAG);
        transaction.commit();
    }

    public void reloadMusic() {
        if (musicFragment != null) {
            ((MusicManagerFragment) musicFragment).stopMusic();
        }
    }
}
