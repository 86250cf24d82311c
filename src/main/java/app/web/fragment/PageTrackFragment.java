/*
 * Base fragment that measures how long a page is visible and reports it through the Qidian
 * analytics library. setUserVisibleHint forwards real visibility changes to
 * onFragmentVisibilityChanged. That method records an enter time when the page is shown and calls
 * reportPageTime when it is hidden, which sends the time under getPageName and clears the enter
 * time. Both steps use the top activity stored in the activity field.
 */
package app.web.fragment;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.jd.jr.autodata.api.QidianAnalysis;
import com.jd.jr.autodata.qidian.QiDianPageReport;
import com.jd.jt2.AppApplication;

public abstract class PageTrackFragment extends Fragment {
    public static final String TAG = PageTrackFragment.class.getSimpleName();
    /**
     * Set only by onFragmentVisibilityChanged, so a direct call to reportPageTime before any
     * visibility change passes null.
     */
    public Activity activity = null;

    public abstract String getPageName();

    public void onFragmentVisibilityChanged(boolean isVisible) {
        Log.d(TAG, "isFragmentVisible, isVisible = " + isVisible);
        try {
            activity = AppApplication.getTopActivity();
            if (isVisible) {
                QiDianPageReport.getInstance().setPageEnterTime(activity);
            } else {
                reportPageTime();
            }
        } catch (Exception e) {
            // Tracking errors are printed and swallowed, so analytics failures never reach the
            // lifecycle caller.
            e.printStackTrace();
        }
    }

    public void reportPageTime() {
        try {
            String pageName = getPageName();
            Log.d(TAG, "reportPageTime, pageName = " + pageName);
            QidianAnalysis.getInstance(activity).reportPageTimeData(activity, 1, pageName);
            QiDianPageReport.getInstance().clearPageEnterTime(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Compared before super updates the hint. Only a real change on a resumed fragment is
        // reported, so a repeated hint, or one arriving before resume, records nothing.
        boolean isChanged = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint, isVisibleToUser = " + isVisibleToUser);
        if (this instanceof WebFragment) {
            ((WebFragment) this).setVisible(isVisibleToUser);
        }
        if (isResumed() && isChanged) {
            if (getUserVisibleHint()) {
                // 可见
                onFragmentVisibilityChanged(true);
            } else {
                // 不可见
                onFragmentVisibilityChanged(false);
            }
        }
    }
}
