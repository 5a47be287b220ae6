// Stand-in for UMP's FormError: the message of a consent form that could not be loaded.
package com.google.android.ump;

public class FormError {

    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
