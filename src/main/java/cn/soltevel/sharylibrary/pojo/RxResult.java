package cn.soltevel.sharylibrary.pojo;

import java.io.Serializable;

import lombok.Data;

/**
 * The server's reply: code 200 means success and data holds the answer.
 */
@Data
public class RxResult<T> implements Serializable {
    private int code;
    private String message;
    private T data;
}
