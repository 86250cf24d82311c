/*
 * Lists live Q&A entries, using a question layout for entries without an answer yet and an answer
 * layout for the rest. An answer row shows its question in one of two views, answerQuestionView
 * and answerQtView, and taps switch between them; a tap on answerQuestionView in the last row also
 * asks the ScrollListener to scroll to the bottom. Question and answer times come in seconds and
 * are multiplied by 1000 before being formatted as hours and minutes. setData stores the caller's
 * list itself, so later changes to that list show up here.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.LiveQaMsgDataBean;

import app.live.player.ScrollListener;
import app.util2.TimeFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveQaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so the count and binding work before data arrives; setData replaces the
     * reference.
     */
    public List<LiveQaMsgDataBean> items = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Optional; while null, taps on the last row trigger no scroll callback.
     */
    public ScrollListener listener;

    public LiveQaAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry whose answer is empty or null, as TextUtils.isEmpty treats both, is type 1
        // (question); any other entry is type 2 (answer).
        LiveQaMsgDataBean bean = items.get(position);
        return TextUtils.isEmpty(bean.getAnswer()) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts depend on onCreateViewHolder building a QuestionViewHolder only for type 1.
        if (holder instanceof QuestionViewHolder) {
            setQuestionViewHolder((QuestionViewHolder) holder, position);
        } else {
            setAnswerViewHolder((AnswerViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // getItemViewType only returns 1 or 2, so one of these cases always sets the holder.
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case 1:
                holder = new QuestionViewHolder(inflater.inflate(R.layout.live_question_msg_item, parent, false));
                break;
            case 2:
                holder = new AnswerViewHolder(inflater.inflate(R.layout.live_answer_msg_item, parent, false));
                break;
        }

        return holder;
    }

    /**
     * Keeps the given list by reference, so the caller notifies the adapter after changes; a null
     * list makes getItemCount throw.
     */
    public void setData(List<LiveQaMsgDataBean> data) {
        items = data;
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the answer row's views; answerQuestionView and answerQtView hold the same question
     * text, and only one of them is visible at a time.
     */
    public static class AnswerViewHolder extends RecyclerView.ViewHolder {
        public TextView answerTimerView, answerView, answerQuestionView, answerNameView, answerQtView;

        public AnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            answerNameView = itemView.findViewById(R.id.tv_answer_name);
            answerTimerView = itemView.findViewById(R.id.tv_answer_timer);
            answerView = itemView.findViewById(R.id.tv_answer);
            answerQtView = itemView.findViewById(R.id.tv_answer_qt);
            answerQuestionView = itemView.findViewById(R.id.tv_answer_question);
            View answerPaddingView = itemView.findViewById(R.id.view_answer);
        }

        public static TextView getAnswerNameView(AnswerViewHolder holder) {
            return holder.answerNameView;
        }

        public static TextView getAnswerView(AnswerViewHolder holder) {
            return holder.answerView;
        }

        public static TextView getAnswerQuestionView(AnswerViewHolder holder) {
            return holder.answerQuestionView;
        }

        public static TextView getAnswerQtView(AnswerViewHolder holder) {
            return holder.answerQtView;
        }

        public static TextView getAnswerTimerView(AnswerViewHolder holder) {
            return holder.answerTimerView;
        }
    }

    /**
     * Holds the views of a row that has no answer yet.
     */
    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView questionView, questionNameView, questionTimerView;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            questionNameView = itemView.findViewById(R.id.tv_question_name);
            questionTimerView = itemView.findViewById(R.id.tv_question_timer);
            questionView = itemView.findViewById(R.id.tv_question);
            View bottomView = itemView.findViewById(R.id.view_question);
        }

        public static TextView getQuestionNameView(QuestionViewHolder holder) {
            return holder.questionNameView;
        }

        public static TextView getQuestionView(QuestionViewHolder holder) {
            return holder.questionView;
        }

        public static TextView getQuestionTimerView(QuestionViewHolder holder) {
            return holder.questionTimerView;
        }
    }

    /**
     * Guards an empty list before the positional lookup below.
     */
    public final void setQuestionViewHolder(QuestionViewHolder holder, int position) {
        if (items.isEmpty()) {
            return;
        }
        LiveQaMsgDataBean bean = items.get(position);
        QuestionViewHolder.getQuestionNameView(holder).setText(bean.getQuestionOwner());
        QuestionViewHolder.getQuestionView(holder).setText(bean.getQuestion());
        // Question time is in seconds; multiplying by 1000L does the arithmetic in long, so a
        // seconds value near two billion does not overflow int.
        setTimerStamp(QuestionViewHolder.getQuestionTimerView(holder), bean.getQuestionTime() * 1000L);
    }

    public final void setAnswerViewHolder(AnswerViewHolder holder, int position) {
        if (items.isEmpty()) {
            return;
        }
        LiveQaMsgDataBean bean = items.get(position);
        AnswerViewHolder.getAnswerNameView(holder).setText(bean.getAnswerOwner());
        AnswerViewHolder.getAnswerView(holder).setText(bean.getAnswer());
        // Both views get the same text, e.g. owner "A" and question "B" give "A: B"; only which
        // one is visible differs.
        String question = bean.getQuestionOwner() + ": " + bean.getQuestion();
        AnswerViewHolder.getAnswerQuestionView(holder).setText(question);
        AnswerViewHolder.getAnswerQtView(holder).setText(question);
        // Each bind resets the row to show answerQuestionView, so a recycled holder does not keep
        // a previous row's toggle state.
        AnswerViewHolder.getAnswerQuestionView(holder).setVisibility(View.VISIBLE);
        AnswerViewHolder.getAnswerQtView(holder).setVisibility(View.GONE);
        setTimerStamp(AnswerViewHolder.getAnswerTimerView(holder), bean.getAnswerTime() * 1000L);
        // Listeners are attached on every bind and capture this holder, so each tap acts on the
        // row it is currently bound to.
        AnswerViewHolder.getAnswerQuestionView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnswerViewHolder.getAnswerQuestionView(holder).setVisibility(View.GONE);
                AnswerViewHolder.getAnswerQtView(holder).setVisibility(View.VISIBLE);
                // The position is read at tap time; with 5 items, a tap on position 4 reaches size
                // - 1 and calls onScrollToBottom, while position 3 does not.
                if (listener != null && holder.getAdapterPosition() >= items.size() - 1) {
                    listener.onScrollToBottom();
                }
            }
        });

        // Switches back to answerQuestionView; this direction never calls the scroll listener.
        AnswerViewHolder.getAnswerQtView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnswerViewHolder.getAnswerQtView(holder).setVisibility(View.GONE);
                AnswerViewHolder.getAnswerQuestionView(holder).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Formats the millisecond time as HH:mm and sets it on the given view.
     */
    public final void setTimerStamp(TextView tv_tim, long time) {
        String timerStamp = TimeFormatUtil.formatDate(time, "HH:mm");
        String log = "setTimerStamp = " + time + "," + timerStamp;
        tv_tim.setText(timerStamp);
    }
}
