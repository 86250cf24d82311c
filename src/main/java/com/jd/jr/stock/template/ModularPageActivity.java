/*
 * Routes a path to a template page whose middle title is the inherited pageName2 and whose page id
 * is the inherited pageCode2.
 */
package com.jd.jr.stock.template;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.res2.TemplatePageActivity2;

/**
 * 模块化页面
 */

@Route(path = "/jdRouterGroupTemplate/go_modular_page")
public class ModularPageActivity extends TemplatePageActivity2 {

    @Override
    public String getMiddleTitle() {
        return pageName2;
    }

    @Override
    public String getPageId() {
        return pageCode2;
    }
}
