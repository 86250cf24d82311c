/*
 * Supplies keyword chips to a FlowLayout. Each chip gets a 16dp right margin, an icon shown only
 * for keyword types "1" and "5", and its keyword text. For types "2" and "6" a signed percentage
 * from the snapshot value follows the text, coloured one way when positive and another way
 * otherwise. Tapping a chip passes its keyword to InfoNewsUtils.handleKeyWordClick.
 */
package app.ui.adapter;

import android.content.Context;
import android.icu.math.BigDecimal;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.InfoListBean;
import com.jd.jt2.lib.widget.FlowLayout;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.infonews.InfoNewsUtils;
import app.util2.DensityUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 资讯列表关键词的adapter
 */
public class KeywordsAdapter extends FlowLayout.Adapter<KeywordsAdapter.KeywordViewHolder> {
  
  private Context context;
  private List<InfoListBean.KeyWords> keywords;

  public KeywordsAdapter(Context context, List<InfoListBean.KeyWords> list) {
    this.context = context;
    this.keywords = list;
  }

  @Override
  public KeywordViewHolder onCreateViewHolder(ViewGroup parent) {
    // Inflating with the parent but without attaching gives the view layout params from the
    // parent, which the margin step below copies.
    View view = LayoutInflater.from(context).inflate(R.layout.info_keywords_item, parent, false);

    // 手动设置item之间的间距
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
    // Only the right margin is set, so chips are spaced 16dp apart horizontally with no vertical
    // margin.
    params.setMargins(0,0, DensityUtils.dpToPx(context, 16f), 0);
    view.setLayoutParams(params);
    return new KeywordViewHolder(view);
  }

  @Override
  public void onBindViewHolder(KeywordViewHolder holder, int position) {
    // 根据type展示不同的icon
    String type = keywords.get(position).getKeyWordsType();
    String typeStr = "onBindViewHolder, type = " + type;
    // Comparing from the literal side copes with a null type, which falls to the hidden-icon
    // branch like any other unknown type.
    if ("1".equals(type)) {
      KeywordViewHolder.getIcon(holder).setVisibility(View.VISIBLE);
      KeywordViewHolder.getIcon(holder).setText(R.string.info_keywords_1);
    } else if ("5".equals(type)) {
      KeywordViewHolder.getIcon(holder).setVisibility(View.VISIBLE);
      KeywordViewHolder.getIcon(holder).setText(R.string.info_keywords_5);
    } else {
      KeywordViewHolder.getIcon(holder).setVisibility(View.GONE);
    }

    // 设置关键词文案
    bindKeywordText(holder, position, type);

    KeywordViewHolder.getRoot(holder).setOnClickListener((view) -> {
      // The keyword is looked up by the bound position when the tap happens.
      InfoNewsUtils.INSTANCE.handleKeyWordClick(context, keywords.get(position));
    });
  }

  private void bindKeywordText(KeywordViewHolder holder, int position, String type) {
    // Built fresh on each bind, so text from a recycled chip never carries over.
    SpannableStringBuilder contentBuilder = new SpannableStringBuilder(keywords.get(position).getKey());
    if ("2".equals(type) || "6".equals(type)) {
      contentBuilder.append(" ");
      // 处理snapShotStr
      double snapShot = new BigDecimal(keywords.get(position).getSnapShot() * 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(); // 数据保留两位小数，四舍五入
      String snapShotStr = "onBindViewHolder, snapShot = " + snapShot;
      // Example: snapshot 0.01234 becomes 1.234, rounds to 1.23 and gives "+1.23%". Snapshot
      // -0.005 becomes -0.50 and gives "-0.50%", with the sign from the formatter. Zero gives
      // "0.00%" with no prefix.
      String prefix = snapShot > 0 ? "+" : "";
      DecimalFormat df = new DecimalFormat("0.00#");
      String formatted = df.format(snapShot);

      SpannableString sb = new SpannableString(prefix + formatted + "%");
      // The span is there only to colour the percentage through updateDrawState. Zero counts as
      // non-positive and gets the second colour.
      ClickableSpan textSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
          super.updateDrawState(ds);
          if (snapShot > 0) {
            ds.setColor(ContextCompat.getColor(context, R.color.tipsRed));
          } else {
            ds.setColor(ContextCompat.getColor(context, R.color.color_00AE1F));
          }
          ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {

        }
      };

      sb.setSpan(textSpan,0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      contentBuilder.append(sb);
    }

    // Replaces the whole text, so the keyword and percentage are set in one call.
    KeywordViewHolder.getKeywordText(holder).setText(contentBuilder);
  }

  @Override
  public int getItemCount() {
    return keywords.size();
  }

  public class KeywordViewHolder extends FlowLayout.ViewHolder {
    private IconFontTextView icon;
    private TextView keywordText;
    private ConstraintLayout root;

    public KeywordViewHolder(View itemView) {
      super(itemView);
      keywordText = itemView.findViewById(R.id.tvKeyWord);
      icon = itemView.findViewById(R.id.iconKeyword);
      root = itemView.findViewById(R.id.cl_root);
    }

    public static IconFontTextView getIcon(KeywordViewHolder holder) {
      return holder.icon;
    }

    public static ConstraintLayout getRoot(KeywordViewHolder holder) {
      return holder.root;
    }

    public static TextView getKeywordText(KeywordViewHolder holder) {
      return holder.keywordText;
    }

  }
}
