/*
 * Runs the launch sequence: an agreement dialog, a permission check and a one-time notification
 * prompt, then the splash layout. The splash either shows a three-page guide or, once the guide
 * has been seen, reads cached home ads to choose between AdvActivity and MainActivity. Control
 * passes through dialog callbacks, onRequestPermissionsResult and onResume into showSplash, which
 * fetches remote system config before finishInit. The stored "GuideIsShow" flag picks the branch
 * and is set by goToMain. The shared handler carries the final navigation, and goToMain clears it
 * so only one navigation fires.
 */
package com.jd.jt2.app.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.gensee.utils.StringUtil;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.bean.AdvBean;
import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.model.SystemConfig;

import app.config.AppConfig;
import app.meeting.ui.DialogUtils;
import app.login3.LoginManager;
import app.util2.AdvPictureSaver;
import app.util2.AnalyticsReporter;
import app.util2.ApiClient;
import app.util2.DisplayUtils;
import app.util2.JsonUtils;
import app.util2.LogWriter;
import app.util2.ParamCache;
import app.util2.RedNoticeCache;
import app.client.core.common.util.ScreenInfo;
import app.util2.StrUtils;
import app.util2.WebViewUtils;
import app.ui.adapter.ViewPagerAdapter;
import app.listener.PlaybackListener;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

@SuppressLint("HandlerLeak")
public class JT2SplashActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Handles only message 2, which leads to AdvActivity; a no-argument Handler binds to the
     * constructing thread's looper, so work sent from other threads is run there.
     */
    private final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 2){
                goToMain(false);
            }
        }
    };

    /**
     * Posted when no ads are cached or a shown ad has expired; leads to MainActivity.
     */
    private final Runnable mainRunnable = () -> goToMain(true);

    private View decorView;
    private ViewPager viewPager;
    /**
     * Set when the user leaves for notification settings; onResume consumes it once to resume the
     * splash.
     */
    private boolean needsRecheck;

    @Override
    protected void attachBaseContext(Context newBase) {
        Log.i(JT2SplashActivity.class.getSimpleName() + "_jt2", "getResources");
        super.attachBaseContext(DisplayUtils.changeFontScale(newBase, 1.0f));
    }

    @Override
    public Resources getResources() {
        return DisplayUtils.applyFontScale(this, super.getResources(), 1.0f);
    }

    /**
     * notMain is true on the guide branch, where only the shared config is filled in; otherwise a
     * guest login runs if no user id is stored and the cached ads choose the next screen.
     */
    private void finishInit(boolean notMain){
        initSystemConfig();

        if(!notMain){
            if(StrUtils.isEmpty(WebViewUtils.storage.decodeString("__user_id__"))){
                LoginManager.loginAsGuest();
            }

            loadHomeAdv();
        }
    }

    private void initView() {
        viewPager = findViewById(R.id.view_pager);
    }

    /**
     * Reached when the agreement is declined: accepting goes back to the agreement dialog,
     * declining again closes the activity.
     */
    private void showAgreement(){
        DialogUtils.showDetainDialog(this, new PlaybackListener() {
            @Override
            public void onStart() { checkPermissionsAndInit(); }

            @Override
            public void onStop() { finish(); }
        });
    }

    /**
     * Accepting records the first start and moves on to the permission check; declining hands over
     * to showAgreement.
     */
    private void checkPermissionsAndInit() {
        DialogUtils.showAgreementDialog(this, new PlaybackListener() {
            @Override
            public void onStart() {
                AppApplication.markFirstStart();
                initApp();
            }

            @Override
            public void onStop() { showAgreement(); }
        });
    }

    private void initGuide(){
        List<View> viewList = new ArrayList<>();

        View viewGuide1 = View.inflate(this, R.layout.guide1, null);
        View viewGuide2 = View.inflate(this, R.layout.guide2, null);
        View viewGuide4 = View.inflate(this, R.layout.guide4, null);
        viewList.add(viewGuide1);
        viewList.add(viewGuide2);
        viewList.add(viewGuide4);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, viewList);
        viewPager.setAdapter(viewPagerAdapter);
        Button button = viewGuide4.findViewById(R.id.btn);
        button.setOnClickListener(v -> goToMain(true));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // When isFirstStart returns false the agreement dialog must be accepted first; otherwise
        // the permission check runs directly.
        if(!AppApplication.isFirstStart(this)) {
            checkPermissionsAndInit();
            return;
        }

        // A false result pauses the flow until onRequestPermissionsResult.
        if(!AppApplication.checkAndRequestPermissions(this)) return;

        showSplash(decorView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 10000 continues; any other code leaves the splash unshown.
        if(requestCode == 10000){
            checkNotificationPermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing the flag first makes the return from settings restart the splash only once.
        if(needsRecheck){
            needsRecheck = false;
            showSplash(decorView);
        }
    }

    private void checkNotificationPermission(){
        if(WebViewUtils.storage.decodeBool("notification_setting", false)){
            showSplash(decorView);
            return;
        }

        // Set before the check, so even a user who cancels is not prompted on later launches.
        WebViewUtils.storage.encode("notification_setting", true);

        if(RedNoticeCache.isSysMsgEnabled(this)){
            showSplash(decorView);
            return;
        }

        // Either button reaches showSplash: cancel directly, the settings button through onResume.
        DialogUtils.showConfirmDialogWithButtons(this,
                "通知权限未开启,请在设置中打开通知权限",
                "取消",
                "去设置",
                new PlaybackListener() {
                    @Override
                    public void onStart() {
                        needsRecheck = true;
                        RedNoticeCache.openNotificationSettings(JT2SplashActivity.this);
                    }

                    @Override
                    public void onStop() { showSplash(decorView); }
                });
    }

    private void loadHomeAdv(){
        List<AdvBean> advList = new ArrayList<>();
        String homeAdv = WebViewUtils.storage.decodeString("home_adv", "");

        if(!StringUtil.isEmpty(homeAdv)){
            // An empty cache leaves the list empty, which sends onAdvComplete straight to
            // MainActivity.
            advList = (List) JsonUtils.fromJson(homeAdv, AdvPictureSaver.advListType);
        }

        onAdvComplete(advList);
    }

    private void initSystemConfig(){
        int statusBarHeight = WebViewUtils.getStatusBarHeight(this);
        ScreenInfo screenInfo = WebViewUtils.getScreenInfo(this);
        // E.g. a 96 px bar on a 2400 px tall screen gives 7.5 / 2400 * 96 = 0.3.
        SystemConfig.INSTANCE.statusBarHeight = 7.5f / screenInfo.height * statusBarHeight;

        SystemConfig.INSTANCE.driveId = AppConfig.DRIVE_ID;
        SystemConfig.INSTANCE.version = AppConfig.VERSION_NAME;
        SystemConfig.INSTANCE.server.put("jt2", AppConfig.BASE_URL);
        SystemConfig.INSTANCE.server.put("ifis", AppConfig.IFIS_URL);
        SystemConfig.INSTANCE.server.put("gateWay", AppConfig.API_URL);
        SystemConfig.INSTANCE.isBlack = AppApplication.isNightMode();
        // loadSystemConfig writes forceUpdate just before finishInit calls this, so the latest
        // response is used.
        SystemConfig.INSTANCE.isQingMing = AppConfig.forceUpdate;

        LogWriter.writeLog("launch", null);
    }

    private void initApp(){
        if(AppApplication.checkAndRequestPermissions(this)){
            showSplash(decorView);
        }
    }

    private void trackPageView(){
        Map<String, Object> params = new HashMap<>(4);
        params.put("name", JT2SplashActivity.class.getSimpleName());
        AnalyticsReporter.reportEvent(this, params, "pv", "JT2_Splash");
    }

    private void loadSystemConfig(boolean notMain){
        NetModel.RequestModel request = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/system/getSystemConfig")
                .addParam("drive", "android")
                .addParam("version", AppConfig.VERSION_NAME);

        // No observeOn is applied, so the callbacks and finishInit may run off the main thread;
        // navigation returns through the handler. On failure the cached params are cleared and
        // startup still continues.
        ApiClient.instance().requestMap(request)
                .subscribeOn(Schedulers.io())
                .subscribe(value -> {
                    AppConfig.userToken = String.valueOf(value.get("showCountryList"));
                    // A missing isQingMing value becomes false.
                    AppConfig.forceUpdate = (boolean) Optional.ofNullable(value.get("isQingMing")).orElse(false);
                    ParamCache.setParams(value);

                    finishInit(notMain);
                }, throwable -> {
                    Log.e(JT2SplashActivity.class.getSimpleName() + "_jt2", throwable.getMessage(), throwable);
                    ParamCache.clear();
                    finishInit(notMain);
                });
    }

    private void goToMain(boolean isMain){
        // Drops any queued runnable or message 2 so only one target activity is started.
        handler.removeCallbacksAndMessages(null);
        // Marks the guide as seen, so later launches take the ad branch in showSplash.
        WebViewUtils.storage.encode("GuideIsShow", true);

        Intent mainIntent = new Intent();
        if(isMain){
            mainIntent.setClass(this, MainActivity.class);
        }else{
            mainIntent.setClass(this, AdvActivity.class);
        }

        // A push bundle takes precedence; the string extra is forwarded only when no bundle
        // exists.
        if(getIntent().getBundleExtra("notification_push") != null){
            mainIntent.putExtra("notification_push", getIntent().getBundleExtra("notification_push"));
        }else if(getIntent().getStringExtra("not_notification_push") != null){
            mainIntent.putExtra("not_notification_push", getIntent().getStringExtra("not_notification_push"));
        }

        startActivity(mainIntent);
        finish();
        // Zero resources turn off the transition animation.
        overridePendingTransition(0, 0);
    }

    private void showSplash(View decorView){
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_splash);

        initView();
        trackPageView();

        // True once the guide has been seen. First launch: false, loadSystemConfig(true), guide
        // shown; later launches: true, loadSystemConfig(false), ads decide.
        boolean notMain = WebViewUtils.storage.decodeBool("GuideIsShow", false);
        loadSystemConfig(!notMain);

        if(!notMain){
            LoginManager.loginAsGuest();
            initGuide();
        }
    }

    /**
     * Chooses MainActivity when the list is empty or a shown ad's end time in seconds has passed,
     * else AdvActivity through message 2, including when no ad is marked shown.
     */
    private void onAdvComplete(List<AdvBean> advList){
        if(advList != null && advList.size() > 0){
            boolean isChanged = false;
            long curSystem = System.currentTimeMillis() / 1000;

            for(AdvBean adv : advList){
                if(!adv.isShow()) continue;
                // Ends as the index of the last shown ad examined, the expired one when the loop
                // breaks.
                AdvPictureSaver.retryCount = advList.indexOf(adv);
                // E.g. now 1000 s and end 900 s: expired, so the loop stops and MainActivity
                // follows.
                if(curSystem > adv.getEndDttm()) {
                    isChanged = true;
                    break;
                }
            }

            if(isChanged){
                handler.post(mainRunnable);
            }else{
                Message message = handler.obtainMessage(2);
                handler.sendMessage(message);
            }
        }else{
            handler.post(mainRunnable);
        }
    }

}
