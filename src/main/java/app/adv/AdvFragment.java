/*
 * Hosts a single AdvView: once the fragment's layout is inflated it looks up the frame container
 * and adds the ad view into it, creating the view at most once per fragment instance.
 */
package app.adv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jt2.R;

import java.util.Objects;

import app.web.fragment.PageTrackFragment;

public class AdvFragment extends PageTrackFragment {
    public static final String TAG2 = AdvFragment.class.getSimpleName();


    public AdvView adView;
    public FrameLayout frame;


    public final void initViews(View view) {
        frame = view.findViewById(R.id.frame_manager);
    }

    public final void addAdView() {

        // Returning early when adView already exists keeps a repeated view creation from stacking
        // a second ad view; getActivity must be non-null here or requireNonNull throws.
        if (adView != null) {
            return;
        }

        adView = new AdvView(Objects.requireNonNull(getActivity()));
        frame.addView(adView);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adv, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        initViews(view);

        addAdView();

    }


    @Override
    public String getPageName() {
        return null;
    }
}
