/*
 * Shows the home search bar inside this FrameLayout, which is also the click listener for its tips
 * area and its search area. Tapping tips opens the message home page in a NoActionBarWebContainer
 * when logged in, and starts login otherwise. Tapping search opens the search page. refresh shows
 * the red dot when any of three RedNoticeCache flags is set.
 */
package app.home.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.NoActionBarWebContainer;

import app.login3.LoginManager;
import app.util2.RedNoticeCache;

public class HomeSearchView extends FrameLayout implements View.OnClickListener {
    public static final String TAG = HomeSearchView.class.getSimpleName();
    /**
     * Kept for starting login and web pages from onClick.
     */
    public Context context;

    public RelativeLayout tipsLayout;
    public RelativeLayout searchLayout;
    public View redDot;

    public HomeSearchView(@NonNull Context context) {
        super(context);

        this.context = context;
        initView(context);
    }

    public final void updateRedDot()
    {
        // Any one of the three flags shows the dot; with none set it becomes GONE, which also
        // frees its layout space.
        if (RedNoticeCache.hasInfoRedDot() || RedNoticeCache.hasNoticeRedDot() || RedNoticeCache.hasSpecialRedDot()) {
            redDot.setVisibility(VISIBLE);
        } else {
            redDot.setVisibility(GONE);
        }
    }

    public void refresh()
    {
        updateRedDot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tips: {
                // When not logged in, login starts instead of the message page, and break skips
                // the page start.
                if (!LoginManager.isLoggedIn()) {
                    LoginManager.startLogin(context);
                    break;
                }

                NoActionBarWebContainer.start(context, "html/user/message-home.html");
                break;
            }

            case R.id.rl_search: {
                NoActionBarWebContainer.start(context, "html/search/search.html?key=");
                break;
            }
        }
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_search_item, this, true);

        TextView tips = findViewById(R.id.tips_tv);
        tipsLayout = findViewById(R.id.rl_tips);
        searchLayout = findViewById(R.id.rl_search);
        redDot = findViewById(R.id.view_red);

        // Both areas share this listener; onClick tells them apart by view ID.
        tipsLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }
}
