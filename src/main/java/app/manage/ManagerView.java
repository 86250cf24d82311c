/*
 * View contract for the app list; it declares nothing beyond View2.
 */
package app.manage;

import app.base.mvp.View2;

public interface ManagerView extends View2 {


}
