package com.velverix.app.views.login;

/**
 * Callback that lets a child switch the login screen's loading state on or off.
 */
public interface LoginLoadingListener {
    void setLoading(boolean isLoading);
}
