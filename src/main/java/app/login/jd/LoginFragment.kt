/*
 * Login screen that offers a mall-app login gated on an agreement checkbox, a link to phone login,
 * and a line of tappable agreement texts. The checkbox state is not a field. It is the icon glyph
 * currently shown in iconCheckbox: the viewCheckBox handler swaps between the unchecked and
 * checked glyphs, and isAgreementChecked compares against the checked one, so both places must use
 * the same glyph. onViewCreated first pushes the top bar below the status bar, then attaches the
 * presenter and wires the buttons, and finally builds the agreement text. onStop calls
 * BindHelper.dismissLoading whenever the screen leaves view.
 */
package app.login.jd

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jd.jt2.R
import com.jd.jt2.app.activities.LoginByPhoneActivity
import com.jd.jt2.app.activities.WebContainer
import app.web.fragment.PageTrackFragment
import app.login2.LoginHelper
import app.login3.JdBindHelper as BindHelper
import app.client.main.ui.pages.login.platform.LoginByPlatformPresenter as LoginByJdPresenter
import app.util2.ToastUtil
import app.util2.WebViewUtils
import kotlinx.android.synthetic.main.fragment_login_jd.*
import java.util.Objects

class LoginFragment : PageTrackFragment(), LoginView {

    /**
     * Created lazily, on its first use in initViews, where this fragment is attached as its view.
     */
    private val mPresenter by lazy {
        LoginByJdPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_jd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustTopMargin()
        initViews()
        setupAgreement()
    }

    private fun adjustTopMargin() {
        // The status bar height becomes llTop's top margin, so the bar starts just below the
        // system status bar.
        val barHeight = WebViewUtils.getStatusBarHeight(Objects.requireNonNull(context)?.applicationContext)
        val params = llTop.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, barHeight, 0, 0)
        llTop.layoutParams = params
    }

    private fun setupAgreement() {
        // The leading text gets no span, so only the three strings that follow are clickable.
        val agreement = SpannableString(resources.getString(R.string.agreement))
        val agreement1 = SpannableString(resources.getString(R.string.agreement1))
        // The draw state overrides the default link look with titleBlue and no underline. Each
        // link reads its colour through context!!, so it relies on the fragment still being
        // attached when the text is drawn.
        agreement1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Each link opens WebContainer with its own title string. Two links pass a
                // relative page path, while the third passes a full URL.
                WebContainer.launch(context, "html/user/user-agreement.html", resources.getString(R.string.agreement1_title), null)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context!!, R.color.titleBlue)
                ds.isUnderlineText = false
            }

        }, 0, agreement1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val agreement2 = SpannableString(resources.getString(R.string.agreement2))
        agreement2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebContainer.launch(context, "html/user/privacy-agreement.html", resources.getString(R.string.agreement2_title), null)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context!!, R.color.titleBlue)
                ds.isUnderlineText = false
            }

        }, 0, agreement2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val agreement3 = SpannableString(resources.getString(R.string.agreement3))
        agreement3.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebContainer.launch(context, "https://in.m.example/help/app/register_info.html", resources.getString(R.string.agreement3_title), null)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context!!, R.color.titleBlue)
                ds.isUnderlineText = false
            }

        }, 0, agreement3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The four strings are shown in this order, each link covering its whole string.
        tvAgreement.append(agreement)
        tvAgreement.append(agreement1)
        tvAgreement.append(agreement2)
        tvAgreement.append(agreement3)
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
        // transparent highlight hides the selection flash on a tap.
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        tvAgreement.highlightColor = Color.TRANSPARENT
    }

    private fun initViews() {
        mPresenter.attachView(this)

        // The close icon is a glyph from an icon font, and tapping it finishes the hosting
        // activity.
        iconClose.text = "\ue69c"
        iconClose.setOnClickListener {
            getActivity()?.finish()
        }
        // The checkbox starts in the unchecked glyph and grey colour, which isAgreementChecked
        // treats as not agreed.
        iconCheckbox.text = "\ue6c3"
        iconCheckbox.setTextColor(ContextCompat.getColor(context!!, R.color.color_C1C1C1))

        tvOther.setOnClickListener {
            LoginByPhoneActivity.start(context)
        }
        viewCheckBox.setOnClickListener {
            // contentEquals compares by characters, because the TextView's text is a CharSequence
            // and not necessarily a String.
            if ("\ue6c3".contentEquals(iconCheckbox.text)) {
                iconCheckbox.text = "\ue722"
                iconCheckbox.setTextColor(ContextCompat.getColor(context!!, R.color.color_4E7EF4_E2211B))
            } else {
                iconCheckbox.text = "\ue6c3"
                iconCheckbox.setTextColor(ContextCompat.getColor(context!!, R.color.color_C1C1C1))
            }
        }
        // Login starts only when the checked glyph is showing. Otherwise a toast asks the user to
        // accept the agreements first.
        tvLogin.setOnClickListener {
            if (isAgreementChecked()) {
                getActivity()?.let {
                    LoginHelper.INSTANCE.startMallAppLogin(it)
                }
            } else {
                ToastUtil.showToastRes(context, R.string.select_agreement)
            }
        }
    }

    private fun isAgreementChecked(): Boolean {
        return "\ue722".contentEquals(iconCheckbox.text)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        BindHelper.dismissLoading()
    }

    /**
     * Returns null as the page name reported to PageTrackFragment.
     */
    override fun getPageName(): String? {
        return null
    }

    companion object {
        private val tag = LoginFragment::class.simpleName
    }
}
