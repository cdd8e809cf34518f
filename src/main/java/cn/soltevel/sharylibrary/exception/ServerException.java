package cn.soltevel.sharylibrary.exception;

/**
 * A reply whose code is not success, with the server's code and message.
 */
public class ServerException extends RuntimeException {
    private int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
