package br.com.evdalor.kotlin_support.model;

import java.io.File;

/**
 * An e-mail to be sent by the EmailManager
 */
public class Email {

    public String[] recipients;
    public String subject;
    public String body;
    public File[] attachments;

    /**
     * The recipients separated by commas
     */
    public String getRecipients() {
        // Throws NullPointerException while recipients is unset; {a, b} gives "a,b", with no
        // spaces.
        return String.join(",", recipients);
    }
}
