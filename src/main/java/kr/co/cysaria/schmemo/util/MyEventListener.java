/*
 * Callback interface with one method that takes a single string message.
 */
package kr.co.cysaria.schmemo.util;

public interface MyEventListener {
    void onMyEvent(String message);
}
