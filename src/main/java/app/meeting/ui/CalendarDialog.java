/*
 * Bottom-anchored date-picker dialog assembled by a nested builder. The builder's constructor
 * inflates the layout and finds the picker and two buttons. initPicker sets the start date and a
 * change listener that keeps selectedDate formatted with the caller's pattern. setListener
 * supplies the receiver, and create wires cancel and confirm and returns the dialog. Confirm hands
 * the listener the last formatted string, not a Date.
 */
package app.meeting.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.jt2.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarDialog extends Dialog {
    public static final String TAG = CalendarDialog.class.getSimpleName();


    public static String getTag() {
        return TAG;
    }

    public CalendarDialog(@NonNull Context context,int themeResId) {
        super(context, themeResId);
    }

    public static class CalendarDialogBuilder {
        public CalendarDialog dialog;
        public View contentView;
        public DatePicker datePicker;
        public DateSelectListener listener;
        public TextView cancelView,confirmView;
        public String selectedDate;
        public SimpleDateFormat dateFormat;

        public CalendarDialogBuilder(Context context) {
            dialog=new CalendarDialog(context,R.style.CalendarDialog);
            LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView=inflater.inflate(R.layout.calendar_dialog,null,false);
            // The window width is forced to match its parent so the dialog spans the screen;
            // create then sets bottom gravity.
            dialog.addContentView(contentView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            datePicker=contentView.findViewById(R.id.date_picker);
            cancelView=contentView.findViewById(R.id.tv_cancel);
            confirmView=contentView.findViewById(R.id.tv_sure);
        }

        /**
         *  初始化日期选择
         * @param defaultDate 默认选中的日期
         */
        @SuppressLint("SimpleDateFormat")
        public CalendarDialogBuilder initPicker(String defaultDate,String pattern) {
            // Precondition: the picker's first child and that child's first child must be
            // ViewGroups, the inner one with at least three children; when the pattern has no
            // "-dd" part, the third child is hidden.
            if(!pattern.contains("-dd")){
                ViewGroup vgContentView = (ViewGroup) datePicker.getChildAt(0);
                 ViewGroup numberPickerParent = (ViewGroup) vgContentView.getChildAt(0);
                View childView=numberPickerParent.getChildAt(2);
                childView.setVisibility(View.GONE);
            }

            // Until the user moves the picker, confirm returns this string unchanged, even if it
            // failed to parse.
            this.selectedDate=defaultDate;
            // Locale.CHINA fixes the format's locale, so parsing and formatting do not depend on
            // the device locale.
            this.dateFormat=new SimpleDateFormat(pattern, Locale.CHINA);
            Date date;
            try {
                date = dateFormat.parse(defaultDate);
            } catch (ParseException e) {
                e.printStackTrace();
                // If parsing fails, the picker starts at the current date and still records changes.
                date = new Date();
            }
            {
                getTag();
                String dateLog = "date = "+date;
                long time = date.getTime();
                getTag();
                String timeLog = "time = "+time;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                // The picker opens on the parsed date's year, zero-based month and day, which
                // match Calendar's own month numbering.
                datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        getTag();
                        String changeLog = "Calendar,onDateChanged ="+year+","+monthOfYear+","+dayOfMonth;
                        // Starts from the current time and overwrites only year, month and day, so
                        // the formatted string carries the current time of day if the pattern has
                        // time fields.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        if(pattern.contains("-dd")) {
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        } else {
                            // With no day field the day is pinned to 1. For example, pattern
                            // "yyyy-MM" with the picker on year Y and month index 4 formats as
                            // "Y-05", whatever the hidden day column holds.
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                        }
                        selectedDate=dateFormat.format(calendar.getTime());
                    }
                });
            }

            return this;
        }

        public CalendarDialogBuilder setListener(DateSelectListener listener) {
            this.listener=listener;
            return this;
        }

        public interface DateSelectListener{
            void onDateSelected(View view, String selectedDate);
        }

        @SuppressLint("DefaultLocale")
        public CalendarDialog create(){
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Precondition: setListener must have been called, because listener is used
                    // without a null check; selectedDate is null if initPicker never ran.
                    listener.onDateSelected(datePicker,selectedDate);
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
