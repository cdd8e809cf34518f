/*
 * Picks resultStatus out of the ';'-separated parts: "resultStatus={9000};memo={}" gives 9000, and
 * text without that part leaves the status null.
 */
package cn.soltevel.sharylibrary.alipay;

/**
 * Alipay's answer "resultStatus={9000};memo={...};result={...}"; 9000 means paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        for (String param : rawResult.split(";")) {
            if (param.startsWith("resultStatus={")) {
                resultStatus = param.substring("resultStatus={".length(), param.lastIndexOf('}'));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
