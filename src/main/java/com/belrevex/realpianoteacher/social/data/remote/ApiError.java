package com.belrevex.realpianoteacher.social.data.remote;

import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * Turns a failed call into the message and status that the repositories put in a response. The
 * status is never 200, so observers take their failure branch.
 */
public class ApiError {
    /** No reply reached the app, or it could not be read to the end. */
    public static final int NO_CONNECTION = 0;
    /** A reply came that the app could not read. */
    public static final int UNREADABLE = 500;

    public static class ErrorMessage {
        public final String message;
        public final int status;

        public ErrorMessage(String message, int status) {
            this.message = message;
            this.status = status;
        }
    }

    public static ErrorMessage getErrorFromException(Exception e) {
        return getErrorFromThrowable(e);
    }

    public static ErrorMessage getErrorFromThrowable(Throwable t) {
        if (t instanceof IOException) {
            return new ErrorMessage("Could not reach the server: " + t.getMessage(), NO_CONNECTION);
        }
        if (t instanceof JsonParseException) {
            return new ErrorMessage("Could not read the server's reply: " + t.getMessage(), UNREADABLE);
        }
        return new ErrorMessage(String.valueOf(t.getMessage()), UNREADABLE);
    }
}
