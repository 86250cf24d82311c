/*
 * Keeps a static stack of activities behind a lazily created singleton. pushActivity creates the
 * stack on first use and appends to it; finishActivity finishes the given activity and then
 * removes it from the stack if the stack exists. A null activity is ignored.
 */
package app.ui.recycler;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    public static Stack<Activity> activityStack;

    public static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }


    /**
     * 将当前Activity推入栈中
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 关闭栈中的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            if (activityStack != null) {
                activityStack.remove(activity);
            }
        }
    }


}
