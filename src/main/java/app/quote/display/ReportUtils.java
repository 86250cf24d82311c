/*
 * Runs the content-report flow. fetchReportTypesAndShow loads the report config, a bottom dialog
 * lists the report types (or four built-in types when none are given), and tapping one sends a
 * ReportSaveRequest for the post and video ids. The request in flight is kept in the static
 * currentReportTask, which both the success and the fault callbacks reset to null; a new
 * submission replaces whatever task is stored there.
 */
package app.quote.display;

import android.content.Context;
import android.view.View;

import com.jd.jr.stock.core.config.bean.CommonConfigBean;
import com.jd.jr.stock.core.config.bean.ReportInfoBean;
import com.ralrarix.stock.network.httpgps.bean.BaseBean;

import app.common.util.PageHelper;
import app.common.util.StringUtils;
import app.config.model.ConfigManager;
import app.dialog.common.BottomDialog;
import app.http.request.ReportSaveRequest;

import java.util.ArrayList;
import java.util.List;

public class ReportUtils {

    /**
     * Holds the latest request, which keeps it reachable until its callback clears it.
     */
    public static ReportSaveRequest currentReportTask;

    /**
     * Returns its argument so that it can be stored and used in one expression.
     */
    public static ReportSaveRequest setCurrentReportTask(ReportSaveRequest currentTask) {
        ReportUtils.currentReportTask = currentTask;
        return currentTask;
    }

    public static void submitReport(final Context context, final ReportInfoBean reportInfoBean, String postId, String videoId) {
        // Both ids are required, and a blank one shows an error message and sends nothing.
        // reportInfoBean is dereferenced after this check with no null test, so callers must pass
        // a non-null bean.
        if (StringUtils.isBlank(videoId) || StringUtils.isBlank(postId)) {
            PageHelper.showMessageAsync(context, "参数异常");
            return;
        }
        // The request is stored before exec runs; both callbacks clear it, and only success shows
        // a message to the user.
        ReportUtils.currentReportTask = new ReportSaveRequest(context, postId, videoId, reportInfoBean.code) {
            @Override
            public void onExecSuccess(BaseBean result) {
                PageHelper.showMessageAsync(context, "已反馈成功");
                setCurrentReportTask(null);
            }

            @Override
            public void onExecFault(String s) {
                setCurrentReportTask(null);
            }
        };
        ReportUtils.currentReportTask.exec();
    }

    public static void showReportDialogForList(Context context, List<ReportInfoBean> reportInfoBeans, String postId, String videoId) {
        ReportUtils.showReportTypeDialog(context, reportInfoBeans, postId, videoId);
    }

    /**
     * Submits the given type at once, and no dialog is shown here.
     */
    public static void showReportDialog(Context context, ReportInfoBean reportTypeBean, String id, String vid) {
        submitReport(context, reportTypeBean, id, vid);
    }

    public static void fetchReportTypesAndShow(final Context context, final String id, final String vid) {
        ConfigManager.getInstance().loadConfig(context, "report",
                new ConfigManager.ConfigCallback() {
                    @Override
                    public boolean onConfigLoaded(CommonConfigBean config) {
                        // Shows the dialog only when the config holds at least one report type,
                        // and returns whether it did; on this path the built-in default types are
                        // never used.
                        if ((config != null && config.data != null)
                                && (config.data.text != null && config.data.text.reportType != null
                                && config.data.text.reportType.size() > 0)) {
                            ReportUtils.showReportDialogForList(context, config.data.text.reportType, id, vid);
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
    }

    /**
     * @param list    举报类型列表
     * @param postId  动态ID
     * @param vid     视频ID
     */
    public static void showReportTypeDialog(final Context context, List<ReportInfoBean> list, final String postId, final String vid) {
        // A null list is replaced by a new empty one, and an empty list receives the four default
        // types. When the caller passes an empty but non-null list, the defaults are added to the
        // caller's own list.
        List<ReportInfoBean> reportTypeList = list;
        final BottomDialog dialog = new BottomDialog(context, true);
        if (reportTypeList == null) {
            reportTypeList = new ArrayList<>();
        }
        if (reportTypeList.size() == 0) {
            ReportInfoBean reportTypeAd = new ReportInfoBean();
            reportTypeAd.code = "1";
            reportTypeAd.name = "广告或垃圾信息";
            ReportInfoBean reportTypePorn = new ReportInfoBean();
            reportTypePorn.code = "2";
            reportTypePorn.name = "色情低俗内容";
            ReportInfoBean reportTypePolitics = new ReportInfoBean();
            reportTypePolitics.code = "3";
            reportTypePolitics.name = "激进时政或意识形态话题";
            ReportInfoBean reportTypeOtherInfo = new ReportInfoBean();
            reportTypeOtherInfo.code = "-1";
            reportTypeOtherInfo.name = "其他";
            reportTypeList.add(reportTypeAd);
            reportTypeList.add(reportTypePorn);
            reportTypeList.add(reportTypePolitics);
            reportTypeList.add(reportTypeOtherInfo);
        }
        for (int i = 0; i < reportTypeList.size(); i++) {
            final ReportInfoBean reportReportInfoBean = reportTypeList.get(i);
            // Null entries are skipped, so the dialog can have fewer rows than the list.
            if (reportReportInfoBean == null) {
                continue;
            }
            // Each row captures its own bean; tapping it submits that type and then cancels the
            // dialog.
            dialog.addItem(reportReportInfoBean.name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportUtils.showReportDialog(context, reportReportInfoBean, postId, vid);
                    dialog.cancel();
                }
            });
        }
        dialog.show();
    }
}
