package cn.soltevel.sharylibrary.exception;

/**
 * An error with the code and message that ExceptionHandler shows.
 */
public class ApiException extends Exception {
    private int code;
    private String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
