/*
 * Base subscriber for API calls: completion does nothing, and each error goes to ExceptionHandler
 * with the application context. An error that is not already an ApiException, as ApiExceptionFunc
 * makes them, is first converted by ExceptionEngine.
 */
package cn.soltevel.sharylibrary.rxautochat;

import cn.soltevel.sharylibrary.base.BaseApp;
import cn.soltevel.sharylibrary.exception.ApiException;
import cn.soltevel.sharylibrary.exception.ExceptionEngine;
import cn.soltevel.sharylibrary.exception.ExceptionHandler;

import rx.Subscriber;

/**
 * Hands every error to ExceptionHandler; subclasses write onNext only.
 */
public abstract class ACSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandler.handleException(BaseApp.getContext(),
                e instanceof ApiException ? (ApiException) e : ExceptionEngine.convertException(e));
    }
}
