/*
 * Binds the edit entry of the home list. Tapping it opens HomeModuleManagerActivity for a
 * logged-in user and starts the login flow otherwise. No field of the bound item is read; the only
 * work is wiring the tap.
 */
package app.home.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.HomeModuleManagerActivity;
import com.jd.jt2.app.bean.EmptyEditDataBean;

import app.login3.LoginManager;

import com.drakeet.multitype.ItemViewBinder;

public class EmptyEditBinder extends ItemViewBinder<EmptyEditDataBean, EmptyEditBinder.EmptyEditViewHolder> {

    private Context context;

    public EmptyEditBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public EmptyEditViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View item = inflater.inflate(R.layout.edit_item, parent, false);
        return new EmptyEditViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull EmptyEditViewHolder holder, @NonNull EmptyEditDataBean item) {
        // LoginManager.isLoggedIn() is called on each tap rather than at bind time, so the branch
        // follows the login state at the moment of the tap.
        holder.getEditLayout().setOnClickListener(v -> {
            //如果已登录跳转到首页模块管理界面
            //如果未登录，先走登录流程
            if (LoginManager.isLoggedIn()) {
                HomeModuleManagerActivity.start(context);
            } else {
                LoginManager.startLogin(context);
            }
        });
    }

    static class EmptyEditViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout editLayout;

        public EmptyEditViewHolder(@NonNull View itemView) {
            super(itemView);
            this.editLayout = itemView.findViewById(R.id.rl_edit);
            TextView editView = itemView.findViewById(R.id.tv_edit);
        }

        public RelativeLayout getEditLayout() {
            return editLayout;
        }

    }

}
