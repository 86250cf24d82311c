/*
 * Debug screen for choosing the server environment, the test login pin and a few developer
 * toggles, with buttons that jump to sample pages. onCreate runs initViews, then bindListeners,
 * then restoreState. The later two read fields that initViews assigns, and restoreState's
 * setSelection and setChecked calls run after the listeners are attached. A spinner change writes
 * the environment to StockLocalSettings immediately. The pin, session and trade H5 host are
 * written only by saveSettings, which both the title close button and the back key call.
 */
package com.selroza.stock.test;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;

import app.cache.PrefsHelper;
import app.cache.StockLocalSettings;
import app.ui.recycler.EventBase;
import app.event.message.LoginSuccessEvent;
import app.event.message.LogoutEvent;
import app.common.util.AppStatus;
import app.common.util.DialogManager;
import app.common.util.EventBusHelper;
import app.common.util.FileCache;
import app.common.util.PageHelper;
import app.common.util.StringUtils;
import app.logout.LogoutManager;
import app.stock.analytics.StatisticsTracker;
import app.config.model.ConfigManager;
import app.jump2.StockJumpManager;
import h.g.a.b.b.router.Router;
import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import app.session.UserSession;
import app.base.ui.BaseActivity;
import app.user.UserManager;
import app.titlebar.ui.TitleBarImageButton;
import app.fund.channel.ChannelManager;
import app.ids2.DrawableIds;
import app.module.stock.LayoutIds;
import app.ids2.ResIds;
import app.net.config.ServerHosts;
import app.color.ThemeColors;
import skins.core.SkinManager;

/**
 * Registered with ARouter under this path, so other code can open the screen through the router
 * instead of an explicit Intent.
 */
@Route(path = "/jdRouterGroupStock/switch_ip_test")
public class SwitchIpActivity extends BaseActivity implements View.OnClickListener {

    private Spinner spinnerType;
    // 测试pin码
    private EditText pinEditText;
    // pin码勾选框
    private CheckBox pinCheckBox;

    /**
     * Toggles StatisticsTracker.logEnabled while the screen is open; its final state is also
     * written to preferences in onDestroy.
     */
    private CheckBox staticsCheckBox;

    /**
     * Mirrors UserSession.isMyConfig; each toggle writes straight back through
     * UserSession.setMyConfig.
     */
    private CheckBox myConfigCheckBox;

    private EditText stockCodeEditText, h5TestEditText;

    /**
     * saveSettings saves its trimmed text as the trade H5 host on every exit; nothing in this
     * class loads a stored value into it.
     */
    private EditText tradeH5HostEditText;

    private TextView opcTextView, goldenTextView;

    private TextView level2TestTextView;

    private TextView hkTextView, hkIndexTextView;

    private TextView patchFixTextView, patchRollbackTextView;
    private TextView cofferIncomeTextView;
    private TextView cofferTradeTextView;

    /**
     * Holds the spinner position of the current environment, set both by restoreState and by the
     * spinner listener.
     */
    private int selectedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_switch_ip);
        pageTag = "接口服务地址选择";
        initViews();
        bindListeners();
        restoreState();
    }

    public final void initViews() {
        // The close button in the title bar goes through the same saveSettings path as the back
        // key, so the pin and host are saved either way.
        setTitleLeft(new TitleBarImageButton(this, DrawableIds.ic_login_close, new TitleBarImageButton.ImageClickListener() {
            @Override
            public void onClick(View v) {
                saveSettings();
            }
        }));
        spinnerType = findViewById(ResIds.spinner_type_choose);

        // The adapter has one entry per ServerHosts.envNames element, so a spinner position is
        // used directly as the environment type stored in StockLocalSettings.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, ServerHosts.envNames);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将adapter 添加到spinner中
        spinnerType.setAdapter(adapter);

        pinEditText = findViewById(ResIds.et_pin_text);
        TextView detailTextView = findViewById(ResIds.tv_detail_test);

        stockCodeEditText = findViewById(ResIds.et_stock_code);
        pinCheckBox = findViewById(ResIds.checkBox);
        staticsCheckBox = findViewById(ResIds.cb_statics);
        myConfigCheckBox = findViewById(ResIds.my_config_checkBox);
        // The checkbox is set before its listener is attached in bindListeners, so loading the
        // saved value does not write it back.
        myConfigCheckBox.setChecked(UserSession.isMyConfig(this));
        findViewById(ResIds.tv_exit).setOnClickListener(this);
        findViewById(ResIds.tv_js_bridge_test).setOnClickListener(this);
        findViewById(ResIds.tv_js_bridge_test2).setOnClickListener(this);
        findViewById(ResIds.tv_js_bridge_test3).setOnClickListener(this);
        findViewById(ResIds.tv_h5_test).setOnClickListener(this);
        detailTextView.setOnClickListener(this);
        h5TestEditText = findViewById(ResIds.et_h5_test);

        tradeH5HostEditText = findViewById(ResIds.trade_h5_host);

        opcTextView = findViewById(ResIds.tv_opc);
        hkTextView = findViewById(ResIds.tv_hk);
        hkIndexTextView = findViewById(ResIds.tv_hk_index);
        goldenTextView = findViewById(ResIds.tv_golden);
        patchFixTextView = (TextView) findViewById(ResIds.tv_patch_fix);
        patchRollbackTextView = (TextView) findViewById(ResIds.tv_patch_rollback);
        TextView encrypt = (TextView) findViewById(ResIds.tv_encrypt);
        TextView decrypt = (TextView) findViewById(ResIds.tv_decrypt);
        //测试
        encrypt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        decrypt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Switch night = (Switch) findViewById(ResIds.switch1);
        boolean nightState = ThemeColors.isNightMode();
        // The initial night state is applied before the listener is attached, so opening the
        // screen does not reload the skin.
        night.setChecked(nightState);
        night.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the switch loads the "night" skin through SkinManager; unchecking it
                // restores the default theme.
                if (isChecked) {
                    SkinManager.getInstance().loadSkin("night", null, 1);
                } else {
                    SkinManager.getInstance().restoreDefaultTheme();
                }
            }
        });
        level2TestTextView = (TextView) findViewById(ResIds.tv_level2_test);
        cofferIncomeTextView = (TextView) findViewById(ResIds.tv_coffer_income_test);
        cofferTradeTextView = (TextView) findViewById(ResIds.tv_coffer_trade_test);
    }

    /**
     * 绑定监听器
     */
    public final void bindListeners() {
        // Spinner item 选择监听
        spinnerType
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                            View view, int position, long id) {
                        // The caches are wiped only when the chosen environment differs from the
                        // stored one. When the listener fires for the position restored by
                        // restoreState, the values match and the caches are kept.
                        if (StockLocalSettings.getServerEnvType(SwitchIpActivity.this) != position) {
                            FileCache.deleteNetHistory(SwitchIpActivity.this);
                            ConfigManager.getInstance().resetVersions(SwitchIpActivity.this);
                            ChannelManager.getInstance().clearCache();
                        }

                        // The environment is saved on every selection, not on exit, so it persists
                        // even if saveSettings later stops at the empty-pin check.
                        StockLocalSettings.setServerEnvType(SwitchIpActivity.this, position);
                        if (selectedIndex != position) {
                            selectedIndex = position;
                        }
                        // Position 0 is the only environment that shows the pin controls. There,
                        // the pin field is visible only while the pin checkbox is checked; any
                        // other environment hides both.
                        if (position == 0) {
                            pinCheckBox.setVisibility(View.VISIBLE);
                            pinEditText.setVisibility(pinCheckBox.isChecked() ? View.VISIBLE : View.GONE);
                        } else {
                            pinEditText.setVisibility(View.GONE);
                            pinCheckBox.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }

                });

        pinCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the pin box deletes the temporary history cache; checking it only
                // shows the pin field.
                if (!isChecked) {
                    FileCache.deleteTempHistory(SwitchIpActivity.this);
                }
                pinEditText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // The checkbox is loaded from the static flag before the listener is attached, so opening
        // the screen does not reassign the flag.
        staticsCheckBox.setChecked(StatisticsTracker.logEnabled);
        staticsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StatisticsTracker.logEnabled = isChecked;
            }
        });

        myConfigCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserSession.setMyConfig(SwitchIpActivity.this, isChecked);
            }
        });

        level2TestTextView.setOnClickListener(this);
        cofferIncomeTextView.setOnClickListener(this);
        cofferTradeTextView.setOnClickListener(this);

        opcTextView.setOnClickListener(this);
        hkTextView.setOnClickListener(this);
        hkIndexTextView.setOnClickListener(this);
        goldenTextView.setOnClickListener(this);
        patchFixTextView.setOnClickListener(this);
        patchRollbackTextView.setOnClickListener(this);

        final EditText accountH5HostEditText = findViewById(ResIds.open_h5_host);

        findViewById(ResIds.tv_stock_web).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(ResIds.tv_stock_openaccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(ResIds.tv_xjk_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page value is the JSON text {"jumpType":"1"}. After reset, the shared
                // StatParams instance is filled with a type and this page, serialized, and handed
                // to Router.open.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("jumpType", "1");
                StatParams params = StatParams.getInstance();
                params.reset();
                params.setType("ktr_transfer_interface");
                params.setPage(jsonObject.toString());
                String skip = params.toJsonString();
                Router.open(SwitchIpActivity.this, skip);
            }
        });
    }

    /**
     * 从 配置文件中取得参数
     */
    public final void restoreState() {
        // Selects the stored environment in the spinner. If the stored type matches no index of
        // envNames, no branch runs and the controls keep their layout defaults.
        for (int position = 0; position < ServerHosts.envNames.length;
                position++) {
            if (position == StockLocalSettings.getServerEnvType(this)) {
                selectedIndex = position;
                spinnerType.setSelection(position);
                if (position == 0) {
                    pinCheckBox.setVisibility(View.VISIBLE);
                    // Calling setChecked here reaches the pin listener attached in bindListeners,
                    // which also updates the pin field's visibility and deletes the temp history
                    // when the box is unchecked.
                    pinCheckBox.setChecked(UserManager.getInstance().isLogin());
                    pinEditText.setVisibility(pinCheckBox.isChecked() ? View.VISIBLE : View.GONE);
                    // Pin text precedence is the stored test pin, then the logged-in user's pin,
                    // then "test_pin001". For example, with no user pin and a stored test pin
                    // "p1", this line sets "test_pin001" and the block below replaces it with
                    // "p1".
                    pinEditText.setText(TextUtils.isEmpty(UserManager.getInstance().getPin()) ? "test_pin001" : UserManager.getInstance().getPin());
                } else {
                    pinEditText.setVisibility(View.GONE);
                    pinCheckBox.setVisibility(View.GONE);
                }
            }
        }

        // 读取配置文件中存取的 pin码
        if (!TextUtils.isEmpty(UserSession.getTestPin(this))) {
            pinEditText.setText(UserSession.getTestPin(this));
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids with an empty branch fall through and do
        // nothing.
        int id = v.getId();
        String skip;
        if (id == ResIds.tv_js_bridge_test2 || id == ResIds.tv_js_bridge_test) {
            // 不做处理
        } else if (id == ResIds.tv_js_bridge_test3) {
            // Web jumps reset the shared StatParams, set a title and URL, and pass the serialized
            // JSON under "key_skip_param" to the "/jdRouterGroupCore/w" route.
            StatParams params;
            params = StatParams.getInstance();
            params.reset();
            params.setName("黄金开户"); // 给个测试标题
            String url = "https://demo.gold.example/finance/gold-h5/myAccount.html?debug=0";
            params.setPage(url);
            skip = params.toJsonString();
            RouterBuilder routerBuilder = RouterBuilder.getInstance();
            routerBuilder.setPath("/jdRouterGroupCore/w");
            routerBuilder.withParam("key_skip_param", skip);
            routerBuilder.navigate();
        } else if (id == ResIds.tv_h5_test) {
            // An empty URL field leaves the click with no effect; otherwise the text is used
            // unchanged as the page to open.
            if (TextUtils.isEmpty(h5TestEditText.getText().toString())) {
                return;
            }
            StatParams params = StatParams.getInstance();
            params.reset();
            params.setPage(h5TestEditText.getText().toString());
            skip = params.toJsonString();
            RouterBuilder routerBuilder = RouterBuilder.getInstance();
            routerBuilder.setPath("/jdRouterGroupCore/w");
            routerBuilder.withParam("key_skip_param", skip);
            routerBuilder.navigate();
        } else if (id == ResIds.tv_opc) {
        } else if (id == ResIds.tv_golden) {
            // Each of these three buttons opens the detail page for a fixed code. The free-text
            // path is tv_detail_test, further down.
            StockJumpManager.openStockDetailByCode(this, "SGE-Au(T+D)");
        } else if (id == ResIds.tv_hk) {
            StockJumpManager.openStockDetailByCode(this, "HK-00700");
        } else if (id == ResIds.tv_hk_index) {
            StockJumpManager.openStockDetailByCode(this, "HK-HSI");
        } else if (id == ResIds.tv_patch_fix) {
        } else if (id == ResIds.tv_patch_rollback) {
        } else if (id == ResIds.tv_level2_test) {
        } else if (id == ResIds.tv_coffer_income_test) {
            // The income jump sends its options as a JSON payload,
            // {"isMult":"0","incomeType":"1"}, through putPayload. The trade list jump below
            // passes "0" as the page instead.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("isMult", "0");
            jsonObject.addProperty("incomeType", "1");
            StatParams params = StatParams.getInstance();
            params.reset();
            params.setType("xjk_coffer_income");
            params.putPayload(jsonObject);
            skip = params.toJsonString();
            Router.open(this, skip);
        } else if (id == ResIds.tv_coffer_trade_test) {
            StatParams params = StatParams.getInstance();
            params.reset();
            params.setType("xjk_tradeList");
            params.setPage("0");
            skip = params.toJsonString();
            Router.open(this, skip);

        } else if (id == ResIds.tv_detail_test) {
            // A blank code returns early, so the detail jump only runs with non-blank input.
            String code = stockCodeEditText.getText().toString();
            if (StringUtils.isBlank(code)) {
                return;
            }
            StockJumpManager.openStockDetailByCode(this, code);
        } else if (id == ResIds.tv_exit) {
            // The dialog's listener dismisses it, logs out using the application context, and
            // finishes this screen.
            DialogManager.getInstance().showTwoButtonDialog(this,
                    "提示", "确认退出吗？", "取消", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LogoutManager.getInstance().logout(AppStatus.getAppContext(), true);
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On every destroy, the statistics checkbox state is saved under the "isToast" preference
        // key.
        PrefsHelper.getInstance(this).putBoolean("isToast", staticsCheckBox.isChecked());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, because saveSettings returns true. saveSettings decides
        // whether the screen actually finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return saveSettings();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public boolean saveSettings() {
        // Pin and session handling runs only in the test environment. Saving the trade host and
        // finishing happen in every environment.
        if (StockLocalSettings.isTestEnvironment(this)) {
            EventBase eventBase;
            if (pinCheckBox.isChecked()) {
                // An empty pin shows a prompt and returns before setResultAndFinish, so the screen
                // stays open until a pin is entered or the box is unchecked.
                if (TextUtils.isEmpty(pinEditText.getText().toString().trim())) {
                    PageHelper.showMessage(this, "请输入测试Pin");
                    return true;
                }

                // If the trimmed pin differs from the stored one, the old session is cleared
                // before the new pin is saved. For example, with "a" stored and " b " entered, "b"
                // differs, so the session is cleared, "b" is saved and a LoginSuccessEvent is
                // posted.
                if (!pinEditText.getText().toString().trim().equals(UserSession.getTestPin(this))) {
                    UserSession.clearSession(this);
                }

                UserSession.saveTestPin(this, pinEditText.getText().toString().trim());

                eventBase = new LoginSuccessEvent();
            } else {
                // With the pin box unchecked, the session is always cleared and a LogoutEvent is
                // posted instead of a login event.
                UserSession.clearSession(this);
                eventBase = new LogoutEvent();
            }

            EventBusHelper.postEvent(eventBase);
        }

        UserSession.saveTradeH5Host(this, tradeH5HostEditText.getText().toString().trim());

        // The result is RESULT_OK whether or not the test-environment block ran.
        setResultAndFinish(Activity.RESULT_OK);
        return true;
    }

}
