package app.view.bind;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * When an activity is shown, walks its views on the given handler and puts the listeners that the
 * views hold into the tracking listeners of the wrapper (a wrapper gives back a listener that is
 * already a tracker as it is, so walking twice wraps once).
 */
public class ViewBinder implements ActivityListener {

    public final Handler handler;
    public final ListenerWrapper wrapper;

    public ViewBinder(Handler handler, ListenerWrapper wrapper) {
        this.handler = handler;
        this.wrapper = wrapper;
    }

    @Override
    public void onActivityResumed(final WeakReference<Activity> activity) {
        Runnable bind = new Runnable() {
            @Override
            public void run() {
                Activity act = activity.get();
                if (act != null && act.getWindow() != null) {
                    bindViews(act.getWindow().getDecorView());
                }
            }
        };
        if (handler != null) {
            handler.post(bind);
        } else {
            bind.run();
        }
    }

    @Override
    public void onActivityDestroyed(WeakReference<Activity> activity) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /** Wraps the listeners of the view and of all views below it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void bindViews(View view) {
        if (view == null || wrapper == null) {
            return;
        }
        if (view instanceof AdapterView) {
            AdapterView adapterView = (AdapterView) view;
            if (adapterView.getOnItemClickListener() != null) {
                adapterView.setOnItemClickListener(wrapper.wrapItemClickListener(adapterView, adapterView.getOnItemClickListener()));
            }
            if (adapterView.getOnItemLongClickListener() != null) {
                adapterView.setOnItemLongClickListener(wrapper.wrapItemLongClickListener(adapterView, adapterView.getOnItemLongClickListener()));
            }
            if (adapterView.getOnItemSelectedListener() != null) {
                adapterView.setOnItemSelectedListener(wrapper.wrapItemSelectedListener(adapterView, adapterView.getOnItemSelectedListener()));
            }
        } else {
            View.OnClickListener click = (View.OnClickListener) listener(view, "mOnClickListener");
            if (click != null) {
                view.setOnClickListener(wrapper.wrapClickListener(view, click));
            }
            View.OnLongClickListener longClick = (View.OnLongClickListener) listener(view, "mOnLongClickListener");
            if (longClick != null) {
                view.setOnLongClickListener(wrapper.wrapLongClickListener(view, longClick));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindViews(group.getChildAt(i));
            }
        }
    }

    /** The listener that the view holds under the given field of its listener info, or null. */
    public static Object listener(View view, String fieldName) {
        try {
            Method getInfo = View.class.getDeclaredMethod("getListenerInfo");
            getInfo.setAccessible(true);
            Object info = getInfo.invoke(view);
            if (info == null) {
                return null;
            }
            Field field = info.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(info);
        } catch (Exception e) {
            return null;
        }
    }
}
