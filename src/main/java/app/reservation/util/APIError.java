/*
 * Holds the fields read from an error response body, which ErrorUtils fills by conversion; it has
 * only getters.
 */
package app.reservation.util;

/**
 * With no setters or constructor, numeric fields stay 0 and Strings stay null unless the converter
 * writes them.
 */
public class APIError {

    private int user_id;

    private int redirect_flag;

    private String message;

    private String response;

    private String mobile;
    private String otp;

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }

    public int getRedirect_flag() {
        return redirect_flag;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOtp() {
        return otp;
    }

}
