/*
 * Hosts the market screen: a one-page pager holding a TemplatePageFragment, under an inflated
 * title bar with a nav entry. onCreate loads the remote "urlWhiteList" and "baseInfo" configs, and
 * the baseInfo callback then refreshes the market adverts and trade times. onViewCreated restores
 * or creates the child fragment, builds the views, wires the nav click and selects the saved tab.
 * tabPosition and the child fragment are written in onSaveInstanceState under the keys that
 * restoreFragment reads back. Polling runs between onResume and onPause, and onDestroyView nulls
 * the view fields, which updateTitle and scrollToTab check before use.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.jr.stock.core.config.bean.CommonConfigBean;
import com.jd.jr.stock.frame.widget.CustomViewPager;
import com.jd.jr.stock.template.bean.AdvertBean;
import com.jd.jr.stock.template.bean.ChannelItemBean;
import com.selroza.frame.utils.DesUtils;
import com.selroza.stock.test.SwitchIpActivity;

import app.base.ui.BaseFragment;
import app.cache.StockLocalSettings;
import app.common.util.AppStatus;
import app.common.util.EventBusHelper;
import app.common.util.PageHelper;
import app.common.util.Scheduler;
import app.config.model.ConfigManager;
import app.net.core.helper.FrameworkHelper;
import app.fund.callback.ChannelLoadListener;
import app.fund.channel.ChannelManager;
import app.fundflow.TemplatePageFragment;
import app.http.poll.PollTimer;
import app.ids2.LayoutIds;
import app.ids2.ResIds;
import app.jump.ShareFacade;
import app.quote.display.JsonResponses;
import app.quote.display.StockUtils2;
import app.res.config.AppConfig;
import app.resources.ColorRes2;
import app.security.SecurityPrefs;
import app.stock.analytics.StatisticsTracker;
import app.user.LoginHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Description: 主页
 */
public class MainFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Index of the selected page; restored from the saved state and updated by selectTab.
	 */
	public int tabPosition = 0;
	public RelativeLayout navLayout;

	public CustomViewPager viewPager;
	public View titleView;
	public TemplatePageFragment marketFragment;
	/**
	 * Page list shared with MainPagerAdapter; it holds only marketFragment.
	 */
	public List<Fragment> fragments;
	public TextView titleText;
	public ImageView searchIcon;
	public TextView navTitle;

	/**
	 * Changes the Configuration object of the context's Resources in place, so every user of those
	 * Resources sees the new scale; the same context is returned.
	 */
	public Context applyFontScale(Context context, float fontScale) {
		Resources res = context.getResources();
		Configuration config = res.getConfiguration();
		config.fontScale = fontScale;
		res.updateConfiguration(config, res.getDisplayMetrics());
		return context;
	}

	/**
	 * 重新实例化Fragment
	 *
	 * @param savedInstanceState Bundle
	 */
	public final void restoreFragment(Bundle savedInstanceState) {
		// 主框架重启时恢复Fragment
		if (savedInstanceState == null) {
			// Fresh start: nothing was saved, so a new child fragment is created.
			marketFragment = new TemplatePageFragment();
		} else {
			// Looks up the fragment that saveFragment stored under "stockMarketFragment" and falls
			// back to a new instance if none was saved. getInt gives 0 if "tabPosition" is
			// missing.
			marketFragment = getChildFragmentManager().getFragment(savedInstanceState, "stockMarketFragment") != null ? (TemplatePageFragment) getChildFragmentManager().getFragment(savedInstanceState, "stockMarketFragment") : TemplatePageFragment.newInstance();
			tabPosition = savedInstanceState.getInt("tabPosition");
		}
	}

	/**
	 * 初始化控件
	 *
	 * @param view View
	 */
	public void initViews(View view) {
		// Inflated with no parent, so the title bar is not attached here.
		titleView = LayoutInflater.from(host).inflate(LayoutIds.stock_main_title, null);

		titleView.findViewById(ResIds.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				host.finish();

			}
		});
		titleView.findViewById(ResIds.search_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareFacade.logout(host);
			}
		});
		titleText = ((TextView)titleView.findViewById(ResIds.title_tv));
		searchIcon = ((ImageView) titleView.findViewById(ResIds.search_iv));
		((TextView)titleView.findViewById(ResIds.tv_test)).setVisibility(AppConfig.debugMode?View.VISIBLE:View.GONE);
		titleView.findViewById(ResIds.tv_test).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//调试地址设置
				Intent intent = new Intent(host, SwitchIpActivity.class);
				host.startActivity(intent);
			}
		});
		setTitleContent(titleView);
		viewPager = view.findViewById(ResIds.main_layout_pager);
		fragments = new ArrayList<>();
		// marketFragment must already be set by restoreFragment; otherwise the pager's single page
		// would be null.
		fragments.add(marketFragment);
		navLayout = view.findViewById(ResIds.rl_nav_stockmarket_layout);
		navTitle = view.findViewById(ResIds.tv_nav_stockmarket_title);

		setTitleLayoutColor(androidx.core.content.ContextCompat.getColor(Objects.requireNonNull(getContext()), ColorRes2.shhxj_color_bg_level_one));
		viewPager.setAdapter(new MainPagerAdapter(getChildFragmentManager(), fragments));
		// With one page in the list, this limit has no visible effect.
		viewPager.setOffscreenPageLimit(3);//缓存的页面数量
		viewPager.setCanScroll(false);
		// Shows the restored tab straight away, with no animation.
		viewPager.setCurrentItem(tabPosition, false);
	}

	/**
	 * 切换Tab
	 *
	 * @param position
	 */
	public final void selectTab(int position) {
		// Does nothing once the host is no longer alive, so views of a finishing activity are
		// never touched.
		if (!AppStatus.isContextAlive(host)) {
			return;
		}

		updateTitle(position);
		// 滚动ViewPager
		scrollToTab(position);
		// Stored last; onClick reads it to skip reselecting tab 0.
		tabPosition = position;
	}

	/**
	 * 根据主菜单改变标题
	 *
	 * @param position
	 */
	public final void updateTitle(int position) {
		// navTitle is nulled in onDestroyView, so calls made after that return here.
		if (navTitle == null) return;
		navTitle.setSelected(false);
		// Only position 0 has a branch. Any other position leaves navTitle deselected and the
		// title unchanged.
		switch (position) {
			case 0:
				titleText.setText("行情");
				searchIcon.setVisibility(View.VISIBLE);
				titleView.setBackgroundColor(Color.TRANSPARENT);
				navTitle.setSelected(true);
				break;
			default:
				break;
		}


	}

	/**
	 * 滚动Tab对应的页面
	 *
	 * @param position int
	 */
	public final void scrollToTab(int position) {
		// Rejects a null list after onDestroyView and any out-of-range index. With one page, only
		// position 0 passes.
		if (fragments == null || fragments.size() == 0 || position < 0 || position >= fragments.size()) {
			return;
		}
		viewPager.setCurrentItem(position, false);
	}

	@Override
	public void refreshStatusBar() {
		super.updateStatusBar(true);
	}

	@Override
	public void onAttach(Context context) {
		// Fixes the font scale at 1.0 before attaching; if that throws, the fragment still
		// attaches.
		try {
			// 防止修改字体大小
			applyFontScale(context, 1.0f);
			super.onAttach(context);
		} catch (Exception e) {
			super.onAttach(context);
		}
	}

	@Override
	public void onClick(View v) {
		// In the shown code this listener is set only on navLayout, by bindNavClick.
		if (v.getId() == ResIds.rl_nav_stockmarket_layout) {
			if (tabPosition == 0) {
				// Already on tab 0, so it returns before reporting the page again.
				return;
			}
			selectTab(0);
		}


		reportMarketPage();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		JsonResponses.init(host);


		try {
			// 返回值不使用，异常忽略
			DesUtils.get_DES_KEY();
			DesUtils.get_BUGLY_APP_ID();
			DesUtils.get_HASH_KEY();
			DesUtils.get_PUSH_APP_ID();
			DesUtils.get_PUSH_APP_SECRET();
		} catch (Exception | Error e) {
		}
		// 加载动态域名
		ConfigManager.getInstance().loadConfig(host, "urlWhiteList", new ConfigManager.ConfigCallback() {
			@Override
			public boolean onConfigLoaded(CommonConfigBean configBean) {
				if (configBean != null && configBean.data != null && configBean.data.text != null) {
					// Passes the host field of the config text to the scheduler as the URL white
					// list.
					Scheduler.getInstance().setUrlWhiteList(configBean.data.text.host);
					return true;
				}
				return false;
			}
		});
		// 加载基本信息
		ConfigManager.getInstance().loadConfig(host, "baseInfo", new ConfigManager.ConfigCallback() {
			@Override
			public boolean onConfigLoaded(CommonConfigBean configBean) {
				if (configBean != null && configBean.data != null && configBean.data.text != null) {
					// Both flags are enabled only when the config value is exactly 1.
					SecurityPrefs.setUseSecurityChannel(host, configBean.data.text.useSecurityChannel == 1);
					SecurityPrefs.setUseCertificate(host, configBean.data.text.useHttpsVerify == 1);
					StockLocalSettings.setAuthHostInterval(configBean.data.text.userLoginCacheTime);
					refreshMarket();
					return true;
				}
				// Market data is refreshed even when the config has no data, so loading does not
				// wait on a usable baseInfo.
				refreshMarket();
				return false;
			}
		});
		if (LoginHelper.isLoginAvailable()) {
			LoginHelper.requestUserInfo(host);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_stock_main_layout, null);
	}

	@Override
	public void onDestroy() {
		if (host != null) {
			// Released under the host's simple class name; onDestroyView releases under the same
			// key.
			FrameworkHelper.getInstance().release(host.getClass().getSimpleName());
		}
		// Paired with the register call at the end of onViewCreated.
		EventBusHelper.unregister(this);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Drops the view references so that null guards stop later calls; the views are rebuilt in
		// onViewCreated.
		marketFragment = null;


		navLayout = null;

		navTitle = null;

		fragments = null;
		PageHelper.releasePageHelper(host, true);
		FrameworkHelper.getInstance().release(host.getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops polling while the page is not in the foreground; onResume restarts it.
		PollTimer.getInstance().stop();
	}


	@Override
	public void onResume() {
		super.onResume();
		// Registers intervals 3 and 5 on every resume before restarting.
		PollTimer.getInstance().addInterval(3);
		PollTimer.getInstance().addInterval(5);
		PollTimer.getInstance().restart();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written under the key that restoreFragment reads back.
		outState.putInt("tabPosition", tabPosition);
		saveFragment(outState);
	}

	/**
	 * 保存Fragment的状态
	 *
	 * @param outState Bundle
	 */
	public final void saveFragment(Bundle outState) {
		// putFragment accepts only a fragment that is currently in the manager, so a fragment not
		// yet added is skipped.
		if (marketFragment != null && marketFragment.isAdded()) {
			getChildFragmentManager().putFragment(outState, "stockMarketFragment", marketFragment);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// Reports the "market" page each time the fragment becomes visible.
		reportMarketPage();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// tab点击位置初始化为行情
		if (getArguments() != null) {
			// Runs before restoreFragment, so a tab saved in the bundle still takes precedence.
			tabPosition = 0;
		}
		// Order matters: the child fragment must exist before initViews puts it in the list, and
		// navLayout must be found before bindNavClick uses it.
		restoreFragment(savedInstanceState);
		initViews(view);
		bindNavClick();

		selectTab(tabPosition);
		EventBusHelper.register(this);
	}

	/**
	 * 填充数据
	 */

	public final void refreshMarket() {
		// Called from the baseInfo config callback whether or not that config had data.
		loadFinanceAdvert();
		StockUtils2.loadTradeTimes(host);
	}

	/**
	 * 底部导航的点击事件
	 */
	public final void bindNavClick() {
		navLayout.setOnClickListener(this);
	}

	/**
	 * 统计用户停留市场
	 */
	public final void reportMarketPage() {
		final String MARKET = "market";
		StatisticsTracker.create().reportPage(host, MARKET);
	}

	/**
	 * 加载行情频道页广告图
	 */
	public final void loadFinanceAdvert() {
		ChannelManager.getInstance().loadChannels(host, true, new ChannelLoadListener() {
			@Override
			public void onSuccess() {
				// Only the "finance_index_channel" item is used, and only its first advert, once
				// the channel load succeeds; on failure nothing happens.
				ChannelItemBean channelItem = ChannelManager.getInstance().getChannelItem("finance_index_channel");
				if (channelItem == null || channelItem.getAdverts() == null || channelItem.getAdverts().size() <= 0) {
					return;
				}
				AdvertBean advert = channelItem.getAdverts().get(0);
				if (null != advert) {
					applyAdvert(advert);
				}
			}

			@Override
			public void onFailure() {
			}
		}, null);
	}

	public final void applyAdvert(AdvertBean adBean) {
	}

	public class MainPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
		/**
		 * Holds the list reference passed in, so it pages over exactly the fragment's list.
		 */
		public List<Fragment> fragments;

		public MainPagerAdapter(androidx.fragment.app.FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}
}
