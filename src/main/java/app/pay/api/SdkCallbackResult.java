package app.pay.api;

public class SdkCallbackResult {

    /**
     * Present so parseJson can call setStatus like the other results. The status is discarded.
     */
    public void setStatus(int status) {
        // The callback result carries no fields.
    }
}
