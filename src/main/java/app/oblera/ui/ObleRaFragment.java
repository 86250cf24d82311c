/*
 * Fragment that hosts either an ObleRaLayout or a VodPlayerView inside one frame, chosen from the
 * activity intent's liveOrVod extra. It forwards lifecycle and back-press events to whichever view
 * exists. On a fresh start it binds the frame and creates one of the two views. After a state
 * restore it instead restarts ObleRaActivity from the saved bundle and finishes the current
 * activity. Each view is created at most once and is released and cleared in onDestroy.
 */
package app.oblera.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.ObleRaActivity;

import app.oblera.mvp.ObleRaLayout;
import app.vod.mvp.VodPlayerView;
import app.web.fragment.PageTrackFragment;

import java.util.Objects;

public class ObleRaFragment extends PageTrackFragment {
	public static final String TAG = ObleRaFragment.class.getSimpleName();
	public FrameLayout frameManager;
	public ObleRaLayout liveView;
	public VodPlayerView vodView;

	@Override
	public String getPageName() {
		return null;
	}

	public final void bindViews(View itemView) {
		// frameManager must be bound before showLive or showVod run, because both add their view
		// into it.
		frameManager = itemView.findViewById(R.id.frame_manager);
		RelativeLayout rlRoot = itemView.findViewById(R.id.rl_root);
	}

	/**
	 * 释放直播对象
	 */
	public void releaseLive() {
		if(liveView != null)
			liveView.release();
	}

	public final void showLive() {
		// Without this guard a second call would add another layout to the frame.
		if(liveView != null)
			return;

		liveView = new ObleRaLayout(Objects.requireNonNull(getActivity()), this);
		frameManager.addView(liveView);
	}

	public final void showVod() {
		if(vodView != null)
			return;

		vodView = new VodPlayerView(Objects.requireNonNull(getActivity()), this);
		frameManager.addView(vodView);
	}

	public boolean onBackPressed() {
		// The player is asked first; with neither view present, false is returned and the back
		// press is left unconsumed.
		if(vodView != null) {
			return vodView.onBackPressed();
		} else if(liveView != null) {
			return liveView.onBackPressed();
		}
		return false;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_live_vod, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the fields after release keeps later calls such as onBackPressed from reaching
		// released views.
		if(liveView != null) {
			liveView.release();
			liveView = null;
		}
		if(vodView != null) {
			vodView.onDestroy();
			vodView = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only the player receives pause and stop; the live layout is given only resume and
		// release.
		if(vodView != null) {
			vodView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(liveView != null) {
			liveView.onResume();
		}
		if(vodView != null) {
			vodView.onResume();
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// onViewCreated later reads a bundle stored under TAG, using its trainingId and liveOrVod
		// keys.
		if(vodView != null)
			vodView.putArguments(TAG, outState);
		if(liveView != null)
			liveView.putTrainingArgs(TAG, outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		if(vodView != null) {
			vodView.onStop();
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(savedInstanceState != null) {
			// Restored state: relaunch the activity with the saved training and close this one
			Bundle bundle = savedInstanceState.getBundle(TAG);
			ObleRaActivity.start(getActivity(), bundle.getString("trainingId"), bundle.getString("liveOrVod"));
			getActivity().finish();
			// Passing 0 for both animations makes the restart show no transition.
			getActivity().overridePendingTransition(0, 0);
		} else {
			bindViews(view);
			// Any value other than exactly "live", including a missing extra, shows the player.
			if("live".equals(getActivity().getIntent().getStringExtra("liveOrVod")))
				showLive();
			else
				showVod();
		}
	}
}
