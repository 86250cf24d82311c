/*
 * Swaps a target view for a placeholder that shows a loading, empty, error or no-network state.
 * Each show method sets state and calls showPlaceholder. That method hides the target, inflates
 * the placeholder once, inserts it into the target's parent at the target's position, then calls
 * applyState. applyState first calls fillDefaults to supply missing images and texts, then toggles
 * the icon, hints and buttons for the current state. restoreOriginalView reverses the visibility;
 * when the parent is a SwipeRefreshLayout it also moves the target back in front of the
 * placeholder. message, state and the image fields persist across calls.
 */
package app.dialog.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.DrawableRes2;
import app.res.IdRes2;
import app.res.LayoutRes;
import app.res.ResourceIds;
import app.res.config.AppConfig;

import java.lang.reflect.Field;
import java.util.Locale;

public class StatePlaceholder implements View.OnClickListener {
    /**
     * These values are the cases that fillDefaults and applyState switch on; state must be set
     * before showPlaceholder runs.
     */
    public static final int STATE_NO_NETWORK=0;
    public static final int STATE_EMPTY=1;
    public static final int STATE_ERROR=2;
    public static final int STATE_LOADING=3;

    public Context context;
    /**
     * Shared by the loading, empty and error states and never cleared here. Once set, a later
     * state shows it too unless a non-empty message or setMessage replaces it.
     */
    public String message;
    /**
     * Defaults to loading, so a showPlaceholder call before any show method displays the loading
     * text.
     */
    public int state=STATE_LOADING;
    public RelativeLayout placeholderLayout;
    public View targetView;
    public ImageView icon;
    public Button settingButton;
    public TextView hintOne;
    public TextView hintTwo;
    public Button reloadButton;

    //设置无网络时是占位符顶部显示的图片资源
    public int noNetworkImage;
    //设置无网络时提示的文字
    public String noNetworkMessage;
    //设置空数据显示的图片资源
    public int emptyImage;
    //设置加载失败的图片资源
    public int errorImage;

    /**
     * Matched as substrings against the lowercased simple class name. For example,
     * "MySwipeRefreshLayout" becomes "myswiperefreshlayout", which contains "swiperefreshlayout".
     */
    public final String[] scrollableNames={
            "recyclerview",
            "customrecyclerview",
            "viewpager",
            "customviewpager",
            "listview",
            "gridview",
            "expandablelistview",
            "linearlayout",
            "relativelayout",
            "framelayout",
            "scrollview",
            "webview",
            "basewebview",
            "simplelistview",
            "swiperefreshlayout",
            "myswiperefreshlayout",
            "textview"
    };

    public interface ReloadListener {
        void reload(View view);
    }

    public ReloadListener reloadListener;

    public StatePlaceholder(Context context, View targetView){
        this.context=context;
        this.targetView=targetView;
        // Keeps only the text after the last '.', so a nested class keeps its "outer$inner" form
        // before being lowercased.
        String realClassName=targetView.getClass().getName().substring(this.targetView.getClass().getName().lastIndexOf('.')+1).toLowerCase(Locale.getDefault());
        containsScrollableName(realClassName);
    }

    public final boolean containsScrollableName(String name){
        boolean contains=false;
        for(int i=0;i<this.scrollableNames.length;i++){
            if(name.contains(this.scrollableNames[i])){
                contains=true;
                break;
            }
        }
        return contains;
    }

    public final void bindViews(){
        // Needs placeholderLayout to be inflated already. Both buttons share this object as their
        // click handler, and onClick tells them apart by id.
        icon=this.placeholderLayout.findViewById(IdRes2.not_net_iv);
        settingButton=this.placeholderLayout.findViewById(IdRes2.setting_network_button);
        settingButton.setOnClickListener(this);
        hintTwo=this.placeholderLayout.findViewById(IdRes2.not_net_hint_two);
        hintTwo.setGravity(Gravity.CENTER);
        reloadButton=this.placeholderLayout.findViewById(IdRes2.load_again_button);
        reloadButton.setOnClickListener(this);
        hintOne=this.placeholderLayout.findViewById(IdRes2.not_net_hint_one);
    }
    /**生成空占位符View*/
    public final RelativeLayout createPlaceholderView(){
        // Inflating with a null root discards the XML params, so MATCH_PARENT params are set here;
        // showPlaceholder later replaces them with the target's params when it attaches the
        // placeholder.
        this.placeholderLayout=(RelativeLayout) LayoutInflater.from(this.context).inflate(LayoutRes.common_not_net_layout,null);
        this.placeholderLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.placeholderLayout.setGravity(Gravity.CENTER);
        bindViews();
        return this.placeholderLayout;
    }

    public void showEmptyState(String message){
        this.state=STATE_EMPTY;
        showPlaceholder(message);
    }

    public void showErrorDefault(){
        showErrorState(null);
    }

    public void showNoNetwork(){
        this.state=STATE_NO_NETWORK;
        showPlaceholder(null);
    }

    public void showEmptyDefault(){
        showEmptyState(null);
    }

    @Override
    public void onClick(View view) {
        int vid=view.getId();
        // Opens the system Settings screen with request code 0, but only from an Activity context,
        // since startActivityForResult belongs to Activity.
        if(vid==IdRes2.setting_network_button){
            if(context instanceof Activity){
                Intent intent=new Intent(Settings.ACTION_SETTINGS);
                ((Activity)this.context).startActivityForResult(intent,0);
            }
        }else if(vid==IdRes2.load_again_button){
            // The reload button is shown only when a listener exists (see applyState), so a null
            // listener here means the button was hidden.
            if(null!=this.reloadListener){
                this.reloadListener.reload(view);
            }
        }
    }

    public final void applyState(String message){
        fillDefaults();
        // A null or empty argument keeps the stored message. Because fillDefaults ran first, the
        // default text applies only when nothing was stored before.
        if(!TextUtils.isEmpty(message))this.message=message;
        switch (this.state){
            case STATE_LOADING:
                if(null!=this.icon)this.icon.setVisibility(View.GONE);
                if(null!=this.settingButton)this.settingButton.setVisibility(View.GONE);
                reloadButton.setVisibility(View.GONE);
                if(null!=this.hintOne)this.hintOne.setVisibility(View.GONE);
                if(null!=this.hintTwo){
                    hintTwo.setVisibility(View.VISIBLE);
                    hintTwo.setText(this.message);
                }
                break;
            // The no-network state ignores message: hintTwo gets a fixed tip resource and hintOne
            // gets noNetworkMessage.
            case STATE_NO_NETWORK:
                if(null!=this.icon){
                    icon.setBackgroundResource(this.noNetworkImage);
                    icon.setVisibility(View.VISIBLE);
                }
                if(null!=this.settingButton)this.settingButton.setVisibility(View.VISIBLE);
                if(null!=this.hintTwo){
                    hintTwo.setVisibility(View.VISIBLE);
                    hintTwo.setText(ResourceIds.common_no_network_tip);
                }
                if(null!=this.hintOne){
                    hintOne.setVisibility(View.VISIBLE);
                    hintOne.setText(this.noNetworkMessage);
                }
                // The reload button is shown only with a listener, so it never appears as a button
                // that does nothing.
                if(null!=this.reloadListener){
                    reloadButton.setVisibility(View.VISIBLE);
                }else{
                    reloadButton.setVisibility(View.GONE);
                }
                break;
            case STATE_EMPTY:
                if(null!=this.icon){
                    icon.setBackgroundResource(this.emptyImage);
                    icon.setVisibility(View.VISIBLE);
                }
                if(null!=this.settingButton)this.settingButton.setVisibility(View.GONE);
                reloadButton.setVisibility(View.GONE);
                if(null!=this.hintOne)this.hintOne.setVisibility(View.GONE);
                if(null!=this.hintTwo){
                    hintTwo.setVisibility(View.VISIBLE);
                    hintTwo.setText(this.message);
                }
                break;
            case STATE_ERROR:
                if(null!=this.icon){
                    icon.setBackgroundResource(this.errorImage);
                    icon.setVisibility(View.VISIBLE);
                }
                if(null!=this.settingButton)this.settingButton.setVisibility(View.GONE);
                if(null!=this.reloadListener){
                    reloadButton.setVisibility(View.VISIBLE);
                }else{
                    reloadButton.setVisibility(View.GONE);
                }
                if(null!=this.hintOne)this.hintOne.setVisibility(View.GONE);
                if(null!=this.hintTwo){
                    hintTwo.setVisibility(View.VISIBLE);
                    hintTwo.setText(this.message);
                }
                break;
        }
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public final void fillDefaults(){
        // A zero image or empty text counts as "unset". The default is written back into the
        // field, so it sticks for later calls. Error and empty share the same default drawable.
        switch (this.state){
            case STATE_LOADING:
                if(TextUtils.isEmpty(this.message))this.message=this.context.getString(ResourceIds.common_load_data_ing);
                break;
            case STATE_ERROR:
                if(0==this.errorImage)this.errorImage= DrawableRes2.shhxj_frame_img_no_data;
                if(TextUtils.isEmpty(this.message))this.message=this.context.getString(ResourceIds.common_load_data_err);
                break;
            case STATE_EMPTY:
                if(0==this.emptyImage)this.emptyImage=DrawableRes2.shhxj_frame_img_no_data;
                if(TextUtils.isEmpty(this.message))this.message=this.context.getString(ResourceIds.common_load_data_empty);
                break;
            case STATE_NO_NETWORK:
                if(0==this.noNetworkImage)this.noNetworkImage=DrawableRes2.shhxj_frame_img_no_network;
                if(TextUtils.isEmpty(this.noNetworkMessage))this.noNetworkMessage=this.context.getString(ResourceIds.common_no_network);
                break;
        }
    }

    public final void showPlaceholder(String message){
        // Without a target there is nothing to replace, so the call is ignored.
        if(null==this.targetView)return;
        this.targetView.setVisibility(View.GONE);
        // Inflated and attached only on the first show; later shows reuse the same placeholder and
        // only re-apply the state.
        if(null==this.placeholderLayout){
            this.placeholderLayout=createPlaceholderView();
            // A detached target has no ViewGroup parent, so in that case the placeholder is built
            // and filled but never added to the hierarchy.
            if(this.targetView.getParent() instanceof ViewGroup){
                ViewGroup parent=(ViewGroup) this.targetView.getParent();
                if(null==parent){
                    return;
                }
                // Taking the target's layout params lets the placeholder occupy the same slot in
                // the parent.
                this.placeholderLayout.setLayoutParams(this.targetView.getLayoutParams());
                int index=parent.indexOfChild(this.targetView);
                // Inserting at the target's index puts the placeholder before the target, which
                // shifts to index+1 and stays hidden.
                parent.addView(this.placeholderLayout,index);
            }
        }
        this.placeholderLayout.setVisibility(View.VISIBLE);
        applyState(message);
    }

    public void restoreOriginalView(){
        // The placeholder is only hidden, not removed, so the next show reuses it.
        if(null!=this.targetView)this.targetView.setVisibility(View.VISIBLE);
        if(null!=this.placeholderLayout)this.placeholderLayout.setVisibility(View.GONE);
        if(null==this.targetView)return;
        if(this.targetView.getParent() instanceof ViewGroup){
            ViewGroup parent=(ViewGroup) this.targetView.getParent();
            if(null==parent)return;
            // For a SwipeRefreshLayout the target is moved back to the placeholder's index. For
            // example, placeholder 0 and target 1 become target 0 and placeholder 1, so the target
            // comes before the placeholder again.
            if(parent instanceof SwipeRefreshLayout){
                if(null==this.placeholderLayout)return;
                int index=parent.indexOfChild(this.placeholderLayout);
                parent.removeView(this.targetView);
                parent.addView(this.targetView,index);
                try {
                    // reset the container's cached child view unless it is a RecyclerView
                    Field field=SwipeRefreshLayout.class.getDeclaredField("mTarget");
                    field.setAccessible(true);
                    Object ths=field.get(parent);
                    if(!(ths instanceof RecyclerView)){
                        field.set(parent,null);
                        parent.requestLayout();
                    }
                    field.setAccessible(false);
                }catch (Exception err){
                    // Any reflection failure is swallowed and the stack trace is printed only in
                    // debug builds; the reordering above still stands.
                    if(AppConfig.isDebug)err.printStackTrace();
                }
            }
        }
    }

    public void showErrorState(String message){
        // A null message lets fillDefaults supply the default error text when no message is
        // stored.
        this.state=STATE_ERROR;
        showPlaceholder(message);
    }

    public void setMessage(String message) {
        // Takes effect on the next show call; it does not refresh a placeholder that is already
        // visible.
        this.message = message;
    }

    public void setEmptyImage(int emptyImage) {
        // A value of 0 lets fillDefaults fall back to the default empty-state drawable.
        this.emptyImage=emptyImage;
    }
}
