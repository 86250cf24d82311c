/*
 * Routes a path, joined from two string pieces, to a template page titled by the inherited
 * stockName and given the inherited stockCode as its channel parameter.
 */
package com.jd.jr.stock.template;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.res2.TemplatePageActivity;

/**
 * 模块化页面
 */

@Route(path = "/jdRouterGroupTemplate" + "/go_modular_pageShell")
public class ModularPageShellActivity extends TemplatePageActivity {

    @Override
    public String getTitleText() {
        return stockName;
    }

    @Override
    public String getChannelParam() {
        return stockCode;
    }
}
