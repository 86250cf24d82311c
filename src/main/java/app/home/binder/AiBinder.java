/*
 * Binds a section card with a title, a more area that opens "html/research/industrial-map.html" in
 * NoActionBarWebContainer, and a web view that loads a home chain page from the app assets. The
 * binder keeps one WebContainerView for its whole life. The first bind creates it inside that
 * holder's frame, and later binds hand the same instance to the frame of the holder being bound.
 * Each bind also sets the frame height from the screen width.
 */
package app.home.binder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.bean.AIDataBean;

import web.view.WebContainerView;

import com.drakeet.multitype.ItemViewBinder;

public class AiBinder extends ItemViewBinder<AIDataBean, AiBinder.AiViewHolder> {

    private final Context context;

    private final Activity activity;
    /**
     * Shared by every holder this binder binds; null until the first onBindViewHolder call.
     */
    private WebContainerView chainWebView = null;

    public AiBinder(Context context) {
        this.context = context;
        // The context must be an Activity or this cast throws ClassCastException; the web view is
        // built from this Activity.
        activity = (Activity) this.context;
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull AiViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @NonNull
    @Override
    public AiViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View item = inflater.inflate(R.layout.ai_item, parent, false);
        return new AiViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull AiViewHolder holder, @NonNull AIDataBean item) {
        holder.getTitleView().setText(item.getTitle());
        holder.getMoreLayout().setOnClickListener(v -> NoActionBarWebContainer.start(context, "html/research/industrial-map.html"));

        //add或复用chainWebView
        if (chainWebView == null) {
            // First bind only: the new web view goes straight into this holder's frame.
            chainWebView = new WebContainerView(activity, "file:///android_asset/html/html/home/home-chain.html", false);
            holder.getWebFrame().addView(chainWebView);
        } else {
            // Later binds pass the same instance to moveTo with the newly bound holder's frame,
            // then call releaseWebView on it.
            chainWebView.moveTo(holder.getWebFrame());
            chainWebView.releaseWebView();
        }

        //动态设置高度
        int height = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.81066666666666666666666666666667);
        // The height is the screen width in pixels times 0.8106…, truncated by the int cast: a
        // 1080 px wide screen gives 875 px and a 720 px one gives 583 px.
        ViewGroup.LayoutParams lp = holder.getWebFrame().getLayoutParams();
        // The existing params are changed and set back so the frame lays out again at the new
        // height.
        lp.height = height;
        holder.getWebFrame().setLayoutParams(lp);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull AiViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }


    static class AiViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RelativeLayout moreLayout;
        private FrameLayout webFrame;

        public AiViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title_name);
            this.moreLayout = itemView.findViewById(R.id.rl_more);
            this.webFrame = itemView.findViewById(R.id.web_frame);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public RelativeLayout getMoreLayout() {
            return moreLayout;
        }

        public FrameLayout getWebFrame() {
            return webFrame;
        }

    }

}
