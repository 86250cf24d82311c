/*
 * Records how the user interacts with supplied input fields and views. It watches at most five
 * EditTexts, under keys i0–i4, and at most two other views, under keys s0–s1. An EditText gets a
 * text watcher that logs its new length. Every watched view gets a touch listener that logs
 * touch-down and move events and then passes the event on to any listener it already had. Each
 * event is appended to events as comma-separated text that includes the milliseconds since the
 * previous event. The buildReport method packages these events with the text lengths captured at
 * construction and the current ones.
 */
package app.core;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputMonitor {
    /**
     * Field initializers run before the constructor body wherever they appear in the class, so the
     * assignments here replace the empty default lists.
     */
    public InputMonitor(List<EditText> ets, List<View> ssets) {
        ets = ets == null ? new ArrayList<EditText>() : ets;
        ssets = ssets == null ? new ArrayList<View>() : ssets;
        editTexts = ets;
        views = ssets;
        Map<String, View> map = new HashMap<String, View>();
        int counter = 0;
        if (ets != null) {
            counter = 0;
            // The key is built from counter before it is incremented, and the loop stops once
            // counter reaches 5, that is, right after i4 is added.
            for (final View et : ets) {
                final String key = "i" + counter++;
                map.put(key, et);
                if (counter == 5) { // 最多监听5个输入框
                    break;
                }
            }
            // Covers every EditText in the list, not only the first five that are watched.
            textLengths = describeTextLengths(editTexts);
        }
        if (ssets != null) {
            counter = 0;
            for (final View ssetViews : ssets) {
                final String key = "s" + counter++;
                map.put(key, ssetViews);
                if (counter == 2) { // 最多添加2个控件
                    break;
                }
            }
        }

        // Because map is a HashMap, listeners are installed in no fixed order. Each listener keeps
        // its own key.
        for (String key : map.keySet()) {
            final View view = map.get(key);
            if (view instanceof EditText) {
                ((EditText) view).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only the new length is recorded, never the text itself.
                        recordEvent(key, "tc", s.length() + "");
                    }
                });
            }

            // Reads the view's existing touch listener through SdkUtils.getFieldValue, because
            // setOnTouchListener below replaces that listener.
            final View.OnTouchListener originalOnTouchListener =
                    (View.OnTouchListener) SdkUtils.getFieldValue(view, "mOnTouchListener");
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // When there is no earlier listener this stays false, so the view's own
                    // onTouchEvent still handles the touch.
                    boolean handleByOriginWorker = false;

                    // 只处理Down事件和Move事件
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        recordEvent(key, "td", describeTouch(InputMonitor.this, motionEvent));
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        recordEvent(key, "tm", "");
                    }

                    if (originalOnTouchListener != null) { // 如果有原始的监听器，则把数据给它处理
                        handleByOriginWorker = originalOnTouchListener.onTouch(view, motionEvent);
                    }

                    return handleByOriginWorker;
                }
            });
        }
    }

    public List<EditText> editTexts = new ArrayList<EditText>();
    public List<View> views = new ArrayList<View>();
    public List<String> textLengths = new ArrayList<String>();
    /**
     * Because this starts at 0, the first event's interval is the full epoch time in milliseconds.
     */
    public long lastEventTime = 0;
    public List<String> events = new ArrayList<String>();

    /**
     * Counts characters after trimming, so "  ab " gives "i0:2". Names are assigned by list
     * position.
     */
    public final List<String> describeTextLengths(List<EditText> texts) {
        List<String> rst = new ArrayList<String>();
        if (texts != null) {
            int counter = 0;
            for (EditText et : texts) {
                final String name = "i" + counter++;
                final String info = name + ":" + (et.getText() + "").trim().length();
                rst.add(info);
            }
        }
        return rst;
    }

    /**
     * Builds entries of the form name,method,interval and adds ,info only when info is non-empty.
     * For example, typing into i1 until it holds three characters, 350 ms after the previous
     * event, gives "i1,tc,350,3".
     */
    public void recordEvent(String name, String method, String info) {
        List<String> fields = new ArrayList<String>();
        fields.add(name);
        fields.add(method);
        long curr = new Date().getTime();
        long interval = curr - lastEventTime;
        lastEventTime = curr;
        fields.add(interval + "");
        if (!TextUtils.isEmpty(info)) {
            fields.add(info);
        }
        events.add(TextUtils.join(",", fields));
    }

    /**
     * The el value is the same events list the listeners keep adding to, so events recorded later
     * also show up in a map that has already been returned.
     */
    public Object buildReport() {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("iili", TextUtils.join(",", textLengths));
        data.put("ili", TextUtils.join(",", describeTextLengths(editTexts)));
        data.put("il", editTexts.size() + "");
        data.put("sl", views.size() + "");
        data.put("el", events);
        data.put("s", "0");
        return data;
    }

    public static String describeTouch(InputMonitor monitor, MotionEvent me) {
        String result = monitor.formatTouchCoordinates(me);
        return result;
    }

    /**
     * Each cast to int truncates toward zero, so 12.7 becomes 12. The result lists the position
     * relative to the view, then the screen position, for example "12-40-300-812".
     */
    public final String formatTouchCoordinates(MotionEvent event) {
        String rst = "";
        // 触点坐标x-触点坐标y-绝对坐标x-绝对坐标y
        float x = event.getX();
        float y = event.getY();
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        rst = ((int) x) + "-" + ((int) y) + "-" + ((int) rawX) + "-" + ((int) rawY);
        return rst;
    }
}
