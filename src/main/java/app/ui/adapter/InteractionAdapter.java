/*
 * Shows question-and-answer items in two row types: a normal card, and a last row chosen when an
 * item's question equals the interaction_no_more string. A card shows a tappable "@name(code)"
 * stock tag before the question, the reply capped at five lines unless the bean is marked open,
 * the like count and colour from the like status, and a relative time. A like tap needs a login
 * and then goes to StockRangeListener.updateRange. A share tap opens a SharePopup whose result map
 * comes back through updateParams. setData replaces the list for page 1 and appends for any other
 * page, then rebinds every row.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.InteractionBean;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.live.popup.SharePopup;
import app.login3.LoginManager;
import app.optional.callback.ResultCallback;
import app.optional.callback.StockRangeListener;
import app.stock.jump.InteractionHandler;
import app.util2.InteractionTextUtils;
import app.util2.TimeFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InteractionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<InteractionBean> items = new ArrayList<>();
  private Context context;
  private LayoutInflater inflater;
  /**
   * May be null; each callback checks it before use.
   */
  private StockRangeListener listener = null;
  /**
   * Created on the first share tap and reused after that.
   */
  private SharePopup shareHelper;

  public InteractionAdapter(Context context, StockRangeListener listener) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.listener = listener;
  }

  /**
   * Gets the popup's result map and passes it to the listener; a null listener drops the result.
   */
  private ResultCallback replyListener = new ResultCallback() {
    @Override
    public void onResult(Map<String, String> data) {
      if (listener == null) {
        return;
      }
      listener.updateParams(data);
    }
  };

  /**
   * Rebinds only the row at position, so it shows the bean's current fields.
   */
  public void refreshItem(int position, int value) {
    notifyItemChanged(position);
  }

  public void refresh() {
    notifyDataSetChanged();
  }

  private static class InteractionViewHolder extends RecyclerView.ViewHolder {
    private TextView title;
    private TextView desc;
    private TextView zanCount;
    private IconFontTextView shareIcon;
    private IconFontTextView zanIcon;
    private TextView time;

    public InteractionViewHolder(@NonNull View itemView) {
      super(itemView);
      title = itemView.findViewById(R.id.tv_title);
      TextView stockCode = itemView.findViewById(R.id.tv_stock);
      desc = itemView.findViewById(R.id.tv_desc);
      time = itemView.findViewById(R.id.tv_time);
      TextView shareCount = itemView.findViewById(R.id.tv_share_num);
      zanCount = itemView.findViewById(R.id.tv_zan_num);
      shareIcon = itemView.findViewById(R.id.icon_share);
      zanIcon = itemView.findViewById(R.id.icon_zan);
    }

    public static TextView getTitle(InteractionViewHolder holder) {
      return holder.title;
    }

    public static TextView getDesc(InteractionViewHolder holder) {
      return holder.desc;
    }

    public static TextView getZanCount(InteractionViewHolder holder) {
      return holder.zanCount;
    }

    public static TextView getTime(InteractionViewHolder holder) {
      return holder.time;
    }

    public static IconFontTextView getZanIcon(InteractionViewHolder holder) {
      return holder.zanIcon;
    }

    public static IconFontTextView getShareIcon(InteractionViewHolder holder) {
      return holder.shareIcon;
    }

  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Items whose question equals this resource text use type 1, the last-item layout; all others
    // use type 0. The resource is read again on each call.
    String question = context.getResources().getString(R.string.interaction_no_more);
    if (question.equals(items.get(position).getQuestion())) {
      return 1;
    }
    return 0;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The holder class comes from onCreateViewHolder's choice for the view type, so this check
    // matches getItemViewType.
    if (holder instanceof LastItemViewHolder) {
      bindLastItem((LastItemViewHolder) holder, position);
    } else {
      bindItem((InteractionViewHolder) holder, position);
    }

  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    switch (viewType) {
      case 1:
        return new LastItemViewHolder(inflater.inflate(R.layout.home_interaction_last_item, parent, false));
      case 0:
        return new InteractionViewHolder(inflater.inflate(R.layout.home_interaction_item, parent, false));
      default:
        // getItemViewType only returns 0 or 1, so this branch is never reached.
        return null;
    }
  }

  private static class LastItemViewHolder extends RecyclerView.ViewHolder {
    public LastItemViewHolder(@NonNull View itemView) {
      super(itemView);
    }
  }

  /**
   * The last row's layout is used as inflated; nothing is bound into it.
   */
  private void bindLastItem(LastItemViewHolder holder, int position) {
  }

  private void bindItem(InteractionViewHolder holder, int position) {
    InteractionBean bean = items.get(position);
    bindQuestion(bean, InteractionViewHolder.getTitle(holder));
    String content = bean.getReply();

    // An open bean lifts the line cap. A closed one is capped at 5, the same count passed to
    // setupExpandableText, so change both together.
    if (bean.isOpen()) {
      // 如果已展开，
      InteractionViewHolder.getDesc(holder).setMaxLines(Integer.MAX_VALUE);
    } else {
      InteractionViewHolder.getDesc(holder).setMaxLines(5);
    }

    InteractionTextUtils.setupExpandableText(
      context,
      InteractionViewHolder.getDesc(holder),
      5,
      content,
      context.getResources().getString(R.string.interaction_desc_end),
      R.color.titleBlue,
      bean.isOpen(),
      bean
    );

    // Zero likes shows an empty label instead of "0".
    if (bean.getThumbupCnt() == 0) {
      InteractionViewHolder.getZanCount(holder).setText("");
    } else {
      InteractionViewHolder.getZanCount(holder).setText(bean.getThumbupCnt() + "");
    }
    String relativeTime = TimeFormatUtil.getRelativeTime(bean.getReplyDttm());
    InteractionViewHolder.getTime(holder).setText(relativeTime);

    // Status 1 marks a liked item and colours both the icon and the count; any other value uses
    // the neutral colours, which also resets recycled rows.
    if (bean.getThumbupStatus() == 1) {
      InteractionViewHolder.getZanIcon(holder).setTextColor(ContextCompat.getColor(context, R.color.vod_topic_zan));
      InteractionViewHolder.getZanCount(holder).setTextColor(ContextCompat.getColor(context, R.color.vod_topic_zan));
    } else {
      InteractionViewHolder.getZanIcon(holder).setTextColor(ContextCompat.getColor(context, R.color.interaction_icon));
      InteractionViewHolder.getZanCount(holder).setTextColor(ContextCompat.getColor(context, R.color.hui45));
    }

    // 点赞相关
    InteractionViewHolder.getZanIcon(holder).setOnClickListener((view) -> onThumbupClicked(bean.getThumbupStatus(), holder.getLayoutPosition()));
    // The count and the icon trigger the same action. The status is read from the bean and the
    // position from getLayoutPosition when the tap happens, not when the row is bound.
    InteractionViewHolder.getZanCount(holder).setOnClickListener((view) -> onThumbupClicked(bean.getThumbupStatus(), holder.getLayoutPosition()));

    InteractionViewHolder.getShareIcon(holder).setOnClickListener((view) -> {
      // Opens the share popup for this item's interaction id.
      loadReplies(bean.getInteractionId());
    });
  }

  /**
   * Example: id "42" gives {type=image, scene=0, interactionId=42}; a fresh map is built on each
   * share.
   */
  private Map<String, String> buildParams(String interactionId) {
    Map<String, String> map = new HashMap<>();
    map.put("type", "image");
    map.put("scene", "0");
    map.put("interactionId", interactionId);
    return map;
  }

  private void loadReplies(String interactionId) {
    // The popup is created lazily, so no popup exists before the first share.
    if (shareHelper == null) {
      initShareHelper();
    }
    Map<String, String> params = buildParams(interactionId);
    // The callback is set again before each show, so results always reach replyListener.
    shareHelper.setCallback(replyListener);
    shareHelper.showWithParams(params);
  }

  private void initShareHelper() {
    // The cast needs the adapter's Context to be an Activity; any other Context throws
    // ClassCastException on the first share.
    shareHelper = new SharePopup((Activity) context);
  }

  private void onThumbupClicked(int statusCode, int position) {
    // A logged-out tap starts the login and is dropped; the like is not applied after the login.
    if (!LoginManager.isLoggedIn()) {
      LoginManager.startLogin(context);
      return;
    }
    if (listener == null) {
      return;
    }
    listener.updateRange(statusCode, position);
  }

  private void bindQuestion(InteractionBean bean, TextView titleView) {
    // Clears text left from a recycled row. The seven spaces stay ahead of the stock tag.
    titleView.setText("       ");
    // Example: name "ABC" and code "600000" give "@ABC(600000)".
    String code = "@" + bean.getStockName() + "(" + bean.getStockCode() + ")";
    SpannableString sb = new SpannableString(code);
    ClickableSpan span = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        InteractionHandler.jumpToDetail(bean, context);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Draws the tag in its own colour without the underline that ClickableSpan adds by
        // default.
        ds.setColor(ContextCompat.getColor(context, R.color.interaction_code));
        ds.setUnderlineText(false);
      }
    };
    // The span covers only the "@name(code)" text, so taps on the appended question do not open
    // the detail page.
    sb.setSpan(span, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    titleView.append(sb);
    titleView.append("：" + bean.getQuestion());
    // ClickableSpan gets taps only with a LinkMovementMethod. The transparent highlight hides the
    // pressed-link background.
    titleView.setMovementMethod(LinkMovementMethod.getInstance());
    titleView.setHighlightColor(Color.TRANSPARENT);
  }

  /**
   * Page 1 clears the list and refills it. Any other page number, including 0 or a negative one,
   * appends to the end. Both paths rebind every row.
   */
  public void setData(List<InteractionBean> data, int page) {

    String pageStr = "setData, pageNum = " + page;
    if (page == 1) {
      items.clear();
      items.addAll(data);
      notifyDataSetChanged();
    } else {
      String _str = "setData, startPosition = " + items.size();
      String str2 = "setData, data.size = " + data.size();

      items.addAll(data);
      notifyDataSetChanged();
    }

  }
}
