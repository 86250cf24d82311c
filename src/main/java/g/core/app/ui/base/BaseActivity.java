package g.core.app.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jd.jt2.AppApplication;

/**
 * Base of the single-fragment screens (settings, account, sentiment ...): each one sets the
 * activity_frame layout, calls initToolbar and puts its fragment into R.id.manager_root.
 * The activity is kept on the application's activity stack while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppApplication.removeActivity(this, false);
    }

    /**
     * The title shown in the action bar; null when the fragment draws its own title bar.
     */
    public abstract String getToolbarTitle();

    /**
     * Shows the action bar with getToolbarTitle and a back arrow, or hides it when the title is
     * null.
     */
    public void initToolbar() {
        ActionBar bar = getSupportActionBar();
        if (bar == null) {
            return;
        }
        String title = getToolbarTitle();
        if (title == null) {
            bar.hide();
        } else {
            bar.setTitle(title);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.show();
        }
    }

    /**
     * Called once the fragment is in place: the content is laid out again below the system bars.
     */
    public void onContentReady() {
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.setFitsSystemWindows(true);
            content.requestApplyInsets();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
