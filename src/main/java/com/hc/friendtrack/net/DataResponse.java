/*
 * Common reply wrapper that Gson fills by reflection from the JSON fields success, message and
 * data. error() builds a local failure with data left null, so observers handle network errors and
 * server errors the same way.
 */
package com.hc.friendtrack.net;

public class DataResponse<T> {
    private boolean success;
    private String message;
    private T data;

    public static <T> DataResponse<T> error(String message) {
        DataResponse<T> response = new DataResponse<>();
        response.success = false;
        response.message = message;
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
