package com.velverix.app.views.login;

/**
 * FacebookLogin.logout calls onLoggedOut(true) once any earlier Facebook session is revoked.
 */
public interface LoginLoadingListener {
    void onLoggedOut(boolean loggedOut);
}
