/*
 * Callbacks for when a music detail request starts and when its result arrives.
 */
package app.listener;

import com.jd.jt2.app.bean.MusicDetailDataBean;

public interface MusicDetailListener {

    void onRequestStart();

    void onMusicDetail(MusicDetailDataBean music);
}
