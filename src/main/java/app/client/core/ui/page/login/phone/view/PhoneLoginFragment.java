/*
 * Phone-number login screen. onCreateView inflates the layout, onViewCreated wires the close icon
 * and adds the login view into the frame container, and onDestroyView stops the countdown and
 * drops the view. A recreated view hierarchy therefore gets a new PhoneLoginView.
 */
package app.client.core.ui.page.login.phone.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jt2.R;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.login.phone.PhoneLoginView;
import app.web.fragment.PageTrackFragment;

import java.util.Objects;

/**
 * Phone-number login screen of LoginByPhoneActivity: puts one PhoneLoginView into frame_login,
 * with a close icon that leaves the screen. The code countdown stops with the view.
 */
public class PhoneLoginFragment extends PageTrackFragment implements View.OnClickListener {

    public FrameLayout loginContainer;

    public PhoneLoginView loginView;

    public IconFontTextView closeIcon;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginContainer = view.findViewById(R.id.frame_login);
        closeIcon = view.findViewById(R.id.icon_close);
        closeIcon.setText(R.string.phone_login_close);
        closeIcon.setOnClickListener(this);
        // loginView is cleared in onDestroyView, so each new view hierarchy builds exactly one
        // login view.
        if (loginView == null) {
            // Throws if the fragment is no longer attached to an activity.
            loginView = new PhoneLoginView(Objects.requireNonNull(getActivity()));
            loginContainer.addView(loginView);
        }
    }

    @Override
    public void onDestroyView() {
        if (loginView != null) {
            // The countdown is stopped before the reference is cleared, so it does not outlive the
            // view.
            loginView.cancelCountdown();
            loginView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.icon_close) {
            // Closing finishes the whole host activity, not just this fragment.
            Objects.requireNonNull(getActivity()).finish();
        }
    }

    @Override
    public String getPageName() {
        // Name under which this page is tracked.
        return "JT2_LoginPhone";
    }
}
