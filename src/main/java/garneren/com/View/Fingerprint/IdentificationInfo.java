package garneren.com.View.Fingerprint;

/** One fingerprint check result: success, or the exception that says why not. */
public class IdentificationInfo {

    private final boolean successful;
    private final FPerException exception;

    public IdentificationInfo(boolean successful) {
        this.successful = successful;
        this.exception = null;
    }

    /**
     * Always unsuccessful. getException returns null for results built from a boolean.
     */
    public IdentificationInfo(FPerException exception) {
        this.successful = false;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public FPerException getException() {
        return exception;
    }
}
