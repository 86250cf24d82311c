/*
 * Shows a full-screen, non-cancelable form for applying to a video's whitelist, with the header
 * image and title taken from the video record and the fields pre-filled from a user record. The
 * caller must call setData before the view is created, because onViewCreated reads both records in
 * bindData and only then wires the buttons. On apply, the fields are checked in order: name,
 * company, then email. The first failure shows a toast and stops, and only input that passes every
 * check reaches the callback, with the unmasked phone taken from the stored user record.
 */
package app.live.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.jd.jt2.R
import com.jd.jt2.app.bean.ObleRaBean
import com.jd.jt2.app.bean.ObleRaWhiteUserBean
import app.oblera.common.ResultCallback
import com.jd.jt2.common.util.CheckUtils
import app.util2.ImageLoader
import app.util2.StrUtils
import app.util2.ToastUtil
import kotlinx.android.synthetic.main.white_dialog.*

/**
 * 白名单管理
 */
class WhiteListDialog : DialogFragment() {
    private val tag = WhiteListDialog::class.simpleName
    // Set only through setData; while null, bindData leaves the header image and title as the
    // layout defines them.
    private var vodBean: ObleRaBean? = null
    private var whiteUser: ObleRaWhiteUserBean? = null
    private var listener: ResultCallback? = null

    // Prefixes the message with the live_vod_white_edit string, so callers pass only the field
    // name; nothing is shown when the fragment has no context.
    private fun showToast(s: String) {
        context?.let {
            val toastStr: String = it.getString(R.string.live_vod_white_edit) + s
            ToastUtil.showToast(it, toastStr)
        }
    }

    private fun validateAndSubmit() {
        val nameStr = editName.text.toString().trim()
        if (StrUtils.isEmpty(nameStr)) {
            context?.let {
                val data: String = it.getString(R.string.live_vod_white_name)
                showToast(data)
            }
            return
        }
        // A non-empty name can still be rejected here, and this path shows a different message
        // without the edit prefix.
        if (CheckUtils.isInvalidName(nameStr)) {
            ToastUtil.showToast(
                context, context?.getString(R.string.white_name_failed)
            )
            return
        }
        // The phone comes from the stored user rather than editPhone, because editPhone holds the
        // masked form set in bindData.
        val phoneStr = whiteUser?.phone!!
        val companyStr = editCompany.text.toString().trim()
        if (StrUtils.isEmpty(companyStr)) {
            context?.let {
                val data: String = it.getString(R.string.live_vod_white_company)
                showToast(data)
            }
            return
        }
        val emailStr = editEmail.text.toString().trim()
        if (!CheckUtils.isEmail(emailStr)) {
            ToastUtil.showToast(
                context,
                resources.getString(R.string.live_vod_white_correct_email)
            )
            return
        }
        // Arguments go in the order name, phone, company, email, and the dialog stays open after
        // the call.
        listener?.onResult(nameStr, phoneStr, companyStr, emailStr)
    }

    private fun bindData() {
        /**
         * 视频信息
         */
        val vod = vodBean
        if (vod != null) {
            // A trainingType of "1" uses the share image, and any other value, including null,
            // uses the cover image.
            if (vod.trainingType == "1") {
                ImageLoader.loadImage(context, vod.shareImgUrl, ivImg)
            } else {
                ImageLoader.loadImage(context, vod.coverImgUrl, ivImg)
            }
            tvTitle.text = "【" + (vod.orgName + "】 视频观看——白名单申请")
        }
        /**
         * 用户信息
         */
        val user = whiteUser
        if (user != null) {
            // A stored name that fails the same check used on submit is blanked, so the user has
            // to type a new one before applying.
            if (CheckUtils.isInvalidName(user.name)) editName
                .setText("") else editName.setText(user.name)
            // The stored phone is masked by keeping characters 0–2 and characters 7 onward. For
            // example, "13812345678" becomes "138****5678". The phone must have at least 7
            // characters for this to work.
            editPhone.text =
                user.phone!!.substring(0, 3) + "****" + user.phone!!.substring(
                    7,
                    user.phone!!.length
                )
            editCompany.setText(user.company)
            editEmail.setText(user.email)
        }
    }

    private fun bindListeners() {
        tvCancel
            .setOnClickListener { dismiss() }
        tvApply.setOnClickListener { validateAndSubmit() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.white_dialog, container)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // The window fills the screen with a transparent background, so the layout draws
                // its own card over a 0.6 dim.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.statusBarColor = Color.TRANSPARENT
                window.setDimAmount(0.6f)
                // Pan mode shifts the window so that the focused field stays visible above the
                // soft keyboard.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }
        // Back presses and outside taps do not close the dialog, which leaves tvCancel as the
        // dialog's own way out.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
        bindListeners()
    }

    // The listener is always replaced, but null records keep any values from an earlier call, so
    // they cannot be cleared this way.
    fun setData(vod: ObleRaBean?, onWhiteListener: ResultCallback, mUser: ObleRaWhiteUserBean?) {
        listener = onWhiteListener
        if (vod != null) vodBean = vod
        if (mUser != null) whiteUser = mUser
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
