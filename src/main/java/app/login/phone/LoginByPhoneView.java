/*
 * Empty view contract for the phone login presenter, adding nothing to View2.
 */
package app.login.phone;

import app.base.mvp.View2;

public interface LoginByPhoneView extends View2 {
}
