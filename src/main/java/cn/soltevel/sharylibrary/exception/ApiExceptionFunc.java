package cn.soltevel.sharylibrary.exception;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns any error of the chain into ExceptionEngine's ApiException.
 */
public class ApiExceptionFunc<T> implements Func1<Throwable, Observable<T>> {
    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(ExceptionEngine.convertException(throwable));
    }
}
