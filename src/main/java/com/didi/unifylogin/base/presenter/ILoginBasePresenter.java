package com.didi.unifylogin.base.presenter;

/** A presenter behind a login screen. */
public interface ILoginBasePresenter {
}
