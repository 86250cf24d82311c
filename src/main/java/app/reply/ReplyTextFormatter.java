/*
 * Builds the display text of a comment reply: with a target user it yields "回复", then the user's
 * name and a full-width colon in the theme's secondary text color, then the reply body; without
 * one it yields the body alone.
 */
package app.reply;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.jd.jr.stock.core.newcommunity.bean.UserAvatarBean;

import app.color.ThemeColors;
import app.common.util.StringUtils;
import app.res.ColorIds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 构建回复文本
 */
public final class ReplyTextFormatter {
      /**
       * Shared instance; the class keeps no state.
       */
      public static final ReplyTextFormatter instance = new ReplyTextFormatter();

      @NotNull
      public final CharSequence buildReplyText(@NotNull Context context, @NotNull String replyContent, @Nullable UserAvatarBean replyNames) {
            // Blank content is returned unchanged, without building spans.
            if (StringUtils.isBlank(replyContent)) {
                  return replyContent;
            } else {
                  int textColor = ThemeColors.getColor(context, ColorIds.shhxj_color_level_two);
                  SpannableStringBuilder cs = new SpannableStringBuilder();
                  if (replyNames == null) {
                        cs.append(replyContent);
                  } else {
                        // For example name "abc" and content "hi" give "回复abc：hi", where only
                        // "abc：" is colored.
                        String replyName = replyNames.getName() + "：";
                        SpannableStringBuilder replyNameStr = new SpannableStringBuilder(replyName);
                        replyNameStr.setSpan(new ForegroundColorSpan(textColor), 0, replyName.length(), 33);
                        cs.append("回复").append(replyNameStr).append(replyContent);
                  }
                  return cs;
            }
      }
}
