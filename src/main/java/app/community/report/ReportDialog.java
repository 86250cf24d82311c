/*
 * Builds a bottom dialog for reporting content. Construction inflates the layout into this
 * container, wraps it in a CommonDialog, wires up the commit button and requests the report
 * reasons from the comment API. The nested adapter keeps the reasons alongside a parallel list of
 * checked flags. Tapping a row leaves exactly that row checked, and the commit handler reads the
 * checked reasons as comma-joined codes. Commit sends the report through CommunityInteractApi and
 * records a click statistic when a target type is present, then closes the dialog. Callers open it
 * with showDialog after construction.
 */
package app.community.report;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.core.bean.ReportPackage;
import com.jd.jr.stock.core.config.bean.ReportInfoBean;
import com.jd.jr.stock.frame.utils.LogUtils;

import app.color.ThemeColors;
import app.common.util.AppStatus;
import app.common.util.PageHelper;
import app.common.util.StringUtils;
import community.action.CommunityInteractApi;
import community.api.CommentApi;
import app.dialog.common.CommonDialog;
import app.dialog.common.DialogContainer;
import app.discussion.DiscussionCallback;
import app.net.request.ApiRequest;
import app.res.ids.AnimRes;
import app.res.ids.ColorRes;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.stock.analytics.StatisticsTracker;
import net.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报弹窗
 */
public class ReportDialog extends DialogContainer {
    /**
     * Both values come from the constructor; a blank targetType makes commit skip sending and
     * tracking and simply close the dialog.
     */
    public String targetId, targetType;
    public TextView commitView;
    public RecyclerView reportList;
    public ReportAdapter adapter;
    public Context context;
    public Dialog dialog;
    /**
     * Cleared on a successful tag load; the rows display the adapter's own reportTags list, not
     * this one.
     */
    public List<ReportInfoBean> reportTags = new ArrayList<>();


    public ReportDialog(Context context, String targetId, String targetType) {
        this(context, null, targetId, targetType);
    }

    public ReportDialog(Context context, AttributeSet attrs, String targetId, String targetType) {
        this(context, attrs,0, targetId, targetType);
    }

    /**
     * The order matters: initViews creates commitView, adapter and dialog, which setupCommitClick
     * and loadReportTags then use; the reasons request starts here, before the dialog is shown.
     */
    public ReportDialog(Context context, AttributeSet attrs, int defStyleAttr, String targetId, String targetType) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.targetId = targetId;
        this.targetType = targetType;
        initViews();
        setupCommitClick();
        loadReportTags();
    }


    public void initViews() {
        // Inflated with attachToRoot true, so the returned view is this container, and the lookups
        // search its children.
        View view = LayoutInflater.from(context).inflate(LayoutRes.shhxj_community_dialog_report_menu, this, true);
        commitView = view.findViewById(ViewIds.tv_commit);
        reportList = view.findViewById(ViewIds.rlv_report);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reportList.setLayoutManager(layoutManager);
        adapter = new ReportAdapter(context);
        reportList.setAdapter(adapter);
        // A width ratio of 1 is passed to the builder, and createDialog also links the dialog back
        // to this container.
        dialog = createDialog(context, this, 1);
    }

    public void setupCommitClick() {
        commitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no reason checked, a prompt is shown and the dialog stays open.
                if (StringUtils.isBlank(adapter.getSelectedCodes())) {
                    PageHelper.reportEvent("请选择举报原因");
                    return;
                }

                if (!StringUtils.isBlank(targetType)) {
                    //举报打点
                    submitReport(context, targetId, targetType, adapter.getSelectedCodes());
                    StatisticsTracker sTracker = StatisticsTracker.create();
                    sTracker.setMatId("", "举报");
                    sTracker.reportClick("w", "jdgp_newsdetails_topsharereport");
                }

                // Runs whether or not a report was sent; the outcome of any submission arrives
                // later through its callback.
                dismissDialog();
            }
        });
    }


    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {
        public LayoutInflater inflater;
        public List<ReportInfoBean> reportTags = new ArrayList<>();
        /**
         * Matches reportTags index by index; it is rebuilt as all false whenever data is set, so
         * binding and getSelectedCodes index both lists with the same positions.
         */
        public List<Boolean> checkedStates = new ArrayList<>();

        public ReportAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public final void updateCheckedStates() {
            checkedStates.clear();
            for (int i = 0; i < reportTags.size(); i++) {
                checkedStates.add(false);
            }

        }

        @Override
        public int getItemCount() {
            return reportTags == null ? 0 : reportTags.size();
        }

        public void setData(List<ReportInfoBean> data) {
            this.reportTags = data;
            updateCheckedStates();
            notifyDataSetChanged();
        }

        /**
         * Selection is single choice: every flag is reset to false and then the tapped one is
         * flipped, so it always ends true. For example, flags [F,T,F] and a tap on index 2 give
         * [F,F,F] and then [F,F,T]. Tapping an already checked row leaves it checked. Every tap
         * also recolors the commit text with the level-one theme color.
         */
        public final void toggleItem(int position) {
            commitView.setTextColor(ThemeColors.getColor(context, ColorRes.shhxj_color_level_one));
            updateCheckedStates();
            boolean currentState = checkedStates.get(position);
            checkedStates.set(position, !currentState);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ReportViewHolder(inflater.inflate(LayoutRes.item_report, null));
        }

        public class ReportViewHolder extends RecyclerView.ViewHolder {
            public ImageView checkIcon;
            public TextView nameText;

            public ReportViewHolder(View itemView) {
                super(itemView);
                checkIcon = itemView.findViewById(ViewIds.iv_check);
                nameText = itemView.findViewById(ViewIds.tv_text);
            }
        }

        /**
         * Appends the code of each checked row, putting a comma in front only when something is
         * already appended. For example, checked codes x and z give "x,z", and no checked row
         * gives "", which the commit handler treats as no selection.
         */
        public String getSelectedCodes() {
            StringBuilder codes = new StringBuilder();
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    if (!StringUtils.isBlank(codes.toString())) {
                        codes.append(",");
                    }
                    if (checkedStates.get(i)) {
                        codes.append(reportTags.get(i).code);
                    }

                }
            }
            return codes.toString();
        }

        @Override
        public void onBindViewHolder(ReportViewHolder holder, final int position) {
            // setSelected mirrors the checked flag on the icon's drawable state.
            holder.checkIcon.setSelected(checkedStates.get(position));
            holder.nameText.setText(reportTags.get(position).name);
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toggleItem calls notifyDataSetChanged, so every visible row rebinds with the
                    // new flags.
                    toggleItem(position);
                }
            });
        }

    }

    /**
     * Anchored to the bottom and centered horizontally, with the bottom animation and the
     * transaction background color. The back key and touches outside both dismiss it, and
     * setDialog gives the container a reference to the dialog that hosts it.
     */
    public Dialog createDialog(Context context, DialogContainer container, float widthRation) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setContentView(container);
        builder.setWidthRatio(widthRation);
        builder.setWindowAnimations(AnimRes.AnimBottom);
        builder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        builder.setBackgroundRes(ColorRes.transaction);
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        container.setDialog(dialog);
        return dialog;
    }

    public final void loadReportTags() {
        ApiRequest<CommentApi> apiRequest = new ApiRequest<>();
        apiRequest.load(context, CommentApi.class, 2);


        // The request is built with getReportTags("") and subscribed on the RxJava io scheduler.
        apiRequest.execute(new HttpCallback<ReportPackage>() {
            @Override
            public void onSuccess(ReportPackage package_) {
                // A null or empty result leaves the adapter's current list unchanged, so on a
                // first load the list stays empty and commit keeps asking for a reason.
                if (package_ != null && package_.getReportTag() != null && package_.getReportTag().size() > 0) {

                    reportTags.clear();
                    adapter.setData(package_.getReportTag());
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Failures are only logged, and only when LogUtils.DEBUG is set; the list stays as
                // it was.
                if (LogUtils.DEBUG) {
                    LogUtils.e("report","请检测举报上传参数");
                }
            }

            @Override
            public void onComplete() {

            }
        }, apiRequest.getResult().getReportTags("").subscribeOn(io.reactivex.schedulers.Schedulers.io()));

    }

    /**
     * 提交举报
     */
    public void submitReport(final Context context, String targetId, String targetType, String infoCodes) {
        // Sends the target type, the comma-joined codes and an empty string. Success shows a
        // thank-you prompt, and failure shows the returned message through showMessageAsync with
        // the application context.
        CommunityInteractApi.getInstance().sendInteraction(context, targetType, infoCodes, "", new DiscussionCallback() {
            @Override
            public void onSuccess(Object o) {
                PageHelper.reportEvent("感谢您的反馈，反馈提交成功!");
            }

            @Override
            public void onError(String errorMessage) {
                PageHelper.showMessageAsync(AppStatus.getAppContext(),errorMessage);
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
