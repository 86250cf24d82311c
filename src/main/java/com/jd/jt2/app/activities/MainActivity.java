/*
 * Hosts the app's five bottom tabs. onCreate fills a list of tab configs (homeTabs) and a matching
 * list of fragments, adds one custom tab view per fragment, and binds the fragments to a pager
 * that cannot be swiped. A tap goes from TabLayout to onTabSelected, which moves the pager,
 * restyles the tab, sets the status bar color, logs the switch and refreshes the page if its
 * refresh timer has expired. homeTabs, fragments and the TabLayout share indices, so all three
 * must keep the same order and size. The activity also keeps three broadcast receivers registered
 * while it lives, routes notification and URL intents, and turns the first back press into an exit
 * warning.
 */
package com.jd.jt2.app.activities;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.jd.jt2.R;
import com.jd.jt2.app.bean.HomeTabLayoutBean;
import com.jd.jt2.app.bean.ModuleAllBean;
import com.jd.jt2.lib.model.EventData;
import com.jd.jt2.lib.widget.IconFontTextView;
import com.jd.jt2.lib.widget.NoScrollViewPager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import androidx.fragment.app.FragmentManager;

import app.ui.adapter.FragmentListPagerAdapter;
import app.base.activity.BaseActivity;
import app.listener.ModuleNavigator;
import app.home.module.HomeDataFactory;
import app.home.fragment.HomeFragment;
import app.homeinfo.ui.InfoFragment;
import app.infonews.InfoNewsUtils;
import app.stock.page.StockFragment;
import app.web.fragment.WebFragment;
import app.config.AppConfig;
import app.auth.MeetingLauncher;
import web.model.BarColor;
import web.model.TabIndex;
import app.player.MusicPlayerHolder;
import platform.mobile.client.lib.receiver.CloseDialogReceiver;
import app.receiver.DownloadCompleteReceiver;
import app.receiver.NetworkStateReceiver;
import app.util2.AnalyticsReporter;
import app.util2.HomeDataCache;
import app.util2.JsonUtils;
import app.util2.ListUtils;
import app.util2.LogWriter;
import app.util2.ModuleManager;
import app.util2.MusicFloatWindow;
import app.util2.NotificationRouter;
import app.util2.RedNoticeCache;
import app.util2.StrUtils;
import app.util2.ToastUtil;
import app.util2.WebViewUtils;
import app.jump.ShareFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主页
 */
public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Pages in tab order: home, info, data, stock, mine. Position i here is tab i and homeTabs
     * entry i.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    /**
     * 底部导航栏配置信息
     */
    public final List<HomeTabLayoutBean> homeTabs = new ArrayList<>();

    /**
     * 首页模块路由数据
     */
    public final List<ModuleAllBean> moduleBeans = new ArrayList<>();

    /**
     * Kept in its own field so tab switches can pause or refresh its cards without searching the
     * list. It is null until initTabs runs, and onTabSelected stops early while it is null.
     */
    public HomeFragment homeFragment;

    /**
     * The stock page, which initTabs adds fourth, so it sits at fragments index 3. showStockTab
     * opens that index and asks this fragment to show the watchlist.
     */
    public StockFragment researchFragment;

    /**
     * 主页下方的选项卡
     */
    public TabLayout tabLayout = null;

    /**
     * 主页的容器
     */
    public NoScrollViewPager viewPager;

    /**
     * 上一次选择的选项卡序号
     */
    public int lastTabIndex = -1;

    /**
     * Fragment 管理器
     */
    public FragmentManager pagerAdapterSource = null;

    /**
     * Receiver for DownloadManager completion broadcasts. refreshMain registers it and onDestroy
     * unregisters it.
     */
    public DownloadCompleteReceiver downloadReceiver;

    /**
     * 监听关闭系统对话框的广播
     */
    public CloseDialogReceiver closeDialogReceiver;

    /**
     * 监听网络变化的广播
     */
    public NetworkStateReceiver connectivityReceiver;

    /**
     * 是否已按过一次返回键
     */
    public boolean exitPending = false;

    @Override
    public String getPageName() {
        return "JT2_Main";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When AppConfig.forceUpdate is set, a zero-saturation color matrix is used as the paint
        // of a hardware layer on the decor view. This draws the whole window in grayscale. It is
        // applied before setContentView.
        if (AppConfig.forceUpdate) {
            // 开启黑白模式
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

            //根布局view设置
            Window window = getWindow();

            //根布局view设置LAYER_TYPE_HARDWARE
            window.getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        // 设置布局
        setContentView(R.layout.activity_main);
        // 初始化
        initBaseViews();

        // 注册广播接收器
        this.initReceivers();

        //得到设置里面的控件数据
        tabLayout = findViewById(R.id.bottom_bar);
        viewPager = findViewById(R.id.view_pager);

        // 0 1 2 3 4 标签布局都是同样的大小
        // tabLayou.setTabMode(TabLayout.MODE_SCROLLABLE) ： 可滚动的，指示器是特定的宽度，它的宽度由tab文字内容决定，这种一般用在数目比较多的Tab
        // tabLayou.setTabMode(TabLayout.MODE_FIXED) ： 固定的，指示器是全屏的，平分屏幕宽度，适用数目少的情况
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // 设置TabLayout的icon和文字
        tabLayout.removeAllTabs();
        // The index is reset so the first logHomeTab falls back to getRefPage() instead of a stale
        // tab. The steps below run in a fixed order: initTabs fills homeTabs, fragments and the
        // tabs, initViewPager binds them, and only then can selectTabFully(0) index homeTabs and
        // the TabLayout.
        this.lastTabIndex = -1;

        // Static flags shared with other screens: MeetingLauncher.sdkInitialized is reset, and a
        // new ModuleNavigator is installed as the ShareFacade service.
        MeetingLauncher.sdkInitialized = false;
        ShareFacade.setService(new ModuleNavigator());

        //初始化刷新的时间
        HomeDataCache.initHomeTimers();

        // 清理首页选中
        ModuleManager.clearModuleSelection();

        // 初始化tabs
        this.initTabs();

        //监听
        this.initViewPager();

        // 默认选中第一个选项卡
        this.selectTabFully(0);

        // 默认首页数据
        String homeStr = WebViewUtils.storage.decodeString("ModuleDefault");
        // The default module routing is built and stored only when the "ModuleDefault" key is
        // missing or empty. On later launches that already have it stored, moduleBeans stays
        // empty.
        if (TextUtils.isEmpty(homeStr)) {
            HomeDataFactory.buildModuleConfigs(moduleBeans);

            homeStr = JsonUtils.toJson(this.moduleBeans);
            WebViewUtils.storage.encode("ModuleDefault", homeStr);
        }

        // The observer reads fragments and tabLayout only when an event arrives, so both are
        // already filled by then.
        this.observeShareEvent();

        // 缓存重要提醒信息
        RedNoticeCache.refreshIfDue();

        // 存在通知跳转 且 因打开通知而重启过 - 直接使用新的启动
        if (getIntent().getBundleExtra("notification_push") != null && NotificationRouter.restartPending) {
            // The flag is cleared before restarting, so a later launch with the same notification
            // bundle goes to handleNotificationClick instead of restarting again.
            NotificationRouter.restartPending = false;
            NotificationRouter.restartApp(this, getIntent(), true);
        } else if (getIntent().getBundleExtra("notification_push") != null) {
            // Without a pending restart, a notification bundle is handled in place. A
            // not_notification_push string is opened as a URL. An intent with neither does nothing
            // here.
            NotificationRouter.handleNotificationClick(this, getIntent());
        } else if (getIntent().getStringExtra("not_notification_push") != null) {
            NotificationRouter.openUrl(this, getIntent().getStringExtra("not_notification_push"));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //设置选择的主页
        int selectIndex = intent.getIntExtra("_select", -1);
        // _select is used only when it is a valid fragment index. For example, 2 opens the data
        // tab, while -1 (the default when absent) or 5 is ignored.
        if (selectIndex >= 0 && selectIndex < this.fragments.size()) {
            this.openMainTab(selectIndex);
        }
        // Routing still runs after a tab switch, in this order: the notification bundle, then the
        // not_notification_push URL, then the intent's data URI if it is not empty.
        if (intent.getBundleExtra("notification_push") != null) {
            NotificationRouter.handleNotificationClick(this, intent);
        } else if (intent.getStringExtra("not_notification_push") != null) {
            NotificationRouter.openUrl(this, intent.getStringExtra("not_notification_push"));
        } else {
            String uriString = intent.getDataString();
            if (StrUtils.isNotEmpty(uriString)) {
                NotificationRouter.openUrl(this, uriString);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes the three receivers that initReceivers registered in onCreate.
        super.onDestroy();

        // 注销广播接收器
        this.unregisterReceivers();
    }

    @Override
    public void onResume() {
        super.onResume();

        String logMessage = "onResume, position = " + tabLayout.getSelectedTabPosition();
        // Coming back to this screen refreshes the visible page, but only if the HomeDataCache
        // timer for its position has expired.
        this.refreshOnTime(tabLayout.getSelectedTabPosition());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 监听关闭系统对话框的广播
     */
    public final void registerCloseDialogReceiver() {
        // An earlier instance is unregistered first, so repeated calls keep a single registration.
        if (closeDialogReceiver != null) {
            unregisterReceiver(closeDialogReceiver);
        }

        final IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        closeDialogReceiver = new CloseDialogReceiver();
        registerReceiver(closeDialogReceiver, localIntentFilter);
    }

    /**
     * 注册下载完成的广播
     */
    public final void refreshMain() {
        IntentFilter downIntentFilter;
        // 注册下载广播
        if (downloadReceiver != null) {
            // Same pattern as registerCloseDialogReceiver: drop the old instance, then register a
            // new one.
            unregisterReceiver(downloadReceiver);
        }
        //下载完成后的回调
        downIntentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloadReceiver = new DownloadCompleteReceiver();
        registerReceiver(downloadReceiver, downIntentFilter);
    }

    /**
     * 注册广播接收器
     */
    public final void initReceivers() {
        // Called from onCreate. Each helper first drops any receiver it registered earlier, so a
        // second call does not register twice.
        this.registerCloseDialogReceiver();
        this.refreshMain();

        //监听网络的变化
        this.registerConnectivityReceiver();
    }

    /**
     * 取消，接收器的注册
     */
    public final void unregisterReceivers() {
        // Each receiver is unregistered only if it was created.
        if (closeDialogReceiver != null) {
            unregisterReceiver(closeDialogReceiver);
        }
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }

        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    /**
     * 监听网络变化的广播
     */
    public final void registerConnectivityReceiver() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        //监听事件
        IntentFilter connIntentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Connectivity changes are received through the "android.net.conn.CONNECTIVITY_CHANGE"
        // action string, with a receiver registered at runtime. Any earlier instance is replaced
        // first.
        connectivityReceiver = new NetworkStateReceiver();
        registerReceiver(connectivityReceiver, connIntentFilter);
    }


    public final void initTabs() {
        // The FragmentManager is stored here for the pager adapter built in initViewPager. Each
        // entry below holds a title, normal and selected icon-font string resources, a status bar
        // color and a page path. Only the third entry uses a white status bar.
        this.pagerAdapterSource = getSupportFragmentManager();

        // 首页效果
        this.homeTabs.add(new HomeTabLayoutBean("智管有方", R.string.home_icon, R.string.home_icon_select, BarColor.BLACK, "html/index-home.html"));
        this.homeTabs.add(new HomeTabLayoutBean("有料", R.string.home_info_icon, R.string.home_info_icon_select, BarColor.BLACK, "html/index-info.html"));
        this.homeTabs.add(new HomeTabLayoutBean("有研", R.string.home_data_icon, R.string.home_data_icon_select, BarColor.WHITE, "html/index-data.html"));
        this.homeTabs.add(new HomeTabLayoutBean("有势", R.string.home_stock_icon, R.string.home_stock_icon_select, BarColor.BLACK, "html/index-stock.html"));
        this.homeTabs.add(new HomeTabLayoutBean("我的智管", R.string.home_mine_icon, R.string.home_mine_icon_select, BarColor.BLACK, "html/index-user.html"));

        // Each fragment takes its page from the homeTabs entry chosen by its TabIndex value. The
        // adds below fix the fragment order as home, info, data, stock, mine.
        this.homeFragment = new HomeFragment(this.homeTabs.get(TabIndex.HOME_INDEX_ENUM.getCurrentIndex()).getPageName());
        this.fragments.add(this.homeFragment);
        WebFragment.WebFragmentBuilder infoBuilder = WebFragment.builder();
        infoBuilder.setUrl("file:///android_asset/html/" + this.homeTabs.get(TabIndex.INFO_INDEX_ENUM.getCurrentIndex()).getPageName());
        this.fragments.add(infoBuilder.build());
        WebFragment.WebFragmentBuilder dataBuilder = WebFragment.builder();
        dataBuilder.setUrl("file:///android_asset/html/" + this.homeTabs.get(TabIndex.DATA_INDEX_ENUM.getCurrentIndex()).getPageName());
        this.fragments.add(dataBuilder.build());
        this.researchFragment = new StockFragment("home", this, this.homeTabs.get(TabIndex.RESEARCH_INDEX_ENUM.getCurrentIndex()).getPageName());
        this.fragments.add(this.researchFragment);
        WebFragment.WebFragmentBuilder mineBuilder = WebFragment.builder();
        mineBuilder.setUrl("file:///android_asset/html/" + this.homeTabs.get(TabIndex.MINE_INDEX_ENUM.getCurrentIndex()).getPageName());
        this.fragments.add(mineBuilder.build());

        // One custom tab per fragment, with the icon and title from homeTabs entry i. homeTabs
        // therefore needs at least as many entries as fragments. Every tab starts in the
        // unselected color.
        for (int i = 0; i < this.fragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            @SuppressLint("InflateParams") View inflate = View.inflate(MainActivity.this, R.layout.menu_item, null);
            IconFontTextView imageView = inflate.findViewById(R.id.iv_image);
            imageView.setText(getResources().getString(this.homeTabs.get(i).getIcon()));
            imageView.setTextColor(androidx.core.content.ContextCompat.getColor(MainActivity.this, R.color.home_tab_new));
            TextView title = inflate.findViewById(R.id.title);
            title.setText(this.homeTabs.get(i).getTitle());
            tab.setCustomView(inflate);
            // Passing the position explicitly keeps tab i aligned with fragment i.
            tabLayout.addTab(tab, i);
        }
    }

    public final void initViewPager() {
        // The adapter reads the same fragments list, so page i is fragment i.
        viewPager.setAdapter(new FragmentListPagerAdapter(pagerAdapterSource, this.fragments));
        // A limit of size - 1 (4 for five pages) keeps every page attached while switching tabs.
        viewPager.setOffscreenPageLimit(this.fragments.size() - 1);
        // 子Fragment禁止滑动手势
        viewPager.setNoScroll(true);
        // Keeps the TabLayout selection in step when the pager's current item changes. Registering
        // this activity afterward sends tab taps to onTabSelected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        this.tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * @param position 主页的序号
     */
    @Override
    public void openMainTab(int position) {
        super.openMainTab(position);

        // getTabAt gives null for an out-of-range position, and then nothing happens. Otherwise
        // the selected style is applied directly, not left to onTabSelected, before the tab is
        // selected.
        Optional.ofNullable(this.tabLayout.getTabAt(position)).ifPresent(tab -> {
            this.updateTabStyle(tab, androidx.core.content.ContextCompat.getColor(MainActivity.this, R.color.home_tab_select_new), true);
            tab.select();
        });
    }

    public final void selectTabFully(int position) {
        // The status bar is set from homeTabs first, so position must be a valid homeTabs index.
        this.updateStatusBar(position);
        this.openMainTab(position);
    }

    /**
     * 打开tab
     *
     * @param tabIndex     tab下标
     * @param webviewIndex webview下标
     * @param path         路由
     */
    public void loadUrlInTab(int tabIndex, String webviewIndex, String path) {
        // 决定选择哪个tab
        this.selectTabFully(tabIndex);
        // With no webview index, only the tab changes. Otherwise the fragment at tabIndex is cast
        // to WebFragment, so tabIndex must point at a web page tab.
        if (StrUtils.isEmpty(webviewIndex)) {
            return;
        }

        ((WebFragment) this.fragments.get(tabIndex)).callJs(webviewIndex, path);
    }

    /**
     * 设置选项卡的样式
     *
     * @param tab                    选项卡
     * @param color                  颜色
     * @param showIconFontSelectView 是否选择上
     */
    public final void updateTabStyle(TabLayout.Tab tab, int color, boolean showIconFontSelectView) {
        // Only tabs that carry the custom view from initTabs are styled.
        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }

        IconFontTextView tabFontView = tabView.findViewById(R.id.iv_image);
        // The icon is a font glyph, so selecting a tab swaps the text to the selected-icon string
        // of homeTabs[tab position]. Both the icon and the title are then recolored.
        if (showIconFontSelectView) {
            tabFontView.setText(this.getResources().getString(this.homeTabs.get(tab.getPosition()).getIconSelect()));
        } else {
            tabFontView.setText(this.getResources().getString(this.homeTabs.get(tab.getPosition()).getIcon()));
        }

        tabFontView.setTextColor(color);
        TextView textView = tabView.findViewById(R.id.title);
        textView.setTextColor(color);
    }

    /**
     * 关于tab的监听回调
     *
     * @param tab tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }

        int curPosition = tab.getPosition();
        String logMessage = "onTabSelected, curPosition = " + curPosition;
        // false switches the page without the scroll animation. Styling, status bar and analytics
        // then follow the new position.
        this.viewPager.setCurrentItem(curPosition, false);
        this.updateTabStyle(tab, androidx.core.content.ContextCompat.getColor(MainActivity.this, R.color.home_tab_select_new), true);
        this.updateStatusBar(curPosition);

        //记录主页的点击事件
        this.logHomeTab(curPosition);
        // Analytics runs even before homeFragment exists, but the refresh logic below needs it.
        if (this.homeFragment == null) {
            return;
        }
        // Selecting the home tab pauses its cards. Any other tab refreshes homeFragment instead.
        // The newly shown page is then refreshed only if its timer has expired.
        if (curPosition == 0) {
            this.homeFragment.pauseCards();
        } else {
            this.homeFragment.refresh();
        }

        // 刷新对应的 view
        this.refreshOnTime(tab.getPosition());
    }

    /**
     * @param tab tab的位置
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Puts back the normal icon glyph and the unselected color.
        this.updateTabStyle(tab, androidx.core.content.ContextCompat.getColor(MainActivity.this, R.color.home_tab_new), false);
    }

    /**
     * @param tab tab标签
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tapping the active tab logs it again and forces a refresh of that page without checking
        // the timer.
        int position = tab.getPosition();
        this.logHomeTab(position);
        this.refreshFragment(position, -1);
    }

    /**
     * 记录主页点击的数据
     *
     * @param position 第几个
     */
    public final void logHomeTab(int position) {
        String logMessage = "homeWriteLog index = " + position;

        // 记录日志
        String homeTabName = this.homeTabs.get(position).getTitle();
        String pageName = this.homeTabs.get(position).getPageName();
        String exposureEventId = "exposure";

        // 记录埋点数据
        Map<String, Object> eventData = new HashMap<>();
        // The tab title goes to the async log. The same map, with refPage added, is then sent to
        // AnalyticsReporter under the "exposure" event id and this tab's page name.
        eventData.put("homeTab", homeTabName);
        LogWriter.writeLog("homeAsyncWriteLog", eventData);

        String refPage = this.getRefPage();

        // refPage is the page of the tab logged before, or getRefPage() for the first one. For
        // example, moving from tab 1 to tab 3 reports homeTabs[1]'s page as refPage for
        // homeTabs[3]'s page, and lastTabIndex becomes 3.
        if (this.lastTabIndex != -1) {
            refPage = this.homeTabs.get(this.lastTabIndex).getPageName();
        }
        this.lastTabIndex = position;
        String refPageLog = "homeWriteLog, refPage = " + refPage + "," + pageName;

        eventData.put("refPage", refPage);
        AnalyticsReporter.reportEvent(this, eventData, exposureEventId, pageName);
    }

    /**
     * 获取当前页面名称
     *
     * @return String
     */
    public String getCurrentPageName() {
        // Empty until a tab has been logged, either by selection or by reselection.
        return this.lastTabIndex == -1 ? "" : this.homeTabs.get(this.lastTabIndex).getPageName();
    }


    /**
     * index must be a valid fragments index.
     */
    public final void refreshFragment(int index, int useLive) {
        String logMessage = "refresh, index = " + index + "," + useLive;

        // Dispatch by fragment type. The home page stops its cards. Anything that is not a
        // HomeFragment, StockFragment or InfoFragment is cast to WebFragment, so a new page type
        // needs its own branch here.
        Fragment uc = this.fragments.get(index);
        if (uc instanceof HomeFragment) {
            ((HomeFragment) uc).stopCards();
        } else if (uc instanceof StockFragment) {
            ((StockFragment) uc).refreshInteraction();
        } else if (uc instanceof InfoFragment) {
            ((InfoFragment) uc).refresh();
        } else {
            ((WebFragment) uc).refreshToTop();
        }
    }

    /**
     * 刷新所有 fragment
     *
     * @param useLive 是否使用 live 数据
     */
    public void refreshAllFragments(int useLive) {
        // Refreshes every page in tab order, whether it is visible or not.
        for (int i = 0; i < this.fragments.size(); i++) {
            this.refreshFragment(i, useLive);
        }
    }

    /**
     * 更新statusbar的样式
     *
     * @param index 主页的下标
     */
    public final void updateStatusBar(int index) {
        // Uses the bar color of homeTabs[index]. For example, index 2 gives BarColor.WHITE and the
        // other tabs give BLACK.
        BarColor colorType = this.homeTabs.get(index).getStatusBarColor();
        WebViewUtils.setStatusBarStyle(this, colorType);
    }

    /**
     * 到达刷新间隔时刷新对应的 fragment
     *
     * @param position 选项卡的序号
     */
    public final void refreshOnTime(int position) {
        String logMessage = "timeIsRefresh, position = " + position;
        // HomeDataCache decides expiry for the given position. Its timers are set up by
        // initHomeTimers in onCreate.
        boolean isRefresh = HomeDataCache.isHomeTimerExpired(position);

        String refreshLog = "timeIsRefresh, isRefresh = " + isRefresh;
        if (isRefresh) {
            this.refreshFragment(position, -1);
        }
    }

    @Override
    public void onBackPressed() {
        // 返回处理
        if (!this.exitPending) {
            // The first press only warns the user and sets exitPending.
            ToastUtil.showToast(this, "再按一次退出程序");
            this.exitPending = true;

            // 1.5 秒后重置返回状态
            final Timer resetTimer = new Timer();
            // Runs on the Timer's background thread and clears the flag after 1500 ms. A second
            // press inside that window takes the exit branch, which releases audio, saves history
            // and moves the task to the background without destroying the activity.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    MainActivity.this.exitPending = false;
                }
            };
            resetTimer.schedule(task, 1500);
        } else {
            // 宣告进程结束
            HomeDataCache.reportAppEnd();
            // 释放音频资源
            MusicPlayerHolder.getInstance().release();
            // 关闭音频浮窗
            MusicFloatWindow.getInstance().dismissWindow();

            // 保存阅读历史
            InfoNewsUtils.INSTANCE.saveSavedIds();

            // 当前类的界面返回到后台，且类不会销毁， 不用重新启动界面
            this.moveTaskToBack(false);
        }
    }

    public void showStockTab() {
        // Index 3 is the stock fragment's place in fragments. The pager is moved directly, not
        // through a tab.
        this.viewPager.setCurrentItem(3, false);
        if (this.researchFragment != null) {
            this.researchFragment.showWatchlist();
        }
    }

    public void showNotice() {
        // Acts only when the visible page is the HomeFragment, and then starts its cards.
        int index = tabLayout.getSelectedTabPosition();
        String logMessage = "showNotice, index = " + index;

        Fragment uc = fragments.get(index);
        if (uc instanceof HomeFragment) {
            ((HomeFragment) uc).startCards();
        }
    }

    public void notifyWebFragment() {
        // Refreshes the watchlist of the first StockFragment found and stops there. The list holds
        // one, researchFragment.
        if (ListUtils.isEmpty(this.fragments)) {
            return;
        }

        for (int i = 0; i < this.fragments.size(); i++) {
            Fragment uc = this.fragments.get(i);
            if (uc instanceof StockFragment) {
                ((StockFragment) uc).refreshWatchlist();
                break;
            }
        }
    }

    public final void observeShareEvent() {
        // Share events on the "FragmentWebMain" bus are tied to this activity's lifecycle. A SHARE
        // event goes to the page of the selected tab, which is cast to WebFragment. Every other
        // event type is ignored.
        LiveEventBus.get("FragmentWebMain", EventData.class).observe(this, event -> {
            switch (event.what) {
                case SHARE:
                    ((WebFragment) MainActivity.this.fragments.get(MainActivity.this.tabLayout.getSelectedTabPosition())).handleShareData(event);
                    break;
                default:
            }
        });
    }
}
