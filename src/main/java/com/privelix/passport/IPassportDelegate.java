package com.privelix.passport;

/**
 * The game's receiver of passport results; each argument is a JSON text.
 */
public interface IPassportDelegate {
	void onLoginSuccess(String msg);

	void onLoginFail(String msg);

	/**
	 * Only logout success is reported; there is no logout failure call.
	 */
	void onLogoutSuccess(String msg);
}
