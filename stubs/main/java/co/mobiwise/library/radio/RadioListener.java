/*
 * Working replacement (stubs/) for the outside radio library's listener, which no registry here
 * serves: written from its callers in MainActivity.
 */
package co.mobiwise.library.radio;

public interface RadioListener {
    void onRadioLoading();

    void onRadioConnected();

    void onRadioStarted();

    void onRadioStopped();

    void onMetaDataReceived(String key, String value);

    void onError();
}
