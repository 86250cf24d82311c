/*
 * Repost card whose initView only inflates a static layout during base construction; fillWidth
 * sets full parent width and content height and returns the view for chaining.
 */
package app.community.feed.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.res.ids.LayoutRes;

/**
 * 转发卡片
 */
public class TransferItemView extends BaseCardView {

    public TransferItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(context).inflate(LayoutRes.shhxj_community_item_transfer, this, true);
    }

    public TransferItemView fillWidth() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }
}
