package br.com.evdalor.kotlin_support.model;

/**
 * The account e-mails are sent from
 */
public class Sender {

    /**
     * Both fields form the mail login, and the address also becomes the From header.
     */
    public String email;
    public String password;
}
