/*
 * Shows the installed version name from AppConfig beside the newest version and the about text,
 * both fetched by AboutUsModel. fillContent creates the rows with empty values and starts both
 * loads, and showVersion and showAboutUs each fill one view from their reply map. A reply missing
 * its key leaves the view as it was.
 */
package g.core.app.ui.page.mine;

import android.app.Activity;
import android.widget.TextView;

import com.jd.jt2.app.contract.mine.about.AboutUsView;
import com.jd.jt2.app.vu.mine.about.AboutUsModel;

import java.util.Map;

import app.config.AppConfig;
import g.core.app.ui.page.PageFragment;

/**
 * 关于我们: this version, the newest version the server offers, and the about text.
 */
public class AboutUsFragment extends PageFragment implements AboutUsView {

    public TextView latestView;
    public TextView aboutView;
    public AboutUsModel model;

    public AboutUsFragment() {
    }

    public AboutUsFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "关于我们";
    }

    @Override
    public void fillContent() {
        // The installed version is known locally, so it is shown at once without waiting for the
        // server.
        addRow("当前版本", AppConfig.VERSION_NAME, null);
        latestView = addRow("最新版本", "", null);
        aboutView = addText("");
        model = new AboutUsModel(this);
        model.loadVersion();
        model.loadAboutUs();
    }

    @Override
    public void showVersion(Map<String, Object> data) {
        Object version = data.get("version");
        // A reply without "version" keeps the row empty instead of showing "null".
        if (latestView != null && version != null) {
            latestView.setText(String.valueOf(version));
        }
    }

    @Override
    public void showAboutUs(Map<String, Object> data) {
        Object text = data.get("content");
        if (aboutView != null && text != null) {
            aboutView.setText(String.valueOf(text));
        }
    }
}
