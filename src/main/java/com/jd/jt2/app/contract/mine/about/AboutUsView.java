package com.jd.jt2.app.contract.mine.about;

import java.util.Map;
import app.base.mvp.Presenter;

/**
 * The about-us page: the app's latest version and the about text, each as the server's JSON map.
 */
public interface AboutUsView extends Presenter {

    void showVersion(Map<String, Object> data);

    void showAboutUs(Map<String, Object> data);
}
