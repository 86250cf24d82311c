/*
 * Shows how warnings are delivered and the user's warning labels, each row opening the label
 * editor, and a button that adds a new label. Labels are loaded on every onResume, so changes made
 * in the editor appear on return. showUserLabels rebuilds the list and works out the serial number
 * that the add button passes to the editor.
 */
package g.core.app.ui.page;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jt2.app.activities.AddWarningActivity;
import com.jd.jt2.app.bean.UserLabelBean;
import com.jd.jt2.app.vu.sentiment.setting.SentimentSettingModel;

import java.util.List;

import shared.base.core.ui.views.sentiment.setting.SentimentSettingView;

/**
 * 舆情设置: the user's warning labels, each opening its editor, a new label at the next position,
 * and how warnings are delivered.
 */
public class SentimentSettingFragment extends PageFragment implements SentimentSettingView {

    public LinearLayout labelSection;
    public TextView messageTypeView;
    public SentimentSettingModel model;
    /**
     * Position handed to a new label: one above the highest serialNo seen in the last load, or 1
     * before any labels arrive.
     */
    public long nextSerialNo = 1L;

    public SentimentSettingFragment() {
    }

    public SentimentSettingFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "舆情设置";
    }

    @Override
    public void fillContent() {
        messageTypeView = addRow("预警通知方式", "", null);
        labelSection = addSection("我的预警");
        // The lambda reads nextSerialNo when tapped, so it uses the value from the latest label
        // load.
        addButton("添加预警", v -> AddWarningActivity.startWithSerNo(activity, nextSerialNo));
        model = new SentimentSettingModel(this);
        // The delivery type is loaded once here; labels are left to onResume.
        model.loadMassageInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // model is null until fillContent has run, and in that case no load is started.
        if (model != null) {
            model.loadUserLabels();
        }
    }

    @Override
    public void showUserLabels(List<UserLabelBean> labels) {
        if (labelSection == null || labels == null) {
            return;
        }
        // Rows are rebuilt from scratch on each load, so a label removed on the server disappears
        // here.
        labelSection.removeAllViews();
        long last = 0L;
        for (UserLabelBean label : labels) {
            addRow(labelSection, label.getLabelName(), label.getContent(),
                    v -> AddWarningActivity.startWithUserLabel(activity, label));
            // Example: serial numbers 1, 4 and 2 leave last at 4, so nextSerialNo becomes 5; an
            // empty list gives 1.
            last = Math.max(last, label.getSerialNo());
        }
        nextSerialNo = last + 1;
    }

    @Override
    public void showMessageType(String type) {
        if (messageTypeView != null) {
            // Only "1" is shown as push notification; any other value, null included, is shown as
            // in-app message.
            messageTypeView.setText("1".equals(type) ? "推送通知" : "站内消息");
        }
    }

    @Override
    public void onLabelUpdated() {
        // The list is loaded again after the model reports that a label has changed.
        model.loadUserLabels();
    }
}
