/*
 * Enumerates community channel pages, each pairing a fixed numeric id with a display name, exposed
 * through final fields and matching getters.
 */
package community.channel;

import org.jetbrains.annotations.NotNull;

/**
 * 频道页面枚举
 */
public enum  ChannelPage {

    NEWS(1,"社区频道资讯页"),FLASH_NEWS(2,"社区频道资讯页内快讯页"),GOLDEN(3,"黄金频道首页");

    public final int id;

    @NotNull
    public final String pageName;

    ChannelPage(int id, @NotNull String pageName) {
        this.id = id;
        this.pageName = pageName;
    }

    public final int getId() {
        return id;
    }

    @NotNull
    public final String getPageName() {
        return pageName;
    }
}
