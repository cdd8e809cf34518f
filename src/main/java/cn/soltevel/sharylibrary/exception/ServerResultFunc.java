package cn.soltevel.sharylibrary.exception;

import cn.soltevel.sharylibrary.pojo.RxResult;

import rx.functions.Func1;

/**
 * Unwraps the reply's data; any code other than 200 becomes a ServerException.
 */
public class ServerResultFunc<T> implements Func1<RxResult<T>, T> {
    @Override
    public T call(RxResult<T> result) {
        if (result.getCode() != 200) {
            throw new ServerException(result.getCode(), result.getMessage());
        }
        return result.getData();
    }
}
