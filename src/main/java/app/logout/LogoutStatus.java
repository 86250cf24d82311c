/*
 * Status holder whose setter accepts a code but keeps nothing.
 */
package app.logout;

public class LogoutStatus {

	public void setStatus(int status) {
	}

}
