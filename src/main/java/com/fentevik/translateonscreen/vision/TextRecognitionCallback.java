/*
 * Receives a status message once text detection succeeds or fails.
 */
package com.fentevik.translateonscreen.vision;

public interface TextRecognitionCallback {

    void onSuccess(String message);
    void onFail(String message);

}
