/*
 * Binds an AlternativeDataBean section into a card with a title, a "more" row that opens a
 * data-research page in NoActionBarWebContainer, and a frame showing a local HTML page in a
 * WebContainerView. The adapter keeps one WebContainerView in the webView field. The first bind
 * creates it, and each later bind hands that same instance to whichever holder is being bound.
 * Each bind also resizes the frame from the screen width, so the card's height follows the device
 * rather than the layout file.
 */
package app.home.binder;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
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
import com.jd.jt2.app.bean.AlternativeDataBean;

import web.view.WebContainerView;

import com.drakeet.multitype.ItemViewBinder;

public class AlternativeDataAdapter extends ItemViewBinder<AlternativeDataBean, AlternativeDataAdapter.AlternativeHolder> {
    public final Activity activity;
    public final Context context;
    /**
     * Null until the first onBindViewHolder, then moved between holders instead of recreated; a
     * view has one parent, so only one holder's frame can show the page at a time.
     */
    public WebContainerView webView = null;

    /**
     * The context must be an Activity: the cast throws ClassCastException otherwise, and the
     * WebContainerView is built from the Activity.
     */
    public AlternativeDataAdapter(Context context) {
        this.context = context;
        activity = (Activity) context;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull AlternativeHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @NonNull
    @Override
    public AlternativeHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.ai_item, parent, false);
        return new AlternativeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlternativeHolder holder, @NonNull final AlternativeDataBean bean) {
        AlternativeHolder.getTitleView(holder).setText(bean.getTitle());

        AlternativeHolder.getMoreLayout(holder).setOnClickListener(v -> {
            NoActionBarWebContainer.start(context, "html/data/data-research.html");
        });

        // Only the first bind creates the view. Later binds move it into this holder's frame when
        // it sits in another one, and call releaseWebView, which asks the page to reload its data.
        if (null == webView) {
            webView = new WebContainerView(activity, "file:///android_asset/html/html/home/alter-data.html", false);
            AlternativeHolder.getWebFrame(holder).addView(webView);
        } else {
            webView.moveTo(AlternativeHolder.getWebFrame(holder));
            webView.releaseWebView();
        }

        // web frame height is a fixed ratio of the screen width
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // Example: a 1080-pixel-wide screen gives (int)(0.88533… × 1080) = 956 pixels, because the
        // cast truncates 956.16.
        int height = (int) (0.8853333333333333 * width);
        // The frame's existing LayoutParams are edited and set back, and setLayoutParams makes the
        // frame lay out again at the new height on every bind.
        ViewGroup.LayoutParams params = AlternativeHolder.getWebFrame(holder).getLayoutParams();
        params.height = height;
        AlternativeHolder.getWebFrame(holder).setLayoutParams(params);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull AlternativeHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    public static class AlternativeHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final RelativeLayout moreLayout;
        public final FrameLayout webFrame;

        public AlternativeHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_name);
            moreLayout = itemView.findViewById(R.id.rl_more);
            webFrame = itemView.findViewById(R.id.web_frame);
        }

        public static TextView getTitleView(AlternativeHolder holder) {
            return holder.titleView;
        }

        public static RelativeLayout getMoreLayout(AlternativeHolder holder) {
            return holder.moreLayout;
        }

        public static FrameLayout getWebFrame(AlternativeHolder holder) {
            return holder.webFrame;
        }
    }
}
