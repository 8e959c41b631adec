package dino.api;

/**
 * Thrown when a notebook's URL is missing or malformed.
 */
public class BadAddressException extends Exception {

    private static final long serialVersionUID = 1L;

    public BadAddressException(String message) {
        super(message);
    }

    /**
     * The cause is kept; for an unparseable URL it is a MalformedURLException.
     */
    public BadAddressException(Throwable cause) {
        super(cause);
    }
}
